/*
 * Serves remote calls for asset-sale application records. process reads the function name from the
 * Entrada, builds a fresh AplicacaoAlienacaoBemBO for the request's session and unit, runs the
 * matching operation and wraps its result in a RetornoOK. Because each request gets its own BO,
 * the lazily cached DAO and CompetenciaBO are not shared between calls. Any function name not
 * handled raises application code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAplicacaoAlienacaoBem;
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

public class AplicacaoAlienacaoBemImpl extends SfingeManager implements IRemoteManager {

	public AplicacaoAlienacaoBemImpl() throws RemoteException {
		super("AplicacaoAlienacaoBemManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		RetornoOK retOk;
		// A null function name throws NullPointerException at the first equals, so callers must
		// set it.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_APLICACAOALIENACAOBEM")) {
			// Each write branch builds its reply with a fixed message code (1827, 1863, 1864) and
			// stores the entity the BO returns, which is the instance taken from the request.
			RetornoOKAplicacaoAlienacaoBem retorno = new RetornoOKAplicacaoAlienacaoBem(1827);
			// The parameter must be named aplicacaoAlienacaoBem and hold that bean type, or the
			// cast fails with ClassCastException before the BO runs.
			retorno.setAplicacaoAlienacaoBem(this
					.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirAplicacaoAlienacaoBem(
							(AplicacaoAlienacaoBem) entrada.getParameterObject("aplicacaoAlienacaoBem")));
			retOk = retorno;
		} else if (function.equals("SUB_ALTERAR_APLICACAOALIENACAOBEM")) {
			RetornoOKAplicacaoAlienacaoBem retorno = new RetornoOKAplicacaoAlienacaoBem(1863);
			retorno.setAplicacaoAlienacaoBem(this
					.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarAplicacaoAlienacaoBem(
							(AplicacaoAlienacaoBem) entrada.getParameterObject("aplicacaoAlienacaoBem")));
			retOk = retorno;
		} else if (function.equals("SUB_EXCLUIR_APLICACAOALIENACAOBEM")) {
			RetornoOKAplicacaoAlienacaoBem retorno = new RetornoOKAplicacaoAlienacaoBem(1864);
			retorno.setAplicacaoAlienacaoBem(this
					.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirAplicacaoAlienacaoBem(
							(AplicacaoAlienacaoBem) entrada.getParameterObject("aplicacaoAlienacaoBem")));
			retOk = retorno;
		} else if (function.equals("SUB_LIST_APLIC_ALIENACAO_BEM")) {
			// The plain list goes into a ListTableRetornoOK rather than the entity-specific reply.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getAplicacaoAlienacaoBem();
			retorno.setListResults(list);
			retOk = retorno;
		} else if (function.equals("SUB_LIST_APLIC_ALIENACAO_BEM_A")) {
			// This value reaches getListAplicacaoAlienacaoBem, which matches it against the LDO
			// identifier, so the reply lists every record of that LDO in the unit.
			long idLDO = entrada.getParameterLong("IdAppAlienacaoBem");
			RetornoOKAplicacaoAlienacaoBem retorno = new RetornoOKAplicacaoAlienacaoBem(5);
			retorno.setListAplicacaoAlienacaoBem(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAplicacaoAlienacaoBem(idLDO));
			retOk = retorno;
		} else {
			throw new SfingeApplicationException(1305);
		}
		
		return retOk;
	}

	private AplicacaoAlienacaoBemBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new AplicacaoAlienacaoBemBO(sessionID, identificadorUnidadeGestora);
	}
}
