/*
 * Reply that carries an LDO (budget guidelines law), the list of LDOs and the counts of the rows
 * that refer to an LDO.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKLeiDiretrizesOrcamentaria extends RetornoOK {

	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	private List ldo;
	private Map relacionamentoLDO;

	public RetornoOKLeiDiretrizesOrcamentaria(long messageCode) {
		super(messageCode);
	}

	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() {
		return leiDiretrizesOrcamentaria;
	}

	public void setLeiDiretrizesOrcamentaria(LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) {
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria;
	}

	public List getLDO() {
		return ldo;
	}

	public void setLDO(List ldo) {
		this.ldo = ldo;
	}

	public Map getRelacionamentoLDO() {
		return relacionamentoLDO;
	}

	public void setRelacionamentoLDO(Map relacionamentoLDO) {
		this.relacionamentoLDO = relacionamentoLDO;
	}
}
