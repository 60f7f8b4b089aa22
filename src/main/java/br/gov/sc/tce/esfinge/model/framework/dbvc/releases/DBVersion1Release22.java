/*
 * Patch for version 1.22 that only reports its version; executePatch is empty, so applying it
 * issues no SQL.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release22 extends DBVersionControlBO  {

	public static final String VERSAO = "1.22";

	public DBVersion1Release22(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	/**
	 * No addBatch or executeBatch call is made here, so nothing reaches the DAO.
	 */
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
	}

}
