/*
 * Server-side entry point for the MetaFisicaRealizada operations. process reads the function name
 * from the Entrada and picks one of four branches: list, insert, update or remove. Each branch
 * builds a fresh MetaFisicaRealizadaBO bound to the request's sessionID and unidade gestora, calls
 * it, and wraps the outcome in a RetornoOKMetaFisicaRealizada carrying a fixed result code. No
 * state is kept between calls. Any other function name ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Interface exportada para o Cliente executar o processamento.
 */
public class MetaFisicaRealizadaImpl extends SfingeManager implements
		IRemoteManager {

	/**
	 * Construtor
	 */
	public MetaFisicaRealizadaImpl() throws RemoteException {
		// Passes the manager name "MetaFisicaRealizadaManager" to the SfingeManager constructor.
		super("MetaFisicaRealizadaManager");
	}

	/**
	 * Processa cada uma das operações chamadas por parâmetro.
	 * 
	 * @param entrada
	 * @return Objeto contendo os dados de retorno
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// The function string must not be null, since the branches call equals on it and a null
		// would raise NullPointerException.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_METAFISICAREALIZADA")) {
			// The list branch answers with code 5 and puts the BO's list for the request's unit on
			// the response.
			RetornoOKMetaFisicaRealizada retorno = new RetornoOKMetaFisicaRealizada(
					5L);
			retorno.setLstMetaFisicaRealizada(getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora).getListMetaFisicaRealizada());
			return retorno;
		} else if (function
				.equals("SUB_INCLUIR_META_FISICA_REALIZADA")) {
			// The insert reads three objects from the Entrada by key. A missing key gives null,
			// and a value of another type fails the cast with ClassCastException.
			MetaFisicaRealizada metaFisicaRealizada = (MetaFisicaRealizada) entrada
					.getParameterObject("metaFisicaRealizada");
			Programa programa = (Programa) entrada
					.getParameterObject("programa");
			AcaoPPA acaoPPA = (AcaoPPA) entrada
					.getParameterObject("acaoPPA");
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluiMetaFisicaRealizada(metaFisicaRealizada, programa, acaoPPA);
			RetornoOKMetaFisicaRealizada retorno = new RetornoOKMetaFisicaRealizada(
					7000L);
			// The same instance passed to the BO is sent back, so anything the BO sets on it
			// during the insert reaches the client.
			retorno.setMetaFisicaRealizada(metaFisicaRealizada);
			return retorno;

		} else if (function
				.equals("SUB_ALTERAR_META_FISICA_REALIZADA")) {
			MetaFisicaRealizada metaFisicaRealizada = (MetaFisicaRealizada) entrada
					.getParameterObject("metaFisicaRealizada");
			// The update does not take programa and acaoPPA from the request. It walks the
			// object's own graph instead, so metaFisicaAcao and its acaoPPA must be set, or
			// NullPointerException is thrown.
			Programa programa = metaFisicaRealizada.getMetaFisicaAcao()
					.getAcaoPPA().getPrograma();
			AcaoPPA acaoPPA = metaFisicaRealizada.getMetaFisicaAcao()
					.getAcaoPPA();
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alteraMetaFisicaRealizada(metaFisicaRealizada, programa, acaoPPA);
			RetornoOKMetaFisicaRealizada retorno = new RetornoOKMetaFisicaRealizada(
					7001L);
			retorno.setMetaFisicaRealizada(metaFisicaRealizada);
			return retorno;

		} else if (function
				.equals("SUB_REMOVER_META_FISICA_REALIZADA")) {
			MetaFisicaRealizada metaFisicaRealizada = (MetaFisicaRealizada) entrada
					.getParameterObject("metaFisicaRealizada");
			// The remove branch needs only the object itself. The response carries code 7002 and
			// no data.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.removeMetaFisicaRealizada(metaFisicaRealizada, true);
			return new RetornoOKMetaFisicaRealizada(
					7002L);
		} else {
			// An unknown function name reaches here and is reported as application error 1305.
			throw new SfingeApplicationException(
					1305L);
		}
	}

	/**
	 * Retorna uma nova instancia sem estado da classe com regras de negocio
	 * 
	 * @param sessionID
	 * @return Objeto MetaFisicaRealizadaBO
	 */
	private MetaFisicaRealizadaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO is created for each request, so the session and unit of one call are never
		// reused by another.
		return new MetaFisicaRealizadaBO(sessionID, identificadorUnidadeGestora);
	}
}
