/*
 * Remote service entry point that answers two functions by name. Each one is delegated to a newly
 * built NaturezaArquivoTextoBO, and the result is wrapped in a ListTableRetornoOK. The Entrada
 * supplies the function name, the session ID, the managing-unit identifier and the named
 * parameters. Any other function name ends in a SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.naturezaArquivoTexto;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaArquivoTexto;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class NaturezaArquivoTextoImpl extends SfingeManager implements IRemoteManager {

	public NaturezaArquivoTextoImpl() throws RemoteException {
		// Passes the name NaturezaArquivoTextoManager to SfingeManager.
		super("NaturezaArquivoTextoManager");
	}

	/**
	 * Dispatches on the exact, case-sensitive function string. A null function name makes equals
	 * throw a NullPointerException before any branch runs.
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// obtem-se a função que esta sendo chamada no serviço
		String function = entrada.getFunction();
		// Em função da função chamada executa as operações do serviço
		if (function.equals("SUB_LIST_NATUREZA_ARQUIVO_TEXTO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			// Reads the dataCompetencia parameter as a string and passes it unchanged to the BO's
			// list method.
			List naturezasArquivoTexto = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
					.getNaturezaArquivoTexto(entrada.getParameterString("dataCompetencia"));

			retorno.setListResults(naturezasArquivoTexto);

			return retorno;
		}
		else if (function.equals("SUB_GET_NATUREZA_ARQUIVO_TEXTO_BY_CODIGO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			ArrayList list = new ArrayList();

			NaturezaArquivoTexto natureza = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
					.getChaveUnica(entrada.getParameterInt("codigo"));

			// The single looked-up object is wrapped in a one-element list, because the return
			// type carries its results as a list.
			list.add(natureza);

			retorno.setListResults(list);

			return retorno;

		}
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Metodo que instancia um novo negofcio de business objeto de acordo com o identificador de sesséo
	 * 
	 * @param sessionID
	 *            identificador da sessão ativa
	 * @param identificadorUnidadeGestora
	 *            Código da UG
	 * @return o negofcio de business objeto instancidado o objeto, chama o construtor da classe referente ao serviço
	 */
	private NaturezaArquivoTextoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO is built on every call, bound to the caller's session and unit, so no state is
		// kept between requests.
		return new NaturezaArquivoTextoBO(sessionID, identificadorUnidadeGestora);
	}

}// NaturezaArquivoTextoImpl
