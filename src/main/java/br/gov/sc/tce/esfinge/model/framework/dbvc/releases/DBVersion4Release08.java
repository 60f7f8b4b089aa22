/*
 * Holds release 4.08, whose patch makes no database change.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion4Release08 extends DBVersionControlBO {

	public static final String VERSAO = "4.08";

	public DBVersion4Release08(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	/**
	 * The body is empty, so applying this release changes no data; only the value of getVersion
	 * sets it apart.
	 */
	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
	}
}
