/*
 * Applies the database patch for version 9.06 by running three UPDATE statements on
 * CONTACONTABILPLANOUNICO through the inherited DAO, and reports "9.06" from getVersion.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion9Release06 extends DBVersionControlBO {

	public static final String VERSAO = "9.06";

	public DBVersion9Release06(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
		
		//RemovendoObrigatoriedade
		getDBVersionControlDAO().executeQueryNoSQLException( "UPDATE CONTACONTABILPLANOUNICO SET  identificadortipocontacorrente = null WHERE CODIGOCONTA  = 212110400 and IDENTIFICADORTIPOCONTACORRENTE = 11" );
		
		// This and the next statement have no filter on the current type, so every row of each
		// account code is set to 2, whatever its dates or previous value.
		getDBVersionControlDAO().executeQueryNoSQLException( "UPDATE CONTACONTABILPLANOUNICO SET  identificadortipocontacorrente = 2 WHERE CODIGOCONTA  = 212131100" );
		getDBVersionControlDAO().executeQueryNoSQLException( "UPDATE CONTACONTABILPLANOUNICO SET  identificadortipocontacorrente = 2 WHERE CODIGOCONTA  = 212131200" );

	}

}
