package br.gov.sc.tce.esfinge.model.framework.server;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceInitializeException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotFoundException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotInitializedException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateFactory;
import br.gov.sc.tce.esfinge.model.framework.session.SessionManagerImpl;
import br.gov.sc.tce.esfinge.model.framework.session.SfingeService;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Representa a implementacao da camada model do framework. Eh criada e
 * gerenciada pela API de servicos {@link ESfingeServer} O Objeto eh acessado
 * via RMI. Responsavel por receber as requisições e respostas
 * para os servicos solicitados.<BR>
 * Funcionalidade:<BR>
 * - Criar e excluir objetos de Servicos.<BR>
 * - Encaminhar requisicoes para a implementacao de servicos.
 * 
 * @see ESfingeServer
 * @see br.gov.sc.tce.esfinge.model.framework.session.SessionManagerImpl
 * 
 * 
 */

public class SfingeServerImpl extends ESfingeServer implements Serializable, IRemoteSfingeServer {

	/**
	 * Construtor de {@link SfingeServerImpl}
	 * 
	 * @throws RemoteException
	 */
	public SfingeServerImpl() throws RemoteException {
		super();
	}

	private String hostName = null;
	private int portNumber;
	private Hashtable servicesClass = new Hashtable();

	/**
	 * Inicializa a maquina servidora de servicos.
	 * 
	 * @param args hostname e porta (opcionais)
	 */
	public static void main(String[] args) {
		try {
			SfingeServerImpl sfinge = new SfingeServerImpl();
			sfinge.start(args);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inicializa a maquina servidora de servicos.
	 * 
	 * @param args hostname e porta (opcionais)
	 * @throws ServerStartException
	 */
	public void start(String[] args) throws ServerStartException {
		try {

			// Carrega o caminho inicial do sistema
			String sfingeHome = System.getProperty("sfingeHome.home");

			if (sfingeHome == null) {

				sfingeHome = System.getProperty("user.dir") + System.getProperty("file.separator");
				System.setProperty("sfingeHome.home", sfingeHome);
			}

			Date data = new Date();
			LogManager.logInfo("---------------------------------------------------------------------");
			LogManager.logInfo(data.toString());
			LogManager.logInfo("Starting server SFINGE");

			if (args.length > 0)

				hostName = args[0];

			else {

				InetAddress rmihost = InetAddress.getLocalHost();
				hostName = rmihost.getHostName();

			}

			if (args.length > 1) {

				try {

					portNumber = Integer.parseInt(args[1]);

				} catch (NumberFormatException ne) {

					LogManager.logError("");
					LogManager.logError("SfingeServer <hostname> <portnumber>");
					LogManager.logError("Parameter portNumber invalid:");
					LogManager.logError(ne.toString());
					LogManager.logError("");
					throw new ServerStartException(ne);
				}

			} else {

				portNumber = 3000;

			}

			LogManager.logInfo("Starting SFinge Server on " + hostName + ":" + portNumber);

			this.startup();

		} catch (UnknownHostException uhe) {

			LogManager.logError("Error Starting eSfinge Server", uhe);
			throw new ServerStartException(uhe);
		} catch (RemoteException re) {

			LogManager.logError("Error Starting eSfinge Server", re);
			throw new ServerStartException(re);
		} catch (MalformedURLException e) {

			LogManager.logError("Error Starting eSfinge Server", e);
			throw new ServerStartException(e);
		}
	}

	/**
	 * Inicializa o registro RMI. <BR>
	 * - Cria (ou obtem) o registro RMI na porta configurada. <BR>
	 * - Registra a url no servidor RMI.
	 * 
	 * @throws RemoteException
	 * @throws MalformedURLException
	 */
	protected void startupImpl() throws RemoteException, MalformedURLException {

		try {

			LocateRegistry.createRegistry(portNumber);

		} catch (ExportException ee) {

			LocateRegistry.getRegistry(portNumber);
		}

		// exporta o servidor e os servicos remotos: o cliente recebe stubs, nao copias
		UnicastRemoteObject.exportObject(this, 0);
		for (Enumeration e = installedServices.elements(); e.hasMoreElements();) {
			Object service = e.nextElement();
			if (service instanceof Remote)
				UnicastRemoteObject.exportObject((Remote) service, 0);
		}

		Naming.rebind("//" + hostName + ":" + portNumber + "/sfinge", this);

		LogManager.logInfo("Servidor started successfully.");

	}

	/**
	 * Retorna a implementacao do {@link SessionManagerImpl} instalada.
	 * 
	 */
	protected SessionManagerImpl loadSessionManager() {

		return (SessionManagerImpl) installedServices.get("SessionManager");
	}

	/**
	 * Instala servicos no Servidor:<BR>
	 * - servicos do framework e servicos de negocio<BR>
	 * 
	 */
	protected void loadServices() {

		// instala servicos do sistema
		installFrameworkServices();

		// instala servicos de negocio
		installApplicationServices();

	}

	/**
	 * Retorna uma implementacao de {@link Remote} de um servico solicitado.
	 * 
	 */
	public Remote getService(String sessionID, String serviceName) throws ServiceNotFoundException,
			ExpiredSessionException, ServiceNotInitializedException, InvalidLoginException, InvalidSessionException,
			RemoteException {

		this.sessionManager.getSession(sessionID);

		SfingeService service = (SfingeService) installedServices.get(serviceName);

		if (service == null)

			throw new ServiceNotFoundException(serviceName);

		if (service.getStatus() != 1)

			throw new ServiceNotInitializedException(serviceName);

		return (Remote) service;
	}

	/**
	 * Retorna uma implementacao de {@link Remote} de um servico solicitado.
	 * 
	 */
	public Remote getService(String sessionID, Class serviceName) throws ServiceNotFoundException,
			ServiceNotInitializedException, InvalidLoginException, InvalidSessionException, ExpiredSessionException,
			RemoteException {

		this.sessionManager.getSession(sessionID);

		Enumeration enu = this.servicesClass.keys();

		Class clazz;
		while (enu.hasMoreElements()) {

			clazz = (Class) enu.nextElement();

			if (serviceName.isAssignableFrom(clazz)) {

				SfingeService service = (SfingeService) this.servicesClass.get(clazz);

				if (service.getStatus() != 1)

					throw new ServiceNotInitializedException(service.getName());

				return (Remote) service;
			}
		}

		throw new ServiceNotFoundException("for " + serviceName.getName());

	}

	/**
	 * Retorna o objeto contendo um servico solicitado.
	 * 
	 */
	public SfingeService getServiceManagerClass(String serviceName) throws ServiceNotFoundException {

		SfingeService service = (SfingeService) installedServices.get(serviceName);

		if (service == null) {

			throw new ServiceNotFoundException(serviceName);
		}

		return service;
	}

	/**
	 * Realiza o shutdown do servidor em outra thread. Retira o registro do RMI.
	 * 
	 */
	public void shutdown() {
		Runnable r = new Runnable() {

			public void run() {
				try {
					internalShutdown();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		};

		Thread t = new Thread(r);
		t.start();
	}

	public void internalShutdown() throws RemoteException {

		LogManager.logInfo("Shutdown Sfinge Server");

		try {

			Naming.unbind("//" + hostName + ":" + portNumber + "/sfinge");
			UnicastRemoteObject.unexportObject(this, true);

		} catch (Exception e) {

			e.printStackTrace();
		}

		uninstallServices();

		HibernateFactory.destroy();
	}

	/**
	 * Instala servicos do Framework a partir das chaves "sfinge.service." de
	 * servicesFramework.
	 * 
	 */
	private void installFrameworkServices() {

		LogManager.logInfo("");
		LogManager.logInfo("Installing Framework services....");

		String serviceKey = "sfinge.service.";

		String serviceClassName;
		Class serviceClass;
		SfingeService service;

		Enumeration adaptors = servicesFramework.keys();

		String adaptorsValue;
		while (adaptors.hasMoreElements()) {

			adaptorsValue = (String) adaptors.nextElement();

			int offset = adaptorsValue.indexOf(serviceKey);

			if (offset < 0)
				continue;

			serviceClassName = (String) servicesFramework.get(adaptorsValue);

			try {

				serviceClass = Class.forName(serviceClassName);
				service = (SfingeService) serviceClass.newInstance();

				LogManager.logInfo(service.getName() + " installed successfully.");

				installedServices.put(service.getName(), service);

				servicesClass.put(serviceClass, service);

			} catch (Exception e) {
				LogManager.logError("Error installing " + serviceClassName);
				e.printStackTrace();
			}
		}

		// Inicializando os servicos
		Enumeration serviceList = installedServices.elements();

		while (serviceList.hasMoreElements()) {

			service = (SfingeService) serviceList.nextElement();

			try {
				service.init(this);

			} catch (ServiceInitializeException e) {

				LogManager.logError("Error starting " + service.getName(), e);

			}
		}
	}

	/**
	 * Instala servicos de negocio a partir das chaves "sfinge.service." de
	 * servicesApplication.
	 * 
	 */
	private void installApplicationServices() {
		LogManager.logInfo("Installing Application services....");
		String serviceKey = "sfinge.service.";

		String serviceClassName;
		Class serviceClass;
		SfingeService service;

		Enumeration adaptors = servicesApplication.keys();
		Hashtable applicationServices = new Hashtable();

		String adaptorsValue;
		while (adaptors.hasMoreElements()) {

			adaptorsValue = (String) adaptors.nextElement();

			int offset = adaptorsValue.indexOf(serviceKey);

			if (offset < 0)
				continue;

			serviceClassName = (String) servicesApplication.get(adaptorsValue);

			try {
				serviceClass = Class.forName(serviceClassName);
				service = (SfingeService) serviceClass.newInstance();

				LogManager.logInfo(service.getName() + " installed successfully.");

				installedServices.put(service.getName(), service);

				servicesClass.put(serviceClass, service);

				applicationServices.put(service.getName(), service);

			} catch (Exception e) {
				LogManager.logError("Error installing " + serviceClassName, e);
			}
		}
		// Inicializando os servicos
		Enumeration serviceList = applicationServices.elements();

		while (serviceList.hasMoreElements()) {

			service = (SfingeService) serviceList.nextElement();

			try {
				service.init(this);

			} catch (ServiceInitializeException e) {

				LogManager.logError("Error starting " + service.getName(), e);

			}

		}
	}

	private void uninstallServices() {
		Enumeration serviceList = installedServices.elements();

		while (serviceList.hasMoreElements()) {

			SfingeService service = (SfingeService) serviceList.nextElement();
			service.destroy();

			try {
				UnicastRemoteObject.unexportObject((Remote) service, false);
			} catch (Exception e) {
				LogManager.logError(e);
			}

		}

		installedServices = new Hashtable();

	}

}
