/*
 * Database patch for version 1.20 that inserts one TipoObjetoLicitacao row and then runs the
 * batch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release20 extends DBVersionControlBO  {

	public static final String VERSAO = "1.20";

	public DBVersion1Release20(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// Values are positional, so they must follow the table's column order; the last two are
		// date literals.
		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO TipoObjetoLicitacao values (4,4,'Alienações','2005-01-01','2050-12-31')");
				
		this.getDBVersionControlDAO().executeBatch();

	}

}
