/*
 * Serves remote MetaFiscal requests: process reads the function name and the management unit from
 * the Entrada, builds a new MetaFiscalBO for that session and unit, and calls the matching BO
 * method. The result goes back in a RetornoOKMetaFiscal carrying a message code, or in a
 * ListTableRetornoOK for the full listing. An unknown function name raises application error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKMetaFiscal;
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
 * Implementação padrão para gerência de MetaFiscal no Esfinge.
 */

public class MetaFiscalImpl extends SfingeManager implements IRemoteManager
{
	/**
	 * Cria a instância da classe de persistência ou remota ao banco.
	 * 
	 * @throws RemoteException
	 */
	public MetaFiscalImpl() throws RemoteException
	{
		super("MetaFiscalManager");
	}

	/**
	 * Implementação da classe de persistência ou remota ao banco
	 * 
	 * @param entrada
	 *            A classe com os dados de entrada da persistência.
	 * @return A classe com o resultado final da persistência.
	 * @throws SfingeBusinessException 
	 * @throws SfingeApplicationException 
	 * @throws RemoteException 
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		// The function name is compared with equals, so a request with no function name fails with
		// a NullPointerException before any branch runs.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		if (function.equals("SUB_INCLUIR_METAFISCAL") == true)
		{
			// 1801 is the message code of the result. The "metaFiscal" parameter is cast to
			// MetaFiscal, and the BO returns the same instance after committing.
			RetornoOKMetaFiscal retorno = new RetornoOKMetaFiscal(1801L);
			retorno.setMetaFiscal(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirMetaFiscal((MetaFiscal)entrada.getParameterObject("metaFiscal")));
			return retorno;
		}
		else if (function.equals("SUB_ALTERAR_METAFISCAL") == true)
		{
			RetornoOKMetaFiscal retorno = new RetornoOKMetaFiscal(1861L);
			retorno.setMetaFiscal(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarMetaFiscal((MetaFiscal)entrada.getParameterObject("metaFiscal")));
			return retorno;
		} 
		else if (function.equals("SUB_EXCLUIR_METAFISCAL") == true)
		{
			RetornoOKMetaFiscal retorno = new RetornoOKMetaFiscal(1862L);
			retorno.setMetaFiscal(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirMetaFiscal((MetaFiscal)entrada.getParameterObject("metaFiscal")));
			return retorno;
		}		
		else if (function.equals("SUB_LIST_METAFISCAL") == true)
		{
			// Read as a long under the key "IdMetaFiscal"; down the chain it is compared with the
			// LDO id column, so the result lists one LDO's records.
			long idLDO = entrada.getParameterLong("IdMetaFiscal");
			RetornoOKMetaFiscal retorno = new RetornoOKMetaFiscal(5L);
			retorno.setListMetaFiscal(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListMetaFiscal(idLDO));
			return retorno;
		}
		else if (function.equals("SUB_LIST_TODOS_METAFISCAL") == true)
		{
			// The full listing is returned as a generic result table rather than a
			// RetornoOKMetaFiscal.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List metaFiscal = getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getMetaFiscal();
			retorno.setListResults(metaFiscal);
			return retorno;
		}
		else
		{
			// função desconhecida
			throw new SfingeApplicationException(1305L);
		}
	}

    /**
     * A fresh BO per request, so its DAO and helper BOs live for that request only and no state
     * carries from one call to the next.
     */
    private MetaFiscalBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora)
    {
        return new MetaFiscalBO(sessionID,identificadorUnidadeGestora);
    }
}
