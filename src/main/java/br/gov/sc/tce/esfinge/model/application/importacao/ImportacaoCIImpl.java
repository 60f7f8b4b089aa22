/*
 * Remote entry point that chooses its work by the function name in an Entrada. The one accepted
 * name starts an ImpCIBO import on a new thread and returns an empty ListTableRetornoOK at once,
 * so the caller never sees the import's result or errors. Any other name ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.importacao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ImportacaoCIImpl extends SfingeManager implements IRemoteManager {	

	public ImportacaoCIImpl() throws RemoteException {
		super("ImportacaoCIImpl");
	}

	public RetornoOK process (Entrada entrada) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
			
		String function = entrada.getFunction();
		
		// A null function name makes equals throw NullPointerException before any branch is
		// chosen.
		if (function.equals("SUB_INICIA_IMPORTACAO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
            ImpCIBO importacaoCIBO = new ImpCIBO (entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
            // The factory is prepared on this thread before the Thread starts, so run finds it
            // set.
            importacaoCIBO.importar("C:\\Arquivo\\", entrada.getUser().getNome());
            Thread thread = new Thread (importacaoCIBO);
            thread.start();  		
    		return retorno;		
		}
			
		throw new SfingeApplicationException(1305);
	}
}
