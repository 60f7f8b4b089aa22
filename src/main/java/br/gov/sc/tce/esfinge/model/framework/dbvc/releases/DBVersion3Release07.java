/*
 * Passo da versao 3.07 na cadeia de DBVersionControlFactory. As alteracoes de esquema e de dados
 * desta versao ja estao na base distribuida, gravada na versao 16.00, que nao passa por este
 * passo; executePatch nao altera nada e o passo so avanca a versao gravada.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion3Release07 extends DBVersionControlBO {

	public static final String VERSAO = "3.07";

	public DBVersion3Release07(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// nada a alterar (ver o comentario da classe)
	}

}
