/*
 * Business operations on AcaoLDO beans for one session ID and identificadorUnidadeGestora, used
 * directly and through the IImportacaoBO import hooks. DAOs and related BOs are created lazily on
 * first use and all share the session ID. Methods that own the unit of work commit, roll back on
 * HibernateException and close the Hibernate session. Methods called with isCommit false leave all
 * of that to the caller. Failures come out as numbered SfingeApplicationException or
 * SfingeBusinessException codes.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.acaoLDO;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.ldo.metaPrioridade.MetaPrioridadeDAO;
import br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA.AcaoPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA.AcaoPPADAO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class AcaoLDOBO extends SfingeBusinessBO implements IImportacaoBO {
	private IdPPABO instancePPABO;
	private AcaoLDODAO instanceAcaoLDODAO;
	private AcaoPPADAO instanceAcaoPPADAO;
	private MetaPrioridadeDAO instanceMetaPrioridadeDAO;

    public AcaoLDOBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
	
	/**
	 * Created once per BO and reused, so every DAO call from this object uses the session ID given
	 * at construction.
	 */
	public AcaoLDODAO getInstanceDAO() 
	throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAcaoLDODAO == null) 
			instanceAcaoLDODAO = new AcaoLDODAO(super.getSessionID());
		return instanceAcaoLDODAO;
	}

	public AcaoPPADAO getInstanceAcaoPPADAO() 
	throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAcaoPPADAO == null) 
			instanceAcaoPPADAO = new AcaoPPADAO(super.getSessionID());
		return instanceAcaoPPADAO;
	}

	public MetaPrioridadeDAO getInstanceMetaPrioridadeDAO() 
	throws SfingeApplicationException, SfingeHibernateException {
		if (instanceMetaPrioridadeDAO == null) 
			instanceMetaPrioridadeDAO = new MetaPrioridadeDAO(super.getSessionID());
		return instanceMetaPrioridadeDAO;
	}
    		
    public AcaoLDO incluirAcaoLDO(AcaoLDO acaoLDO)
    throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {	    		
        try {
        	int i = 0;
			AcaoPPA acaoPPA = acaoLDO.getAcaoPPA();
			// The caller's AcaoPPA is swapped for the stored one, found by action code, program id
			// and type id, so the saved row links to a persisted AcaoPPA.
			acaoPPA = getInstanceAcaoPPABO().getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(acaoPPA.getCodigoAcao(), acaoPPA.getPrograma().getId(), acaoPPA.getTipoAcao().getId());
			acaoLDO.setAcaoPPA(acaoPPA);
             
			acaoLDO = this.getInstanceDAO().incluirAcaoLDO(acaoLDO, super.getIdentificadorUnidadeGestora());
			
			super.commit();
            
            return acaoLDO;

        } 
        catch (HibernateException e) {
	    	super.rollback();
			// Foreign key errors are checked first and give 1815, then unique errors give 1814;
			// anything else gives 1304.
			if (super.isForeignKeyError(e))
	    		throw new SfingeApplicationException(1815);
			if (super.isUniqueError(e))
	    		throw new SfingeApplicationException(1814);
	        throw new SfingeApplicationException(1304);
        } 
        finally {
            super.closeHibernateSession();
        }
    }

    public AcaoLDO alterarAcaoLDO(AcaoLDO acaoLDO)
    throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {	    		
        try {
            acaoLDO 	= this.getInstanceDAO().alterarAcaoLDO(acaoLDO, super.getIdentificadorUnidadeGestora());
			// After the update the AcaoPPA is reloaded by id within this
			// identificadorUnidadeGestora and attached, so the returned bean carries the stored
			// AcaoPPA.
			AcaoPPA acaoPPA = this.getInstanceAcaoPPADAO().getAcaoPPAPorId(acaoLDO.getAcaoPPA().getId(), super.getIdentificadorUnidadeGestora());
             
            acaoLDO.setAcaoPPA(acaoPPA);
        	super.commit();
            
            return acaoLDO;

        } 
        catch(HibernateException e) {
	    	super.rollback();
			if (super.isForeignKeyError(e))
	    		throw new SfingeApplicationException(1310);
			if (super.isUniqueError(e))
	    		throw new SfingeApplicationException(1310);
	        throw new SfingeApplicationException(1310);
        } 
        finally {
            super.closeHibernateSession();
        }
    }

    public AcaoLDO excluirAcaoLDO(AcaoLDO acaoLDO, boolean isCommit) 
    throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {
        	// MetaPrioridade rows of this AcaoLDO are deleted first, in the same transaction, so
        	// none still refers to it when it is removed.
        	this.getInstanceMetaPrioridadeDAO().excluirMetaPriorPorAcaoLDO(acaoLDO.getId(), super.getIdentificadorUnidadeGestora());
        	
            acaoLDO 	= this.getInstanceDAO().excluirAcaoLDO(acaoLDO, super.getIdentificadorUnidadeGestora());
            
             
            // With isCommit false the caller owns the transaction and the session: nothing is
            // committed, rolled back or closed here, so this delete can join a larger one.
            if (isCommit)
            	super.commit();
                        
            return acaoLDO;

        } 
        catch(HibernateException e) {
        	if (isCommit)
	            super.rollback();
			if (super.isForeignKeyError(e))
	    		throw new SfingeApplicationException(1309);
			if (super.isUniqueError(e))
	    		throw new SfingeApplicationException(1309);
	        throw new SfingeApplicationException(1309);
        } 
        finally {
        	if (isCommit)
	            super.closeHibernateSession();
        }
    }
	
	public List getListAcaoPorLDO(long idLDO) 
	throws SfingeApplicationException, SfingeHibernateException {
        // The session is closed right after the query; the two list methods below follow the same
        // pattern.
        List  lstAcaoPorLDO;
        try {
            lstAcaoPorLDO	= this.getInstanceDAO().getListAcaoPorLDO(idLDO, super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
        return lstAcaoPorLDO;
	}
	
	public List getAcaoLDO() throws SfingeApplicationException, SfingeHibernateException {
        List  lstAcaoLDO;
        try {
            lstAcaoLDO	= this.getInstanceDAO().getAcaoLDO(super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
        return lstAcaoLDO;
	}
	
	public List getListAcaoPorCompetencia(long competencia) 
	throws SfingeApplicationException, SfingeHibernateException {
        List  lstAcaoLDO;
        try {
            lstAcaoLDO	= this.getInstanceDAO().getListAcaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
        return lstAcaoLDO;
	}
	
	public List getAcaoLDOPorAcaoPPA(long idAcaoPPA, boolean isCommit) 
	throws SfingeApplicationException, SfingeHibernateException {
	    try {
			return this.getInstanceDAO().getAcaoLDOPorAcaoPPA(idAcaoPPA, super.getIdentificadorUnidadeGestora());
        } 
	    catch(SfingeApplicationException e) {
            // A DAO failure is rewrapped as 1303 with the original as cause; the session is closed
            // only when isCommit is true.
            throw new SfingeApplicationException(1303, e);
        } 
        finally {
        	if (isCommit)
            	this.closeHibernateSession();		
        }
	}
	
    /**
     * Leaves the session open and returns null when no AcaoLDO exists for this AcaoPPA and LDO
     * pair in this identificadorUnidadeGestora.
     */
    public AcaoLDO getChaveUnica(long idAcaoPPA, long idLeiDiretrizesOrcamentaria) 
    throws SfingeApplicationException, SfingeHibernateException {
        return this.getInstanceDAO().getChaveUnica(idAcaoPPA, idLeiDiretrizesOrcamentaria, super.getIdentificadorUnidadeGestora());
    }
    
    public IdPPABO getInstancePPABO() throws SfingeApplicationException, SfingeHibernateException {
        if (instancePPABO == null)
            instancePPABO = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        return instancePPABO;
    }
	public void verificarRegraImportacao(Object bean, List lstErro){
        AcaoLDO acaoLDO = (AcaoLDO) bean;                          
    	int anoAcaoLDO = 0;
    	
    	// The year is the first four characters of the competencia's decimal text, so 123456 gives
    	// 1234; a value shorter than four digits throws StringIndexOutOfBoundsException.
    	anoAcaoLDO = Integer.parseInt(String.valueOf(acaoLDO.getCompetencia()).substring(0,4));
        // A mismatch with getAnoLDO is added to lstErro as 51285 instead of being thrown, so
        // checking goes on and the caller reads the list.
        if(anoAcaoLDO != acaoLDO.getLeiDiretrizesOrcamentaria().getAnoLDO())
        	lstErro.add(new SfingeBusinessException(51285));
	}
	
	public void insereImportacao(Object obj)throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException{
		try {
			this.getInstanceDAO().incluirAcaoLDO((AcaoLDO)obj, super.getIdentificadorUnidadeGestora());
			// A failed commit is undone through rollbackEsfingeTransaction and passed on as
			// application error 1304; this method never closes the session.
			try {
				super.commit();
			} catch (HibernateException commitException) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, commitException);
			}
		} catch (SfingeApplicationException se) {
			// A unique violation reported by the DAO becomes business error 1814, and other
			// application errors are rethrown as they are.
			if (SfingeBusinessDAO.isUniqueError(se))
				throw new SfingeBusinessException(1814);			
			else
				throw se;
		} catch (ClassCastException cce) {
			// An obj that is not an AcaoLDO gives business error 1312.
			throw new SfingeBusinessException (1312, cce);
		}				
	}

	public void verificarChaveUnica(Object obj)throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
		AcaoLDO acaoLDO = (AcaoLDO) obj;
		// Throws 1814 when this identificadorUnidadeGestora already holds an AcaoLDO with the same
		// AcaoPPA id and LDO id, the same code insereImportacao uses for a unique violation.
		if (this.getChaveUnica(acaoLDO.getAcaoPPA().getId(), acaoLDO.getLeiDiretrizesOrcamentaria().getId()) != null)
			throw new SfingeUniqueKeyException(1814);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro){
	}

	public void verificarRegraNegocioRem(List lstErro){
	}		
	
	public Map countRelacionamentos(AcaoLDO acaoLDO)
	throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		// Maps each dependent class to the number of its rows that refer to this AcaoLDO, as
		// ExclusaoUtil.getTamanhoLista gives it. Only MetaPrioridade is counted, and the session
		// stays open.
		Map retorno = new HashMap();
		List lista = null;
		lista = this.getInstanceMetaPrioridadeDAO().getListMetaPrioridadePorAcaoLDO(acaoLDO.getId(), super.getIdentificadorUnidadeGestora());			
		retorno.put(MetaPrioridade.class, ExclusaoUtil.getTamanhoLista(lista));
	
		return retorno;
	}

	private AcaoPPABO instanceAcaoPPABO = null;
	/**
	 * Built lazily with this BO's session ID and identificadorUnidadeGestora, and used by
	 * incluirAcaoLDO to look up the stored AcaoPPA.
	 */
	public AcaoPPABO getInstanceAcaoPPABO(){
		if(instanceAcaoPPABO == null){
			instanceAcaoPPABO = new AcaoPPABO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return instanceAcaoPPABO;
	}
}
