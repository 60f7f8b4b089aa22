/*
 * Remote entry point for revenue-deduction-type requests. process reads the function name from an
 * Entrada, builds a fresh TipoDeducaoReceitaBO for the caller's session and managing unit, and
 * wraps the BO's answer in a ListTableRetornoOK. It serves two functions, a list by competence
 * date and a single lookup by code; any other name raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDeducaoReceita;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class TipoDeducaoReceitaImpl extends SfingeManager implements IRemoteManager {

	public TipoDeducaoReceitaImpl() throws RemoteException{
		super("TipoDeducaoReceitaManager");
	}
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		// equals is called directly on the function name, so an Entrada without a function fails
		// with a NullPointerException.
		String function = entrada.getFunction();
		if (function.equals("SUB_LIST_TIPO_DEDUCAO_RECEITA")){
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getTipoDeducaoReceita(strDataCompetencia);
			retorno.setListResults(list);
			return retorno;
		}else if (function.equals("SUB_GET_TIPO_DEDUCAO_RECEITA_BY_CODIGO")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			TipoDeducaoReceitaBO bo = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora());
			String codigo = entrada.getParameterString("codigoTipoDeducaoReceita");
			List lista = new ArrayList();
			// Integer.parseInt throws NumberFormatException for a missing or non-numeric
			// codigoTipoDeducaoReceita, and that exception is not one of the declared exceptions.
			TipoDeducaoReceita tdr = bo.getChaveUnica(Integer.parseInt(codigo));
			// The single result is wrapped in a one-element list so both branches return the same
			// ListTableRetornoOK shape. Whatever getChaveUnica returns, null included, becomes
			// that only element.
			lista.add(tdr);
			retorno.setListResults(lista);
			return retorno;
		} else{
			throw new SfingeApplicationException(1305L);
		}

	}
	/**
	 * A new BO is built on every call, so no BO state carries over between requests.
	 */
	private TipoDeducaoReceitaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		return (new TipoDeducaoReceitaBO(sessionID, identificadorUnidadeGestora));
	}
}
