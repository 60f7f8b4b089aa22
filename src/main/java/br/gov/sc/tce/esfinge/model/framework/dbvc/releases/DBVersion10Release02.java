/*
 * Registers version 10.02 with an executePatch that sends no SQL, so applying it changes no data.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**	
 * Correções da Versão 10.02.
 * 
 */
public class DBVersion10Release02 extends DBVersionControlBO {

	public static final String VERSAO = "10.02";
	
	public DBVersion10Release02(String sessionID){
	   super(sessionID);
	}
	
	@Override
	public String getVersion() {
		return VERSAO;
	}

	/**
	 * Empty body: no statement runs, and neither declared exception is thrown from here.
	 */
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

	}
}
