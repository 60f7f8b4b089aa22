/*
 * Reply that carries a net-worth entry (patrimônio líquido) and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Holds one net-worth entry and a list beside RetornoOK's data, both null after construction.
 */
public class RetornoOKPatrimonioLiquido extends RetornoOK {

	private PatrimonioLiquido patrimonioLiquido;
	/**
	 * Untyped list; readers cast each element themselves.
	 */
	private List lstPatrimonioLiquido;

	public RetornoOKPatrimonioLiquido(long messageCode) {
		super(messageCode);
	}

	public PatrimonioLiquido getPatrimonioLiquido() {
		return patrimonioLiquido;
	}

	/**
	 * Stores the reference with no copy or null check.
	 */
	public void setPatrimonioLiquido(PatrimonioLiquido patrimonioLiquido) {
		this.patrimonioLiquido = patrimonioLiquido;
	}

	/**
	 * Returns the stored list itself, so edits to it change this reply.
	 */
	public List getLstPatrimonioLiquido() {
		return lstPatrimonioLiquido;
	}

	public void setLstPatrimonioLiquido(List lstPatrimonioLiquido) {
		this.lstPatrimonioLiquido = lstPatrimonioLiquido;
	}
}
