/*
 * Handles remote requests for PeriodoDemonstrativo lists, and accepts only
 * SUB_LIST_PERIODO_DEMONSTRATIVO. For that function it reads six parameters from the Entrada and
 * passes them to a fresh PeriodoDemonstrativoBO built from the session id and unidade gestora. The
 * resulting list is returned inside a ListTableRetornoOK, and any other function name raises
 * SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.periodoDemonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class PeriodoDemonstrativoImpl extends SfingeManager implements IRemoteManager {

	public PeriodoDemonstrativoImpl() throws RemoteException {
		super("PeriodoDemonstrativoManager");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// The function name must be non-null because equals is called on it.
		String function = entrada.getFunction();
		
		if (function.equals("SUB_LIST_PERIODO_DEMONSTRATIVO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// tipoPeriodo, tipoEsfera and poderOrgao are held in the Entrada as objects and cast
			// here, so a parameter of another type fails with ClassCastException. anoPeriodo is
			// read as an int, and both date strings are passed through unchanged.
			List list = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora())
			.getListPeriodoDemonstrativo((TipoPeriodo) entrada.getParameterObject("tipoPeriodo"), (TipoEsfera) entrada.getParameterObject("tipoEsfera"),
			(PoderOrgao) entrada.getParameterObject("poderOrgao"), entrada.getParameterString("dataInicioCompetencia"),
			entrada.getParameterString("dataFimCompetencia"), entrada.getParameterInt("anoPeriodo"));
			
			retorno.setListResults(list);
			return retorno;
		} else {
			throw new SfingeApplicationException(1305L);
		}		
	}
	
	/**
	 * A BO is created for each request, so nothing is shared between calls.
	 */
	private PeriodoDemonstrativoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora) {
		return new PeriodoDemonstrativoBO(sessionID, identificadorUnidadeGestora);
	}
	
}
