/*
 * Serves remote requests for the application-modality table. process reads the function name from
 * the Entrada, pulls the named string parameters, calls a ModalidadeAplicacaoBO and wraps its
 * result in a ListTableRetornoOK. A new BO is built for every request from the caller's session ID
 * and management-unit identifier, so this manager keeps no state between calls. Any function name
 * other than the four handled here fails with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAplicacao;

import br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ModalidadeAplicacaoImpl extends SfingeManager implements IRemoteManager {

	public ModalidadeAplicacaoImpl() throws RemoteException
	{
		super("ModalidadeAplicacaoManager");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{

		String			function = entrada.getFunction();
		
		if (function.equals("SUB_LIST_MODALIDADE_LC"))
		{
			String	strDataCompetencia = entrada.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// Unlike the SUB_LIST_MODALIDADE branch, this one calls getModalidadeLC, though it
			// reads the same dataCompetencia parameter.
			List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getModalidadeLC(strDataCompetencia);
			retorno.setListResults(list);
			
			return retorno;
		}
		else if (function.equals("SUB_LIST_MODALIDADE"))
		{
			String	strDataCompetencia = entrada.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// dataCompetencia is passed to the BO exactly as read from the request.
			List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getModalidade(strDataCompetencia);
			retorno.setListResults(list);
			
			return retorno;
		}
		else if (function.equals("SUB_LIST_MODALIDADE_POR_COMPETENCIA"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// Both range bounds are read straight from the request and passed to the BO in the
			// order initial, then final.
			List list = this.getNewInstanceBO(
					entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).
				getModalidadePorCompetencia(
						entrada.getParameterString("competenciaInicial"),
						entrada.getParameterString("competenciaFinal"));
			
			retorno.setListResults(list);
			
			return retorno;
		}
		else if (function.equals("SUB_GET_MODALIDADE_APLICACAO"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			// idModalidadeAplicacao arrives as text and Integer.parseInt turns it into the code. A
			// non-numeric or missing value throws NumberFormatException before the BO is reached.
			IModalidadeAplicacao ma = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getChaveUnica(Integer.parseInt(entrada.getParameterString("idModalidadeAplicacao")));
			
			// The single lookup result is wrapped in a one-element list because ListTableRetornoOK
			// carries a list. Whatever getChaveUnica returns, null included, becomes that one
			// element.
			List list = new ArrayList();
			list.add(ma);
			
			retorno.setListResults(list);

			return retorno;
		}
		
		else throw new SfingeApplicationException(1305);
	}

	private ModalidadeAplicacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
	{
		return new ModalidadeAplicacaoBO(sessionID, identificadorUnidadeGestora);
	}
	
}
