/*
 * Takes a remote Entrada, picks an operation from its function string and hands it to a new
 * AudienciaBO built from the session id and the unit id carried by the Entrada. List operations
 * return a ListTableRetornoOK or a RetornoOKAudiencia holding the results. Write operations return
 * a RetornoOKAudiencia that holds the affected Audiencia and is built with that operation's
 * numeric code. A function name that matches no branch raises a SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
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
 * Classe que recebe as requisição do RemoteServer e as disponibiliza para os
 * métodos da classe BO.
 * 
 */
public class AudienciaImpl extends SfingeManager implements IRemoteManager {

	public AudienciaImpl() throws RemoteException {
		// The manager name is passed to the SfingeManager constructor.
		super("AudienciaManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// The function name is compared with equals in a fixed order, so an Entrada with a null
		// function fails here with a NullPointerException.
		if (function.equals("SUB_LIST_TIPO_AUDIENCIA")) {
			
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The long "tipoTipoAudiencia" parameter and the date string are passed to the BO as
			// read.
			List tipoAudiencia = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getTipoAudiencia
				(entrada.getParameterLong("tipoTipoAudiencia"), strDataCompetencia);
			retorno.setListResults(tipoAudiencia);
			return retorno;
			
		}else if (function.equals("SUB_LIST_TIPO_MEIO_COMUNICACAO")) {
			
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List tipoMeioComunicacao = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getTipoMeioComunicacao(strDataCompetencia);
			retorno.setListResults(tipoMeioComunicacao);
			return retorno;
			
		} else if (function.equals("SUB_LIST_AUDIENCIA_LDO")) {
			RetornoOKAudiencia retorno = new RetornoOKAudiencia(5L);
			long idLDO = entrada.getParameterLong("idLDO");

			// The result is wrapped in a RetornoOKAudiencia, not the ListTableRetornoOK used for
			// the type lookups.
			List<Audiencia> lstAudiencia = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAudienciaPorLDO(idLDO);

			retorno.setAudiencias(lstAudiencia);

			return retorno;

		} else if (function.equals("SUB_PRI_LIST_AUDIENCIA")) {

			// The key read here is "IdPPA", capitalised differently from "idLDO" and
			// "idOrcamento".
			long idPPA = entrada.getParameterLong("IdPPA");

			RetornoOKAudiencia retorno = new RetornoOKAudiencia(5L);

			retorno.setAudiencias(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAudienciaPorPPA(idPPA));

			return retorno;

		} else if (function.equals("SUB_INCLUIR_AUDIENCIA")) {

			RetornoOKAudiencia retorno = new RetornoOKAudiencia(1508L);

			// The BO receives the plain long values of "tipo" and "mensagem" together with the
			// Audiencia taken from the parameters.
			retorno.setAudiencia(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirAudiencia((Audiencia) entrada.getParameterObject("audiencia"),
					entrada.getParameterLong("tipo"), entrada.getParameterLong("mensagem")));

			return retorno;

		} else if (function.equals("SUB_ALTERAR_AUDIENCIA")) {

			RetornoOKAudiencia retorno = new RetornoOKAudiencia(1579L);

			retorno.setAudiencia(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarAudiencia((Audiencia) entrada.getParameterObject("audiencia"),
					entrada.getParameterLong("tipo"), entrada.getParameterLong("mensagem")));

			return retorno;

		} else if (function.equals("SUB_EXCLUIR_AUDIENCIA")) {

			RetornoOKAudiencia retorno = new RetornoOKAudiencia(1580L);

			// The BO is called with true as the second argument, and the Audiencia it returns is
			// placed in the response.
			retorno.setAudiencia(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirAudiencia((Audiencia) entrada.getParameterObject("audiencia"), true));

			return retorno;

		} else if (function.equals("SUB_LIST_ORCAMENTO_AUDIENCIA")) {

			RetornoOKAudiencia retorno = new RetornoOKAudiencia(5L);
			long idOrcamento = entrada.getParameterLong("idOrcamento");

			List<Audiencia> lstAudiencia = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAudienciaPorOrcamento(idOrcamento);

			retorno.setAudiencias(lstAudiencia);

			return retorno;

		} else {
			// Any function name not listed above ends here.
			throw new SfingeApplicationException(1305L);
		}

	}

	/**
	 * A new BO is built for every request, so no state carries over from one call to the next.
	 */
	private AudienciaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new AudienciaBO(sessionID, identificadorUnidadeGestora);
	}

}
