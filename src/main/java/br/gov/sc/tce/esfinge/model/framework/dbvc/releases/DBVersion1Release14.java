/*
 * Patch for version 1.14 that adds one error message, queued with addBatch and sent by
 * executeBatch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release14 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.14";
	
	public DBVersion1Release14(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// Only five columns are named, so IMAGEM is left out and gets whatever the table supplies
		// for an omitted column, unlike the 13.00 inserts, which set it to null explicitly.
		getDBVersionControlDAO().addBatch(
				"insert into mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO)"
				+ " values (5235, 4, 3, 'Não é possível incluir um Subempenho vinculado a um Empenho do tipo Ordinário', null);" );
		
		getDBVersionControlDAO().executeBatch();
	}
}
