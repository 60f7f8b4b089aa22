/*
 * Applies the "7.10" database patch: executePatch sends fixed SQL statements through the DAO
 * supplied by DBVersionControlBO, one at a time and in the order written. It adds one MENSAGEMERRO
 * message, one INTERFACE row and five MODULOAPLICACAO rows that point at that interface.
 * getVersion identifies the release to the base class, and the session ID only passes through to
 * the base constructor.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * <p>Title: DBVersion7Release10</p>
 * <p>Description: Classe que representa uma versao de Atualizacao DBVC</p>
 */
public class DBVersion7Release10 extends DBVersionControlBO
{
	/**
	 * Atributos
	 */
	
	public static final String VERSAO = "7.10";
	
	/**
	 * Método Construtor.
	 * @param sessionID identificador único de uma chamada do sistema
	 * @title DBVersion7Release10.
	 */
	public DBVersion7Release10(String sessionID)
	{
		// The session ID is not kept here; the base class receives it unchanged.
		super(sessionID);
	}

	/**
	 * Returns the VERSAO constant, so the version reported by an instance always matches the
	 * public constant that other code can read without one.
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
		
		// The ${1} placeholder is stored as literal text in the row, and the empty ACAO and the
		// null IMAGEM are stored as given.
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51474,4,3,'O Diretório ${1} já existe. Informe outra Sigla.','',null);");
		// The identifier 16092 is a fixed literal, not a generated one. The five inserts that
		// follow refer to it by that same value, so this statement must run before them and the
		// numbers must be changed together.
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO INTERFACE (IDENTIFICADOR,NOMEINTERFACE,DESCRICAOINTERFACE,PAGINAINTERFACE,INTERFACEPAI,ORDEMINTERFACE,TIPOINTERFACE,DESCRICAOVALIDACAO,IDENTIFICADORSISTEMA,INDICATIVOADMINISTRATIVO) VALUES (16092,'MENU_APAGAR_COMPETENCIAS_ANTERIORES','MENU_APAGAR_COMPETENCIAS_ANTERIORES','br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetenciasAnteriores.FrmApagarCompetenciasAnterioresPri',160,11,4,'VERIFICA_APAGAR_COMPETENCIAS_ANTERIORES',3,'false');");
		// The five MODULOAPLICACAO rows all point at interface 16092. They differ only in their
		// own identifier (11097 to 11101) and in IDENTIFICADORTIPOAPLICACAO (1, 2, 7, 8, 100).
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11097,16092,1);");
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11098,16092,2);");
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11099,16092,7);");
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11100,16092,8);");
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MODULOAPLICACAO (IDENTIFICADOR,IDENTIFICADORINTERFACE,IDENTIFICADORTIPOAPLICACAO) VALUES (11101,16092,100);");
	}
}
