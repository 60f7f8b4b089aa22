/*
 * Version step 1.17 with no patch work: the constructor forwards the session id to
 * DBVersionControlBO and getVersion returns VERSAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release17 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.17";
	
	public DBVersion1Release17(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	/**
	 * The body is empty, so this step issues no SQL.
	 */
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
	}
}
