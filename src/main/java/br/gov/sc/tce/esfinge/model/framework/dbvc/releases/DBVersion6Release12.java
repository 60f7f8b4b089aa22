/*
 * Applies database release 6.12 by inserting two detail rows, codes 81 and 82, under expense
 * element 51 with sphere type 1. Each row is active from 2010-01-01 to 2050-12-31.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release12 extends DBVersionControlBO {
	public static final String VERSAO = "6.12";

	public DBVersion6Release12(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		// The identifier comes from a subquery as the current maximum plus one, so statement order
		// matters. If the maximum is 1222, the first insert gets 1223 and the second, which runs
		// afterwards, gets 1224. On an empty table max yields NULL, and so does the sum.
		getDBVersionControlDAO().executeQueryNoSQLException(
			"INSERT into DetalhamentoElementoDespesa " +
					"(identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) " +
					"values " +
					"((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 81 ,'obras e edificações públicas', '2010-01-01', '2050-12-31', 51 , 1);");


		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT into DetalhamentoElementoDespesa " +
						"(identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) " +
						"values " +
						"((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 82 ,'obras de infra-estrutur', '2010-01-01', '2050-12-31', 51 , 1);");


	}

}
