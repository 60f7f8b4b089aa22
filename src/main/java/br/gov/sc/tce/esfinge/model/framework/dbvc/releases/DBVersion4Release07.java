/*
 * Replaces the text of mensagemerro row 5011 by queuing one update and flushing it at once, and
 * only logs any exception.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

public class DBVersion4Release07 extends DBVersionControlBO {

	public static final String VERSAO = "4.07";

	public DBVersion4Release07(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
		try{

			// Mensagens de Erro
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = ' Data de publicação do Ato de Pessoal menor que a Data de Vigência do Grupo/Referencia/Nível informado.' where   identificador = 5011;");

			// Executa Batch
			getDBVersionControlDAO().executeBatch();

		}
		catch (Exception e){
			// This is reached if either the queuing or the flush throws; the exception is logged
			// and not rethrown.
			LogManager.logError("Aviso: Erro ao executar [executeBatchNoSQLException]", e);
		}
	}
}
