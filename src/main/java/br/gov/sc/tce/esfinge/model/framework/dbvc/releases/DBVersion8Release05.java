/*
 * Applies the 8.05 data patch to the EspecificacaoFonteRecurso table, but only when
 * getEsferaUnidadeGestora returns 1; for any other value the table is left untouched. Inside that
 * branch it closes a fixed list of codes, inserts six new codes and renames code 32. Each
 * statement is sent on its own through the DAO obtained from DBVersionControlBO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion8Release05 extends DBVersionControlBO {

	/**
	 * Version string returned by getVersion; the other releases in this package use the same
	 * major.minor form, such as 8.06 and 9.03.
	 */
	public static final String VERSAO = "8.05";

	public DBVersion8Release05(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		// The int result is widened to long for the comparison with 1L, and any value other than 1
		// skips every statement below.
		int codigoTipoEsfera = super.getEsferaUnidadeGestora();
		// somente para unidades gestoras da esfera de codigo 1
		if (codigoTipoEsfera == 1L) {

			// Only rows whose deactivation date lies beyond the far-future cutoff in the WHERE
			// clause are closed, so listed codes that already carry an earlier deactivation date
			// keep it.
			String sql = "update EspecificacaoFonteRecurso set dataDesativacao = '2011-12-31 00:00:00' where CODIGOESPECIFICACAOFONTERECURSO in (41,42,43,44,45,46,49,71,72,73,74,75,76,77,90) and DATADESATIVACAO > '2050-12-28';";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);
			
			// Each insert takes its IDENTIFICADOR from the current maximum plus one, read when the
			// statement runs, so the inserts must stay one after another. If the maximum is 500,
			// this row gets 501 and the next insert reads 501 and gets 502. Over an empty table
			// max is null, and so is the new key.
			sql = "INSERT INTO EspecificacaoFonteRecurso "
					+ "(IDENTIFICADOR,"
					+ "codigoEspecificacaoFonteRecurso,"
					+ "descricaoEspecificacaoFonteRecurso,"
					+ "dataAtivacao,"
					+ "dataDesativacao)"
					+ "VALUES "
					+ "((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),"
					+ "1,'Recursos Ordinários - Diversos',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

			sql = "INSERT INTO EspecificacaoFonteRecurso "
					+ "(IDENTIFICADOR,"
					+ "codigoEspecificacaoFonteRecurso,"
					+ "descricaoEspecificacaoFonteRecurso,"
					+ "dataAtivacao,"
					+ "dataDesativacao) "
					+ "VALUES "
					+ "((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),"
					+ "2,'Recursos do Tesouro – Programa Revigorar III',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

			// An update that matches no row with code 32 changes nothing, and none of the
			// surrounding inserts depend on it.
			sql = "update EspecificacaoFonteRecurso set descricaoEspecificacaoFonteRecurso = 'Transf. Da União – Situação de Emergência e de Calamidade Pública' where CODIGOESPECIFICACAOFONTERECURSO = 32;";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);
			
			sql = "INSERT INTO EspecificacaoFonteRecurso "
					+ "(IDENTIFICADOR,"
					+ "codigoEspecificacaoFonteRecurso,"
					+ "descricaoEspecificacaoFonteRecurso,"
					+ "dataAtivacao,"
					+ "dataDesativacao) "
					+ "VALUES "
					+ "((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),"
					+ "51,'Contribuição Previdenciária – Fundo Previdenciário',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

			sql = "INSERT INTO EspecificacaoFonteRecurso "
					+ "(IDENTIFICADOR,"
					+ "codigoEspecificacaoFonteRecurso,"
					+ "descricaoEspecificacaoFonteRecurso,"
					+ "dataAtivacao,"
					+ "dataDesativacao) "
					+ "VALUES "
					+ "((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),"
					+ "89,'Remuneração de Disponibilidade Bancária – Recursos Vinculados – Fundos IPREV',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

			sql = "INSERT INTO EspecificacaoFonteRecurso "
					+ "(IDENTIFICADOR,"
					+ "codigoEspecificacaoFonteRecurso,"
					+ "descricaoEspecificacaoFonteRecurso,"
					+ "dataAtivacao,"
					+ "dataDesativacao) "
					+ "VALUES "
					+ "((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),"
					+ "93,'Operação de Crédito Externa – Reembolso SWAP',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

			sql = "INSERT INTO EspecificacaoFonteRecurso "
					+ "(IDENTIFICADOR,"
					+ "codigoEspecificacaoFonteRecurso,"
					+ "descricaoEspecificacaoFonteRecurso,"
					+ "dataAtivacao,"
					+ "dataDesativacao) "
					+ "VALUES "
					+ "((SELECT max(IDENTIFICADOR)+1 FROM EspecificacaoFonteRecurso),"
					+ "97,'Superávit Financeiro – Recursos Convertido de Alienação de Bens',{ts '2012-01-01 00:00:00'},{ts '2050-12-31 00:00:00'});";
			super.getDBVersionControlDAO().executeQueryNoSQLException(sql);
		}
	}
}
