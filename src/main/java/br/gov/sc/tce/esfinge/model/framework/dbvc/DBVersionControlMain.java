/*
 * Drives the step-by-step upgrade of the database schema through an ordered list of
 * version-control components obtained once per instance from DBVersionControlFactory. execute()
 * stops the program if the stored version is a beta one, returns if nothing is pending, and
 * otherwise visits each component in order. A component is patched, its competência updated and
 * committed only when its version is the successor of the current stored version. Successors come
 * from a map built lazily from the component order, so the array order defines the upgrade chain.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.exception.DBVersionReleaseException;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.common.log.LogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class DBVersionControlMain {

    /**
     * Passed to the factory and to UnidadeGestoraBO so every lookup uses the same session.
     */
    private String sessionID;

    /**
     * Cached component array, filled on first use by getIDBVersionControl(); its order is the
     * upgrade order.
     */
    private IDBVersionControl[] iDBVersionControl;

    /**
     * Raw map from a version string to the version that follows it, built once by
     * getProximaVersao().
     */
    private Map mapProximaVersao;

    public DBVersionControlMain(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Uses only the last component: a new version is pending when its current stored version
     * differs, ignoring case, from the version it installs.
     */
    public boolean hasNewDBVersion() throws SfingeHibernateException, SfingeBusinessException { // NOPMD
        String versaoAtual, ultimaVersao;

        IDBVersionControl[] dbVersionControlBO = getIDBVersionControl();
        versaoAtual = dbVersionControlBO[dbVersionControlBO.length - 1].getActualVersion();
        ultimaVersao = dbVersionControlBO[dbVersionControlBO.length - 1].getVersion();
        return !versaoAtual.equalsIgnoreCase(ultimaVersao);
    }

    /**
     * A DBVersionReleaseException is logged after rollback and the loop moves on to the next
     * component, while Hibernate and business exceptions roll back that component and are
     * rethrown, ending the pass.
     */
    public void execute() throws SfingeHibernateException, SfingeBusinessException { // NOPMD
        String versaoAtual, versaoComponente;

        IDBVersionControl[] dbVersionControlBO = getIDBVersionControl();
        // Current version is read from the first component for the beta check, while
        // hasNewDBVersion() reads the last one.
        versaoAtual = getVersaoAtual(dbVersionControlBO);
        String proximaVersao;
        UnidadeGestoraBO ugBO = new UnidadeGestoraBO(sessionID);
        UnidadeGestora ug = null;
        try {
            List ugs = ugBO.listar();
            // A failed listing is only logged, so the upgrade continues even when the management
            // unit cannot be read.
            if (ugs.size() >= 1)
                ug = (UnidadeGestora) ugs.get(0);
        }
        catch (Exception e1) {
            e1.printStackTrace();
            LogManager.logError("ERRO NO PROCESSO DE ATUALIZAÇÃO AO VERIFICAR A ESFERA DO ENTE. PROVÁVEL BANCO CORROMPIDO !", e1);
        }

        if (ehVersaoBeta(versaoAtual)) {// BETA
            JOptionPaneBR.showMessageDialog(null,
                                            "ESTE BANCO FOI UTILIZADO PELA VERSÃO TESTE, PORTANTO NÃO PODERÁ SER UTILIZADO. LOCALIZE O BANCO DE DADOS OU\n"
                                                    + "A ÚLTIMA CÓPIA DE SEGURANÇA DO BANCO QUE NÃO FOI SUBMETIDO COM A VERSÃO TESTE.\n"
                                                    + "VERSÃO " + versaoAtual + " PARA EMPRESAS DE INFORMÁTICA. ERRO DE ATUALIZAÇÃO.\n\n"
                                                    + "Sistema será terminado.\n", "Atenção!", JOptionPane.ERROR_MESSAGE);
            System.err.print("Erro irrecuperalvel, versão " + versaoAtual + " beta para empresa inválida para atualização");
            // Exit status 3 ends the JVM here; nothing below runs for a beta database.
            System.exit(3);
        }

        if (!hasNewDBVersion()) { // Nao tem versoes novas de banco
            return;
        }

        for (int i = 0; i < dbVersionControlBO.length; i++) {
            try {
                // Re-read for every component instead of reusing the value from before the loop,
                // so each component is compared with whatever version is stored at its turn.
                versaoAtual = dbVersionControlBO[i].getActualVersion();
                versaoComponente = dbVersionControlBO[i].getVersion();
                proximaVersao = getProximaVersao(versaoAtual);

                // With components [A, B, C] and stored version A: at i=0 the successor of A is B,
                // which differs from A, so it is skipped; at i=1 B matches and is patched and
                // committed; if that commit leaves B stored, i=2 finds successor C and patches
                // too.
                if (versaoComponente.equalsIgnoreCase(proximaVersao)) {
                    dbVersionControlBO[i].executePatch();
                    dbVersionControlBO[i].updateCompetencia();
                    dbVersionControlBO[i].commitDBVersionControl();
                }

                // Mensagens exibidas somente na atualizacao para a versao correspondente
                if (versaoComponente.equals("7.10") && proximaVersao.equals("7.10")) {
                    JOptionPane.showMessageDialog(null,
                                                  "Esta versão apresenta uma nova funcionalidade no\n"
                                                          + "menu “Dados”:  Apagar Competências Anteriores a 2010\n"
                                                          + "A rotina tem o objetivo de melhorar o desempenho do sistema.\n"
                                                          + "Antes de executá-la recomenda-se efetuar cópia de segurança\n"
                                                          + "(backup) da pasta “ Banco”.\n" + "Disponível apenas para a Esfera Municipal e Empresas", "Atenção!",
                                                  JOptionPane.INFORMATION_MESSAGE);
                }

                if (versaoComponente.equals("8.07") && proximaVersao.equals("8.07")) {
                    JOptionPane.showMessageDialog(null,
                                                  "A partir desta versão (8.07), será permitida a utilização\n" + "da JVM 1.7.x (32 ou 64 bits).",
                                                  "Atenção!", JOptionPane.INFORMATION_MESSAGE);
                }

                if (versaoComponente.equals("8.08") && proximaVersao.equals("8.08")) {
                    JOptionPane.showMessageDialog(null,
                                                  "Encontram-se disponíveis 2 novos relatórios importantes no menu Relatórios/"
                                                          + "Relatórios Especiais:\n"
                                                          + "Relatório Controle das Disponibilidades por fontes de Recurso e"
                                                          + " Relatório Balancete do Razão.", "Atenção!",
                                                  JOptionPane.INFORMATION_MESSAGE);
                }

            }
            catch (DBVersionReleaseException e) {
                // Rollback is limited to this component; earlier commits in the same pass remain.
                dbVersionControlBO[i].rollbackDBVersionControl();
                LogManager.logInfo(">>> Nao pode executar a atualizacao!!!");
                LogManager.logError("ERRO AO EXECUTAR A ATUALIZACAO DE BANCO VERIFIQUE SE EXISTE UMA UNIDADE GESTORA INSTALADA NO BANCO!!!",
                                    e);
            }
            catch (SfingeHibernateException e) {
                dbVersionControlBO[i].rollbackDBVersionControl();
                LogManager.logError("Erro ao executar [execute]", e);
                throw e;
            }
            catch (SfingeBusinessException e) {
                dbVersionControlBO[i].rollbackDBVersionControl();
                LogManager.logError("Erro ao executar [execute]", e);
                throw e;
            }
        }
    }

    /**
     * Reads the stored version through the first component of the chain.
     */
    private String getVersaoAtual(IDBVersionControl[] dbVersionControlBO) throws SfingeHibernateException, SfingeBusinessException {
        return dbVersionControlBO[0].getActualVersion();
    }

    /**
     * Compares case-insensitively against every entry of VERSAO_BETA; a null argument throws
     * NullPointerException.
     */
    public static boolean ehVersaoBeta(String versaoAtual) {
        for (int i = 0; i < IDBVersionControlConstants.VERSAO_BETA.length; i++) {
            if (versaoAtual.equalsIgnoreCase(IDBVersionControlConstants.VERSAO_BETA[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the chain once: for components [A, B, C] it maps PRIMEIRA_VERSAO_DB and
     * PRIMEIRA_VERSAO_DB_NOVO to A, then A to B and B to C.
     */
    private String getProximaVersao(String versaoAtual) throws SfingeBusinessException {
        if (mapProximaVersao == null) {
            IDBVersionControl[] dbVersionControlBO = getIDBVersionControl();
            mapProximaVersao = new HashMap();
            for (int i = 0; i < dbVersionControlBO.length; i++) {
                if (i == 0) {
                    mapProximaVersao.put(IDBVersionControlConstants.PRIMEIRA_VERSAO_DB, dbVersionControlBO[i].getVersion());
                    mapProximaVersao.put(IDBVersionControlConstants.PRIMEIRA_VERSAO_DB_NOVO, dbVersionControlBO[i].getVersion());
                }
                else {
                    mapProximaVersao.put(dbVersionControlBO[i - 1].getVersion(), dbVersionControlBO[i].getVersion());
                }
            }
        }
        // A version without a successor, such as the last component's version or one not in the
        // chain, makes the program version older than the database, so the user is warned and a
        // business exception with code 51337 is raised.
        if (mapProximaVersao.get(versaoAtual) == null) {
            JOptionPaneBR.showMessageDialog(null, // NOPMD
                                            "A versão do eSfinge (" + IDBVersionControlConstants.VERSAO_ATUAL_DB + ") que você está tentando usar é anterior a versão "
                                                    + versaoAtual + " que você deveria usar. "
                                                    + "\nAtualize a sua versão a partir do site do TCE.",
                                            "Atenção!", JOptionPane.WARNING_MESSAGE);
            throw new SfingeBusinessException(51337L, new String[] {versaoAtual});
        }
        return mapProximaVersao.get(versaoAtual).toString();
    }

    private IDBVersionControl[] getIDBVersionControl() throws SfingeBusinessException {
        // Lazy, unsynchronized initialization; later calls return the same array.
        if (iDBVersionControl == null) {
            iDBVersionControl = DBVersionControlFactory.getInstance(sessionID).getIDBVersionControlInstance();
        }
        return iDBVersionControl;
    }
}
