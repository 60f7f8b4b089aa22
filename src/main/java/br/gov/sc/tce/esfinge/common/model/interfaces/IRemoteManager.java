/*
 * A server manager: process runs one function of the service named in the Entrada; processSuper
 * wraps it, turning its exceptions into Erro or Warning replies and filling the reply's message.
 */
package br.gov.sc.tce.esfinge.common.model.interfaces;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IRemoteManager extends Remote {

	public Retorno processSuper(Entrada entrada) throws RemoteException;

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException;
}
