/*
 * Serves remote requests for legal-text-type records. process reads the function name from the
 * Entrada, builds a fresh TipoTextoJuridicoBO bound to the caller's session ID and management
 * unit, asks it for one list, and wraps that list in a ListTableRetornoOK. One branch narrows the
 * full list in memory through selecionaRegistrosContratoConvenio, and another wraps a
 * single-record lookup in a one-element list. Any unknown function name ends in an exception, and
 * no state is kept between calls beyond the constants.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TipoTextoJuridicoImpl extends SfingeManager implements
		IRemoteManager {
	private static final long serialVersionUID = 1L;

	private static final String SUB_LIST_TIPO_TEXTO_CONTRATOCONVENIO = "SUB_LIST_TIPO_TEXTO_CONTRATOCONVENIO";

	private static final String SUB_LIST_TIPO_TEXTO_POR_COMPETENCIA = "SUB_LIST_TIPO_TEXTO_POR_COMPETENCIA";

	private static final String SUB_LIST_TIPO_TEXTO_POR_ID = "SUB_LIST_TIPO_TEXTO_POR_ID";

	private static final String SUB_GET_TIPO_TEXTO_JURIDICO = "SUB_GET_TIPO_TEXTO_JURIDICO";

	private static final String SUB_LIST_TIPO_TEXTO = "SUB_LIST_TIPO_TEXTO";

	private static final String SUB_TIPOTEXTO_CHAVEUNICA = "SUB_TIPOTEXTO_CHAVEUNICA";

	private static final String SUB_LIST_COLECAO_TIPO_TEXTO = "SUB_LIST_COLECAO_TIPO_TEXTO";

	public TipoTextoJuridicoImpl() throws RemoteException {
		// The manager name is handed to SfingeManager, and any RemoteException from the base
		// constructor reaches whoever creates the instance.
		super("TipoTextoJuridicoManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// Function names are compared with equals against the constants in the order of the
		// branches below; a null function throws NullPointerException before any branch is tried.
		String function = entrada.getFunction();

		if (function.equals(SUB_GET_TIPO_TEXTO_JURIDICO)) {
			String dataCompetencia = entrada
					.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List list = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getListTipoTextoDentroCompetencia();
			
			retorno.setListResults(list);
			return retorno;
		} else if (function.equals(SUB_LIST_TIPO_TEXTO)) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List tipoTexto = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getListTipoTexto();
			retorno.setListResults(tipoTexto);
			return retorno;
		}else if (function.equals(SUB_LIST_TIPO_TEXTO_CONTRATOCONVENIO)) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// Loads every type, then keeps only the entries chosen by
			// selecionaRegistrosContratoConvenio.
			List todos = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getListTipoTexto();
			List tipoTexto = selecionaRegistrosContratoConvenio(todos);
			retorno.setListResults(tipoTexto);
			return retorno;
		} else if (function.equals(SUB_LIST_TIPO_TEXTO_POR_COMPETENCIA)) {
			String dataCompetencia = entrada
					.getParameterString("dataCompetencia");
			String dataCompetenciaInicial = entrada
					.getParameterString("dataCompetenciaInicial");
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List tipoTexto = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getListTipoTextoDentroCompetencia();
			retorno.setListResults(tipoTexto);
			return retorno;
		} else if (function.equals(SUB_LIST_TIPO_TEXTO_POR_ID)) {
			String dataCompetencia = entrada
					.getParameterString("dataCompetencia");
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List tipoTexto = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getListTipoTextoCargo();
			retorno.setListResults(tipoTexto);
			return retorno;
		} else if (function.equals(SUB_LIST_COLECAO_TIPO_TEXTO)) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The parameter must hold an int array; any other stored type makes the cast throw
			// ClassCastException.
			int [] chavesTipoTexto = (int[]) entrada.getParameterObject("identificadoresTipoTexto");
			List tipoTexto = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getListTipoTexto(chavesTipoTexto);
			retorno.setListResults(tipoTexto);
			return retorno;
		} else if (function.equals(SUB_TIPOTEXTO_CHAVEUNICA)) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The single record from getChaveUnica is put into a list so that this branch returns
			// the same ListTableRetornoOK shape as the others.
			List lst = new ArrayList();
			lst.add(getNewInstanceBO(
					entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getChaveUnica(entrada.getParameterInt("codigoTipoTextoJuridico")));
			retorno.setListResults(lst);
			return retorno;
		}else {
			// Any function name not matched above is rejected with application error code 1305.
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * Walks the list in order and keeps every code-6 entry it meets. On the first code-8 entry it
	 * adds that entry and stops at once, so entries after it are never read. For codes 3, 6, 8, 6
	 * the result is the 6 and the 8; for 6, 6 it is both 6 entries; an empty input yields an empty
	 * list.
	 */
	private List selecionaRegistrosContratoConvenio(List lista) {
		List retorno = new ArrayList();
		Iterator it = lista.iterator();
		boolean achouContrato = false;
		boolean achouConvenio = false;
		while (it.hasNext() && (!(achouContrato==true && achouConvenio==true))) {
			// Every element must be a TipoTextoJuridico, or the cast throws ClassCastException.
			TipoTextoJuridico item = (TipoTextoJuridico)it.next();
			// 8 = contrato, 6 = convenio
			if (item.getCodigo() == 8){
				retorno.add(item);
				achouContrato = true;
				break;
			} else
			if (item.getCodigo() == 6){
				retorno.add(item);
				achouConvenio = true;
			}
		}
		return retorno;
	}

	/**
	 * A new BO is built for every request, so each call works with its own session and unit rather
	 * than with shared state.
	 */
	private TipoTextoJuridicoBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new TipoTextoJuridicoBO(sessionID, identificadorUnidadeGestora);
	}
}
