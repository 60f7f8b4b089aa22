/*
 * Remote manager that takes an Entrada and, based on its function name, calls the business object
 * for that key operation: installation, first run, turnover of the competence period (virada),
 * unlock (desbloqueio), or return (retorno). Each branch first creates a RetornoOKChave with its
 * message code. It then calls the business object and, where needed, fills the returned object
 * with the released competence or with the current and previous competence numbers. Business
 * objects are created on first use and kept in fields, so one ChaveImpl reuses them on every later
 * call. HibernateException is rethrown as SfingeApplicationException, and so is an unknown
 * function name.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.chave.desbloqueio.ChaveDesbloqueioBO;
import br.gov.sc.tce.esfinge.model.framework.chave.instalacao.ChaveInstalacaoBO;
import br.gov.sc.tce.esfinge.model.framework.chave.retorno.ChaveRetornoBO;
import br.gov.sc.tce.esfinge.model.framework.chave.virada.ChaveViradaBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ChaveImpl extends SfingeManager implements IRemoteManager
{
    /**
     * These stay null until their getter first runs. After that they keep the session ID and unit
     * they were built with.
     */
    private ChaveInstalacaoBO cib = null;
    private ChaveViradaBO cvb = null;
    private ChaveDesbloqueioBO cdb = null;
    private ChaveRetornoBO crb = null;	
    private CompetenciaBO competenciaBO = null;
	
    /**
     * Function names are compared with equals, which is exact and case-sensitive. Because equals
     * is called on it, entrada.getFunction() must not be null.
     */
    private final static String FUNCTION_CADASTRO_UG = "CADASTRO_UG";
    private final static String FUNCTION_VIRADA_COMPETENCIA = "VIRADA_COMPETENCIA";
    private final static String FUNCTION_DESBLOQUEIO_COMPETENCIA = "DESBLOQUEIO_COMPETENCIA";
	private final static String FUNCTION_RETORNO_COMPETENCIA = "RETORNO_COMPETENCIA";
	
	private final static String FUNCTION_FIRSTRUN = "FIRSTRUN";
    
    public ChaveImpl() throws RemoteException 
    {
        // Passes the manager name to SfingeManager.
        super("ChaveManager");
    }


    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
    	
        String function = entrada.getFunction();
        RetornoOKChave retorno = null;
        
        try{
        	if(function.equals(FUNCTION_CADASTRO_UG)){
        		retorno = new RetornoOKChave(22120L);
        		// The "chave", "nomeUG" and "siglaUG" parameters are cast to String. A value of
        		// any other type causes a ClassCastException.
        		getChaveInstalaçãoBO(entrada.getSessionID()).instalar(
    				(String) entrada.getParameterObject("chave"),
    				(String) entrada.getParameterObject("nomeUG"),
    				(String)entrada.getParameterObject("siglaUG"));
        	}
        	else if (function.equals(FUNCTION_FIRSTRUN)){
                retorno = new RetornoOKChave(51293L);
                // Takes the same three parameters as CADASTRO_UG, but calls firstRun instead of
                // instalar.
                getChaveInstalaçãoBO(entrada.getSessionID()).firstRun(
                    (String) entrada.getParameterObject("chave"),
                    (String) entrada.getParameterObject("nomeUG"),
                    (String) entrada.getParameterObject("siglaUG"));
        	}
        	else if (function.equals(FUNCTION_VIRADA_COMPETENCIA)){
        		int tipoAplic = entrada.getTipoAplicacao();
        		
        		// 9: aplicação departamental
        		if (tipoAplic == 9){
        			retorno = new RetornoOKChave(22150L);
    	    		// For this application type, the turnover is driven by the unit identifier,
    	    		// not by a key string.
    	    		getChaveViradaBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).viradaCompetencia(entrada.getIdentificadorUnidadeGestora());
    	    		// The competence is read after the turnover, so the value returned is the one
    	    		// released by it.
    	    		retorno.setCompetencia(getCompetenciaBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getCompetenciaLiberado(entrada.getIdentificadorUnidadeGestora()));
    			} else {
    				retorno = new RetornoOKChave(22090L);
    	    		// Other application types pass the key text that the user supplied to the
    	    		// turnover.
    	    		getChaveViradaBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).viradaCompetencia(
        				(String) entrada.getParameterObject("chave"));
    	    		retorno.setCompetencia(getCompetenciaBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getCompetenciaLiberado(entrada.getIdentificadorUnidadeGestora()));
    			}
        		
        	}
        	else if (function.equals(FUNCTION_DESBLOQUEIO_COMPETENCIA)){
        		retorno = new RetornoOKChave(22130L);
        		// The unlock runs before the competence is read, so the returned competence
        		// already reflects the unlock.
        		getChaveDesbloqueioBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).desbloqueioCompetencia(
    				(String) entrada.getParameterObject("chave"));
        		retorno.setCompetencia(getCompetenciaBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getCompetenciaLiberado(entrada.getIdentificadorUnidadeGestora()));
        	}
        	else if (function.equals(FUNCTION_RETORNO_COMPETENCIA)){
        		int tipoAplic = entrada.getTipoAplicacao();
        		
        		if (tipoAplic == 9){
        			retorno = new RetornoOKChave(5L);
        			// The returned list must hold at least two Integers: index 0 is the current
        			// competence and index 1 the previous one. A shorter list causes an
        			// IndexOutOfBoundsException.
        			List listaDep = getChaveRetornoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).retornoCompetenciaDepartamental();
        			retorno.setNumeroCompetenciaAtual((Integer)listaDep.get(0));
        			retorno.setNumeroCompetenciaAnterior((Integer)listaDep.get(1));
        		} else {
        			retorno = new RetornoOKChave(5L);
        			// verificaChave must return the same layout of two Integers as the
        			// departmental branch.
        			List lista = getChaveRetornoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).verificaChave(
            				(String) entrada.getParameterObject("chave"));

        			retorno.setNumeroCompetenciaAtual((Integer)lista.get(0));
        			retorno.setNumeroCompetenciaAnterior((Integer)lista.get(1));
        		}
        		

        	} else {
        		// Reached for any function name not matched above.
        		throw new SfingeApplicationException(28L);
        	}
        } catch (HibernateException e){
        	// Only HibernateException is converted here. Business and application exceptions from
        	// the business objects pass through unchanged.
        	throw new SfingeApplicationException(7L, e);
        }
        return retorno;
    }

    /**
     * Creates the object on first call only. A later call with a different session ID still gets
     * the instance built with the first one.
     */
    private ChaveInstalacaoBO getChaveInstalaçãoBO(String sessionID){
    	if (cib == null)
    		cib = new ChaveInstalacaoBO(sessionID);
    	
    	return cib;
    }
    
    /**
     * The unit identifier is also fixed at first creation. A later call for another unit returns
     * the object built for the first unit.
     */
    private ChaveViradaBO getChaveViradaBO(String sessionID, int identificadorUG){
    	if (cvb == null)
    		cvb = new ChaveViradaBO(sessionID, identificadorUG);
    	
    	return cvb;
    }
    
    private ChaveDesbloqueioBO getChaveDesbloqueioBO(String sessionID, int identificadorUG){
    	if (cdb == null)
    		cdb = new ChaveDesbloqueioBO(sessionID, identificadorUG);
    	
    	return cdb;
    }
    
    private ChaveRetornoBO getChaveRetornoBO(String sessionID, int identificadorUG){
    	if (crb == null)
    		crb = new ChaveRetornoBO(sessionID, identificadorUG);
    	
    	return crb;
    }
    
    /**
     * Unlike the other getters, the CompetenciaBO constructor can throw SfingeHibernateException,
     * which propagates to process.
     */
    private CompetenciaBO getCompetenciaBO(String sessionID, int identificadorUG) throws SfingeHibernateException{
    	if (competenciaBO == null)
    		competenciaBO = new CompetenciaBO(sessionID, identificadorUG);
    	
    	return competenciaBO;
    }

}
