/*
 * Answers remote requests for GrupoFontesRecursos, chosen by the function name in Entrada. Every
 * recognised name creates a new GrupoFontesRecursosBO from the request's session ID and unidade
 * gestora identifier, runs one lookup and returns the result in a ListTableRetornoOK. An unknown
 * name raises SfingeApplicationException code 1305, and a null name throws NullPointerException at
 * the first equals.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.grupoFontesRecursos;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class GrupoFontesRecursosImpl extends SfingeManager implements IRemoteManager 
{
	public GrupoFontesRecursosImpl() throws RemoteException 
	{
		super("GrupoFontesRecursosManager");
	}
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{
		String function = entrada.getFunction();
		if (function.equals("SUB_LIST_GRUPO_FONTE_RECURSO")) 
		{
			// Lists groups valid at a single competencia; the date string is handed to the BO as
			// given.
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");

			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = this.getNewInstanceBO(
					entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getGrupoFontesRecursos(strDataCompetencia);
			retorno.setListResults(list);

			return retorno;
		} else if(function.equals("SUB_LIST_GRUPO_FONTE_RECURSO_POR_COMPETENCIA")) 
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// Interval listing: competenciaInicial and competenciaFinal are read from the request
			// and forwarded in that order to listGrupoFontesRecursos.
			List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
					.listGrupoFontesRecursos(entrada.getParameterString("competenciaInicial"), entrada.getParameterString("competenciaFinal"));
			retorno.setListResults(list);
			return retorno;	
		}else if (function.equals("SUB_GET_GRUPO_FONTE_RECURSO_BY_CODIGO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();	
			GrupoFontesRecursosBO bo = this.getNewInstanceBO(
					entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora());

			// Here the parameter is named codigoGrupoFonte; Integer.parseInt throws
			// NumberFormatException if it is null or not a decimal integer.
			String codigo = entrada.getParameterString("codigoGrupoFonte");
			List lista = new ArrayList();
			GrupoFontesRecursos grupoFonte = bo.getChaveUnica(Integer.parseInt(codigo)); 
			// Wrapping the single group in a list keeps the response shape of the listing
			// functions; if the BO returns null, the list holds one null element.
			lista.add(grupoFonte);
			retorno.setListResults(lista);
				
			return retorno;
		}	
		else 
		{
			throw new SfingeApplicationException(1305);
		}
	}
		
	private GrupoFontesRecursosBO getNewInstanceBO(String sessionID, 
							int identificadorUnidadeGestora) 
	{
		return new GrupoFontesRecursosBO(sessionID,identificadorUnidadeGestora);
	}
}
