/*
 * Applies the 8.07 patch for every unit, adding a single DetalhamentoElementoDespesa row with
 * detail code 70 under element 92 and sphere type 1.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion8Release07 extends DBVersionControlBO {

	public static final String VERSAO = "8.07";

	public DBVersion8Release07(String sessionID){
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {		

		// The key is the current table maximum plus one, so it lands after the rows added by 8.06.
		// If the table is empty, the subquery yields null.
		String sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "70 "
				+ ",'Juros e Encargos derivados do parcelamento de débitos tributários decorrentes da Lei nº 11.941/2009 ( federal). ', '2012-01-01', '2050-12-31', 92 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

	}

}
