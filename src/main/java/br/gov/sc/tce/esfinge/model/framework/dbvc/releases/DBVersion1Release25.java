/*
 * Database patch for version 1.25 that inserts MENSAGEMERRO rows 22150 and 22115 and then runs the
 * batch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release25 extends DBVersionControlBO  {

	public static final String VERSAO = "1.25";

	public DBVersion1Release25(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// Both inserts give positional values in the order IDENTIFICADOR, CATEGORIA, SEVERIDADE,
		// MENSAGEM, ACAO, as listed in release 1.26.
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES(22150, 4,3,'Nova Competência Liberada', null)");
		this.getDBVersionControlDAO().addBatch("INSERT INTO MENSAGEMERRO VALUES(22115, 4,3,'Volta Competência Realizada com sucesso', null)");
		// One executeBatch call follows both addBatch calls.
		this.getDBVersionControlDAO().executeBatch();
	}

}
