/*
 * Defines database release 6.04 as a DBVersionControlBO subclass whose patch step runs no
 * statements; it only reports its version string.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release04 extends DBVersionControlBO {
	public static final String VERSAO = "6.04";

	public DBVersion6Release04(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	/**
	 * The body is empty, so executing this patch leaves every table unchanged.
	 */
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
	}

}
