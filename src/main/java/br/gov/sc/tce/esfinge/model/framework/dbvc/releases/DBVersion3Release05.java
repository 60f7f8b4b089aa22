/*
 * Applies the database patch for version "3.05". It adds an error message row and the
 * IndicativoZeroValido column, then resets the mandatory and zero-accepted flags on
 * ComposicaoDemonstrativo rows with identifiers 7000 to 7999. When the inherited
 * getEsferaUnidadeGestora returns 2, it also repoints child rows that reference records whose
 * IDENTIFICADORTIPOATUALIZACAO is 2 or more to the newest matching record of type 1. Statements
 * are queued with addBatch on the DAO from the base class and sent by each executeBatch, so every
 * executeBatch marks where earlier statements have run before later ones.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A subclass of DBVersionControlBO that supplies a version string and a patch body, holding no
 * state of its own beyond the VERSAO constant.
 */
public class DBVersion3Release05 extends DBVersionControlBO {

    public DBVersion3Release05(final String sessionID) {
        super(sessionID);
    }

    /**
     * Returned by getVersion to identify this patch.
     */
    public static final String VERSAO = "3.05";

    @Override
    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

        // Any exception from these two statements or their batch is caught and ignored, so a
        // failure here does not stop the later batches.
        try {
            getDBVersionControlDAO().addBatch("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51304, 4, 3, 'Componente fiscal ${1} - ${2}, com valor igual zero. Esse componente, se informado, deve ser maior que zero', null);");
            // The column is added as nullable, so existing rows hold null until the update below
            // sets it for identifiers 7000 to 7999.
            getDBVersionControlDAO().addBatch("alter table ComposicaoDemonstrativo add IndicativoZeroValido boolean null;");
            getDBVersionControlDAO().executeBatch();
        } catch (Exception e) { }

        // Unlike the first batch, this one has no catch, so its failures leave executePatch.
        getDBVersionControlDAO().addBatch("delete from composicaodemonstrativo where identificador in (7101,7102,7103,7104,7105,7106,7107,7108,7109,7110) and identificadorVersaoDemonstrativo = 720;");
        // Ajusta obrigatoriedade e aceitação de valor zero nas composições 7000-7999
        getDBVersionControlDAO().addBatch("update composicaodemonstrativo set indicativoObrigatoriedade = 'true' where identificadorComponente in ( 6094,6095,6096,6097,6098,6099,6100,6101,6102,6103,6104,6105,6106,6107,6108,6109,6110,6111,6112,6113,6114,6115,6116,6117,6118,6119,6120,6121,6122,6123,6124,6125) and identificador between 7000 and 7999;");
        getDBVersionControlDAO().executeBatch();
        // The two mandatory-flag lists share no component, so the true and false updates cannot
        // overwrite each other.
        getDBVersionControlDAO().addBatch("update composicaodemonstrativo set indicativoObrigatoriedade = 'false' where identificadorComponente in ( 6038,6039,6082,6083) and identificador between 7000 and 7999;");
        // Sets every row in the range to true first so that the next batch can turn selected
        // components back to false. For example, a row with identificador 7050 and component 6027
        // ends false, while one with component 6094 ends true and mandatory.
        getDBVersionControlDAO().addBatch("update composicaodemonstrativo set IndicativoZeroValido = 'true' where identificador between 7000 and 7999;");
        getDBVersionControlDAO().executeBatch();
        getDBVersionControlDAO().addBatch("update composicaodemonstrativo set IndicativoZeroValido = 'false' where identificadorComponente in ( 6027,6028,6029,6030,6031,6032,6053,6054,6055,6056,6057,6058,6059,6060,6061,6062,6063,6064,6065,6070,6071,6072,6073,6074,6075,6076,6077,6078,6079,6080,6081,6126,6127,6128,6129,6130,6131,6132,6133,6134,6135,6136,6137) and identificador between 7000 and 7999;");
        getDBVersionControlDAO().executeBatch();

        int codigoTipoEsfera = super.getEsferaUnidadeGestora();

