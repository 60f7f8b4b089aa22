/*
 * Applies the 9.03 patch for every unit, clearing IDENTIFICADORTIPOCONTACORRENTE on two accounts
 * in CONTACONTABILPLANOUNICO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion9Release03 extends DBVersionControlBO {

	public static final String VERSAO = "9.03";

	public DBVersion9Release03(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		// The extra condition IDENTIFICADORTIPOCONTACORRENTE = 2 limits the change to rows that
		// still hold that value. Once a row is set to null it no longer matches, so running the
		// patch again updates nothing.
		String sql = "update CONTACONTABILPLANOUNICO set IDENTIFICADORTIPOCONTACORRENTE = null where CODIGOCONTA = 111140699 and IDENTIFICADORTIPOCONTACORRENTE = 2";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		sql = "update CONTACONTABILPLANOUNICO set IDENTIFICADORTIPOCONTACORRENTE = null where CODIGOCONTA = 111149900 and IDENTIFICADORTIPOCONTACORRENTE = 2";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

	}
}
