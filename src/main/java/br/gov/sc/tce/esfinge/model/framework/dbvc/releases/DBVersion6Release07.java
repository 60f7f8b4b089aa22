/*
 * Applies database release 6.07. It reads the management unit's sphere code from the base class,
 * creates the two LANCAMENTOCONTABILPLANOUNICO indexes only when that code is 2, and then deletes
 * MENSAGEMERRO row 2081 in every case.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release07 extends DBVersionControlBO {
	public static final String VERSAO = "6.07";

	public DBVersion6Release07(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		int codigoTipoEsfera = super.getEsferaUnidadeGestora();

		// The int is widened to long to compare with 2L, so this is a plain numeric equality. Any
		// other code, such as 1, skips the index statements and goes straight to the delete.
		if (codigoTipoEsfera == 2L) {

			////Inclusão dos índices na tabela LANCAMENTOCONTABILPLANOUNICO////
			getDBVersionControlDAO().executeQueryNoSQLException(
					"create INDEX LancContabilPU_dataLancamento_numeroControle_UG on LANCAMENTOCONTABILPLANOUNICO(DATALANCAMENTO,NUMEROCONTROLE,IDENTIFICADORUNIDADEGESTORA);");

			getDBVersionControlDAO().executeQueryNoSQLException(
				"create INDEX LancContabilPU_numeroControle_NUMEROSEQUENCIAL_UG on LANCAMENTOCONTABILPLANOUNICO(numeroControle,numeroSequencial,identificadorUnidadeGestora);");
		}

		////Exclusão do registro 2081 da tabela MENSAGEMERRO////
		getDBVersionControlDAO().executeQueryNoSQLException(
				"delete from MENSAGEMERRO where IDENTIFICADOR = 2081;");

	}

}
