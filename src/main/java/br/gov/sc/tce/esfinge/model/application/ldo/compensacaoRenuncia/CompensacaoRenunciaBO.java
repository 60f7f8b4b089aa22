/*
 * Business layer for compensação de renúncia records, bound to one session ID and one unidade
 * gestora given at construction. Each write hands the bean to a lazily created
 * CompensacaoRenunciaDAO and then commits. If a HibernateException occurs, the write rolls back
 * and turns the failure into a business or application exception, and it always closes the
 * Hibernate session afterwards. Read methods query through the same DAO and close the session
 * before returning the list. As an IImportacaoBO it also supplies import hooks: a unique-key
 * check, a year rule checked against the released competência, and an insert with its own error
 * mapping.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Essa classe centraliza todas as regras de negócio referentes a compensação de
 * renúncia.
 * 
 */
public class CompensacaoRenunciaBO extends SfingeBusinessBO implements IImportacaoBO {

    /**
     * Created on first use by getCompetenciaBO with this BO's session and unidade gestora, then
     * reused for the lifetime of this object.
     */
    private CompetenciaBO instanceCompetenciaBO;

    /**
     * Created on first use by getInstanceDAO; every DAO call goes through that getter, so the
     * methods here never read this field while it is null.
     */
    private CompensacaoRenunciaDAO instanceCompensacaoRenunciaDAO;

    public CompensacaoRenunciaBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Retorna a instancia única do objeto de acesso ao framework hibernate.
     * 
     * @return DAO Object
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public CompensacaoRenunciaDAO getInstanceDAO() throws SfingeApplicationException,
            SfingeHibernateException {
        // Lazy creation gives one DAO per BO instance, bound to the session ID passed to the
        // constructor.
        if (instanceCompensacaoRenunciaDAO == null) {
            instanceCompensacaoRenunciaDAO = new CompensacaoRenunciaDAO(super.getSessionID());
        }
        return instanceCompensacaoRenunciaDAO;
    }

