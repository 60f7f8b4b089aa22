/*
 * Applies database release 6.14 to DetalhamentoElementoDespesa in one ordered run. It inserts new
 * detail rows for sphere type 1, with identifiers computed as the table's maximum plus one. It
 * then rewrites the descriptions of several existing rows and closes others by setting their
 * deactivation date to 2009-12-31. Existing rows are found by detail code, expense element and
 * sphere together rather than by identifier. Every statement is unconditional and is a separate
 * DAO call, run in source order.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release14 extends DBVersionControlBO {
	/**
	 * Version string returned by getVersion, in the same major.minor form as the other release
	 * classes.
	 */
	public static final String VERSAO = "6.14";

	/**
	 * Passes the session identifier to the base class unchanged; this class keeps no state of its
	 * own.
	 */
	public DBVersion6Release14(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	/**
	 * Each insert computes its identifier from max(IDENTIFICADOR) + 1 at the moment it runs, so
	 * the nine inserts get consecutive values in source order. For example, from a maximum of 1300
	 * the first gets 1301 and the last, which runs after the updates, gets 1309. New rows are
	 * active from 2010-01-01 to 2050-12-31, and the deactivated rows end on 2009-12-31, the day
	 * before that span begins. Codes repeat across elements (3 appears under elements 35 and 20),
	 * so only the triple of code, element and sphere picks a single row. An UPDATE that matches no
	 * row changes nothing.
	 */
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		// INSERIR NOVO ELEMENTO DE DESPESA 3
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa),  7, '13º salário – pensionista especial', '2010-01-01', '2050-12-31', 3, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 11
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa), 41, 'férias vencidas e proporcionais', '2010-01-01', '2050-12-31', 11, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 35
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa),  3, 'assessoria e consultoria técnica ou jurídica por pessoa jurídica', '2010-01-01', '2050-12-31', 35, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 20 - 1
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa),  3, 'bolsa de coordenação de projetos técnico-científicos', '2010-01-01', '2050-12-31', 20, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 20 - 2
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa),  4, 'bolsa de pesquisa científica e/ou tecnológica', '2010-01-01', '2050-12-31', 20, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 91
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa), 89, 'outros precatórios', '2010-01-01', '2050-12-31', 91, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 92
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa), 92, 'precatórios', '2010-01-01', '2050-12-31', 92, 1);");

		// INSERIR NOVO ELEMENTO DE DESPESA 91
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa), 38, 'sentença judicial transitada em julgado – pensionista militar de meses correspondentes ao período de referência (últimos 12 meses)', '2010-01-01', '2050-12-31', 91, 1);");

		// ALTERAR ELEMENTO DE DESPESA = 51 - detalhamento = 82
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set descricaoDetalhamentoElementoDespesa = 'obras de infra-estrutura' where codigoDetalhamentoElementoDespesa = 82 and identificadorElementoDespesa = 51 and identificadorTipoEsfera = 1;");

		// ALTERAR ELEMENTO DE DESPESA 18 - detalhamento 2
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set descricaoDetalhamentoElementoDespesa = 'auxílio a estudantes para o desenvolvimento de estudos e pesquisas de natureza científica' where codigoDetalhamentoElementoDespesa = 2 and identificadorElementoDespesa = 18 and identificadorTipoEsfera = 1;");

		// ALTERAR ELEMENTO DE DESPESA 35 - detalhamento 1
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set descricaoDetalhamentoElementoDespesa = 'assessoria e consultoria técnica ou jurídica por pessoa física' where codigoDetalhamentoElementoDespesa = 1 and identificadorElementoDespesa = 35 and identificadorTipoEsfera = 1;");

		// ALTERAR ELEMENTO DE DESPESA 36 - detalhamento 13
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set descricaoDetalhamentoElementoDespesa = 'conferências, exposições, palestras, cursos e seminários' where codigoDetalhamentoElementoDespesa = 13 and identificadorElementoDespesa = 36 and identificadorTipoEsfera = 1;");

		// ALTERAR ELEMENTO DE DESPESA 39 - detalhamento 27
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set descricaoDetalhamentoElementoDespesa = 'locação de veículos' where codigoDetalhamentoElementoDespesa = 27 and identificadorElementoDespesa = 39 and identificadorTipoEsfera = 1;");

		// ALTERAR ELEMENTO DE DESPESA 94 - detalhamento 99
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"UPDATE DetalhamentoElementoDespesa set descricaoDetalhamentoElementoDespesa = 'outras indenizações e restituições trabalhistas' where codigoDetalhamentoElementoDespesa = 99 and identificadorElementoDespesa = 94 and identificadorTipoEsfera = 1;");

		// INSERIR NOVO ELEMENTO DE DESPESA 92
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "VALUES ((SELECT max(IDENTIFICADOR) + 1 FROM DetalhamentoElementoDespesa), 86, 'encargos sociais de meses anteriores ao período de referência (últimos 12 meses)', '2010-01-01', '2050-12-31', 92, 1);");

		// DESATIVAR ELEMENTO DE DESPESA 11 - 42
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set dataDesativacao = '2009-12-31' where codigoDetalhamentoElementoDespesa = 42 and identificadorElementoDespesa = 11 and identificadorTipoEsfera = 1;");

		// DESATIVAR ELEMENTO DE DESPESA 92 - 2
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set dataDesativacao = '2009-12-31' where codigoDetalhamentoElementoDespesa =  2 and identificadorElementoDespesa = 92 and identificadorTipoEsfera = 1;");

		// DESATIVAR ELEMENTO DE DESPESA 92 - 29
		getDBVersionControlDAO().executeQueryNoSQLException(
				"UPDATE DetalhamentoElementoDespesa set dataDesativacao = '2009-12-31' where codigoDetalhamentoElementoDespesa = 29 and identificadorElementoDespesa = 92 and identificadorTipoEsfera = 1;");

	}
}
