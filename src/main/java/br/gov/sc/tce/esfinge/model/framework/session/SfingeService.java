/*
 * Servico instalado no servidor Sfinge (SessionManager e os managers de negocio). O servidor cria o
 * servico por reflexao, chama init com ele mesmo e consulta getStatus (1 = iniciado, 2 = parado)
 * antes de entregar o servico; destroy o desliga.
 */
package br.gov.sc.tce.esfinge.model.framework.session;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceInitializeException;
import br.gov.sc.tce.esfinge.model.framework.server.ESfingeServer;

import java.rmi.RemoteException;

public interface SfingeService {

	/**
	 * @return nome do servico, o mesmo da chave sfinge.service.&lt;nome&gt; em services.properties
	 */
	public String getName();

	/**
	 * @return 1 quando o servico esta iniciado, 2 quando nao iniciado ou destruido
	 */
	public int getStatus();

	public void init(ESfingeServer server) throws ServiceInitializeException;

	public void destroy();

	public Retorno process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException;

}
