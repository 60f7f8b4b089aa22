/*
 * Step for version 13.01 that changes nothing in the database; apart from passing the session id
 * up to DBVersionControlBO, it only answers getVersion with VERSAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion13Release01 extends DBVersionControlBO{
	
	public static final String VERSAO = "13.01";
	
	public DBVersion13Release01(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    /**
     * No statements run for this version.
     */
    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    }
}
