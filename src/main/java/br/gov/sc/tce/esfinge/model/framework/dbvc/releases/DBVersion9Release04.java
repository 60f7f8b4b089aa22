/*
 * Applies the database patch that moves the schema to version 9.04 by running fixed UPDATE
 * statements on CONTACONTABILPLANOUNICO through the DAO inherited from DBVersionControlBO.
 * getVersion reports the version string that identifies this step, and executePatch issues the
 * statements one after another.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion9Release04 extends DBVersionControlBO {

	/**
	 * Version string returned by getVersion; it identifies this patch step.
	 */
	public static final String VERSAO = "9.04";

	public DBVersion9Release04(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
        return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
		
		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set IDENTIFICADORTIPOCONTACORRENTE = 2 where CODIGOCONTA = 111140699 and dataAtivacao > '2012-12-30'" );
		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set IDENTIFICADORTIPOCONTACORRENTE = 2 where CODIGOCONTA = 111149900 and dataAtivacao > '2012-12-30'" );
		
		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set dataativacao = '2004-01-01', datadesativacao = '2004-01-03' where CODIGOCONTA = 111140401 and IDENTIFICADORTIPOCONTACORRENTE = 2" );
		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set dataativacao = '2004-01-01', datadesativacao = '2004-01-03' where CODIGOCONTA = 111140501 and IDENTIFICADORTIPOCONTACORRENTE = 2" );

		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set dataativacao = '2004-01-01', datadesativacao = '2004-01-03' where CODIGOCONTA = 111120133 and IDENTIFICADORTIPOCONTACORRENTE = 2" );
		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set dataativacao = '2004-01-01', datadesativacao = '2004-01-03' where CODIGOCONTA = 111120134 and IDENTIFICADORTIPOCONTACORRENTE = 2" );
		getDBVersionControlDAO().executeQueryNoSQLException( "update CONTACONTABILPLANOUNICO set dataativacao = '2004-01-01', datadesativacao = '2004-01-03' where CODIGOCONTA = 111120135 and IDENTIFICADORTIPOCONTACORRENTE = 2" );

	}

}
