/*
 * Marks version 13.02 as a step with an empty patch; getVersion returns VERSAO and the constructor
 * just hands the session id to DBVersionControlBO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion13Release02 extends DBVersionControlBO{
	
	public static final String VERSAO = "13.02";
	
	public DBVersion13Release02(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    /**
     * The body is empty, so neither declared exception can come from it.
     */
    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    }
}
