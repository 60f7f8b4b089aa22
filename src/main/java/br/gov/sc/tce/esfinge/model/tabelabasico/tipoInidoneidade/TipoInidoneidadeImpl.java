/*
 * Remote manager "TipoInidoneidadeManager" that serves two functions through process.
 * "SUB_LIST_TIPO_INIDONEIDADE" passes the dataCompetencia string to a new TipoInidoneidadeBO and
 * returns its list. "SUB_TIPO_INIDONEIDADE_CHAVEUNICA" reads an int parameter, asks the BO for the
 * single matching record and returns it as the only element of a list. Each request gets its own
 * BO, built from the session id and unidade gestora id, and unknown functions raise code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoInidoneidade;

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

public class TipoInidoneidadeImpl extends SfingeManager implements
		IRemoteManager {

	/**
	 * Fixed serialVersionUID so serialized forms of this manager stay compatible.
	 */
	private static final long serialVersionUID = -2796027516415713051L;

	public TipoInidoneidadeImpl() throws RemoteException {
		super("TipoInidoneidadeManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_TIPO_INIDONEIDADE")) {
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			TipoInidoneidadeBO bo = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora());

			List list = bo.getTipoInidoneidade(strDataCompetencia);

			retorno.setListResults(list);
			return retorno;
		}
		// A plain if instead of else if is enough because the branch above always returns.
		if (function.equals("SUB_TIPO_INIDONEIDADE_CHAVEUNICA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lst = new ArrayList();
			
			TipoInidoneidadeBO bo = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora());

			// Whatever the BO returns, null included, is added, so the returned list always holds
			// exactly one element.
			lst.add(bo.getChaveUnica(entrada.getParameterInt("codigoTipoOrigemPrecatorio")));
			
			retorno.setListResults(lst);
			return retorno;
		}else {
			throw new SfingeApplicationException(1305L);
		}
				
	}

	private TipoInidoneidadeBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora) {
		return new TipoInidoneidadeBO(sessionID,identificadorUnidadeGestora);
	}

}
