/*
 * Sets identificadorTipoAtualizacao to 1 on one row in each group of AcaoPPA, MetaFisicaAcao and
 * Programa rows that carry only types 2 or 3, so each such group ends up with a type-1 row. The
 * three steps run only when getEsferaUnidadeGestora returns 2. Each step selects the lowest
 * IDENTIFICADOR per group and then issues one update per result row through the same DAO. An
 * SQLException in one step is logged by that step's own catch and the next step still runs; any
 * other exception ends the patch in the outer catch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBVersion4Release03 extends DBVersionControlBO {

	public static final String VERSAO = "4.03";

	public DBVersion4Release03(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
		try{

			// Testar a Esfera da Entidade Base
			int codigoTipoEsfera = super.getEsferaUnidadeGestora();
			// Any other return value skips all three steps and leaves the tables unchanged.
			if (codigoTipoEsfera == 2){

				// ACAO PPA originais
				String sql = "select CODIGOACAO, "
					+" IDENTIFICADORPROGRAMA, IDENTIFICADORTIPOACAO, IDENTIFICADORUNIDADEGESTORA, MIN(a.IDENTIFICADOR) AS IDENTIFICADOR from  "
					+" AcaoPPA a where a.identificadorTipoAtualizacao IN (2, 3) "
					+"   AND NOT EXISTS (SELECT  1 FROM acaoPPA original "
					+"         where a.codigoAcao = original.CODIGOACAO AND a.IDENTIFICADORPROGRAMA = original.IDENTIFICADORPROGRAMA AND a.IDENTIFICADORTIPOACAO = original.IDENTIFICADORTIPOACAO "
					+"            and a.IDENTIFICADORUNIDADEGESTORA = original.IDENTIFICADORUNIDADEGESTORA and original.IDENTIFICADORTIPOATUALIZACAO = 1)"
					+" GROUP  BY CODIGOACAO, IDENTIFICADORPROGRAMA, IDENTIFICADORTIPOACAO, IDENTIFICADORUNIDADEGESTORA ";
				try {
					// Groups are keyed by action code, program, action type and management unit,
					// and NOT EXISTS drops any group that already has a type-1 row. Example: rows
					// 7 and 9 share a key, both are type 2 and no type-1 row exists, so MIN
					// returns 7 and only row 7 becomes type 1.
					ResultSet rs = getDBVersionControlDAO().executeQuery(sql);
					while (rs.next()){
						// sql is overwritten with each update so that the catch below logs the
						// last statement tried: the select if it failed, otherwise the update that
						// was being built or run.
						sql = new StringBuilder("update AcaoPPA set identificadorTipoAtualizacao = 1 where IDENTIFICADOR = ").append(rs.getInt("IDENTIFICADOR")).toString();
						getDBVersionControlDAO().executeUpdate(sql);
					}
				} catch (SQLException e) {
					LogManager.logError(new StringBuilder("Erro ao executar [executeUpdate]: ").append(sql).toString(), e);
				}


				// META FISICA ACAO originais
				sql = "select DESCRICAOUNIDADEMEDIDA, "
					+" IDENTIFICADORACAOPPA,   MIN(a.IDENTIFICADOR) AS IDENTIFICADOR from  "
					+" MetaFisicaAcao a where a.IDENTIFICADORTIPOATUALIZACAO IN (2, 3) "
					+"    AND NOT EXISTS (SELECT  1 FROM MetaFisicaAcao original "
					+"        where a.DESCRICAOUNIDADEMEDIDA = original.DESCRICAOUNIDADEMEDIDA AND a.IDENTIFICADORACAOPPA = original.IDENTIFICADORACAOPPA "
					+"            and a.IDENTIFICADORUNIDADEGESTORA = original.IDENTIFICADORUNIDADEGESTORA and original.IDENTIFICADORTIPOATUALIZACAO = 1) "
					+"GROUP  BY DESCRICAOUNIDADEMEDIDA,  IDENTIFICADORACAOPPA";

				// Here the group key is the unit-of-measure description plus the AcaoPPA id, so
				// rows with the same pair in different management units fall into one group and
				// only its single MIN row is updated.
				try {
					ResultSet rs = getDBVersionControlDAO().executeQuery(sql);
					while (rs.next()){
						sql = new StringBuilder("update MetaFisicaAcao set identificadorTipoAtualizacao = 1 where IDENTIFICADOR = ").append(rs.getInt("IDENTIFICADOR")).toString();
						getDBVersionControlDAO().executeUpdate(sql);
					}
				} catch (SQLException e) {
					LogManager.logError(new StringBuilder("Erro ao executar [executeUpdate]: ").append(sql).toString(), e);
				}


				// PROGRAMA originais
				sql = "select CODIGOPROGRAMA, "
					+"   MIN(a.IDENTIFICADOR) AS IDENTIFICADOR from  "
					+" Programa a where a.IDENTIFICADORTIPOATUALIZACAO IN (2, 3) "
					+"    AND NOT EXISTS (SELECT  1 FROM Programa original "
					+"        where a.CODIGOPROGRAMA = original.CODIGOPROGRAMA "
					+"            and a.IDENTIFICADORUNIDADEGESTORA = original.IDENTIFICADORUNIDADEGESTORA and original.IDENTIFICADORTIPOATUALIZACAO = 1) "
					+"GROUP  BY CODIGOPROGRAMA";

				// Programs are grouped by CODIGOPROGRAMA alone, while the type-1 check matches
				// both the code and the management unit.
				try {
					ResultSet rs = getDBVersionControlDAO().executeQuery(sql);
					while (rs.next()){
						sql = new StringBuilder("update Programa set identificadorTipoAtualizacao = 1 where IDENTIFICADOR = ").append(rs.getInt("IDENTIFICADOR")).toString();
						getDBVersionControlDAO().executeUpdate(sql);
					}
				} catch (SQLException e) {
					LogManager.logError(new StringBuilder("Erro ao executar [executeUpdate]: ").append(sql).toString(), e);
				}

			}

		}
		catch (Exception e){
			// This also catches failures from getEsferaUnidadeGestora. Nothing is rethrown, so the
			// caller sees a normal return even when a step was skipped.
			LogManager.logError("Aviso: Erro ao executar [executeBatchNoSQLException]", e);
		}
	}
}
