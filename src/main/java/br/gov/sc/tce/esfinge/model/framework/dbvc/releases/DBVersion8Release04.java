/*
 * Applies the "8.04" patch, which does nothing unless getEsferaUnidadeGestora returns 1. In that
 * case executePatch closes a fixed list of especificação fonte de recurso codes, inserts six new
 * codes with computed identifiers, and renames code 32. The statements run one at a time, in the
 * order written, through the inherited DAO. Each insert's identifier depends on the rows that the
 * earlier inserts left behind.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * <p>Title: DBVersion8Release04</p>
 * <p>Description: Classe que representa uma versao de Atualizacao DBVC</p>
 */
public class DBVersion8Release04 extends DBVersionControlBO
{
	/**
	 * Atributos
	 */
	
	public static final String VERSAO = "8.04";
	
	/**
	 * Método Construtor.
	 * @param sessionID identificador único de uma chamada do sistema
	 * @title DBVersion8Release04.
	 */
	public DBVersion8Release04(String sessionID)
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
		// somente para a esfera de código 1
		int codigoTipoEsfera = super.getEsferaUnidadeGestora();
		// For any other value the method returns without running a single statement.
		if(codigoTipoEsfera == 1L) 
		{
			// Changes only rows among the listed codes whose current deactivation date is later
			// than the literal cut-off in the WHERE clause, so rows already closed keep their
			// date. It runs before the inserts, and none of the newly inserted codes appears in
			// the list.
			super.getDBVersionControlDAO().executeQueryNoSQLException("update EspecificacaoFonteRecurso set dataDesativacao = '2011-12-31 00:00:00' where CODIGOESPECIFICACAOFONTERECURSO in (41,42,43,44,45,46,49,71,72,73,74,75,76,77,90) and DATADESATIVACAO > '2050-12-28';");
			// Each insert computes its identifier as max(IDENTIFICADOR)+1 at the moment it runs,
			// so the order matters. If the maximum is 200, code 1 gets 201, code 2 gets 202, code
			// 51 gets 203, and so on up to 206 for code 97. The {ts '...'} values are JDBC
			// timestamp escapes.
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO EspecificacaoFonteRecurso (IDENTIFICADOR,codigoEspecificacaoFonteRecurso,descricaoEspecificacaoFonteRecurso,dataAtivacao,dataDesativacao)VALUES ((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),1,'Recursos Ordinários - Diversos',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO EspecificacaoFonteRecurso (IDENTIFICADOR,codigoEspecificacaoFonteRecurso,descricaoEspecificacaoFonteRecurso,dataAtivacao,dataDesativacao) VALUES ((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),2,'Recursos do Tesouro – Programa Revigorar III',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
			// Matches by code, not by identifier, so every row with code 32 gets the new
			// description whatever its dates. It does not change IDENTIFICADOR, so the next
			// insert's max+1 is unaffected.
			super.getDBVersionControlDAO().executeQueryNoSQLException("update EspecificacaoFonteRecurso set descricaoEspecificacaoFonteRecurso = 'Transf. Da União – Situação de Emergência e de Calamidade Pública' where CODIGOESPECIFICACAOFONTERECURSO = 32;");
			// Uses the same computed identifier as the inserts above. The codes inserted in this
			// patch are not contiguous (1, 2, 51, 89, 93, 97).
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO EspecificacaoFonteRecurso (IDENTIFICADOR,codigoEspecificacaoFonteRecurso,descricaoEspecificacaoFonteRecurso,dataAtivacao,dataDesativacao) VALUES ((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),51,'Contribuição Previdenciária – Fundo Previdenciário',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO EspecificacaoFonteRecurso (IDENTIFICADOR,codigoEspecificacaoFonteRecurso,descricaoEspecificacaoFonteRecurso,dataAtivacao,dataDesativacao) VALUES ((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),89,'Remuneração de Disponibilidade Bancária – Recursos Vinculados – Fundos IPREV',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO EspecificacaoFonteRecurso (IDENTIFICADOR,codigoEspecificacaoFonteRecurso,descricaoEspecificacaoFonteRecurso,dataAtivacao,dataDesativacao) VALUES ((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),93,'Operação de Crédito Externa – Reembolso SWAP',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO EspecificacaoFonteRecurso (IDENTIFICADOR,codigoEspecificacaoFonteRecurso,descricaoEspecificacaoFonteRecurso,dataAtivacao,dataDesativacao) VALUES ((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),97,'Superávit Financeiro – Recursos Convertido de Alienação de Bens',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});");
		}
	}
}
