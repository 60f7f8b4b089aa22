/*
 * Encrypts one file at a time for CryptoUtil's walk. Each source file is streamed through the
 * cached CryptoProcess into a file with the same name plus ".eSfinge" in the target directory;
 * Decrypt strips that suffix back off.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public abstract class Encrypt extends CryptoUtil
{
    static
    {
        log	= Logger.getLogger(Encrypt.class);
    }

    protected void processFileCrypto(File fSource, File fTarget)
    {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        
        try
        {
        	fis = new FileInputStream(fSource);            
            // An existing output file with the same name is overwritten.
            fos = new FileOutputStream(fTarget.getPath()
                        + File.separator + fSource.getName() + ".eSfinge");
            
            getMainProcess().encrypt(fis, fos);	
           
        } catch (CryptoRuntimeException e)
        {
            log.error(e);
            throw e;
        } catch (Exception e)
        {
            log.error(e);
            throw new CryptoRuntimeException(e);
        } finally
        {
        	// Close and flush errors are swallowed, so an exception from encrypt is the one that
        	// propagates. The output is flushed before it is closed.
        	if(fis != null)
        	{
        		try
        		{
        			fis.close();
        		}catch(IOException ex)
        		{
        			
        		}
        	}
        	
        	if(fos != null)
        	{
        		try
        		{
        			fos.flush();
        		}catch(IOException ex)
        		{
        			
        		}        		
        		try
        		{
        			fos.close();
        		}catch(IOException ex)
        		{
        			
        		}
        	}
        }
    }
}
