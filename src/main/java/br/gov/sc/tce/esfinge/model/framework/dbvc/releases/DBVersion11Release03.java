/*
 * Version step 11.03 whose patch does nothing: the session id goes straight to DBVersionControlBO,
 * getVersion reports VERSAO, and executePatch sends nothing to the database.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion11Release03 extends DBVersionControlBO{
	
	public static final String VERSAO = "11.03";
	
	public DBVersion11Release03(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    /**
     * The body is empty, so this step neither changes data nor throws.
     */
    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    }
	
	

}
