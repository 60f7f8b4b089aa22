/*
 * Business layer for PercentualParticipacaoPoderes records, scoped to the unidade gestora given at
 * construction. Create, update and delete hand the bean to a lazily built DAO, then commit. On
 * failure they roll back, and in every case they close the Hibernate session. List queries close
 * the session once the DAO returns. Through IImportacaoBO it also serves the import flow: it
 * checks the LDO and poder/órgão unique key and saves imported beans. Two checks depend on the
 * tipoEsfera of the ente behind the unidade gestora: one for the first bimestre of the released
 * competência, one for whether the report is shown.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.ente.EnteBO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class PercentualParticipacaoPoderesBO extends SfingeBusinessBO implements IImportacaoBO {
    /**
     * Built on first use by getInstanceDAO and then reused by every later call on this BO, all on
     * the same session ID.
     */
    PercentualParticipacaoPoderesDAO percentualParticipacaoPoderesDAO = null;
    /**
     * Created lazily by getCompetenciaBO with this BO's session ID and unidade gestora.
     */
    private CompetenciaBO instanceCompetenciaBO;
    /**
     * Created lazily by getUnidadeGestoraDAO and read only by verificaExibicaoRelatorio.
     */
    private UnidadeGestoraDAO unidadeGestoraDAO = null;

    /**
     * Construtor do business.
     * 
     * 
     */
    public PercentualParticipacaoPoderesBO(String sessionID, int identificadorUnidadeGestora) {
        // The parent keeps the session ID and unidade gestora, and every DAO call below passes
        // getIdentificadorUnidadeGestora(), so all reads and writes stay scoped to it.
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Método de inclusão.
     *
     * @param PercentualParticipacaoPoderes percentualParticipacaoPoderes
     * @return PercentualParticipacaoPoderes
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    public PercentualParticipacaoPoderes incluirPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes)
                                                                      throws SfingeApplicationException,
                                                                             SfingeHibernateException,
                                                                             SfingeBusinessException {
        try {
            // The DAO wraps its own HibernateException in SfingeApplicationException, so a
            // HibernateException caught below can only come from commit.
            getInstanceDAO().incluirPercentualParticipacaoPoderes(percentualParticipacaoPoderes, super.getIdentificadorUnidadeGestora());
            // The DAO never commits, so nothing becomes durable until this commit succeeds.
            super.commit();
            return percentualParticipacaoPoderes;
        }
        catch (HibernateException e) {
            // Rollback comes first, so a failed commit leaves no partial change. A unique-key
            // violation then becomes business error 1526, and any other failure becomes an
            // application error that carries the cause.
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(1526l);
            }
            throw new SfingeApplicationException(1304l, e);
        }
        finally {
            // Runs on success and on every exception, so each call opens and releases its own
            // session.
            super.closeHibernateSession();
        }
    }

    /**
     * Método de alteração.
     *
     * @param PercentualParticipacaoPoderes percentualParticipacaoPoderes
     * @return PercentualParticipacaoPoderes
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    public PercentualParticipacaoPoderes alterarPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes)
                                                                      throws SfingeApplicationException,
                                                                             SfingeHibernateException,
                                                                             SfingeBusinessException {
        try {
            // Same flow as inclusion: update, commit, then on failure roll back and map duplicate
            // keys to 1526 and anything else to 1310.
            getInstanceDAO().alterarPercentualParticipacaoPoderes(percentualParticipacaoPoderes, super.getIdentificadorUnidadeGestora());
            super.commit();
            return percentualParticipacaoPoderes;
        }
        catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(1526l);
            }
            throw new SfingeApplicationException(1310l, e);
        }
        finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Método de exclusão.
     *
     * @param PercentualParticipacaoPoderes percentualParticipacaoPoderes
     * @return PercentualParticipacaoPoderes
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    public PercentualParticipacaoPoderes excluirPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes)
                                                                      throws SfingeApplicationException,
                                                                             SfingeHibernateException,
                                                                             SfingeBusinessException {
        try {
            // Same flow again for deletion, where a failure that is not a unique-key error maps to
            // 1309.
            getInstanceDAO().excluirPercentualParticipacaoPoderes(percentualParticipacaoPoderes, super.getIdentificadorUnidadeGestora());
            super.commit();
            return percentualParticipacaoPoderes;
        }
        catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(1526l);
            }
            throw new SfingeApplicationException(1309l, e);
        }
        finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Obtém a instancia do DAO
     *
     * @return instancia de PercentualParticipacaoPoderesDAO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PercentualParticipacaoPoderesDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        // Lazy creation: the DAO is built once per BO and shared by all of its methods.
        if (percentualParticipacaoPoderesDAO == null) {
            percentualParticipacaoPoderesDAO = new PercentualParticipacaoPoderesDAO(super.getSessionID());
        }
        return percentualParticipacaoPoderesDAO;
    }

    /**
     * Retorna uma lista com os registros de PercentualParticipacaoPoderes de uma LDO.
     *
     * @param idLDO identificador da LDO
     * @return List
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListPercentualParticipacaoPoderes(long idLDO) throws SfingeApplicationException,
                                                                                          SfingeHibernateException {
        // The argument is used by the DAO as the LDO identifier filter, together with this BO's
        // unidade gestora.
        try {
            return getInstanceDAO().listPercentualParticipacaoPoderes(idLDO,
                                                                                         super.getIdentificadorUnidadeGestora());
        } finally {
            // The session is released as soon as the DAO hands back the list, so each listing runs in
            // its own session.
            super.closeHibernateSession();
        }
    }
	
	/**
	 * Retorna uma lista com todos os registros de PercentualParticipacaoPoderes de uma competência.
	 * @param competencia
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListPercentualParticipacaoPoderesPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException{
		// Filters on the Competencia column and this BO's unidade gestora; when nothing matches,
		// the result is an empty list.
		try {
			return getInstanceDAO().listPercentualParticipacaoPoderesPorCompetencia(competencia,super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

    /**
     * Método para retornar o BO da competência
     *
     * @return instancia de CompetenciaBO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {
        // Lazy creation, so the CompetenciaBO is built at most once per BO instance.
        if (instanceCompetenciaBO == null) {
            instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return instanceCompetenciaBO;
    }

    /**
     * Método para verificar a competencia atual
     *
     * @return número da competência liberada
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     * @throws SfingeHibernateException
     */
    public long verificaCompetenciaAtual() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        // CompetenciaBO supplies the released competência, and only its number is returned, for
        // use by the first-bimestre check.
        ICompetencia competencia = getCompetenciaBO().getCompetenciaLiberado();
        return competencia.getNumeroCompetencia();
    }

    /**
     * Quando a competência atual for o primeiro bimestre e o ente for da esfera
     * estadual, verifica se existem Percentuais de Participação por Poderes
     * na competência; caso não existam, lança exceção.
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    public void verificaPercentualParticipacaoPoderesLDOEstadoPrimeiroBimestre() throws SfingeApplicationException,
                                                                        SfingeHibernateException, SfingeBusinessException {
        // The competência number is read as decimal text, and characters 4 and 5 (zero-based) are
        // taken as the bimestre: for example 999901 gives "01". A number with fewer than six
        // digits makes substring throw StringIndexOutOfBoundsException.
        long competenciaAtual = verificaCompetenciaAtual();
        String bimestre = Long.toString(competenciaAtual);
        bimestre = bimestre.substring( 4, 6 );
        EnteBO enteBO = new EnteBO(sessionID);
        UnidadeGestoraBO gestoraBO = new UnidadeGestoraBO(sessionID);
        // Loads this BO's unidade gestora to reach its ente, and through the ente its tipoEsfera.
        IUnidadeGestora ug = gestoraBO.get(super.getIdentificadorUnidadeGestora());
        IEnte ente = ug.getEnte();
        // The check applies only when both conditions hold, bimestre "01" and tipoEsfera equal to
        // 1; otherwise the method returns without querying.
        if (bimestre.equals("01") && ente.getTipoEsfera().getTipoEsfera() == 1l) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Reuses the competência query with the current competência number; the list is
            // wrapped in ListTableRetornoOK and only tested for emptiness.
            retorno.setListResults(getInstanceDAO().listPercentualParticipacaoPoderesPorCompetencia(competenciaAtual, super.getIdentificadorUnidadeGestora()));
            Iterator it = retorno.getListResults().iterator();
            // Having no record at all for this competência and unidade gestora is the failing
            // case, reported as business error 28209.
            if (!it.hasNext()) {
                throw new SfingeBusinessException(28209l, 1);
            }
        }
    }

    public void verificarRegraImportacao(Object bean, List lstErro) {
       
    }

    /**
     * Casts the object, saves it under this BO's unidade gestora and commits. A HibernateException
     * from the commit is answered with rollbackEsfingeTransaction and passed on as 1304. From the
     * save, a unique-key failure becomes SfingeBusinessException 1526 and other application errors
     * are rethrown unchanged. A raw HibernateException becomes application error 1304, and an
     * object of another type becomes business error 1312.
     */
    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try { 
            getInstanceDAO().insereImportacao((PercentualParticipacaoPoderes)obj, super.getIdentificadorUnidadeGestora());
            try {
                super.commit();
            }
            catch (HibernateException e) {
                super.rollbackEsfingeTransaction();
                throw new SfingeApplicationException(1304L, e);
            }
        }
        catch (SfingeApplicationException e) {
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(1526l);
            }
            throw e;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1304l, e);
        }
        catch (ClassCastException e) {
            throw new SfingeBusinessException(1312l, e);
        }
    }
    
    /**
     * Looks up the record with the given LDO and poder/órgão in this BO's unidade gestora,
     * returning null when none exists. Any Hibernate failure, including more than one match for
     * uniqueResult, becomes application error 1303.
     */
    public PercentualParticipacaoPoderes getChaveUnica(long idLDO, long idPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {
        try { 
            return getInstanceDAO().getChaveUnica(idLDO, idPoderOrgao, super.getIdentificadorUnidadeGestora());
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303l, e);
        }
    }

    /**
     * Rejects a bean whose LDO and poder/órgão pair already exists for this unidade gestora,
     * throwing SfingeUniqueKeyException 1526. The object must be a PercentualParticipacaoPoderes,
     * and both its LDO and its poder/órgão must be set for the lookup to run.
     */
    @Override
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
        PercentualParticipacaoPoderes percentualParticipacaoPoderes = (PercentualParticipacaoPoderes) obj;
        if (getChaveUnica(percentualParticipacaoPoderes.getLeiDiretrizesOrcamentaria().getId(), percentualParticipacaoPoderes.getPoderOrgao().getIdentificador()) != null) {
            throw new SfingeUniqueKeyException(1526l);
        }
    }
    
    /**
     * Returns true only when the ente of this BO's unidade gestora has tipoEsfera 1, the same test
     * used by the first-bimestre check; the remote manager sends this flag back as the report
     * display setting.
     */
    public boolean verificaExibicaoRelatorio() throws SfingeHibernateException, SfingeApplicationException{
        UnidadeGestora unidadeGestora = getUnidadeGestoraDAO().getRegistroUnidadeGestora(super.getIdentificadorUnidadeGestora());
        if(unidadeGestora.getEnte().getTipoEsfera().getTipoEsfera()==1l){
            return true;
        }
        return false;
    }
    
    /**
     * Lazy creation, bound to this BO's session ID and reused on later calls.
     */
    public UnidadeGestoraDAO getUnidadeGestoraDAO() throws SfingeHibernateException, SfingeApplicationException{
        if (unidadeGestoraDAO == null) {
            unidadeGestoraDAO = new UnidadeGestoraDAO(super.getSessionID());
        }
        return unidadeGestoraDAO;
    }

    public void verificarRegraNegocioRem(Object bean, List lstErro) {}

    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {}

}
