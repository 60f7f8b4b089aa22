/*
 * Adds a fixed batch of rows to the DetalhamentoElementoDespesa table as one release step of the
 * database version control. The class extends DBVersionControlBO and reports its version through
 * getVersion. It does its work in executePatch, which sends one INSERT per row through the DAO
 * returned by getDBVersionControlDAO. Each INSERT derives its own identificador from the table's
 * current maximum, so the statements rely on running one after another in the order written. All
 * rows share the same activation and deactivation literals and identificadorTipoEsfera 1. They
 * differ only in code, description and identificadorElementoDespesa.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * Holds no state of its own beyond the static version constant; everything else comes from the
 * superclass, reached through the constructor's sessionID and through getDBVersionControlDAO.
 */
public class DBVersion7Release06 extends DBVersionControlBO {

	/**
	 * Release label for this patch; getVersion returns it unchanged, so editing it here changes
	 * the version every instance reports, and being public static final it can be read without
	 * creating an instance.
	 */
	public static final String VERSAO = "7.06";

	/**
	 * Passes sessionID straight to the DBVersionControlBO constructor and adds no setup of its
	 * own.
	 */
	public DBVersion7Release06(String sessionID) {
		super(sessionID);
	}

	/**
	 * Returns the VERSAO constant rather than a computed value, so every instance reports the same
	 * label.
	 */
	@Override
	public String getVersion() {
		return VERSAO;
	}

	/**
	 * Issues 33 INSERT statements one call at a time, with no loop and no check of what the table
	 * already holds, so any guard against applying the patch twice must come from the caller or
	 * the table's constraints. Nothing here catches SfingeHibernateException or
	 * SfingeBusinessException, so whatever the DAO throws leaves the method at that statement and
	 * the later rows are not sent.
	 */
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

