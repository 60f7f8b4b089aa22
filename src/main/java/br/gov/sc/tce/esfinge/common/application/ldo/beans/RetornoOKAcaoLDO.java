/*
 * Reply that carries an LDO action, a list of actions and the counts of the rows that refer to an
 * action.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKAcaoLDO extends RetornoOK {

	private AcaoLDO acaoLDO;
	private List listAcaoLDO;
	private Map relacionamentoAcaoLDO;

	public RetornoOKAcaoLDO(long messageCode) {
		super(messageCode);
	}

	public AcaoLDO getAcaoLDO() {
		return acaoLDO;
	}

	public void setAcaoLDO(AcaoLDO acaoLDO) {
		this.acaoLDO = acaoLDO;
	}

	public List getListAcaoLDO() {
		return listAcaoLDO;
	}

	public void setListAcaoLDO(List listAcaoLDO) {
		this.listAcaoLDO = listAcaoLDO;
	}

	public Map getRelacionamentoAcaoLDO() {
		return relacionamentoAcaoLDO;
	}

	public void setRelacionamentoAcaoLDO(Map relacionamentoAcaoLDO) {
		this.relacionamentoAcaoLDO = relacionamentoAcaoLDO;
	}
}
