/*
 * Reply that carries a social-inclusion entry and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Keeps one entry and a list next to RetornoOK's data; setting one never changes the other.
 */
public class RetornoOKInclusaoSocial extends RetornoOK {

	private InclusaoSocial inclusaoSocial;
	private List listInclusaoSocial;

	public RetornoOKInclusaoSocial(long messageCode) {
		super(messageCode);
	}

	public InclusaoSocial getInclusaoSocial() {
		return inclusaoSocial;
	}

	public void setInclusaoSocial(InclusaoSocial inclusaoSocial) {
		this.inclusaoSocial = inclusaoSocial;
	}

	public List getListInclusaoSocial() {
		return listInclusaoSocial;
	}

	/**
	 * Stores the given list by reference with no null check, so passing null clears it.
	 */
	public void setListInclusaoSocial(List listInclusaoSocial) {
		this.listInclusaoSocial = listInclusaoSocial;
	}
}
