/*
 * Remote entry point that dispatches an Entrada by its function string to a fresh InclusaoSocialBO
 * built from the request's session ID and unidade gestora. Insert, update and delete return the
 * bean in a RetornoOKInclusaoSocial created with a per-operation code. The full listing returns a
 * ListTableRetornoOK, and the law-filtered listing returns a list inside a
 * RetornoOKInclusaoSocial. An unrecognised function raises application error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKInclusaoSocial;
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

public class InclusaoSocialImpl extends SfingeManager implements IRemoteManager {

	public InclusaoSocialImpl() throws RemoteException {
		super("InclusaoSocialManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// A null function makes equals throw NullPointerException before any branch is chosen.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada
				.getIdentificadorUnidadeGestora();
		if (function.equals("SUB_INCLUIR_INCLUSAOSOCIAL")) {
			RetornoOKInclusaoSocial retorno = new RetornoOKInclusaoSocial(1810L);
			// The inclusaoSocial parameter is cast directly, so an object of another type fails
			// with ClassCastException, and a missing one reaches the BO as null.
			retorno.setInclusaoSocial(getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).incluirInclusaoSocial(
					(InclusaoSocial) entrada.getParameterObject("inclusaoSocial")));
			return retorno;
		} else if (function.equals("SUB_ALTERAR_INCLUSAOSOCIAL")) {
			RetornoOKInclusaoSocial retorno = new RetornoOKInclusaoSocial(1873L);
			retorno.setInclusaoSocial(getNewInstanceBO(entrada
					.getSessionID(), identificadorUnidadeGestora)
					.alterarInclusaoSocial((InclusaoSocial) entrada
							.getParameterObject("inclusaoSocial")));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_INCLUSAOSOCIAL")) {
			RetornoOKInclusaoSocial retorno = new RetornoOKInclusaoSocial(1874L);
			retorno.setInclusaoSocial(getNewInstanceBO(entrada
					.getSessionID(), identificadorUnidadeGestora)
					.excluirInclusaoSocial((InclusaoSocial) entrada
							.getParameterObject("inclusaoSocial")));
			return retorno;
		} else if (function.equals("SUB_LIST_INCLUSAO_SOCIAL")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List inclusaoSocial = getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getInclusaoSocial();
			retorno.setListResults(inclusaoSocial);
			return retorno;
		} else if (function.equals("SUB_LIST_INCLUSAO_SOCIAL_A")) {
			// IdInclusaoSocial is forwarded to getListInclusaoSocial, which filters by the law
			// identifier.
			long idLDO = entrada.getParameterLong("IdInclusaoSocial");
			RetornoOKInclusaoSocial retorno = new RetornoOKInclusaoSocial(5L);
			retorno.setListInclusaoSocial(getNewInstanceBO(entrada
					.getSessionID(), identificadorUnidadeGestora)
					.getListInclusaoSocial(idLDO));
			return retorno;
		} else {
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * Because each request gets a new BO, its lazily created DAO and CompetenciaBO never outlive
	 * one call.
	 */
	private InclusaoSocialBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new InclusaoSocialBO(sessionID,
				identificadorUnidadeGestora);
	}

}
