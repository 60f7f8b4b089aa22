package br.gov.sc.tce.esfinge.model.framework.configurations;

import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.util.XMLNodeRequestNotFound;
import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.util.XMLUtil;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Esta classe é responsável por tratar das configurações do sistema como
 * configurações de banco e tempo de timeout da sessão
 * 
 * 
 */

public class ConfigurationsBO extends SfingeBO
{
	private static final String SERVER_CONFIG = System.getProperty("user.dir")					+ System.getProperty("file.separator") + "serverCongiurations.properties";
	private Document doc = null;
	
	public ConfigurationsBO(String sessionID)
	{
		super(sessionID);
	}	
	
	/**
	 * Salva o objeto que contêm as configurações do sistema de acordo com o parâmetro especificado
	 * @param config Objeto contendo as configurações do sistema
	 * @throws SfingeBusinessException
	 */
	public void saveConfigurations(Configurations config) throws SfingeBusinessException
	{		
		FileOutputStream fos = null;
		try
		{				
			File output = new File(SERVER_CONFIG);
			
			fos = new FileOutputStream(output);
			Properties props = new Properties();
			
			props.setProperty("SESSION_TIMEOUT", 	config.getSessionTimeOut());
			props.setProperty("DB_URL", 			config.getDbUrl());
			props.setProperty("DB_PASS", 			config.getDbPass());
			props.setProperty("DB_USER", 			config.getDbUser());
			props.setProperty("DB_LOCATION",		config.getDbLocation());
			props.setProperty("DB_NAME", 			config.getDbName());
			
			props.store(fos, "SERVER CONFIGURATIONS");
		}
		catch (FileNotFoundException e)
		{
			throw new SfingeBusinessException(0L, e);
		} 
		catch (IOException e) 
		{
			throw new SfingeBusinessException(0L, e);
		}
		finally
		{
			if (fos != null)
			{
				try { fos.close(); } catch (IOException e) {}
			}
		}
	}
	
	/**
	 * Carrega as configurações do arquivo de configurações
	 * @return Um objeto contendo as configurações das operações
	 */
	public Configurations loadConfigurations()
	{		
		Configurations config = new Configurations();					
			
		Properties userDefined = loadUserConfig();
		
		if (userDefined != null)
		{											
			config.setSessionTimeOut(	(String)userDefined.get("SESSION_TIMEOUT"));
			config.setDbPass(			(String)userDefined.get("DB_PASS"));
			config.setDbUser(			(String)userDefined.get("DB_USER"));
			config.setDbUrl(			(String)userDefined.get("DB_URL"));	
			config.setDbLocation(		(String)userDefined.get("DB_LOCATION"));
			config.setDbName(			userDefined.getProperty("DB_NAME"));
		}
		
		if (config.getSessionTimeOut() == null || config.getSessionTimeOut().trim().equals(""))
		{
			config.setSessionTimeOut(loadDefaultSessionTime());
		}
		
		if (config.getDbUser() == null || config.getDbUser().trim().equals(""))
		{
			config.setDbUser(loadDefaultDBConfigurations(1));
		}
		
		if (config.getDbPass() == null || config.getDbPass().trim().equals(""))
		{
			config.setDbPass(loadDefaultDBConfigurations(2));
		}
		
		if (config.getDbUrl() == null || config.getDbUrl().trim().equals(""))
		{
			config.setDbUrl(loadDefaultDBConfigurations(3));
		}		
		
		return config;		
	}
	
	/**
	 * Carrega e retorna as configurações padrões do banco de dados
	 * 1 - Nome de usuário
	 * 2 - Senha
	 * 3 - URL
	 * @param config Que configuração será carregada
	 * @return Uma string representando a configuração do banco de dados
	 */
	private String loadDefaultDBConfigurations(int config)
	{
		try 
		{		
			if (doc == null)
			{
				try 
				{
					doc = XMLUtil.loadDocument("/hibernate.cfg.xml");
				} 
				catch (XMLReaderException e1) 
				{
					return "";
				}
			}						
				
			String attributeValue = null;
			
			switch (config) 
			{
				case 1:
				{
					attributeValue = "hibernate.connection.username";
					break;
				}
				case 2: 
				{
					attributeValue = "hibernate.connection.password";
					break;
				}
				case 3: 
				{
					attributeValue = "hibernate.connection.url";
					break;
				}
				default:
				{
					break;
				}
			}
								
			Node node = XMLUtil.getDocumentNode("property", "name", attributeValue, doc);		
			return (node.getFirstChild() == null)?"":node.getFirstChild().getNodeValue();
		} 
		catch (XMLNodeRequestNotFound e)
		{
			return "";
		}														
	}
	
	/**
	 * Carrega o valor padrão do timeout da sessão do usuário
	 * @return Uma string indicando o valor padrão do timeout da sessão do usuário
	 */
	private String loadDefaultSessionTime()
	{
		Properties configurations = new Properties();
		
		try
		{			
			InputStream is = ConfigurationsBO.class.getResourceAsStream(Constants.CONFIG_HOME_FRAMEWORK + "config.properties");
			try
			{
				configurations.load(is);
			}
			finally
			{
				if (is != null)
				{
					try { is.close(); } catch (IOException e) {}
				}
			}
			return (String)configurations.get("SESSION_TIMEOUT");
		} 
		catch (IOException e)
		{
			return "120";
		}
	}
	
	/**
	 * Retorna um objeto Property com as configurações definidas pelo usuário
	 * @return Um objeto Properties com as configurações definidas pelo usuário ou nulo
	 */
	private Properties loadUserConfig()
	{		
		Properties configurations = new Properties();
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(SERVER_CONFIG);
			configurations.load(fis);
		}
		catch (FileNotFoundException e) 
		{
			return null;
		} 
		catch (IOException e) 
		{
			return null;
		}
		finally 
		{
			if (fis != null)
			{
				try { fis.close(); } catch (IOException e) {}
			}
		}
		
		return configurations;
	}	
}
