/*
 * Applies database release 6.05. It adds four expense detail rows to detalhamentoelementodespesa
 * with fixed identifiers, gives one INTERFACE row a new validation key, and inserts error message
 * 51429 into mensagemerro. Each statement is a separate call on the DAO returned by the inherited
 * getDBVersionControlDAO, and the calls run in source order.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release05 extends DBVersionControlBO {
	public static final String VERSAO = "6.05";

	public DBVersion6Release05(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
		// Identifiers 1219 to 1222 are written literally rather than computed, so these inserts
		// require that no row already holds them. The dates use the JDBC escape form {d
		// 'yyyy-mm-dd'}, which the driver turns into date literals, giving each row an active span
		// from 2005-01-01 to 2049-12-30 with sphere type 1.
		getDBVersionControlDAO().executeQueryNoSQLException(
			 "INSERT INTO detalhamentoelementodespesa " +
			 "(IDENTIFICADOR," +
			 "CODIGODETALHAMENTOELEMENTODESPESA," +
			 "DESCRICAODETALHAMENTOELEMENTODESPESA," +
			 "DATAATIVACAO," +
			 "DATADESATIVACAO," +
			 "IDENTIFICADORELEMENTODESPESA," +
			 "IDENTIFICADORTIPOESFERA) " +
			 "VALUES " +
			 "(1219,44,'Transferências do Fundo Estadual de Saúde',{d '2005-01-01'},{d '2049-12-30'},92,1);");
		 getDBVersionControlDAO().executeQueryNoSQLException(
			 "INSERT INTO detalhamentoelementodespesa " +
			 "(IDENTIFICADOR," +
			 "CODIGODETALHAMENTOELEMENTODESPESA," +
			 "DESCRICAODETALHAMENTOELEMENTODESPESA," +
			 "DATAATIVACAO," +
			 "DATADESATIVACAO," +
			 "IDENTIFICADORELEMENTODESPESA," +
			 "IDENTIFICADORTIPOESFERA) " +
			 "VALUES " +
			 "(1220,97,'Despesas de Teleprocessamento',{d '2005-01-01'},{d '2049-12-30'},30,1);");
		 // This row and the next share detail code 96 but sit under different expense elements (52
		 // and 51), so the code alone does not identify a detail row.
		 getDBVersionControlDAO().executeQueryNoSQLException(
			 "INSERT INTO detalhamentoelementodespesa " +
			 "(IDENTIFICADOR," +
			 "CODIGODETALHAMENTOELEMENTODESPESA," +
			 "DESCRICAODETALHAMENTOELEMENTODESPESA," +
			 "DATAATIVACAO," +
			 "DATADESATIVACAO," +
			 "IDENTIFICADORELEMENTODESPESA," +
			 "IDENTIFICADORTIPOESFERA) " +
			 "VALUES " +
			 "(1221,96,'Equip. Material Permanente-Pgto Antecip.',{d '2005-01-01'},{d '2049-12-30'},52,1);");
		 getDBVersionControlDAO().executeQueryNoSQLException(
			 "INSERT INTO detalhamentoelementodespesa " +
			 "(IDENTIFICADOR," +
			 "CODIGODETALHAMENTOELEMENTODESPESA," +
			 "DESCRICAODETALHAMENTOELEMENTODESPESA," +
			 "DATAATIVACAO," +
			 "DATADESATIVACAO," +
			 "IDENTIFICADORELEMENTODESPESA," +
			 "IDENTIFICADORTIPOESFERA) " +
			 "VALUES " +
			 "(1222,96,'Almoxarifado de Obras',{d '2005-01-01'},{d '2049-12-30'},51,1);");

		////////////////////////////////////////////////////////////////
		// Inserindo a mensagem 51429 para indicar o erro nas
		// movimentações de restos a pagar
		////////////////////////////////////////////////////////////////
		getDBVersionControlDAO().executeQueryNoSQLException(
		"UPDATE INTERFACE SET DESCRICAOVALIDACAO = 'VERIFICA_EXIBICAO_MENU_RESTOS_A_PAGAR_2010' " +
		"WHERE IDENTIFICADOR = 28019 ;");

		// ACAO is stored as null. The message text is split across two Java literals joined by +,
		// so the trailing space after "dispensada" keeps the words apart.
		getDBVersionControlDAO().executeQueryNoSQLException(
		"INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) " +
		"VALUES (51429, 4, 3, 'Movimentação de restos a pagar dispensada " +
		"a partir de 2010. Prestação não deve ser informada quando referir-se a tal.', null);");

	}

}
