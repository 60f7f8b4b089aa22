/*
 * Applies the database patch for version 9.07, which rewrites the name and description of one
 * account in CONTACONTABILPLANOUNICO through the inherited DAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion9Release07 extends DBVersionControlBO {

	public static final String VERSAO = "9.07";

	public DBVersion9Release07(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
		
		// Both columns change in one statement, so every row with this code gets the same text.
		// The description literal holds accented characters and no single quote, so it stays a
		// valid SQL string.
		getDBVersionControlDAO().executeQueryNoSQLException( "UPDATE CONTACONTABILPLANOUNICO SET  NOMECONTA= 'FUNDOS DE INVESTIMENTOS EM RENDA FIXA', DESCRICAOCONTA = 'Registrar os investimentos realizados pelo RPPS em Fundos de Investimentos em Renda Fixa, efetuados em conformidade com o artigo 7o, inciso IV da Resolução CMN no 3.922/2010' WHERE CODIGOCONTA  = 111140104" );

	}

}
