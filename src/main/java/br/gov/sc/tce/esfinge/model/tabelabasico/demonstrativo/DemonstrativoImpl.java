/*
 * Remote entry point for demonstrativo lookups. process reads the function name from the Entrada.
 * For SUB_LIST_DEMONSTRATIVO it builds a fresh DemonstrativoBO for the request's session and
 * unidade gestora, passes it four typed parameters taken from the Entrada, and returns the
 * resulting list inside a ListTableRetornoOK. Any other function name is rejected with
 * SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.demonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCompetencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class DemonstrativoImpl extends SfingeManager implements IRemoteManager{

	/**
	 * @throws RemoteException
	 */
	public DemonstrativoImpl() throws RemoteException {
		super("DemonstrativoManager");
	}

	/**
	 * @param entrada
	 * @return
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		String function = entrada.getFunction();
		// equals is called on the function name directly, so an Entrada without one throws
		// NullPointerException instead of reaching the 1305 rejection.
		if (function.equals("SUB_LIST_DEMONSTRATIVO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();
            
            // varPeriodo, varEnte, varTabCompetencia and varPoderOrgao are cast to TipoPeriodo,
            // TipoEsfera, TipoCompetencia and PoderOrgao in that argument order. A parameter
            // holding another type raises ClassCastException here.
            List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListDemonstrativo((TipoPeriodo)entrada.getParameterObject("varPeriodo"), (TipoEsfera)entrada.getParameterObject("varEnte"), (TipoCompetencia)entrada.getParameterObject("varTabCompetencia"), (PoderOrgao)entrada.getParameterObject("varPoderOrgao") );
            retorno.setListResults(list);
            
            return retorno;
            
        } else {
            throw new SfingeApplicationException(1305L);
        }
	}
	
	/**
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return
	 */
	private DemonstrativoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		// This manager caches no BO; each request gets its own, bound to the caller's session ID
		// and unidade gestora.
		return new DemonstrativoBO(sessionID, identificadorUnidadeGestora);
	}
}
