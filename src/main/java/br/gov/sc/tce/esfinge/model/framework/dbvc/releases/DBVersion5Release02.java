/*
 * Patches the database for release 5.02 by adding six moduloaplicacao rows that link interfaces
 * 100 and 10010 each to application types 7, 8 and 9. Nothing is caught here, so an exception from
 * any call leaves executePatch and the remaining inserts do not run.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion5Release02 extends DBVersionControlBO {
	public static final String VERSAO = "5.02";

	public DBVersion5Release02(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {		
		// Identifiers 11069 to 11074 continue directly after 11064 to 11068 in
		// DBVersion5Release01. Each identifier is given explicitly rather than generated, so any
		// new row needs a value that is not already taken.
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11069, 100, 7);");			
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11070, 100, 8);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11071, 100, 9);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11072, 10010, 7);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11073, 10010, 8);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11074, 10010, 9);");			
	}
}