        // The relinking below runs only for this value; for any other value the patch ends after
        // the flag updates.
        if (codigoTipoEsfera == 2) {
            // corrigeCI catches its own SfingeHibernateException and SQLException, so the AcaoPPA
            // update still runs after a failed pass.
            corrigeCI();

            // For AcaoPPA rows with competencia of at least 200601 whose Programa has type 2 or
            // more, sets identificadorPrograma to the highest Programa identifier with the same
            // codigoPrograma and unit, type 1, and COMPETENCIA above 200506. ifnull keeps the
            // current link when no such Programa exists. For example, a link to Programa 40 of
            // code 10 becomes 25 if Programas 12 and 25 match. Unlike corrigeCI, this update does
            // no duplicate check.
            getDBVersionControlDAO().addBatch(
                "update AcaoPPA acaoppa set identificadorPrograma = ifnull((" +
                "  select (select max(identificador)" +
                "  from Programa p2 where p2.codigoPrograma = p.codigoPrograma and p2.identificadortipoatualizacao = 1" +
                "  and p2.identificadorUnidadeGestora = p.IdentificadorUnidadeGestora and p2.COMPETENCIA > 200506)" +
                "  from " +
                " acaoppa a, Programa p " +
                " where " +
                "  a.identificador =acaoppa.identificador " +
                " and a.identificadorPrograma = p.identificador " +
                "), identificadorPrograma) " +
                " where " +
                "  acaoppa.competencia >= 200601 " +
                " and exists (select 1 from Programa p where acaoppa.identificadorPrograma = p.identificador and p.identificadortipoatualizacao >= 2 ); ");
            getDBVersionControlDAO().executeBatch();
        }
    }

    // Reaponta MetaFisicaAcao, AcaoLDO e MetaPrioridade para os registros com tipo de atualização 1, quando isso não gera duplicidade
    private void corrigeCI() {
        // Selects every MetaFisicaAcao column plus novoIdentificador, which is the highest type-1
        // AcaoPPA with the same code, action type and unit, or the current link when none exists.
        String sql = "select *, ifnull((" +
                " select (select max(identificador) " +
                " from AcaoPPA a2 " +
                " where a2.CODIGOACAO= a.CODIGOACAO" +
                " and a2.IDENTIFICADORTIPOATUALIZACAO = 1" +
                " and a2.IDENTIFICADORTIPOACAO = a.IDENTIFICADORTIPOACAO" +
                " and a2.IDENTIFICADORUNIDADEGESTORA = a.IDENTIFICADORUNIDADEGESTORA" +
                " and a2.competencia > 200506)" +
                " from " +
                "   MetaFisicaAcao m, AcaoPPA a" +
                " where " +
                "  m.identificador = metaFisicaAcao.identificador AND m.identificadorAcaoPPA = a.identificador " +
                " ), identificadorAcaoPPA) as novoIdentificador " +
                " from MetaFisicaAcao metaFisicaAcao " +
                "  where MetaFisicaAcao.competencia >= 200601 " +
                " and exists (select 1 from AcaoPPA a where MetaFisicaAcao.identificadorAcaoPPA = a.identificador and a.identificadortipoatualizacao >= 2)  ";        try {
            // Each candidate is repointed only if no other MetaFisicaAcao already has the same key
            // with the new AcaoPPA. For example, with novoIdentificador 30, a count of 1 leaves
            // the row on its old link.
            ResultSet rs = getDBVersionControlDAO().executeQuery(sql);
            while (rs.next()) {
                // The count uses the candidate's own IDENTIFICADORTIPOATUALIZACAO and
                // IDENTIFICADORTEXTOJURIDICO as part of the key.
                sql = " select count(*) as quant" +
                        " from " +
                        "   MetaFisicaAcao " +
                        " where " +
                        "  DescricaoUnidadeMedida = '" + escapeSql(rs.getString("DescricaoUnidadeMedida")) + "'" +
                        " and IDENTIFICADORTIPOATUALIZACAO = " + rs.getInt("IDENTIFICADORTIPOATUALIZACAO") + " and IDENTIFICADORACAOPPA = " + rs.getInt("novoIdentificador") + " AND " +
                        "IDENTIFICADORUNIDADEGESTORA = " + rs.getInt("IDENTIFICADORUNIDADEGESTORA") + " and IDENTIFICADORTEXTOJURIDICO = " + rs.getInt("IDENTIFICADORTEXTOJURIDICO");
                    ResultSet rs2 = getDBVersionControlDAO().executeQuery(sql);
                    if (rs2.next()) {
                        int quant = rs2.getInt("quant");
                        if (quant == 0) {
                            // sql is reassigned at each step, so the catch below logs the last
                            // statement that was built.
                            sql = "UPDATE MetaFisicaAcao metaFisicaAcao set identificadorAcaoPPA = " + rs.getInt("novoIdentificador") + " where IDENTIFICADOR = " + rs.getInt("IDENTIFICADOR");
                            getDBVersionControlDAO().executeUpdate(sql);
                        }
                    }
                    rs2.close();
                }
                rs.close();
            } catch (SfingeHibernateException he) {}
            catch (SQLException sqlE) {LogManager.logError("Erro ao executar [executeUpdate]: " + sql, sqlE);
        }
        // Second pass, over AcaoLDO. Unlike the first pass, the subquery for the type-1 AcaoPPA
        // has no competencia lower bound.
        sql = " select *, ifnull((" +
                "  select (select max(identificador) " +
                " from AcaoPPA a2" +
                " where a2.CODIGOACAO= a.CODIGOACAO" +
                " and a2.IDENTIFICADORTIPOATUALIZACAO = 1" +
                " and a2.IDENTIFICADORTIPOACAO = a.IDENTIFICADORTIPOACAO" +
                " and a2.IDENTIFICADORUNIDADEGESTORA = a.IDENTIFICADORUNIDADEGESTORA)" +
                "  from " +
                "   AcaoLDO l, AcaoPPA a " +
                " where " +
                "  l.identificador = acaoLDO.identificador " +
                " and l.identificadorAcaoPPA = a.identificador " +
                "), identificadorAcaoPPA) as novoIdentificador " +
                " from ACAOLDO " +
                "where acaoLDO.competencia >= 200601 " +
                " and exists (select 1 from AcaoPPA a where acaoLDO.identificadorAcaoPPA = a.identificador and a.identificadortipoatualizacao >= 2); ";
        try {
            ResultSet rs = getDBVersionControlDAO().executeQuery(sql);
            while (rs.next()) {
                // Here the duplicate key is the LDO law, the new AcaoPPA and the unit. A zero
                // count lets the update at 135 proceed.
                sql = " select count(*) as quant" +
                        " from " +
                        "   AcaoLDO " +
                        " where " +
                        "  IDENTIFICADORLEIDIRETRIZESORCAMENTARIA = " + rs.getInt("IDENTIFICADORLEIDIRETRIZESORCAMENTARIA") + " and IDENTIFICADORACAOPPA = " + rs.getInt("novoIdentificador") + " AND " +
                        "IDENTIFICADORUNIDADEGESTORA = " + rs.getInt("IDENTIFICADORUNIDADEGESTORA");
                ResultSet rs2 = getDBVersionControlDAO().executeQuery(sql);
                if (rs2.next()) {
                    int quant = rs2.getInt("quant");
                    if (quant == 0) {
                        sql = "UPDATE AcaoLDO AcaoLDO set identificadorAcaoPPA  = " + rs.getInt("novoIdentificador") + " where IDENTIFICADOR = " + rs.getInt("IDENTIFICADOR");
                        getDBVersionControlDAO().executeUpdate(sql);
                    }
                }
                rs2.close();
            }
            rs.close();
        } catch (SfingeHibernateException he) {}
        catch (SQLException sqlE) {
            LogManager.logError("Erro ao executar [executeUpdate]: " + sql, sqlE);
        }

        // Third pass, over MetaPrioridade. It matches on the referenced MetaFisicaAcao's
        // DESCRICAOUNIDADEMEDIDA and IDENTIFICADORACAOPPA, and the first pass may already have
        // changed that link, so this pass must come after it.
        sql = " select *, ifnull((" +
                "  select (select max(a2.identificador)" +
                " from MetaFisicaAcao a2" +
                " where a2.DESCRICAOUNIDADEMEDIDA = a.DESCRICAOUNIDADEMEDIDA" +
                " and a2.IDENTIFICADORACAOPPA = a.IDENTIFICADORACAOPPA" +
                " and a2.IDENTIFICADORTIPOATUALIZACAO = 1" +
                " and a2.IDENTIFICADORUNIDADEGESTORA = a.IDENTIFICADORUNIDADEGESTORA)" +
                "  from " +
                "   MetaPrioridade m, MetaFisicaAcao a " +
                "  where   metaPrioridade.identificador = m.identificador " +
                " and m.identificadorMetaFisicaAcao = a.identificador" +
                " ), IdentificadorMetaFisicaAcao) AS novoIdentificador " +
                " from MetaPrioridade " +
                " where   metaPrioridade.competencia >= 200601 " +
                " and exists (select 1 from MetaFisicaAcao a where metaPrioridade.identificadorMetaFisicaAcao = a.identificador and a.identificadortipoatualizacao >= 2); ";
        try {
            ResultSet rs = getDBVersionControlDAO().executeQuery(sql);
            while (rs.next()) {
                // DESCRICAOUNIDADEMEDIDA is read from the MetaPrioridade row itself, which the
                // select * above returns alongside novoIdentificador.
                sql = " select count(*) as quant" +
                        " from " +
                        "   METAPRIORIDADE " +
                        " where " +
                        "  IDENTIFICADORACAOLDO = " + rs.getInt("IDENTIFICADORACAOLDO") + " and IDENTIFICADORMETAFISICAACAO = " + rs.getInt("novoIdentificador") + " and DESCRICAOUNIDADEMEDIDA = '" + escapeSql(rs.getString("DESCRICAOUNIDADEMEDIDA")) + "' AND " +
                        "IDENTIFICADORUNIDADEGESTORA = " + rs.getInt("IDENTIFICADORUNIDADEGESTORA");
                ResultSet rs2 = getDBVersionControlDAO().executeQuery(sql);
                if (rs2.next()) {
                    int quant = rs2.getInt("quant");
                    if (quant == 0) {
                        sql = "UPDATE METAPRIORIDADE METAPRIORIDADE set IdentificadorMetaFisicaAcao   = " + rs.getInt("novoIdentificador") + " where IDENTIFICADOR = " + rs.getInt("IDENTIFICADOR");
                        getDBVersionControlDAO().executeUpdate(sql);
                    }
                }
                rs2.close();
            }
            rs.close();
        } catch (SfingeHibernateException he) {}
        catch (SQLException sqlE) {
            LogManager.logError("Erro ao executar [executeUpdate]: " + sql, sqlE);
        }
    }

    // Duplica apóstrofos para que o valor possa ser usado dentro de um literal SQL
    private static String escapeSql(final String value) {
        // A null input returns null. Otherwise each apostrophe is doubled, so a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }
}
