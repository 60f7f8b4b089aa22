/*
 * Reply that carries a fiscal target (meta fiscal) and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * One target plus a raw List of targets on top of RetornoOK, both null until their setters run.
 */
public class RetornoOKMetaFiscal extends RetornoOK {

	private MetaFiscal metaFiscal;
	private List listMetaFiscal;

	public RetornoOKMetaFiscal(long messageCode) {
		super(messageCode);
	}

	public MetaFiscal getMetaFiscal() {
		return metaFiscal;
	}

	public void setMetaFiscal(MetaFiscal metaFiscal) {
		this.metaFiscal = metaFiscal;
	}

	/**
	 * Hands back the same list reference that was set; its elements are untyped.
	 */
	public List getListMetaFiscal() {
		return listMetaFiscal;
	}

	public void setListMetaFiscal(List listMetaFiscal) {
		this.listMetaFiscal = listMetaFiscal;
	}
}
