/*
 * Patches the database for release 4.13 by running two fixed statements through the DAO inherited
 * from DBVersionControlBO. The first sets INDICATIVOZEROVALIDO on the composicaodemonstrativo row
 * with identificador 8780, and the second inserts one TIPOMEIOCOMUNICACAO row.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion4Release13 extends DBVersionControlBO {
	public static final String VERSAO = "4.13";

	public DBVersion4Release13(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {		
		getDBVersionControlDAO().executeQueryNoSQLException("update composicaodemonstrativo set INDICATIVOZEROVALIDO = true where identificador = 8780");
		// The values are positional with no column list, so they must follow the table's column
		// order.
		getDBVersionControlDAO().executeQueryNoSQLException("insert into TIPOMEIOCOMUNICACAO values (11,11,'Diário Oficial dos Municípios','2008-01-01','2050-12-29');");
	}
}
