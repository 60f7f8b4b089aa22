/*
 * Reply that carries a funding source of an additional credit and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Carries its payload alongside what RetornoOK holds; the constructor sets only the message code,
 * so both payload fields stay null until their setters run.
 */
public class RetornoOKFonteRecursoCreditoAdicional extends RetornoOK {

	private FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional;
	/**
	 * Untyped List; any object can go in, and callers must cast entries back.
	 */
	private List listFonteRecursoCreditoAdicional;

	public RetornoOKFonteRecursoCreditoAdicional(long messageCode) {
		super(messageCode);
	}

	public FonteRecursoCreditoAdicional getFonteRecursoCreditoAdicional() {
		return fonteRecursoCreditoAdicional;
	}

	public void setFonteRecursoCreditoAdicional(FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional) {
		this.fonteRecursoCreditoAdicional = fonteRecursoCreditoAdicional;
	}

	/**
	 * Returns the very list last set, so changes made through it show up in this reply.
	 */
	public List getListFonteRecursoCreditoAdicional() {
		return listFonteRecursoCreditoAdicional;
	}

	public void setListFonteRecursoCreditoAdicional(List listFonteRecursoCreditoAdicional) {
		this.listFonteRecursoCreditoAdicional = listFonteRecursoCreditoAdicional;
	}
}
