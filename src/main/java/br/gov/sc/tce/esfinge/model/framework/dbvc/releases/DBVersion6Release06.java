/*
 * Applies database release 6.06 by adding two composite indexes on LANCAMENTOCONTABILPLANOUNICO
 * and deleting MENSAGEMERRO row 2081. Each step is a separate DAO call, and every step runs
 * whatever the management unit's sphere is.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release06 extends DBVersionControlBO {
	public static final String VERSAO = "6.06";

	public DBVersion6Release06(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
		////Inclusão dos índices na tabela LANCAMENTOCONTABILPLANOUNICO////
		getDBVersionControlDAO().executeQueryNoSQLException(
				"create INDEX LancContabilPU_dataLancamento_numeroControle_UG on LANCAMENTOCONTABILPLANOUNICO(DATALANCAMENTO,NUMEROCONTROLE,IDENTIFICADORUNIDADEGESTORA);");

		// A composite index serves predicates on its leading columns. Leading with numeroControle
		// and numeroSequencial lets filters on control and sequence numbers use this index without
		// a date, which the first index cannot match as well because it leads with DATALANCAMENTO.
		getDBVersionControlDAO().executeQueryNoSQLException(
						"create INDEX LancContabilPU_numeroControle_NUMEROSEQUENCIAL_UG on LANCAMENTOCONTABILPLANOUNICO(numeroControle,numeroSequencial,identificadorUnidadeGestora);");

		////Exclusão do registro 2081 da tabela MENSAGEMERRO////
		getDBVersionControlDAO().executeQueryNoSQLException(
				"delete from MENSAGEMERRO where IDENTIFICADOR = 2081;");

	}

}
