/*
 * Handles remote requests for expense-element breakdowns by dispatching on the request's function
 * name. Each request gets a new BO for its session and managing unit, and results come back inside
 * a ListTableRetornoOK. Any other function name fails with error 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoElementoDespesa;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class DetalhamentoElementoDespesaImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor DetalhamentoElementoDespesaImpl()
	 * @throws RemoteException
	 */
	public DetalhamentoElementoDespesaImpl() throws RemoteException {
		super("DetalhamentoElementoDespesaManager");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		// Read before dispatch even though only the listing branch uses it.
		int elementoDespesa = entrada.getParameterInt("elementoDespesa");
		if (function.equals("SUB_LIST_DETALHAMENTO_ELEMENTO_DESPESA")){
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// This path goes through the BO method that closes the Hibernate session after the
			// query.
			List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getDetalhamentoElementoDespesa(strDataCompetencia, elementoDespesa);
			retorno.setListResults(list);
			return retorno;
		}
		
		else if (function.equals("SUB_GET_DETALHAMENTO_ELEMENTO_DESPESA_BY_CODIGO")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			DetalhamentoElementoDespesaBO bo = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
			String codigoDetalhamentoElemento = entrada.getParameterString("codigoDetalhamentoElemento");
			String codigoElemento = entrada.getParameterString("codigoElementoDespesa");
			List lista = new ArrayList();
			// Both codes arrive as strings, so a non-numeric value throws NumberFormatException.
			// When no record matches, the list holds a single null.
			DetalhamentoElementoDespesa ded = bo.getChaveUnica(Integer.parseInt(codigoDetalhamentoElemento), Integer.parseInt(codigoElemento));
			lista.add(ded);
			retorno.setListResults(lista);
			return retorno;
		}
		
		// Reached only when neither known function name matched.
		throw new SfingeApplicationException(1305L);
	}
	
	/**
	 * DetalhamentoElementoDespesaBO
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return
	 */
	private DetalhamentoElementoDespesaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO per request, so its lazily created DAO and unit BO are never shared between
		// requests.
		return new DetalhamentoElementoDespesaBO(sessionID, identificadorUnidadeGestora);
	}

}
