/*
 * Routes a remote request to one FonteRecurso operation, chosen by the function name carried in
 * the Entrada, and wraps the outcome in a RetornoOK. process reads the session ID and unidade
 * gestora from the request, builds a fresh FonteRecursoBO for every call, and hands it the bean or
 * id taken from the request parameters. Each matching branch returns at once, and an unrecognised
 * function name ends in a SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso;

import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKFonteRecurso;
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

public class FonteRecursoImpl extends SfingeManager implements IRemoteManager {

	public FonteRecursoImpl() throws RemoteException {
		super("FonteRecursoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function names are compared case-sensitively with equals, so a null function name
		// throws a NullPointerException before any branch is tried.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		/* Executa a inclus?o da fonte Recurso */
		if (function.equals("SUB_INCLUIR_FONTE_RECURSO")) {
			// The number given to RetornoOKFonteRecurso is chosen per branch: 2005 here, 2028 for
			// exclusion, 2027 for alteration and 5 for the read branches.
			RetornoOKFonteRecurso retorno = new RetornoOKFonteRecurso(2005L);
			retorno.setFonteRecurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirFonteRecurso((FonteRecurso) entrada.getParameterObject("fonteRecurso")));
			return retorno;
		}

		/* Executa a exclus?o da fonte Recurso */
		if (function.equals("SUB_EXCLUIR_FONTE_RECURSO")) {
			RetornoOKFonteRecurso retorno = new RetornoOKFonteRecurso(2028L);
			// Passes the whole bean rather than an id, with the flag true. Whatever
			// excluirFonteRecurso returns is stored as the reply's FonteRecurso.
			retorno.setFonteRecurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirFonteRecurso((FonteRecurso) entrada.getParameterObject("fonteRecurso"), true));
			return retorno;
		}

		/* Executa a altera??o da fonte Recurso */
		if (function.equals("SUB_ALTERAR_FONTE_RECURSO")) {
			RetornoOKFonteRecurso retorno = new RetornoOKFonteRecurso(2027L);
			retorno.setFonteRecurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarFonteRecurso((FonteRecurso) entrada.getParameterObject("fonteRecurso")));
			return retorno;
		}

		/* Fontes de recurso da dotacao */
		if (function.equals("SUB_LIST_ORCAMENTO_FONTERECURSO")) {
			long idDotacao = entrada.getParameterLong("idDotacao");
			RetornoOKFonteRecurso retorno = new RetornoOKFonteRecurso(5L);
			List fonteRecurso = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListFonteRecurso(idDotacao);
			retorno.setListFonteRecurso(fonteRecurso);
			return retorno;
		}

		/* Fontes de recurso da dotacao em tabela */
		if (function.equals("SUB_ORCAMENTO_FONTERECURSO")) {
			long idDotacao = entrada.getParameterLong("idDotacao");
			// Runs the same dotacao query as SUB_LIST_ORCAMENTO_FONTERECURSO, but returns the list
			// in a ListTableRetornoOK instead of a RetornoOKFonteRecurso.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListFonteRecurso(idDotacao);
			retorno.setListResults(list);
			return retorno;
		}

		/* Mostrar Lista de Fonte Recurso */
		if (function.equals("SUB_LIST_FONTE_RECURSO")) {
			RetornoOKFonteRecurso retorno = new RetornoOKFonteRecurso(5L);
			List fonteRecurso = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getFonteRecurso();
			retorno.setListFonteRecurso(fonteRecurso);
			return retorno;
		}

		/* Todos Relacionamentos da Fonte de Recurso */
		if (function.equals("SUB_MAP_RELACIONAMENTO_FONTE_RECURSO")) {
			// This branch reads the parameter key FONTE_RECURSO in upper case, unlike the
			// fonteRecurso key used by the write branches. A request sent with the other key gets
			// a different parameter.
			FonteRecurso fonteRecurso = (FonteRecurso) entrada.getParameterObject("FONTE_RECURSO");
			RetornoOKFonteRecurso retorno = new RetornoOKFonteRecurso(5L);
			retorno.setRelacionamentoFonteRecurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(fonteRecurso));
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Retorna uma nova instancia do Business Object de Fonte de Recurso
	 * 
	 * @param sessionID
	 * @return FonteRecursoBO
	 */
	private FonteRecursoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO is built on every request, so this manager holds no state between calls to
		// process, and the unidade gestora travels with each BO.
		return new FonteRecursoBO(sessionID, identificadorUnidadeGestora);
	}
}
