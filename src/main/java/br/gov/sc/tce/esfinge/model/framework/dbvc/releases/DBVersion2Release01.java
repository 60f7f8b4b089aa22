/*
 * Database patch for version 2.01 that adds MENSAGEMERRO rows 51285 to 51290 and then derives new
 * ESPECIFICACAORECEITA rows from existing ones. All statements are queued with addBatch and run by
 * a single executeBatch call at the end.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion2Release01 extends DBVersionControlBO  {

	public static final String VERSAO = "2.01";

	public DBVersion2Release01(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// Only this first insert lists its columns; the five below rely on the table's column
		// order.
		this.getDBVersionControlDAO().addBatch("insert into MENSAGEMERRO (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) values (51285, 4, 3, 'Ano da LDO está inválido.', null)");
		
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES (51286, 4, 3, 'Valor do desembolso deve ser maior que R$ 0,00', null)");
		
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES (51287, 4, 3, 'Ano inválido para este Orçãmento', null )");
		
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES (51288, 4, 3, 'Remova a(s) Dívida(s) relacionada(s) ao Texto Jurídico selecionado', null)");
		
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES (51289, 4, 3, 'Empenho com indicativo prestação de contas invalido', null)");
		
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES (51290, 4, 3, 'Ano do Empenho deve ser menor que 2005', null)");
		
		// Copies each matching row, adding 20000 to IDENTIFICADOR and 80000000 to the code and
		// putting a prefix before the description. For example, IDENTIFICADOR 15 with code
		// 11120000 becomes 20015 with code 91120000. Only codes below 20000000 whose
		// DATADESATIVACAO is later than the WHERE cutoff are copied. NOT EXISTS skips any code
		// whose shifted copy is already present, so a rerun adds no duplicate copies. The leading
		// \t on each piece keeps the joined clauses apart.
		this.getDBVersionControlDAO().addBatch("INSERT INTO ESPECIFICACAORECEITA" +
				"\tSELECT IDENTIFICADOR + 20000, CODIGOESPECIFICACAORECEITA + 80000000, 'Dedução da Receita - ' + DESCRICAOESPECIFICACAORECEITA, DATAATIVACAO, DATADESATIVACAO" + 
				"\tFROM ESPECIFICACAORECEITA AS a" +
				"\tWHERE CODIGOESPECIFICACAORECEITA < 20000000  AND DATADESATIVACAO > '2005-12-31'  AND NOT EXISTS ( SELECT * FROM ESPECIFICACAORECEITA AS b WHERE  a.CODIGOESPECIFICACAORECEITA + 80000000 = b.CODIGOESPECIFICACAORECEITA)");
		
		
		// Executed once, after all seven statements are queued, with the row copy queued last.
		this.getDBVersionControlDAO().executeBatch();

	}

}
