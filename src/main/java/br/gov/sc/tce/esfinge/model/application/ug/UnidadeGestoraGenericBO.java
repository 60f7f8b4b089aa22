/*
 * Removes a management unit (UnidadeGestora) together with the records tied to its code, and
 * counts some of those records. removeUnidadeGestora first asks ChaveInstalacaoBO whether the unit
 * has an installed key, and refuses removal if it does. Otherwise it deletes budget units,
 * responsibles and users by unit identificador, and the unit itself (by code) last. All of this goes through DAOs
 * that are created lazily and bound to this BO's session ID. countRelacionamentos reads the same
 * budget-unit and responsible lists without deleting anything, and commit, rollback and session
 * closing are inherited from SfingeBusinessBO.
 */
package br.gov.sc.tce.esfinge.model.application.ug;

import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelUnidadeGestora.ResponsavelUnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.chave.instalacao.ChaveInstalacaoBO;
import br.gov.sc.tce.esfinge.model.framework.usuario.UsuarioDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class UnidadeGestoraGenericBO extends SfingeBusinessBO {

    /**
     * Each DAO or BO field starts null and is filled once by its getter below, then reused for
     * every later call on this instance.
     */
    private UnidadeGestoraGenericDAO instanceUnidadeGestoraGenericDAO = null;
    private UnidadeOrcamentariaDAO instanceUnidadeOrcamentariaDAO = null;
    private ResponsavelUnidadeGestoraDAO instanceResponsavelUnidadeGestoraDAO = null;
    private UsuarioDAO instanceUsuarioDAO = null;
    private ChaveInstalacaoBO chaveInstalacaoBO = null;

    /**
     * The identificadorUnidadeGestora value is only passed to SfingeBusinessBO; the methods here
     * work from the unit code carried by the UnidadeGestora argument.
     */
    public UnidadeGestoraGenericBO(String sessionID,
            int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    public UnidadeGestoraGenericBO(String sessionID) {
        super(sessionID);
    }

    /**
     * Deletes the unit and everything keyed by its code when no installation key exists for it,
     * and otherwise throws SfingeBusinessException 2077. With isComit false no commit is made
     * here, but the finally block still closes the Hibernate session.
     */
    public void removeUnidadeGestora(String chaveCrypto, UnidadeGestora ug,
            boolean isComit) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {
        // Only a unit without an installed key may be removed
        if (!verificaUnidadeGestoraInstalada(ug)) {
            try {
                // Dependents are deleted first, in this order: budget units, unit responsibles,
                // then users, all by the unit's identificador; the unit row itself is deleted
                // last, by its code.
                getInstanceUnidadeOrcamentariaDAO().excluirUnidadeOrcamentaria(
                        (int) ug.getId());
                getInstanceResponsavelUgDAO().excluirResponsavelUnidadeGestora(
                        (int) ug.getId());
                getInstanceUsuarioDAO().excluirPorUnidadeGestora(
                        (int) ug.getId());
                getInstanceUnidadeGestoraGenericDAO().excluirUnidadeGestora(
                        ug.getCodigoUnidade());
                if (isComit) {
                    super.commitEsfingeTransaction();
                }
            } catch (HibernateException e) {
                // A HibernateException rolls back every delete made in this call and surfaces as
                // application error 2078; the session is closed afterwards whether the call
                // committed, failed or skipped the commit.
                super.rollback();
                throw new SfingeApplicationException(2078);
            }finally{
                super.closeHibernateSession();
            }
        } else {
            throw new SfingeBusinessException(2077);
        }
    }

    /**
     * Delegates to the lazily created ChaveInstalacaoBO; a true result means the unit has an
     * installed key, which blocks removeUnidadeGestora.
     */
    public boolean verificaUnidadeGestoraInstalada(UnidadeGestora ug)
            throws SfingeApplicationException, SfingeHibernateException {
        return getChaveBO().isChaveInstalada(ug);
    }

    /**
     * Returns a raw map keyed by entity class. UnidadeOrcamentaria.class maps to
     * ExclusaoUtil.getTamanhoLista of the unit's budget units, and ResponsavelUnidadeGestora.class
     * maps to the same for its responsibles. Callers look values up by those Class keys, and
     * nothing is deleted.
     */
    public Map countRelacionamentos(IUnidadeGestora ug)
            throws SfingeHibernateException, SfingeApplicationException {
        Map retorno = new HashMap();
        List lstUniOrc = null;
        List lstRespUg = null;

        lstUniOrc = getInstanceUnidadeOrcamentariaDAO()
                .getUnidadeOrcamentaria(ug.getCodigoUnidade());
        retorno.put(UnidadeOrcamentaria.class, ExclusaoUtil
                .getTamanhoLista(lstUniOrc));

        lstRespUg = getInstanceResponsavelUgDAO().getLstResponsavelUG(
                ug.getCodigoUnidade());
        retorno.put(ResponsavelUnidadeGestora.class, ExclusaoUtil
                .getTamanhoLista(lstRespUg));

        return retorno;
    }

    /**
     * Built from the inherited sessionID field, unlike the DAO getters, which use getSessionID();
     * it is created on the first call only.
     */
    private ChaveInstalacaoBO getChaveBO() throws SfingeHibernateException {
        if (chaveInstalacaoBO == null) {
            chaveInstalacaoBO = new ChaveInstalacaoBO(super.sessionID);
        }
        return chaveInstalacaoBO;
    }

    /**
     * Each getter from here down follows one pattern: create on first call with this BO's session
     * ID, then return the cached instance, so every delete in one removeUnidadeGestora call goes
     * through the same DAO objects.
     */
    private UnidadeOrcamentariaDAO getInstanceUnidadeOrcamentariaDAO()
            throws SfingeApplicationException, SfingeHibernateException {
        if (instanceUnidadeOrcamentariaDAO == null) {
            instanceUnidadeOrcamentariaDAO = new UnidadeOrcamentariaDAO(super
                    .getSessionID());
        }
        return instanceUnidadeOrcamentariaDAO;
    }
        /**
     * Retorna o objeto ResponsavelUnidadeGestoraDAO acessivel nas demais
     * funções.
     *
     * @return ResponsavelUnidadeGestoraDAO
     */
    private ResponsavelUnidadeGestoraDAO getInstanceResponsavelUgDAO()
            throws SfingeApplicationException, SfingeHibernateException {
        if (instanceResponsavelUnidadeGestoraDAO == null) {
            instanceResponsavelUnidadeGestoraDAO = new ResponsavelUnidadeGestoraDAO(
                    super.getSessionID());
        }
        return instanceResponsavelUnidadeGestoraDAO;
    }

    private UsuarioDAO getInstanceUsuarioDAO()
            throws SfingeHibernateException {
        if (instanceUsuarioDAO == null) {
            instanceUsuarioDAO = new UsuarioDAO(
                    super.getSessionID());
        }
        return instanceUsuarioDAO;
    }

    private UnidadeGestoraGenericDAO getInstanceUnidadeGestoraGenericDAO()
            throws SfingeApplicationException, SfingeHibernateException {
        if (instanceUnidadeGestoraGenericDAO == null) {
            instanceUnidadeGestoraGenericDAO = new UnidadeGestoraGenericDAO(
                    super.getSessionID());
        }
        return instanceUnidadeGestoraGenericDAO;
    }
}
