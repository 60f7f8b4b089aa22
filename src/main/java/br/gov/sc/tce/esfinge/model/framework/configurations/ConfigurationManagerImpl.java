/*
 * Handles remote configuration requests by function name. LOAD_CONFIG asks a ConfigurationsBO for
 * the current settings and returns them inside a RetornoOKConfigurations. SAVE_CONFIG hands the
 * request's "config" parameter to a ConfigurationsBO to be written out. Any other name raises
 * SfingeApplicationException. Each request gets its own BO bound to the request's session ID, and
 * the two function-name constants are the only state kept in this object.
 */
package br.gov.sc.tce.esfinge.model.framework.configurations;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.RetornoOKConfigurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Essa classe implementa um Manager específico para manipulação das configurações do sistema
 *
 */

public class ConfigurationManagerImpl extends SfingeManager implements IRemoteManager
{

	private final String FUNCTION_LOAD_CONFIG 	= "LOAD_CONFIG";
	private final String FUNCTION_SAVE_CONFIG 	= "SAVE_CONFIG";
	
	public ConfigurationManagerImpl() throws RemoteException 
	{
		super("ConfigurationManager");
	}	

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		// A null function name throws NullPointerException here, before any branch is chosen.
		String function	= entrada.getFunction();
		RetornoOKConfigurations retornoOK = null;
		
		if (function.equals(FUNCTION_LOAD_CONFIG))
		{
			retornoOK = new RetornoOKConfigurations(5L);
			// The BO builds its result from the user properties file, falling back to defaults for
			// any blank field.
			retornoOK.setConfigurations(getNewBOInstance(entrada.getSessionID()).loadConfigurations());
			
			return retornoOK;
		}
		else if (function.equals(FUNCTION_SAVE_CONFIG))
		{
			retornoOK 				= new RetornoOKConfigurations(8L);
			// The cast throws ClassCastException if the "config" parameter is not a
			// Configurations. The result sent back carries only its code and no data.
			Configurations config 	= (Configurations)entrada.getParameterObject("config");
			getNewBOInstance(entrada.getSessionID()).saveConfigurations(config);
			
			return retornoOK;
		}
		else
		{
			// The comparisons use exact equals, so a name that differs only in case, such as
			// "load_config", also ends up here.
			throw new SfingeApplicationException(28L);
		}
	}	
	
	/**
	 * Retorna uma nova instância de ConfigurationsBO
	 * @param sessionID ID da sessão do usuário
	 * @return Uma nova instância de ConfigurationsBO
	 */
	private ConfigurationsBO getNewBOInstance(String sessionID)
	{
		// A fresh BO per call means the hibernate.cfg.xml document that ConfigurationsBO caches in
		// its doc field is reloaded on each request that needs defaults.
		return new ConfigurationsBO(sessionID);
	}
}
