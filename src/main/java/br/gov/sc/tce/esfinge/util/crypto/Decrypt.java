/*
 * Decrypts files named with the .eSfinge suffix. processFileCrypto strips that suffix to name the
 * output in the target directory and streams the input through the cached CryptoProcess.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public abstract class Decrypt extends CryptoUtil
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
        	// The name is cut at the first ".eSfinge", so "a.zip.eSfinge" becomes "a.zip". A name
        	// without that suffix makes substring throw, and the error is wrapped below.
        	String flName = fTarget.getPath() + File.separator + fSource.getName().substring(0,fSource.getName().indexOf(".eSfinge"));
            fos = new FileOutputStream(flName);
            
            getMainProcess().decrypt(fis, fos);
            
            // The streams are closed and nulled here, so a close error on the success path is
            // wrapped and the finally block does not close them a second time.
            fis.close();
            fis = null;
            fos.close();
            fos = null;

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
            try { if (fis != null) fis.close(); } catch (IOException e) { log.warn(e); }
            try { if (fos != null) fos.close(); } catch (IOException e) { log.warn(e); }
        }

    }
}
