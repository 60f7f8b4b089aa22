/*
 * Keeps per-user settings in userConfig.properties under the working directory. They are loaded
 * lazily into one static Properties object on first use and written back in full after every
 * change.
 */
package br.gov.sc.tce.esfinge.desktop.framework.config;

import br.gov.sc.tce.esfinge.desktop.framework.layout.Layout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class UserConfig {
	
	private static java.util.Properties userProperties;
	
	private static final String location =
		System.getProperty("user.dir")+"/userConfig.properties";
    	
	private static void loadProperties(){
		// A missing or unreadable file leaves an empty set, so getValue then returns null for
		// every key.
		if (userProperties == null){
			userProperties = new Properties();
			try{
				FileInputStream is = new FileInputStream(location);
				try{
					if(is != null)
						userProperties.load(is);
				}finally{
					is.close();
				}
			}catch(IOException e){
			}
			
		}
	}
	
	
	public static String getValue(String key){
		loadProperties();
		return userProperties.getProperty(key);
	}
	
	public static void setProperty(String key,String value) 
		throws java.io.IOException{
		loadProperties();
		
		userProperties.put(key,value);
		
		save();
	}
	
	/**
	 * Stores a layout's display and class names under the LOOK_ keys when isLook is true,
	 * otherwise under the THEME_ keys.
	 */
	public static void setProprerty(boolean isLook,Layout layout)
	throws java.io.IOException{
		
		loadProperties();
		
		if(isLook){
			userProperties.put("LOOK_DISPLAY_NAME",layout.getDisplayName());
			userProperties.put("LOOK_CLASS_NAME",layout.getClassName());
		}else{
			userProperties.put("THEME_DISPLAY_NAME",layout.getDisplayName());
			userProperties.put("THEME_CLASS_NAME",layout.getClassName());
		}
		save();
	}
	
	private static void save() throws java.io.IOException{
		// Rewrites the whole file with every property and an empty comment header.
		FileOutputStream os = new FileOutputStream(location);
		try{
			userProperties.store(os,"");
		}finally{
			os.close();
		}
	}

}
