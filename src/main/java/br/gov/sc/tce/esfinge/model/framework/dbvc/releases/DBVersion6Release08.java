/*
 * Applies database release 6.08. Only when the management unit's sphere code is 2 does it clear
 * IDENTIFICADORTIPOCONTACORRENTE on CONTACONTABILPLANOUNICO row 6436; for any other code it issues
 * no statement.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release08 extends DBVersionControlBO {
	public static final String VERSAO = "6.08";

	public DBVersion6Release08(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		int codigoTipoEsfera = super.getEsferaUnidadeGestora();

		// The int sphere code is widened to long for this equality. The UPDATE writes null, so the
		// column has to accept nulls.
		if (codigoTipoEsfera == 2L) {
			////Altera CONTACONTABILPLANOUNICO////
			getDBVersionControlDAO().executeQueryNoSQLException(
					"UPDATE CONTACONTABILPLANOUNICO set IDENTIFICADORTIPOCONTACORRENTE = null where IDENTIFICADOR = 6436;");
		}

	}

}
