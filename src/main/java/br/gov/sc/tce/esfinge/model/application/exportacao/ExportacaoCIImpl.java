/*
 * Remote dispatcher that picks an export action from the function name in the request. One action
 * starts an export of a given competence through ExpCIBO, and the other lists competences through
 * ExportacaoBO. Each request builds fresh business objects from the session and unit identifiers
 * carried in the Entrada. Any other function name ends in SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.exportacao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOKExportacao;
import br.gov.sc.tce.esfinge.model.application.generico.exportacao.core.ExportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ExportacaoCIImpl extends SfingeManager implements IRemoteManager{

	public ExportacaoCIImpl() throws RemoteException {
		super("ExportacaoCIImpl");
	}
	
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// equals is called on the returned value, so a request with a null function name throws
		// NullPointerException here instead of reaching the application exception below.
		String function = entrada.getFunction();
		
		if (function.equals("SUB_INICIA_EXPORTACAO")) {
			// The reply is created before the export runs and is returned unchanged, so export
			// failures show up only as thrown exceptions.
			RetornoOKExportacao retorno = new RetornoOKExportacao(50030);
			ExpCIBO exportacaoCIBO = new ExpCIBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
			exportacaoCIBO.exportar(entrada.getUser().getNome(), entrada.getParameterInt("competencia"));
			return retorno;
		} else if (function.equals("SUB_LISTA_COMPETENCIA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			ExportacaoBO exportacaoBO = new ExportacaoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
			// geraLstCompetencia receives the fixed argument 2003, and its result becomes the
			// table rows of the reply.
			retorno.setListResults(exportacaoBO.geraLstCompetencia(2003));
			return retorno;
		}

		// Reached for every function name other than the two handled above.
		throw new SfingeApplicationException(1305);
	}
	
}
