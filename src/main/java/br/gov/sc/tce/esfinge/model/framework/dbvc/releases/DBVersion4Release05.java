/*
 * Runs three groups of changes in order through one DAO. The first is a batch of nine mensagemerro
 * text updates, the second a batch of two especificacaoreceita updates, and the third a single
 * insert of message 51335. addBatch only queues a statement, and executeBatch sends everything
 * queued, so each group is flushed before the next one is built.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

public class DBVersion4Release05 extends DBVersionControlBO {

	public static final String VERSAO = "4.05";

	public DBVersion4Release05(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
		try{

			// MENSAGENS DE ERRO
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Vencimento Cargo ${1} não cadastrado' where   identificador = 4412;");
			// The ${n} markers are stored as literal text in MENSAGEM. These calls only queue
			// statements; nothing reaches the database before executeBatch.
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Grupo/Nível/Referencia ${1} não encontrado' where   identificador = 4413;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Grupo Nível Referência ${1} não cadastrado.' where   identificador = 2077;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Tipo Quadro Pessoal ${1} inválido.' where   identificador = 2079;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Servidor ${1} não cadastrado.' where   identificador = 3020;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Cargo ${1} não cadastrado.' where   identificador = 3322;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Concurso ${1} não cadastrado.' where   identificador = 6806;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = 'Resultado Concurso ${1} não cadastrado.' where   identificador = 6808;");
			getDBVersionControlDAO().addBatch("update  mensagemerro set MENSAGEM = '${1} - O Valor Empenhado e Não Liquidado do exercício (R$ ${2}) difere do Crédito - Débito da conta 2.9.2.1.3.01.00 -- Crédito Empenhado A Liquidar (R$ ${3}) em (R$ ${4}).' where   identificador = 51333;");
			// Sends the nine queued mensagemerro updates before any receita update is queued, so
			// the two groups go out as separate batches.
			getDBVersionControlDAO().executeBatch();


			// ESPECIFICACAO RECEITA
			getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Taxa de ocupação de imóveis ', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 13153000;");
			// Both revenue codes get the same description, trailing space included, and the same
			// deactivation date.
			getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Taxa de ocupação de imóveis ', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 73153000;");
			getDBVersionControlDAO().executeBatch();



			// 51335
			getDBVersionControlDAO().executeQueryNoSQLException(
					"INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51335, 4, 3," +
						" '${1} - A Soma do movimento a débito R$ ${2} não corresponde à soma do movimento a crédito R$ ${3} para os movimentos de abertura e/ou fechamento " +
						" do mês ${4}.', null);");


		}
		catch (Exception e){
			// An exception from any group lands here and is only logged, so the later groups are
			// skipped and the method still returns normally.
			LogManager.logError("Aviso: Erro ao executar [executeBatchNoSQLException]", e);
		}
	}
}