		// The identificador comes from a subquery on the same table, evaluated when this statement
		// runs. If the highest identificador is 500, this row gets 501, the next INSERT sees 501
		// and uses 502, and so on, so the 33 rows take consecutive numbers only while nothing else
		// inserts in between. On an empty table MAX returns NULL and NULL + 1 is NULL in SQL, so
		// the first row would get a null identificador. The code 08 is unquoted and reaches the
		// database as the numeric literal 8.
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 08 ,'Obrigações Patronais - 13º Salário', '2011-01-01', '2050-12-31', 4 , 1);");

		// Starts the rows under identificadorElementoDespesa 13, which this method fills out of
		// order: codes 03 and 04 here, then 05 and 06 further down. Statement order only decides
		// which identificador each row receives.
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
						+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 03 ,'FGTS - 13º Salário', '2011-01-01', '2050-12-31', 13 , 1);");

		// The description is stored exactly as quoted, including the space before the closing
		// quote. The same holds for the leading and trailing spaces in most descriptions below,
		// which matters to any code that compares them as text.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 04 ,'Contribuições Previdenciárias - INSS - 13º Salário ', '2011-01-01', '2050-12-31', 13 , 1);");

		// Begins the run of twenty rows under identificadorElementoDespesa 91, with codes counting
		// up by one from 54 to 73; the descriptions for 54 to 57 begin with Precatórios.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 54 ,' Precatórios - Pessoal Ativo Civil ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 55 ,' Precatórios - Pessoal Ativo Militar ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 56 ,' Precatórios - Pessoal Inativo Civil ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 57 ,' Precatórios - Pessoal Inativo Militar', '2011-01-01', '2050-12-31', 91 , 1);");

		// Codes 58 to 65 use descriptions beginning Sent. Jud. Trans.Julg. The first four use
		// Corresp.ao and the next four Meses anter., and each group of four follows the order
		// Ativo Civil, Ativo Militar, Inativo Civil, Inativo Militar.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 58 ,' Sent. Jud. Trans.Julg.-Pessoal Ativo Civil Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 59 ,' Sent. Jud. Trans.Julg.-Pessoal Ativo Militar Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 60 ,' Sent. Jud. Trans.Julg.-Pessoal Inativo Civil Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 61 ,' Sent. Jud. Trans.Julg.-Pessoal Inat. Militar Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		// Codes 62 to 65 repeat the four-way order of 58 to 61, with Meses anter. in place of
		// Corresp.ao.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 62 ,' Sent. Jud. Trans.Julg.-Pessoal Ativo Civil - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 63 ,' Sent. Jud. Trans.Julg.-Pessoal Ativo Militar - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 64 ,' Sent. Jud. Trans.Julg.-Pessoal Inativo Civil - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 65 ,' Sent. Jud. Trans.Julg.-Pessoal Inativo Milit - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		// Codes 66 to 73 follow the same eight-row pattern as 58 to 65, but their descriptions
		// begin with Decisão Judicial.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 66 ,' Decisão Judicial - Pessoal Ativo Civil Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 67 ,' Decisão Judicial - Pessoal Ativo Militar Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 68 ,' Decisão Judicial - Pessoal Inativo Civil Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 69 ,' Decisão Judicial - Pessoal Inativo Militar Corresp.ao Período de Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		// The last four rows of the 91 run, codes 70 to 73; after code 73 the element changes.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 70 ,' Decisão Judicial - Pessoal Ativo Civil - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 71 ,' Decisão Judicial - Pessoal Ativo Militar - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 72 ,' Decisão Judicial - Pessoal Inativo Civil - Meses anter. período Ref. (últ. 12 meses)', '2011-01-01', '2050-12-31', 91 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 73 ,' Decisão Judicial - Pessoal Inativo Militar - Meses anter. período Ref. (últ. 12 meses) ', '2011-01-01', '2050-12-31', 91 , 1);");

		// Switches to identificadorElementoDespesa 92 with codes 53 to 56. Codes 54, 55 and 56
		// were already inserted above under element 91, so a code value alone does not pick out
		// one of this method's rows; only the pair of code and identificadorElementoDespesa does.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 53 ,' Pessoal Ativo Civil de Meses Anteriores ao Período de Referência (últimos 12 meses) ', '2011-01-01', '2050-12-31', 92 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 54 ,' Pessoal Ativo Militar de Meses Anteriores ao Período de Referência (últimos 12 meses) ', '2011-01-01', '2050-12-31', 92 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 55 ,' Pessoal Inativo Civil de Meses Anteriores ao Período de Referência (últimos 12 meses)', '2011-01-01', '2050-12-31', 92 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 56 ,' Pessoal Inativo Militar de Meses Anteriores ao Período de Referência (últimos 12 meses) ', '2011-01-01', '2050-12-31', 92 , 1);");

		// Returns to identificadorElementoDespesa 13 for codes 05 and 06, continuing the 03 and 04
		// rows added near the top; as with 08, the leading zero does not survive in the numeric
		// literal.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 05 ,' Contribuição Previdênciária ao RPPS/SC - Fundo Previdênciário - 13º Salário', '2011-01-01', '2050-12-31', 13 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 06 ,' Contribuição Previdênciária ao RPPS/SC - Fundo Financeiro - 13º Salário ', '2011-01-01', '2050-12-31', 13 , 1);");

		// Two rows under identificadorElementoDespesa 35, codes 04 and 05. Code 04 also appears
		// under 13 above, another case where a code repeats across elements.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 04 ,' Assessoria e Consultoria Técnica ou Jurídica por Pessoa Física', '2011-01-01', '2050-12-31', 35 , 1);");

		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 05 ,' Assessoria e Consultoria para Obras e Instalações', '2011-01-01', '2050-12-31', 35 , 1);");

		// Each of the last two statements adds one row to an element no other statement here
		// touches: code 30 under 39, then code 95 under 51.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 30 ,' Serviços em Situação de Emergência e Calamidade', '2011-01-01', '2050-12-31', 39 , 1);");

		// Final INSERT. If it succeeds and nothing else inserted meanwhile, this method's
		// identificadores run from the starting maximum plus 1 to plus 33, for example 501 to 533
		// from a maximum of 500.
		getDBVersionControlDAO()
				.executeQueryNoSQLException(
						"INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) "
								+ "values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 95 ,' Reforma de Obras e Edificações Públicas - Ampliação Relevante', '2011-01-01', '2050-12-31', 51 , 1);");

	}

}
