/*
 * Dispatches remote dotacao requests: process reads the function name and managing-unit id from
 * Entrada, creates a fresh DotacaoBO for that session and unit, calls the matching BO method and
 * wraps the result in RetornoOKDotacao or ListTableRetornoOK. Because the unit id is fixed when
 * the BO is built, BO methods are called without it. Any function name that matches no branch ends
 * in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.dotacao;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKDotacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Implementacao da business facade do modelo MVC
 * 
 */
public class DotacaoImpl extends SfingeManager implements IRemoteManager{

	/**
	 * Construtor 
	 * @exception RemoteException gerada por falha no servidor 
	 */ 
	public DotacaoImpl() throws RemoteException {
		super("DotacaoManager");
	}

	/**
	 * Metodo principal do sistema 
	 * @param entrada <code>Entrada</code> objeto que contem os parametros 
	 * de entrada da funcao
	 * @exception RemoteException gerada por falha no servidor
	 * @exception SfingeApplicationException gerada provavel falha de programacao ou configuracao 
	 * @exception SfingeBusinessException
	 * @exception SfingeHibernateException 
	 * @return <code>RetornoOK</code> objeto que contem o resultado do
	 * processo
	 * @see Entrada
	 * @see RetornoOK  
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// equals is called on the function name, so a request without a function fails with
		// NullPointerException before any branch is tried.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		if (function.equals("SUB_INCLUIR_DOTACAO")) {
			Dotacao dotacao = (Dotacao) entrada.getParameterObject("dotacao");
			RetornoOKDotacao retorno = new RetornoOKDotacao(1839L);
			// Each branch builds its own BO, so nothing is carried over from one request to the
			// next.
			retorno.setDotacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirDotacao(dotacao));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_DOTACAO")) {
			Dotacao dotacao = (Dotacao) entrada.getParameterObject("dotacao");
			RetornoOKDotacao retorno = new RetornoOKDotacao(1877L);
			retorno.setDotacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarDotacao(dotacao));
			return retorno;

		} else if (function.equals("SUB_EXCLUIR_DOTACAO")) {
			// Only a status object comes back; the deleted dotacao is not returned to the caller.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirDotacao((Dotacao) entrada.getParameterObject("dotacao"), true);
			return new RetornoOKDotacao(1878L);

		} else if (function.equals("SUB_LIST_DOTACAO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getDotacao();
			retorno.setListResults(list);
			return retorno;

		} else if (function.equals("SUB_LIST_ORCAMENTO_DOTACAO")) {
			// This branch and SUB_ORCAMENTO_DOTACAO call getListDotacao with the same parameters
			// and differ only in the wrapper: setListDotacao here, setListResults there.
			long idProjeto = entrada.getParameterLong("idProjeto");
			long idUnidadeOrcamentaria = entrada.getParameterLong("idUnidadeOrcamentaria");
			RetornoOKDotacao retorno = new RetornoOKDotacao(5L);
			List dotacao = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListDotacao(idProjeto, idUnidadeOrcamentaria);
			retorno.setListDotacao(dotacao);
			return retorno;

		} else if (function.equals("SUB_ORCAMENTO_DOTACAO")) {
			long idProjeto = entrada.getParameterLong("idProjeto");
			long idUnidadeOrcamentaria = entrada.getParameterLong("idUnidadeOrcamentaria");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListDotacao(idProjeto, idUnidadeOrcamentaria);
			retorno.setListResults(list);
			return retorno;
		} else if (function.equals("SUB_GET_DOTACAO_ID")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// idDotacao is read as a long and the BO result list is passed through unchanged into
			// setListResults.
			List dotacao = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getDotacaoId(entrada.getParameterLong("idDotacao"));
			retorno.setListResults(dotacao);
			return retorno;
		} else if (function.equals("SUB_RELACIONAMENTO_DOTACAO")) {
			Dotacao dotacao = (Dotacao) entrada.getParameterObject("dotacao");
			RetornoOKDotacao retorno = new RetornoOKDotacao(5L);
			retorno.setRelacionamentoDotacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(dotacao));
			return retorno;
		} else  {
			// Matching is exact and case-sensitive, so any unknown or differently cased function
			// name lands here.
			throw new SfingeApplicationException(1305);
		}
	
	}

	/**
	 * Fabricacao de um novo business object <code>DotacaoBO</code>
	 * @return new instance of <code>DotacaoBO</code>
	 */
	private DotacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new DotacaoBO is created on every call, with the sessionID and unit id given when it
		// is built.
		return new DotacaoBO(sessionID, identificadorUnidadeGestora);
	}

}
