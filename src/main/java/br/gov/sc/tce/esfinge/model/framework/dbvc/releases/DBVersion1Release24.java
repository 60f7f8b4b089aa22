/*
 * Database patch for version 1.24 that adds two MensagemErro rows, ids 51257 and 22149, and runs
 * both in one batch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release24 extends DBVersionControlBO  {

	public static final String VERSAO = "1.24";

	public DBVersion1Release24(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// The table is written MensagemErro here and MENSAGEMERRO in the other releases. These
		// values start with 1,4, where the other inserts use 4,3.
		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO MensagemErro values (51257,1,4,'Modalidade Licitação não obriga informar convidado.',null)");

		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO MensagemErro values (22149,1,4,'Pacote gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge para 2006.',null)");
		
		// Runs only after both inserts are queued, so both go out in the same executeBatch call.
		this.getDBVersionControlDAO().executeBatch();
	
	}

}
