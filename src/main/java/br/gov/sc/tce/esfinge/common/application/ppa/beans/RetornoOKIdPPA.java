/*
 * Reply that carries a multi-year plan (PPA), a list of plans and the counts of the rows that
 * refer to a plan.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKIdPPA extends RetornoOK {

	private PlanoPluriAnual ppa;
	private List listPPA;
	private Map relacionamentoPPA;

	public RetornoOKIdPPA(long messageCode) {
		super(messageCode);
	}

	public PlanoPluriAnual getPPA() {
		return ppa;
	}

	public void setPPA(PlanoPluriAnual ppa) {
		this.ppa = ppa;
	}

	public List getListPPA() {
		return listPPA;
	}

	public void setListPPA(List listPPA) {
		this.listPPA = listPPA;
	}

	public Map getRelacionamentoPPA() {
		return relacionamentoPPA;
	}

	public void setRelacionamentoPPA(Map relacionamentoPPA) {
		this.relacionamentoPPA = relacionamentoPPA;
	}
}
