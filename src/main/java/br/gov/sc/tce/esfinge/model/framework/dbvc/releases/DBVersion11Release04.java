/*
 * Defines version step 11.04, which carries no database changes; the constructor only forwards the
 * session id to DBVersionControlBO and getVersion returns the VERSAO constant.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion11Release04 extends DBVersionControlBO{
	
	public static final String VERSAO = "11.04";
	
	public DBVersion11Release04(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    /**
     * Nothing is queued or executed here.
     */
    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    }
	
	

}