    public CompensacaoRenuncia incluirCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {
            // The DAO only saves and does not commit, so the commit below is what ends the
            // transaction. The unidade gestora passed is the one fixed at construction, not one
            // read from the bean.
            getInstanceDAO().incluirCompensacaoRenuncia(compensacaoRenuncia, super.getIdentificadorUnidadeGestora());
            super.commit();
            return compensacaoRenuncia;
        } catch (HibernateException e) {
            // Rollback comes before translation so the session is not left holding a failed
            // transaction. A unique-key violation becomes business error 1823; any other failure
            // keeps its cause inside application error 1304.
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(1823);
            else
                throw new SfingeApplicationException(1304, e);
        } finally {
            // Runs on success and on failure alike, so every path through this method ends with
            // the session closed.
            super.closeHibernateSession();
        }
    }

    public CompensacaoRenuncia alterarCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {
            // Same commit, rollback and close sequence as incluirCompensacaoRenuncia; only the DAO
            // call and the fallback code 1310 differ.
            getInstanceDAO().alterarCompensacaoRenuncia(compensacaoRenuncia, super.getIdentificadorUnidadeGestora());
            super.commit();
            return compensacaoRenuncia;
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(1823);
            else
                throw new SfingeApplicationException(1310, e);
        } finally {
            super.closeHibernateSession();
        }
    }

    public CompensacaoRenuncia excluirCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {
            // Delete follows the same pattern: a unique-key error is still mapped to 1823, and
            // other failures to 1309. The returned bean is the argument itself.
            getInstanceDAO().excluirCompensacaoRenuncia(compensacaoRenuncia, super.getIdentificadorUnidadeGestora());
            super.commit();
            return compensacaoRenuncia;
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(1823);
            else
                throw new SfingeApplicationException(1309, e);
        } finally {
            super.closeHibernateSession();
        }
    }

    public List getCompensacaoRenuncia() throws SfingeApplicationException, SfingeHibernateException {

        // Returns every record of the unidade gestora; the session is closed only after the DAO
        // has collected the results into a list.
        try {
            return getInstanceDAO().getCompensacaoRenuncia(
                    super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
    }

    public List getListCompensacaoRenunciaPorCompetencia(long competencia)
            throws SfingeApplicationException, SfingeHibernateException {

        // competencia is passed unchanged to the DAO, which filters on the competencia column
        // together with the unidade gestora.
        try {
            return getInstanceDAO().listCompensacaoRenunciaPorCompetencia(
                    competencia, super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
    }

    public List getListCompensacaoRenuncia(long idLDO)
            throws SfingeApplicationException, SfingeHibernateException {

        // The DAO compares idLDO with the IdentificadorLeiDiretrizesOrcamentaria
        // column, so callers pass the LDO identifier here.
        try {
            return getInstanceDAO().listCompensacaoRenuncia(idLDO,
                    super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
    }

    public CompensacaoRenuncia getChaveUnica(long idLeiDiretrizesOrcamentaria,
            String descricaoCompensacao, int numeroSequencial) throws SfingeApplicationException,
            SfingeHibernateException {
        // Returns null when no record in this unidade gestora has this combination of LDO id,
        // description and sequence number.
        return getInstanceDAO().getChaveUnica(idLeiDiretrizesOrcamentaria, descricaoCompensacao,
                numeroSequencial, super.getIdentificadorUnidadeGestora());
    }

    /**
     * Verificar regras de importacao de compensacao de renuncia
     * 
     * @param bean
     * @param lstErro
     */
    public void verificarRegraImportacao(Object bean, List lstErro) {
        // A bean of another type throws ClassCastException here; rule violations are reported only
        // by appending to lstErro.
        CompensacaoRenuncia compensacaoRenuncia = (CompensacaoRenuncia) bean;

        // ano da lei de compensacao de renuncia
        int anoCompensacao = compensacaoRenuncia.getLeiDiretrizesOrcamentaria().getAnoLDO();

        // ano da competencia liberada
        int anoAtual = 0;
        try {
            // Takes the first four characters of the released competência's decimal text as the
            // year: if it returned 202403, the text "2024" gives 2024. A failure to read the
            // competência is added to lstErro as it is, and the year is not compared.
            anoAtual = Integer.parseInt(String.valueOf(this.getCompetenciaBO()
                    .getCompetenciaLiberada()).substring(0, 4));
        } catch (SfingeSuperException e) {
            lstErro.add(e);
            return;
        }

        // verifica se o ano da competencia liberada eh diferente do ano da
        // lei de diretrizes orcamentarias
        if (anoCompensacao != anoAtual) {
            // Error 51285 is added; the list is only appended to, never cleared.
            lstErro.add(new SfingeBusinessException(51285));
        }
    }

    public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException,
            SfingeHibernateException {
        if (instanceCompetenciaBO == null) {
            // Shares this BO's session ID and unidade gestora, so the released competência is read
            // for the same unit.
            instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(),
                    super.getIdentificadorUnidadeGestora());
        }
        return instanceCompetenciaBO;
    }

    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {

        try {
            // The cast runs before the DAO call, so an object of the wrong type reaches the
            // ClassCastException handler without touching the database.
            this.getInstanceDAO().insereImportacao((CompensacaoRenuncia) obj,
                    super.getIdentificadorUnidadeGestora());
            // A HibernateException from the commit rolls the transaction back and is passed on as
            // application error 1304.
            try {
                // Erros da gravacao que so aparecem no momento do commit
                // sao capturados no bloco catch.
                super.commit();
            } catch (HibernateException e) {
                // desfaz a transacao para nao deixar uma transacao com erro
                // na sessao de referencia
                super.rollbackEsfingeTransaction();
                throw new SfingeApplicationException(1304L, e);
            }
        } catch (SfingeApplicationException e) {
            // The DAO save can raise SfingeApplicationException; a unique-key cause becomes
            // business error 1823, and anything else is rethrown unchanged.
            if (SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(1823);
            else
                throw e;
        } catch (HibernateException e) {
            // A HibernateException raised by the save itself, before the commit, becomes
            // application error 1304.
            throw new SfingeApplicationException(1304, e);
        } catch (ClassCastException e) {
            throw new SfingeBusinessException(1312, e);
        }
    }

    @Override
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException,
            SfingeHibernateException, SfingeUniqueKeyException {
        // The key is built from the bean's LDO id, description and sequence number; a bean with no
        // LDO throws NullPointerException before any query runs.
        CompensacaoRenuncia compensacaoRenuncia = (CompensacaoRenuncia) obj;
        if (getChaveUnica(compensacaoRenuncia.getLeiDiretrizesOrcamentaria().getId(),
                compensacaoRenuncia.getDescricaoCompensacao(),
                compensacaoRenuncia.getNumeroSequencial()) != null) {
            // Any stored row with the same key counts as a clash, even when that row is the one
            // this bean represents.
            throw new SfingeUniqueKeyException(1823);
        }
    }

    /**
     * Both removal-rule hooks accept any input and add no errors.
     */
    public void verificarRegraNegocioRem(Object obj, List lstErro) {}

    public void verificarRegraNegocioRem(List objetos) {}
}
