/*
 * Marks database version 2.07 without changing any data. executePatch is empty, so applying this
 * release only makes its version number available through getVersion.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion2Release07 extends DBVersionControlBO {


	public static final String VERSAO = "2.07";
	
	
	public DBVersion2Release07(String sessionID) {
		super(sessionID);
	}
	
	
	@Override
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() 
		throws SfingeHibernateException, SfingeBusinessException {
	}

}
