/*
 * Registers release 7.02 under VERSAO with the base class; its executePatch issues no statements,
 * so this release changes no table through this class.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion7Release02 extends DBVersionControlBO {
	
	public static final String VERSAO = "7.02";
	
	public DBVersion7Release02(String sessionID) {
		super(sessionID);
	}
	
	@Override
	public String getVersion() {
		return VERSAO;
	}
	
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
	}
	
}
