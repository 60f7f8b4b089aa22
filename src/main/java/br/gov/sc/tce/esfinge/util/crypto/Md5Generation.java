/*
 * Writes, beside each processed file, a companion file named after it plus ".md5". The companion
 * holds the file's digest as 32 lowercase hex characters, and writing it is the per-file step of
 * Md5Util's walk.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

/**
 * <p>
 * This class is abstract, therefore, does not should be instantiated.
 * 
 */
public abstract class Md5Generation extends Md5Util
{
	static
    {
		CryptoUtil.log = Logger.getLogger(Md5Generation.class);
    }
	
	public void md5Process(File fSource, File fTarget)
	{
		   try
	        {
		        String fileOutName = fSource.getName() + ".md5";
	        	File destFile = new File(fTarget.getPath() + File.separator + fileOutName);
	        	
	        	// An existing .md5 file is kept and not recomputed, so a stale digest stays until
	        	// that file is deleted.
	        	if(destFile.exists() == true)
	        	{
	        		return;
	        	}
	        	
	            String s = md5Digest(fSource);
	        	
	            CryptoUtil.log.debug("Generating md5 file [" + fTarget.getPath() + 
	            		File.separator + fileOutName + "]");
	        	
	            FileOutputStream fos = new FileOutputStream(fTarget.getPath() + 
	            		File.separator + fileOutName);            
	            try
	            {
	            	// Only the hex digits are written, with no line break, because Md5Validation
	            	// compares the bytes it reads against the digest exactly.
	            	fos.write(s.getBytes());
	            	fos.flush();
	            } finally
	            {
	            	fos.close();
	            }
	        } catch (CryptoRuntimeException e)
	        {
	            CryptoUtil.log.error(e);
	            throw e;
	        } catch (Exception e)
	        {
	            CryptoUtil.log.error(e);
	            throw new CryptoRuntimeException(e);            
	        }
	}
    
}
