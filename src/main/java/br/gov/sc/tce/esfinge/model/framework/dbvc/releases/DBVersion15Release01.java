/*
 * Version 15.01 carries no schema or data changes: executePatch does nothing, getVersion reports
 * VERSAO, and the constructor only passes the session id on.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion15Release01 extends DBVersionControlBO{
	
	public static final String VERSAO = "15.01";
	
	public DBVersion15Release01(String sessionID) {
        super(sessionID);
    }
	
    public String getVersion() {
        return VERSAO;
    }

    /**
     * Applying this step leaves the database exactly as it was.
     */
    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    }
}
