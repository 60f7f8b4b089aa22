/*
 * Dispatches remote requests about budget-credit release notes by matching the function name from
 * the Entrada. Each request gets a new NotaLiberacaoCreditoOrcamentarioBO built from its session
 * ID and unidade gestora. The BO's result is placed in a
 * RetornoOKNotaLiberacaoCreditoOrcamentario, or in a RetornoOKRelatorio for the report check.
 * Delete also sends back the note object the BO returns, and one extra branch reports relationship
 * counts for a note. An unknown function name raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class NotaLiberacaoCreditoOrcamentarioImpl extends SfingeManager implements IRemoteManager {

	/**
	 * The manager name "NotaLiberacaoCreditoOrcamentarioManager" is handed to SfingeManager.
	 */
	public NotaLiberacaoCreditoOrcamentarioImpl() throws RemoteException {
		super("NotaLiberacaoCreditoOrcamentarioManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// A null function throws NullPointerException at the first equals, and the branches below
		// are tried in order, with the first exact match returning.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		//listagem das notas de liberação de um orçamento
		if (function.equals("SUB_PRI_LIST_NOTA_LIBERACAO")) {
            RetornoOKNotaLiberacaoCreditoOrcamentario retorno = new RetornoOKNotaLiberacaoCreditoOrcamentario(5);
            // The budget id comes from getParameterLong("idOrcamento"), and the BO's list is
            // returned without changes.
            retorno.setListNotaLiberacao(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListaNotaLiberacao(entrada.getParameterLong("idOrcamento")));
            return retorno ;
        }

		if (function.equals("SUB_INCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")){
            RetornoOKNotaLiberacaoCreditoOrcamentario retorno =  new RetornoOKNotaLiberacaoCreditoOrcamentario(6311);
            // Insert, update and delete all take the note from the
            // "notaLiberacaoCreditoOrcamentario" parameter through an unchecked cast, so a wrong
            // type fails with ClassCastException before the BO runs. Each then returns the BO's
            // result rather than the input object.
            retorno.setNotaLiberacao(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirNotaLiberacaoCreditoOrcamentario((NotaLiberacaoCreditoOrcamentario)entrada.getParameterObject("notaLiberacaoCreditoOrcamentario")));
            return retorno;
        }
		if (function.equals("SUB_ALTERAR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")){
            RetornoOKNotaLiberacaoCreditoOrcamentario retorno =  new RetornoOKNotaLiberacaoCreditoOrcamentario(6312);
            retorno.setNotaLiberacao(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarNotaLiberacaoCreditoOrcamentario((NotaLiberacaoCreditoOrcamentario)entrada.getParameterObject("notaLiberacaoCreditoOrcamentario")));
            return retorno;
        }
		if (function.equals("SUB_EXCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")){
            RetornoOKNotaLiberacaoCreditoOrcamentario retorno =  new RetornoOKNotaLiberacaoCreditoOrcamentario(6313);
            // Delete passes true as the BO's second argument, and whatever the BO returns is set
            // as the note in the reply.
            retorno.setNotaLiberacao(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirNotaLiberacaoCreditoOrcamentario((NotaLiberacaoCreditoOrcamentario)entrada.getParameterObject("notaLiberacaoCreditoOrcamentario"),true));
            return retorno;
        }
		if (function.equals("SUB_VALIDA_RELATORIO_NOTA_LIBERA_CRED_ORC")){
			// Only the boolean from verificaExibicaoRelatorio is sent back, through a
			// RetornoOKRelatorio.
			boolean exibe = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).verificaExibicaoRelatorio();
			RetornoOKRelatorio retorno = new RetornoOKRelatorio(5);
			retorno.setExibeRelatorio(exibe);
			return retorno;
		}
		if (function.equals("SUB_MAP_RELACIONAMENTO_NOTA_LIBERACAO")) {
			// This branch reads the note under the key "NOTA_LIBERACAO", unlike the write
			// branches, so a client must send it under this exact name.
			NotaLiberacaoCreditoOrcamentario nota = (NotaLiberacaoCreditoOrcamentario)entrada.getParameterObject("NOTA_LIBERACAO");
			RetornoOKNotaLiberacaoCreditoOrcamentario retorno = new RetornoOKNotaLiberacaoCreditoOrcamentario(5);
			// The value from countRelacionamentos is stored unchanged through
			// setRelacionamentoNota.
			retorno.setRelacionamentoNota(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(nota));
			return retorno;
		}
		// Reached only when no function name above matched.
		throw new SfingeApplicationException(1305);
	}

	/**
	 * A new BO is built on every request, so nothing held by a BO survives from one call to the
	 * next.
	 */
	private NotaLiberacaoCreditoOrcamentarioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new NotaLiberacaoCreditoOrcamentarioBO(sessionID, identificadorUnidadeGestora);
	}
}
