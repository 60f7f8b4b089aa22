/*
 * Applies the data changes for database version 2.04 and runs them as one batch through the shared
 * DAO. The changes are one reworded error message, two new error message rows, a new deactivation
 * date for every typical expense nature, and clearing late responsibility end dates in two tables.
 * The cutoff date for that last step comes from getDataFimResponsabilidadeFutura, which reads the
 * latest competence of units of type 12 and keeps the result in data.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBVersion2Release04 extends DBVersionControlBO {

    public static final String VERSAO = "2.04";

    /**
     * Cached cutoff date in "yyyy-MM-dd" form, filled on first use so that both responsibility
     * UPDATEs share one query. If the query returns no row, it stays null and the next call
     * queries again.
     */
    private String data = null;

    public DBVersion2Release04(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    public void executePatch() throws SfingeHibernateException,
                                      SfingeBusinessException {
        getDBVersionControlDAO()
            .addBatch("UPDATE MENSAGEMERRO SET MENSAGEM =" +
                      " 'A movimentação de Dívida (Inscrição + Correção + Encampação + Outras Inscrições) menos (Baixa por Pagamento + Baixa por Cancelamento + Outras Baixas)" +
                      " no valor ${1} não corresponde ao Movimento Contábil Mensal (Crédito menos Débito) das contas contábeis associadas às contas padrão" +
                      " 2.2.2.1.0.00.00.00, 2.2.2.2.0.00.00.00, 2.2.2.3.0.00.00.00, 2.2.2.4.0.00.00.00 no valor de ${2}'" +
                      " WHERE IDENTIFICADOR = 51275");

        getDBVersionControlDAO().addBatch("insert into mensagemerro values(22135, 1, 4, " +
                "'Erro Usuário. Esta unidade não possui usuário administrador cadastrado', null)");

        getDBVersionControlDAO().addBatch("insert into mensagemerro values(51293, 3, 4, " +
                "'Processo concluído com sucesso', null)");

        // No WHERE clause, so every row of NATUREZADESPESATIPICA gets the same deactivation date.
        getDBVersionControlDAO().addBatch("UPDATE NATUREZADESPESATIPICA SET " +
                "DATADESATIVACAO = '2050-12-31'");

        String dataFim = getDataFimResponsabilidadeFutura();
        if (dataFim != null) {
            getDBVersionControlDAO().addBatch("UPDATE RESPONSAVELUNIDADEGESTORA " +
                    "SET DATAFIMRESPONSABILIDADE = NULL WHERE DATAFIMRESPONSABILIDADE >= '" +
                    dataFim + "'");

            getDBVersionControlDAO().addBatch("UPDATE RESPONSAVELCONTROLEINTERNO SET " +
                    "DATAFIMRESPONSABILIDADE = NULL WHERE DATAFIMRESPONSABILIDADE >= '" +
                    dataFim + "'");
        }

        // The statements queued above are only sent here, together, in the order they were added.
        getDBVersionControlDAO().executeBatch();
    }
    
    /**
     * Monta a data do primeiro dia do mês seguinte ao último bimestre
     * registrado para as unidades gestoras de tipo 12.
     * 
     * @return data montada
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    private String getDataFimResponsabilidadeFutura() throws SfingeHibernateException,
																         SfingeBusinessException {
		// Skips the query when an earlier call already built the date.
		if (this.data == null) {
			int competencia = 0;
			StringBuffer sql = new StringBuffer();
			try {				
				ResultSet rs = super
						.getDBVersionControlDAO()
						.executeQuery(
								sql.append(" select numerocompetencia from competencia ")
										   .append(" where identificador = ( ")
										   .append(" select max(a.identificadorcompetencia) ")
 										   .append(" from controlecompetencia as a, unidadegestora as b ")
										   .append(" where a.identificadorunidadegestora = b.identificador ")
										   .append(" and b. identificadortipounidade = 12) ").toString());
				// Only the first row is read; with no row, data is left unchanged.
				if (rs.next()) {
					competencia = rs.getInt(1);
					// competencia is read as a year followed by a two-digit bimester, e.g. 200403
					// gives ano "2004" and bimestre "03". Fewer than six digits would make
					// substring throw.
					String ano = String.valueOf(competencia).substring(0, 4);
					String bimestre = String.valueOf(competencia).substring(4, 6);					
					String dia = "01";
					String mes = "";					
										
					// Each bimester maps to the month after it ends, e.g. bimester 03 covers
					// May–June, so the date becomes the first day of July.
					if (bimestre.equals("01"))
						mes = "03";
					else if (bimestre.equals("02"))
						mes = "05";
					else if (bimestre.equals("03"))						
						mes = "07";
					else if (bimestre.equals("04"))
						mes = "09";
					else if (bimestre.equals("05"))
						mes = "11";
					else if (bimestre.equals("06")) {
						// The sixth bimester ends in December, so the date rolls into January of
						// the next year: 200406 becomes "2005-01-01".
						ano = String.valueOf(Integer.parseInt(ano)+1);
						mes = "01";
					}						
					this.data = new StringBuilder(String.valueOf(ano)).append("-")
																	  .append(mes)
																	  .append("-")
																	  .append(dia).toString();
				}	
				rs.close();
			} catch (SQLException e) {
				// Any JDBC failure is reported as the application exception with code 1303. The
				// finally block still closes the statement.
				throw new SfingeHibernateException(1303L);
			} finally {
				super.getDBVersionControlDAO().closeResultSetStatement();
			}
		}
		return this.data;		
	}	
}
