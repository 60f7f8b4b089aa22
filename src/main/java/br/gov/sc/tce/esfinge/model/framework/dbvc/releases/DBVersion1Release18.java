/*
 * Database patch for version 1.18. executePatch passes two INSERT statements for MENSAGEMERRO rows
 * 3224 and 28219 to the DAO's addBatch, then calls executeBatch once after both are queued.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release18 extends DBVersionControlBO  {

	/**
	 * getVersion returns this string; the other release classes use the same major.release form,
	 * such as "1.19" or "2.01".
	 */
	public static final String VERSAO = "1.18";

	public DBVersion1Release18(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO MENSAGEMERRO VALUES(3224, 4,3,'Data do Bloqueio Orçamentário não pode ser superior a competência atual', null)");

		// The ${1} and ${2} markers are stored as plain text inside the message.
		this.getDBVersionControlDAO().addBatch(
				"INSERT INTO MENSAGEMERRO VALUES(28219, 4,3,'Ausência de dados de arquivo texto referente ao texto jurídico tipo ${1} - número ${2}', null)");

		this.getDBVersionControlDAO().executeBatch();

	}

}
