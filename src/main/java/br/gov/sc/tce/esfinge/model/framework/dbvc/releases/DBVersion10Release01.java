/*
 * Brings the database to version 10.01 by sending a fixed sequence of SQL statements through the
 * DAO inherited from DBVersionControlBO. getVersion reports the version this patch stands for, and
 * executePatch issues each statement as its own call, in the order written. The statements add and
 * reword validation messages, and add two Ente rows, a block of MODULOAPLICACAO rows,
 * current-account types, subfunctions and supporting-document types. Some later statements rewrite
 * rows inserted earlier in the same method, so the order of the calls decides what the tables
 * finally hold.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**	
 * Correções da Versão 10.01.
 * 
 */
public class DBVersion10Release01 extends DBVersionControlBO {

	/**
	 * Version label returned by getVersion; being public static, it can also be read without an
	 * instance.
	 */
	public static final String VERSAO = "10.01";
	
	/**
	 * The session identifier is only forwarded to DBVersionControlBO; this class keeps no state of
	 * its own.
	 */
	public DBVersion10Release01(String sessionID){
	   super(sessionID);
	}
	
	/**
	 * Returns VERSAO, so the reported version and the constant can't drift apart.
	 */
	@Override
	public String getVersion() {
		return VERSAO;
	}

	/**
	 * Runs every statement on each call with no check for rows already present, so the INSERTs
	 * with fixed identifiers depend on those keys being free; whether a failing statement stops
	 * the ones after it is decided by executeQueryNoSQLException. The 51562 text opens with ${1}
	 * and carries ${2} and ${3} after each R$, and the 51553 rewrite keeps that same placeholder
	 * layout.
	 */
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
      /*Validacao 51562*/
	  getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO,IMAGEM) VALUES " +
		  "(51562, 4, 3, '${1} - o valor resultante de débitos menos créditos da conta 3.0.0.0.0.00.00(R$ ${2}) está diferente do valor de créditos menos débitos das contas 2.9.2.1.3.02.01 e 2.9.2.4.1.04.03(R$ ${3})', null,null);");
	  
	  /*Correcao validacao 51553 e 51554*/
	  getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM =  '${1} - o valor resultante de débitos menos créditos das contas 1.9.1.1.4.00.00(R$ ${2}) está " +
		"diferente do valor de créditos menos débitos das contas 4.0.0.0.0.00.00 menos débitos menos créditos das contas 9.0.0.0.0.00.00(R$ ${3})' WHERE IDENTIFICADOR = 51553;");

	    // Replaces the whole text of message 51554, not a fragment of it; unlike 51553, the new
	    // text has no placeholders.
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Data do Prazo Final de Prestação de Contas é obrigatória para os Elementos 41,42,43 e 48.' WHERE IDENTIFICADOR = 51554;");

	    // Only the identifier, code, name and IDENTIFICADORTIPOESFERA get values; the other nine
	    // columns are set to null explicitly, so the column list and value list must both stay at
	    // 13 entries (3 values + 9 nulls + 1).
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO Ente (IDENTIFICADOR,CODIGOENTE,NOMEENTE,DATAOPCAOSEMESTRALIDADE,NUMEROFUNDAMENTOOPCAOSEMESTRALIDADE,DATATERMINOOPCAOSEMESTRALIDADE,NUMEROLEIINSTITUICAOCI,DATALEIINSTITUICAOCI,NUMERODECRETOREGULAMENTACAOCI,DATADECRETOREGULAMENTACAOCI,DESCRICAOEMAILORGAOCENTRALCI,IDENTIFICADORTIPOTEXTOJURIDICOOPCAOSEMESTRALIDADE,IDENTIFICADORTIPOESFERA) VALUES (295,422000,'BALNEÁRIO RINCÃO',null,null,null,null,null,null,null,null,null,2);");

	    // Same shape as the row above, with the next identifier, 296, and the same
	    // IDENTIFICADORTIPOESFERA value, 2.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO Ente (IDENTIFICADOR,CODIGOENTE,NOMEENTE,DATAOPCAOSEMESTRALIDADE,NUMEROFUNDAMENTOOPCAOSEMESTRALIDADE,DATATERMINOOPCAOSEMESTRALIDADE,NUMEROLEIINSTITUICAOCI,DATALEIINSTITUICAOCI,NUMERODECRETOREGULAMENTACAOCI,DATADECRETOREGULAMENTACAOCI,DESCRICAOEMAILORGAOCENTRALCI,IDENTIFICADORTIPOTEXTOJURIDICOOPCAOSEMESTRALIDADE,IDENTIFICADORTIPOESFERA) VALUES (296,421265,'PESCARIA BRAVA',null,null,null,null,null,null,null,null,null,2);");

	    // Each row links one IDENTIFICADORINTERFACE to IDENTIFICADORTIPOAPLICACAO 20. The
	    // identifiers run from 11172 to 11199 and then continue from 111100 to 111104, so the
	    // block is not one contiguous range, and a new row must avoid every value in both runs.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11172,100,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11173,110,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11174,130,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11175,150,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11176,160,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11177,350,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11178,360,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11179,380,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11180,10010,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11181,10011,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11182,10012,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11183,11010,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11184,12021,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11185,12022,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11186,13010,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11187,13011,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11188,15010,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11189,16010,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11190,16020,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11191,16030,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11192,16040,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11193,16050,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11194,16060,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11195,16070,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11196,16080,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11197,16090,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11198,16091,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11199,36010,20);");

	    // At this row the identifiers jump from 11199 to 111100. The interface values are not
	    // sorted over the block either: 290 and 29011 come last.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (111100,37010,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (111101,37011,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (111102,37012,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (111103,290,20);");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (111104,29011,20);");

	    // Row 17 is created here as 'Ano Credor', but the UPDATEs further down rewrite row 17 to
	    // 'Projeto/Atividade' with a new format. After the whole method runs, 'Ano Credor' sits on
	    // row 16 instead. Moving this insert after those updates would leave row 17 as 'Ano
	    // Credor'.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO TIPOCONTACORRENTE (IDENTIFICADOR,CODIGOTIPOCONTACORRENTE,DESCRICAOTIPOCONTACORRENTE,FORMATOCONTACORRENTE,DATAATIVACAO,DATADESATIVACAO) VALUES (17,17,'Ano Credor','(AAAACCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCJJJJJJJJJJJJJJ ou AAAACCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCFFFFFFFFFFF) AAAA-Ano, CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC-Credor, JJJJJJJJJJJJJJ-CNPJ ou FFFFFFFFFFF-CPF','2013-12-31','2050-12-30');");

	    // In FORMATOCONTACORRENTE each repeated letter marks one character position:
	    // JJJJJJJJJJJJJJ is 14 positions for a CNPJ and FFFFFFFFFFF is 11 for a CPF. The
	    // activation and deactivation dates here are plain string literals, unlike the escaped
	    // dates used further down.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO TIPOCONTACORRENTE (IDENTIFICADOR,CODIGOTIPOCONTACORRENTE,DESCRICAOTIPOCONTACORRENTE,FORMATOCONTACORRENTE,DATAATIVACAO,DATADESATIVACAO) VALUES (18,18,'Destinação Credor','(IGEERRRRRRJJJJJJJJJJJJJJ ou IGEERRRRRRFFFFFFFFFFF) I-Iduso, G-Grupo de Destinação, EE-Especificação, (****)RRRRRR - Reservado ao TCE, JJJJJJJJJJJJJJ-CNPJ ou FFFFFFFFFFF-CPF','2013-12-31','2050-12-30');");

	    // Row 15 is changed by two separate UPDATEs, one per column; neither this one nor the next
	    // touches any other row.
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPOCONTACORRENTE SET DESCRICAOTIPOCONTACORRENTE = 'Dívida Mobiliária' WHERE IDENTIFICADOR = 15");

	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPOCONTACORRENTE SET FORMATOCONTACORRENTE = '(AAAALLLLLLLLLLLLLLLL)AAAA: Ano da Lei Autorizativa, LLLLLLLLLLLLLLLL: n.º da Lei Autorizativa ' WHERE IDENTIFICADOR = 15");

	    // Row 16 takes the same 'Ano Credor' description and format string that were inserted for
	    // row 17 above, so the two copies must be kept identical by hand if either one changes.
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPOCONTACORRENTE SET DESCRICAOTIPOCONTACORRENTE = 'Ano Credor' WHERE IDENTIFICADOR = 16");
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPOCONTACORRENTE SET FORMATOCONTACORRENTE = '(AAAACCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCJJJJJJJJJJJJJJ ou AAAACCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCFFFFFFFFFFF) AAAA-Ano, CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC-Credor, JJJJJJJJJJJJJJ-CNPJ ou FFFFFFFFFFF-CPF' WHERE IDENTIFICADOR = 16");

	    // Runs after the insert of row 17, so it overwrites that row's description and format; the
	    // new format describes an eight-character code, TT followed by PPPPPP.
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPOCONTACORRENTE SET DESCRICAOTIPOCONTACORRENTE = 'Projeto/Atividade' WHERE IDENTIFICADOR = 17");
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPOCONTACORRENTE SET FORMATOCONTACORRENTE = '(TTPPPPPP) TT : Tipo de Ação - Tabela 6 , PPPPPP - número do Projeto ou atividade' WHERE IDENTIFICADOR = 17");

	    // Dates use the JDBC {d '...'} escape, which the driver turns into a date literal;
	    // IDENTIFICADOR and CODIGOSUBFUNCAO are given the same value, 608.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO subfuncao(IDENTIFICADOR,CODIGOSUBFUNCAO,DESCRICAOSUBFUNCAO,DATAATIVACAO,DATADESATIVACAO) VALUES (608, 608, 'Promoção da Produção Agropecuária', {d '2014-01-01'}, {d '2050-12-31'});");

	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO subfuncao(IDENTIFICADOR,CODIGOSUBFUNCAO,DESCRICAOSUBFUNCAO,DATAATIVACAO,DATADESATIVACAO) VALUES (609, 609, 'Defesa Agropecuária', {d '2014-01-01'}, {d '2050-12-31'});");

	    // These four updates match on CODIGOSUBFUNCAO, not IDENTIFICADOR. They close 601 to 604 at
	    // the end of the same year in which 608 and 609 start, so for that year the old and new
	    // subfunctions are active together.
	    getDBVersionControlDAO().executeQueryNoSQLException("update subfuncao set datadesativacao = '2014-12-31'  where CODIGOSUBFUNCAO  = 601;");
	    getDBVersionControlDAO().executeQueryNoSQLException("update subfuncao set datadesativacao = '2014-12-31'  where CODIGOSUBFUNCAO  = 602;");
	    getDBVersionControlDAO().executeQueryNoSQLException("update subfuncao set datadesativacao = '2014-12-31'  where CODIGOSUBFUNCAO  = 603;");
	    getDBVersionControlDAO().executeQueryNoSQLException("update subfuncao set datadesativacao = '2014-12-31'  where CODIGOSUBFUNCAO  = 604;");
	    
	    // Matches on CODIGOTIPODOCUMENTO, so every row with code 1 is renamed, whatever its
	    // identifier.
	    getDBVersionControlDAO().executeQueryNoSQLException("UPDATE TIPODOCUMENTOCOMPROBATORIO SET DESCRICAOTIPODOCUMENTO= 'Nota Fiscal' WHERE CODIGOTIPODOCUMENTO = 1");
	    // No column list is given, so the five values fill the table's columns in declared order:
	    // identifier, code, description, then two {ts} timestamps. A table with a different column
	    // count rejects the statement.
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO TIPODOCUMENTOCOMPROBATORIO VALUES (8,8,'Cupom Fiscal',{ts '2014-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
	    getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO TIPODOCUMENTOCOMPROBATORIO VALUES (9,9,'Extrato Bancário (Para Tarifas Bancárias)',{ts '2014-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");  
	  }
}
