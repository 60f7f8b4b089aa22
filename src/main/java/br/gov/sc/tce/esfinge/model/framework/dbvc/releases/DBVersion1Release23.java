/*
 * Patch for version 1.23 with the same shape as 1.22: getVersion returns "1.23" and executePatch
 * does nothing.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release23 extends DBVersionControlBO  {

	public static final String VERSAO = "1.23";

	public DBVersion1Release23(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	/**
	 * Empty body: no statement is queued or run, and nothing here throws.
	 */
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
	}

}
