/*
 * Patch for version 14.00 that overwrites the text of messages 51258 and 22149 and inserts message
 * 51569, each through a separate executeQueryNoSQLException call run in the order written.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion14Release00 extends DBVersionControlBO{
	
	public static final String VERSAO = "14.00";
	
	public DBVersion14Release00(String sessionID) {
        super(sessionID);
    }
	
    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

    	// These are the same two identifiers the 13.00 step updated; an UPDATE only replaces the
    	// text, so running it on rows that already carry this text gives the same result.
    	getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Aguarde versão do e-Sfinge para 2020.' WHERE IDENTIFICADOR = 51258;");
        getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Pacote Gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge para 2020.' WHERE IDENTIFICADOR = 22149;");

        // The column list matches the 13.00 inserts, so ACAO and IMAGEM are stored as null.
        getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51569,4,3, 'Módulo Atos Jurídicos indisponível a partir de 2018 para esta unidade no Desktop. Deverá ser encaminhado por WS.',null,null);");

    }
}
