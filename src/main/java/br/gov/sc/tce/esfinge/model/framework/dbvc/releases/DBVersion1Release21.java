/*
 * Database patch for version 1.21 that inserts one MENSAGEMERRO row, id 2039, and then runs the
 * batch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release21 extends DBVersionControlBO  {

	public static final String VERSAO = "1.21";

	public DBVersion1Release21(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// The five positional values follow the column order IDENTIFICADOR, CATEGORIA, SEVERIDADE,
		// MENSAGEM, ACAO, as named in release 1.26.
		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO MENSAGEMERRO VALUES (2039,4,3,'Extinção do Grupo Nível e referência do Cargo já Cadastrado',NULL)");
		// executeBatch runs once, after the insert is queued.
		this.getDBVersionControlDAO().executeBatch();

	}

}
