/*
 * Adds error message 51336 to mensagemerro with one insert, and only logs any exception.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

public class DBVersion4Release06 extends DBVersionControlBO {

	public static final String VERSAO = "4.06";

	public DBVersion4Release06(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
		try{

			// The columns are named, so this insert does not depend on the table's column order.
			// ACAO is left null.
			getDBVersionControlDAO().executeQueryNoSQLException(
					"INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51336, 4, 3," +
						" 'Empenho Regularizado não cadastrado.', null);");

		}
		catch (Exception e){
			LogManager.logError("Aviso: Erro ao executar [executeBatchNoSQLException]", e);
		}
	}
}
