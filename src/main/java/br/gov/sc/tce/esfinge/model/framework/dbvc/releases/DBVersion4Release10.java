/*
 * Removes several interface entries and module links, rewrites four error messages, and adds and
 * updates expense-detail rows, all through one DAO. Single statements go through
 * executeQueryNoSQLException, and updates are queued with addBatch and sent with executeBatch.
 * With no try/catch, the first exception stops the remaining steps and reaches the caller.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion4Release10 extends DBVersionControlBO {

	public static final String VERSAO = "4.10";

	public DBVersion4Release10(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{


		// ---------------------------------------------------------------------------------------------------------------------------
		// Ocultar registros (Tabelas MODULOAPLICACAO e INTERFACE)
		// ---------------------------------------------------------------------------------------------------------------------------


		// MODULO - ATUALIZACAO
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 29010;");
		// The MODULOAPLICACAO rows that point at interface 29010 are removed first, so no module
		// row is left referencing the INTERFACE row deleted here.
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM INTERFACE where IDENTIFICADOR = 29010;");


		// Tipo de aplicacao 6
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 10010 and IdentificadorTipoAplicacao = 6;");
		// Only links with IdentificadorTipoAplicacao 6 are removed. Interfaces 10010–10012, 37010
		// and 37011 stay in INTERFACE and remain linked for other application types.
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 10011 and IdentificadorTipoAplicacao = 6;");

		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 10012 and IdentificadorTipoAplicacao = 6;");

		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 37010 and IdentificadorTipoAplicacao = 6;");
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 37011 and IdentificadorTipoAplicacao = 6;");


		// SIAPE
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM MODULOAPLICACAO where IDENTIFICADORINTERFACE = 12020;");
		// As with 29010, the module links go first and then the interface itself.
		getDBVersionControlDAO().executeQueryNoSQLException("delete FROM INTERFACE where IDENTIFICADOR = 12020;");


		// These four updates are only queued and are sent together by the executeBatch that
		// follows.
		getDBVersionControlDAO().addBatch("update MENSAGEMERRO set MENSAGEM = 'Ato de pessoal número ${1}, referente a aposentadoria de ${2} sem informação de remuneração(proventos) da atividade.' where IDENTIFICADOR = 51118");
		getDBVersionControlDAO().addBatch("update MENSAGEMERRO set MENSAGEM = 'Ato de pessoal número ${1}, referente a aposentadoria de ${2} sem informação de proventos da inatividade.' where IDENTIFICADOR = 51205");
		getDBVersionControlDAO().addBatch("update MENSAGEMERRO set MENSAGEM = 'Registro de Pensão número ${1}, referente ao servidor ${2} sem a informação de remuneração(proventos) do mês anterior ao falecimento.' where IDENTIFICADOR = 51116");
		getDBVersionControlDAO().addBatch("update MENSAGEMERRO set MENSAGEM = 'Registro de Pensão número ${1}, referente ao servidor ${2} sem a informação de proventos da pensão.' where IDENTIFICADOR = 3716");

		// Executar scripts
		getDBVersionControlDAO().executeBatch();


		// CODIGO DETALHAMENTO ELEMENTO DESPESA
		getDBVersionControlDAO().executeQueryNoSQLException("insert into detalhamentoelementodespesa values (1214,13,'Contribuição Previdenciária ao RPPS/SC – Fundo Previdenciário', '2008-01-01', '2049-12-31',13,1);");
		// This update is queued and sent by the final executeBatch. It touches detail code 14
		// under element 13 and esfera type 1, next to the 1214 row inserted just before.
		getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set descricaodetalhamentoelementodespesa ='Contribuição Previdenciária ao RPPS/SC - Fundo Financeiro'," +
			" datadesativacao ='2049-12-31'  where codigodetalhamentoelementodespesa  = 14 and identificadortipoesfera = 1 and identificadorelementodespesa =13;");

		// Executa Batch
		getDBVersionControlDAO().executeBatch();
	}
}
