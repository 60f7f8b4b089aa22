/*
 * Serves the screens' SHUTDOWNCOMPACT command (FrmShutDownCompact, and the last step of
 * FrmProcessaApagarCompetenciasAnteriores) through HsqldbBO, as ESfingeServer.shutDownCompact does
 * for IController.shutDownCompact. The program's own HSQLDB server (STARTDB) ends the program when
 * its database shuts down, which is the closing the screens announce.
 */
package br.gov.sc.tce.esfinge.model.framework.hsqldb.shutdown;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKShutDownCompact;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class HsqldbManagerImpl extends SfingeManager implements IRemoteManager
{

	private final String FUNCTION_SHUTDOWNCOMPACT = "SHUTDOWNCOMPACT";

	public HsqldbManagerImpl() throws RemoteException
	{
		super("HsqldbManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		if (entrada.getFunction().equals(FUNCTION_SHUTDOWNCOMPACT))
		{
			new HsqldbBO(entrada.getSessionID()).shutDownCompact();
			return new RetornoOKShutDownCompact(5L);
		}
		throw new SfingeApplicationException(28L);
	}
}
