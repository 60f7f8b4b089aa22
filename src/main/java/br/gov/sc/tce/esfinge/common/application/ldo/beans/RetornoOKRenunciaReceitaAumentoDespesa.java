/*
 * Reply that carries a revenue waiver / expense increase and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Built with a message code that goes straight to RetornoOK, then filled through its setters; the
 * constructor sets neither field, so each getter returns null until its setter has run.
 */
public class RetornoOKRenunciaReceitaAumentoDespesa extends RetornoOK {

	private RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa;
	/**
	 * Raw List, so no element type is checked when it is set or read.
	 */
	private List listRenunciaReceitaAumentoDespesa;

	public RetornoOKRenunciaReceitaAumentoDespesa(long messageCode) {
		super(messageCode);
	}

	public RenunciaReceitaAumentoDespesa getRenunciaReceitaAumentoDespesa() {
		return renunciaReceitaAumentoDespesa;
	}

	public void setRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa) {
		this.renunciaReceitaAumentoDespesa = renunciaReceitaAumentoDespesa;
	}

	public List getListRenunciaReceitaAumentoDespesa() {
		return listRenunciaReceitaAumentoDespesa;
	}

	/**
	 * Keeps the reference passed in rather than a copy, and null is accepted.
	 */
	public void setListRenunciaReceitaAumentoDespesa(List listRenunciaReceitaAumentoDespesa) {
		this.listRenunciaReceitaAumentoDespesa = listRenunciaReceitaAumentoDespesa;
	}
}
