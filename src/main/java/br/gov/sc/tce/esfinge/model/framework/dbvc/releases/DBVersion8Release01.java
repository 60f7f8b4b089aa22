/*
 * Applies the "8.01" patch. executePatch first creates an index on
 * desembolso(identificadorPagamentoEmpenho), then inserts seven elementodespesa rows, seven
 * detalhamentoelementodespesa rows that each point at one of them, and two modalidadeaplicacao
 * rows. Every statement is a fixed string run one by one, in the order written, through the DAO
 * inherited from DBVersionControlBO. Nothing is read back, and no statement depends on a runtime
 * value. getVersion ties the class to VERSAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * <p>Title: DBVersion8Release01</p>
 * <p>Description: Classe que representa uma versao de Atualizacao DBVC</p>
 */
public class DBVersion8Release01 extends DBVersionControlBO
{
	/**
	 * Constante de identificação da versão
	 */
	public static final String VERSAO = "8.01";
	
	/**
	 * Método Construtor.
	 * @param sessionID identificador único de uma chamada do sistema
	 * @title DBVersion8Release01.
	 */
	public DBVersion8Release01(String sessionID)
	{
		// Only forwards the session ID to DBVersionControlBO; this class keeps no state of its
		// own.
		super(sessionID);
	}

	/**
	 * Reports VERSAO, the same "8.01" constant that is public on the class.
	 */
	public String getVersion()
	{
		return VERSAO;
	}
	
	/**
	 * Executor do Patch
	 * @throws SfingeHibernateException Excecao do tipo Hibernate
	 * @throws SfingeBusinessException Excecao do tipo Negocio
	 * @title executePatch
	 */	
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException 
	{
		// Runs before the inserts but shares no table with them, so its result feeds no later
		// statement.
		super.getDBVersionControlDAO().executeQueryNoSQLException("create index desembolso_pagamento on desembolso(identificadorPagamentoEmpenho);");
		
		
		// In every elementodespesa row, IDENTIFICADOR and CODIGOELEMENTODESPESA carry the same
		// literal number (53 to 58, then 70). The dates use the JDBC {d '...'} escape, which the
		// driver turns into a date literal for the target database.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(53, 53, 'Aposentadorias do RGPS – Área Rural', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		// Same layout as the previous insert; the seven elementodespesa statements differ only in
		// the number and the description.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(54, 54, 'Aposentadorias do RGPS – Área Urbana', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(55, 55, 'Pensões do RGPS – Área Rural', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(56, 56, 'Pensões do RGPS – Área Urbana', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(57, 57, 'Outros benefícios do RGPS – Área Rural', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(58, 58, 'Outros Benefícios do RGPS – Área Urbana', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		// Number 70 breaks the run 53 to 58. Its detail row below refers to it by that identifier,
		// so both literals must change together.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"INSERT INTO elementodespesa " +
			"(IDENTIFICADOR, CODIGOELEMENTODESPESA, DESCRICAOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO) " +
			"VALUES " +
			"(70, 70, 'Rateio pela Participação em Consórcio Público', {d '2012-01-01'}, {d '2050-12-31'});"
		);
		
		// Each detail row carries CODIGODETALHAMENTOELEMENTODESPESA 1 and links to its parent
		// through IDENTIFICADORELEMENTODESPESA; for example, 1388 points at element 53 and 1389 at
		// 54. The elementodespesa inserts above must therefore run first. Here the dates are plain
		// quoted strings, not the {d} escape used for elementodespesa.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1388, 1, 'Aposentadorias do RGPS – Área Rural', '2012-01-01', '2050-12-31', 53, 2);"
		);
		
		// As with every detail row, the element number in the last value position must match an
		// identifier inserted above.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1389, 1, 'Aposentadorias do RGPS – Área Urbana', '2012-01-01', '2050-12-31', 54, 2);"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1390, 1, 'Pensões do RGPS – Área Rural', '2012-01-01', '2050-12-31', 55, 2);"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1391, 1, 'Pensões do RGPS – Área Urbana', '2012-01-01', '2050-12-31', 56, 2);"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1392, 1, 'Outros benefícios do RGPS – Área Rural', '2012-01-01', '2050-12-31', 57, 2);"
		);
		
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1393, 1, 'Outros Benefícios do RGPS – Área Urbana', '2012-01-01', '2050-12-31', 58, 2);"
		);
		
		// The last detail row, 1394, belongs to element 70, and its description differs from the
		// parent's wording. The identifiers 1388 to 1394 are fixed literals, not generated ones.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into detalhamentoelementodespesa " +
			"(IDENTIFICADOR, CODIGODETALHAMENTOELEMENTODESPESA, DESCRICAODETALHAMENTOELEMENTODESPESA, DATAATIVACAO, DATADESATIVACAO, IDENTIFICADORELEMENTODESPESA, IDENTIFICADORTIPOESFERA) " +
			"values " +
			"(1394, 1, 'Participação em Consórcio Público', '2012-01-01', '2050-12-31', 70, 2);"
		);
		
		// Modalidade rows again use the same number for IDENTIFICADOR and for the code (93 and
		// 94). Unlike the detail rows, they link to nothing inserted in this patch.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into modalidadeaplicacao " +
			"(IDENTIFICADOR,CODIGOMODALIDADEAPLICACAO,DESCRICAOMODALIDADEAPLICACAO,DATAATIVACAO,DATADESATIVACAO) " +
			"values " +
			"(93, 93, 'Aplicação Direta Decorrente de Operação de Órgãos, Fundos e Entidades Integrantes dos Orçamentos Fiscal e da Seguridade Social com Consórcio Público do qual o Ente Participe', '2012-01-01', '2050-12-31');"
		);
		
		// Differs from the previous row only in the number and in the word "Não" in the
		// description.
		super.getDBVersionControlDAO().executeQueryNoSQLException
		(
			"insert into modalidadeaplicacao " +
			"(IDENTIFICADOR,CODIGOMODALIDADEAPLICACAO,DESCRICAOMODALIDADEAPLICACAO,DATAATIVACAO,DATADESATIVACAO) " +
			"values " +
			"(94, 94, 'Aplicação Direta Decorrente de Operação de Órgãos, Fundos e Entidades Integrantes dos Orçamentos Fiscal e da Seguridade Social com Consórcio Público do qual o Ente Não Participe', '2012-01-01', '2050-12-31');"
		);
	}
}
