/*
 * Serves remote ProjetoAtividade requests. process reads the function name and unit id from the
 * Entrada, builds a fresh ProjetoAtividadeBO for that session and unit, calls the matching business
 * method and wraps the result in a RetornoOKProjetoAtividade (or a ListTableRetornoOK for the table
 * form of a list). A function name that matches no branch ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade;

import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKProjetoAtividade;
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

public class ProjetoAtividadeImpl extends SfingeManager implements IRemoteManager {

	public ProjetoAtividadeImpl() throws RemoteException {
		super("ProjetoAtividadeManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_PROJETO_ATIVIDADE")) {
			ProjetoAtividade projetoAtividade = (ProjetoAtividade) entrada.getParameterObject("projetoAtividade");
			RetornoOKProjetoAtividade retorno = new RetornoOKProjetoAtividade(1852L);
			retorno.setProjetoAtividade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirProjetoAtividade(
					projetoAtividade));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_PROJETO_ATIVIDADE")) {
			ProjetoAtividade projetoAtividade = (ProjetoAtividade) entrada.getParameterObject("projetoAtividade");
			RetornoOKProjetoAtividade retorno = new RetornoOKProjetoAtividade(1879L);
			retorno.setProjetoAtividade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarProjetoAtividade(
					projetoAtividade));
			return retorno;

		} else if (function.equals("SUB_EXCLUIR_PROJETO_ATIVIDADE")) {
			// The screen sends a bean carrying only the id; the deleted record is sent back.
			ProjetoAtividade projetoAtividade = (ProjetoAtividade) entrada.getParameterObject("projetoAtividade");
			RetornoOKProjetoAtividade retorno = new RetornoOKProjetoAtividade(1880L);
			retorno.setProjetoAtividade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirProjetoAtividade(
					projetoAtividade, true));
			return retorno;

		} else if (function.equals("SUB_LIST_PROJETO_ATIVIDADE")) {
			// Every projeto/atividade of the unit.
			RetornoOKProjetoAtividade retorno = new RetornoOKProjetoAtividade(5L);
			retorno.setListProjetoAtividade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getProjetoAtividade());
			return retorno;

		} else if (function.equals("SUB_LIST_ORCAMENTO_PROJETOATIVIDADE")) {
			// The projetos/atividades of one orcamento.
			long idOrcamento = entrada.getParameterLong("idOrcamento");
			RetornoOKProjetoAtividade retorno = new RetornoOKProjetoAtividade(5L);
			retorno.setListProjetoAtividade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListProjetoAtividade(idOrcamento));
			return retorno;

		} else if (function.equals("SUB_ORCAMENTO_PROJETOATIVIDADE")) {
			long idOrcamento = entrada.getParameterLong("idOrcamento");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListProjetoAtividade(idOrcamento);
			retorno.setListResults(list);
			return retorno;

		} else if (function.equals("SUB_GET_PROJETO_ATIVIDADE_ID")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getProjetoAtividadeId(
					entrada.getParameterLong("idProjetoAtividade"));
			retorno.setListResults(list);
			return retorno;

		} else if (function.equals("SUB_MAP_RELACIONAMENTO_PROJETOATIVIDADE")) {
			ProjetoAtividade projetoAtividade = (ProjetoAtividade) entrada.getParameterObject("projetoAtividade");
			RetornoOKProjetoAtividade retorno = new RetornoOKProjetoAtividade(5L);
			retorno.setRelacionamentoProjetoAtividade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.countRelacionamentos(projetoAtividade));
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	/**
	 * A new BO is built for every request, so nothing carries over between calls.
	 */
	private ProjetoAtividadeBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ProjetoAtividadeBO(sessionID, identificadorUnidadeGestora);
	}
}
