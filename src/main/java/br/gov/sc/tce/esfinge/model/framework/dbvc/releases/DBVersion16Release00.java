/*
 * Patch for version 16.00 that replaces the text of messages 51258 and 22149, overriding the value
 * the 15.00 step left in them.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion16Release00 extends DBVersionControlBO{
	
	public static final String VERSAO = "16.00";
	
	public DBVersion16Release00(String sessionID) {
        super(sessionID);
    }
	
    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    	
    	// Each UPDATE is keyed on IDENTIFICADOR alone, so it touches only rows carrying that
    	// identifier and changes nothing when none exists.
    	getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Aguarde versão do e-Sfinge para 2021.' WHERE IDENTIFICADOR = 51258;");
    	
        getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Pacote Gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge para 2021.' WHERE IDENTIFICADOR = 22149;");

    }
}
