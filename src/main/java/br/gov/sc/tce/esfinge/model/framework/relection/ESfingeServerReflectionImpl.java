package br.gov.sc.tce.esfinge.model.framework.relection;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotFoundException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotInitializedException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer;
import br.gov.sc.tce.esfinge.model.framework.server.ESfingeServer;
import br.gov.sc.tce.esfinge.model.framework.session.SessionManagerImpl;
import br.gov.sc.tce.esfinge.model.framework.session.SfingeService;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public class ESfingeServerReflectionImpl extends ESfingeServer implements
		Serializable, IRemoteSfingeServer {
	public ESfingeServerReflectionImpl() throws RemoteException {
		try {
			startup();
		} catch (MalformedURLException e) {
			throw new RemoteException("Invalid server configuration", e);
		}

	}

	/**
	 * 
	 * Metodo que carrega o objeto remote a partir de uma interface
	 * 
	 * @param sessionID
	 * @param zInterface
	 * @throws RemoteException
	 * @throws ExpiredSessionException
	 * @throws InvalidSessionException
	 * @throws InvalidLoginException
	 * @throws ServiceNotInitializedException
	 * @throws ServiceNotFoundException
	 */
	public Remote getService(String sessionID, Class zInterface)
			throws ServiceNotFoundException, ServiceNotInitializedException,
			InvalidLoginException, InvalidSessionException,
			ExpiredSessionException, RemoteException {

		sessionManager.getSession(sessionID);

		Remote service = loadManagerRemote(zInterface.getName());
		if (service == null) {
			throw new ServiceNotFoundException(zInterface.getName());
		}
		return service;
	}

	/**
	 * 
	 * Metodo que carrega o objeto remote a partir do nome
	 * 
	 * @param sessionID
	 * @param serviceName
	 * @throws RemoteException
	 * @throws ExpiredSessionException
	 * @throws InvalidSessionException
	 * @throws InvalidLoginException
	 * @throws ServiceNotInitializedException
	 * @throws ServiceNotFoundException
	 */
	public Remote getService(String sessionID, String serviceName)
			throws ServiceNotFoundException, ExpiredSessionException,
			ServiceNotInitializedException, InvalidLoginException,
			InvalidSessionException, RemoteException {
		// the first-run session is not validated
		if (!sessionID.equals("SESSION_FIRST_RUN@ESFINGE")) {
			sessionManager.getSession(sessionID);
		}

		Remote service = loadManagerRemote(serviceName);
		if (service == null) {
			throw new ServiceNotFoundException(serviceName);
		}
		return service;
	}

	public SfingeService getServiceManagerClass(String serviceName)
			throws ServiceNotFoundException {

		SfingeService service = getInstalled(serviceName);

		if (service == null) {
			service = loadManagerClass(serviceName);
			if (service == null) {
				throw new ServiceNotFoundException(serviceName);
			}
		}
		return service;
	}

	private SfingeService getInstalled(String serviceName) {
		if (installedServices.containsKey(serviceName)) {
			return (SfingeService) installedServices.get(serviceName);
		}
		return null;
	}

	protected void loadServices() {

	}

	protected SessionManagerImpl loadSessionManager()
			throws RemoteException, MalformedURLException,
			ServiceNotFoundException {

		SessionManagerImpl sessionManager = (SessionManagerImpl) getServiceManagerClass(ESfingeServer.SERVICE_SESSION_MANAGER);
		installedServices.put(ESfingeServer.SERVICE_SESSION_MANAGER,
				sessionManager);

		return sessionManager;
	}

	protected void startupImpl() throws RemoteException, MalformedURLException {

	}

	/**
	 * 
	 * Metodo que carrega o manager class a partir do nome.
	 * 
	 * @param serviceClassName
	 * @throws ServiceNotFoundException
	 */
	private SfingeService loadManagerClass(String serviceClassName)
			throws ServiceNotFoundException {
		try {
			Class serviceClass = Class.forName(getClassName(serviceClassName));
			SfingeService service = (SfingeService) serviceClass.newInstance();
			service.init(this);
			LogManager.logInfo(service.getName() + " loaded successfully.");

			return service;
		} catch (Exception e) {
			LogManager.logError("Error loading " + serviceClassName, e);
			throw new ServiceNotFoundException(serviceClassName);
		}
	}

	/**
	 * 
	 * Metodo que carrega o objeto remote a partir do nome
	 * 
	 * @param serviceClassName
	 * @throws ServiceNotFoundException
	 */
	private Remote loadManagerRemote(String serviceClassName)
			throws ServiceNotFoundException {
		try {
			Class serviceClass = Class.forName(getClassName(serviceClassName));
			Remote service = (Remote) serviceClass.newInstance();

			if (service instanceof SfingeService) {
				((SfingeService) service).init(this);
			}
			LogManager.logInfo(serviceClass + " loaded successfully.");

			return service;
		} catch (Exception e) {
			LogManager.logError("Error loading " + serviceClassName, e);
			throw new ServiceNotFoundException(serviceClassName);
		}
	}

	/**
	 * 
	 * Metodo que carrega o nome da Classe a Partir do nome do Serviço
	 * 
	 * @param serviceName
	 * @return nomeClasse
	 * @throws ServiceNotFoundException
	 */
	private String getClassName(String serviceName)
			throws ServiceNotFoundException {
		serviceName = "sfinge.service." + serviceName;

		if (servicesFramework.containsKey(serviceName))
			return servicesFramework.getProperty(serviceName);

		if (servicesApplication.containsKey(serviceName))
			return servicesApplication.getProperty(serviceName);

		throw new ServiceNotFoundException(serviceName);
	}
}
