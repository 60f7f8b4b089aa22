/*
 * Patch for version 15.00 that only rewrites the text of messages 51258 and 22149, with one
 * executeQueryNoSQLException call each.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion15Release00 extends DBVersionControlBO{
	
	public static final String VERSAO = "15.00";
	
	public DBVersion15Release00(String sessionID) {
        super(sessionID);
    }
	
    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

    	// The text written here equals what the 14.00 step already set, so on a database that ran
    	// that step these updates leave the rows unchanged; an identifier with no row just updates
    	// zero rows.
    	getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Aguarde versão do e-Sfinge para 2020.' WHERE IDENTIFICADOR = 51258;");
        getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Pacote Gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge para 2020.' WHERE IDENTIFICADOR = 22149;");

    }
}
