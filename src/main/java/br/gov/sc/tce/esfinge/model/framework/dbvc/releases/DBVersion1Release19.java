/*
 * Database patch for version 1.19 that adds one MENSAGEMERRO row, id 51256, using one addBatch
 * call followed by executeBatch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release19 extends DBVersionControlBO  {

	public static final String VERSAO = "1.19";

	public DBVersion1Release19(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// The VALUES list names no columns, so its five values must follow the table's column
		// order.
		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO MENSAGEMERRO VALUES(51256, 4,3,'Competência Bloqueada', null)");
				
		this.getDBVersionControlDAO().executeBatch();

	}

}
