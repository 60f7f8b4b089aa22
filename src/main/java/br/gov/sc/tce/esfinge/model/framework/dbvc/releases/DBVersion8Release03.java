/*
 * Applies the "8.03" patch. executePatch always adds one MENSAGEMERRO message. Only when
 * getEsferaUnidadeGestora returns 1 does it also end indicador de uso code 6 and add codes 7 and
 * 8. The statements run in order through the inherited DAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * <p>Title: DBVersion8Release03</p>
 * <p>Description: Classe que representa uma versao de Atualizacao DBVC</p>
 */
public class DBVersion8Release03 extends DBVersionControlBO
{
	/**
	 * Atributos
	 */
	
	public static final String VERSAO = "8.03";
	
	/**
	 * Método Construtor.
	 * @param sessionID identificador único de uma chamada do sistema
	 * @title DBVersion8Release03.
	 */
	public DBVersion8Release03(String sessionID)
	{
		// Only forwards the session ID to the base class.
		super(sessionID);
	}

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
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51476,4,3,'Data Início da Responsabilidade não pode ser maior que a competencia atual','',null);");
		
		// somente para a esfera de código 1
		int codigoTipoEsfera = super.getEsferaUnidadeGestora();
		// When the value is not 1, only the message insert above has run.
		if(codigoTipoEsfera == 1L) 
		{
			// Sets code 6 to end on the same day the two new codes below start, so the update and
			// the inserts must keep matching dates.
			super.getDBVersionControlDAO().executeQueryNoSQLException("UPDATE INDICADORUSO SET dataDesativacao = {d '2011-12-31'} where CODIGOINDICADORUSO = 6;");
			// Row identifiers 9 and 10 differ from codes 7 and 8, so identifier and code cannot be
			// used interchangeably in this table.
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO INDICADORUSO (IDENTIFICADOR,CODIGOINDICADORUSO,DESCRICAOINDICADORUSO,DATAATIVACAO,DATADESATIVACAO) VALUES (9,7,'Contrapartida de Convênios',{d '2011-12-31'},{d '2050-12-30'});");
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO INDICADORUSO (IDENTIFICADOR,CODIGOINDICADORUSO,DESCRICAOINDICADORUSO,DATAATIVACAO,DATADESATIVACAO) VALUES (10,8,'Contrapartida de Empréstimos Internos',{d '2011-12-31'},{d '2050-12-30'});");
		}
	}
}
