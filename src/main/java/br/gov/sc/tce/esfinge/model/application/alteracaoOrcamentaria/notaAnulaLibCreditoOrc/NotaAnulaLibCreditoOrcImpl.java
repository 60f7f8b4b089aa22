/*
 * Dispatches remote requests about cancellation notes of budget credit releases by comparing the
 * request's function string against a fixed set of names. Each branch builds a new
 * NotaAnulaLibCreditoOrcBO from the session ID and the unidade gestora identifier taken from the
 * Entrada. It then calls one list, insert, update, delete or report-check method on that BO and
 * wraps the outcome in a RetornoOK subtype. Nothing is kept between calls, so every request
 * depends only on its own Entrada. A name that matches no branch ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class NotaAnulaLibCreditoOrcImpl extends SfingeManager implements
		IRemoteManager {

	/**
	 * The manager name "NotaAnulaLibCreditoOrcManager" goes to SfingeManager, and any
	 * RemoteException from that constructor reaches whoever creates this object.
	 */
	public NotaAnulaLibCreditoOrcImpl() throws RemoteException {
		super("NotaAnulaLibCreditoOrcManager");

	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// 	variavel que recebe o valor da função
		String function = entrada.getFunction();

		// Read once here and reused by every branch except the report check, which calls the same
		// getter again.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// Branches are tried in order and the first exact, case-sensitive match returns, so a null
		// function throws NullPointerException at this first equals before any BO is built.
		if (function.equals("SUB_LIST_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The Entrada supplies no filter here, so the list is whatever the BO returns for this
			// session and unidade gestora, passed on as a raw List.
			List notaAnulacaoLiberacaoCreditoOrcamentario = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListConsultaNotaAnulacaoLiberacaoCreditoOrcamentario();
			retorno.setListResults(notaAnulacaoLiberacaoCreditoOrcamentario);
			return retorno;
		}
		//listagem por uma nota de liberação		
		if (function.equals("SUB_PRI_LIST_NOTA_ANULACAO")) {
			RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario retorno = new RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario(5);
			// The release-note id is read as a long through getParameterLong("idNotaLiberacao")
			// and handed straight to the BO.
			retorno.setListNotaAnulacaoLiberacaoCreditoOrcamentario(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaNotaAnulacao(entrada.getParameterLong("idNotaLiberacao")));
			return retorno ;
		}
		if (function.equals("SUB_INCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")){
			// The unchecked cast means an object of another type under this key raises
			// ClassCastException before the BO is created.
			NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario = (NotaAnulacaoLiberacaoCreditoOrcamentario)entrada.getParameterObject("notaAnulacaoLiberacaoCreditoOrcamentario");
			RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario retorno = new RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario(2067);
			// The caller receives the object the BO returns, not the instance that was read from
			// the Entrada.
			retorno.setNotaAnulacaoLiberacaoCreditoOrcamentario(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario));
			return retorno;
		}
		if (function.equals("SUB_ALTERAR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")){
			NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario = (NotaAnulacaoLiberacaoCreditoOrcamentario)entrada.getParameterObject("notaAnulacaoLiberacaoCreditoOrcamentario");
			RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario retorno = new RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario(2059);
			retorno.setNotaAnulacaoLiberacaoCreditoOrcamentario(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario));
			return retorno;
		}
		if (function.equals("SUB_EXCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")){
			// The note is cast and passed with true as the second argument, and nothing from the
			// BO reaches the caller beyond the RetornoOK built with 2060.
			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirNotaAnulacaoLiberacaoCreditoOrcamentario((NotaAnulacaoLiberacaoCreditoOrcamentario)entrada.getParameterObject("notaAnulacaoLiberacaoCreditoOrcamentario"),true);
			return new RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario(2060);
		}
		if (function.equals("SUB_VALIDA_RELATORIO_NOTA_ANULA_LIBERA_CRED_ORC")){
			// Only the boolean from verificaExibicaoRelatorio travels back, copied into a
			// RetornoOKRelatorio.
			boolean exibe = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).verificaExibicaoRelatorio();
			RetornoOKRelatorio retorno = new RetornoOKRelatorio(5);
			retorno.setExibeRelatorio(exibe);
			return retorno;
		}
		// Reached only when none of the names above matched the function.
		throw new SfingeApplicationException(1305);
	}
	/**
	 * A new BO on every call means no BO state carries over from one request to the next.
	 */
	private NotaAnulaLibCreditoOrcBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
			return new NotaAnulaLibCreditoOrcBO(sessionID, identificadorUnidadeGestora);
	}
	
}
