/*
 * Inserts two rows into detalhamentoelementodespesa, one statement at a time through
 * executeQueryNoSQLException, and only logs any exception.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

public class DBVersion4Release04 extends DBVersionControlBO {

	public static final String VERSAO = "4.04";

	public DBVersion4Release04(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
		try{

			// The values are positional, so they must follow the table's column order. If this
			// first insert throws, the catch logs it and the second insert is not attempted.
			getDBVersionControlDAO().executeQueryNoSQLException(
					"insert into detalhamentoelementodespesa values (1212,07,'Passagens aéreas para país', '2008-01-01', '2049-12-31',33,2);");

			getDBVersionControlDAO().executeQueryNoSQLException(
					"insert into detalhamentoelementodespesa values (1213,08,'Passagens aéreas para exterior', '2008-01-01', '2049-12-31',33,2);");

		}
		catch (Exception e){
			LogManager.logError("Aviso: Erro ao executar [executeBatchNoSQLException]", e);
		}
	}
}
