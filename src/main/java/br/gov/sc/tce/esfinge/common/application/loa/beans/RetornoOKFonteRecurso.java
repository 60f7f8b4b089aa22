/*
 * Reply that carries a funding source, a list of them and the counts of the rows that refer to a
 * source.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKFonteRecurso extends RetornoOK {

	private FonteRecurso fonteRecurso;
	private List listFonteRecurso;
	private Map relacionamentoFonteRecurso;

	public RetornoOKFonteRecurso(long messageCode) {
		super(messageCode);
	}

	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}

	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}

	public void setListFonteRecurso(List listFonteRecurso) {
		this.listFonteRecurso = listFonteRecurso;
	}

	public Map getRelacionamentoFonteRecurso() {
		return relacionamentoFonteRecurso;
	}

	public void setRelacionamentoFonteRecurso(Map relacionamentoFonteRecurso) {
		this.relacionamentoFonteRecurso = relacionamentoFonteRecurso;
	}

	public List getListFonteRecurso() {
		return listFonteRecurso;
	}
}
