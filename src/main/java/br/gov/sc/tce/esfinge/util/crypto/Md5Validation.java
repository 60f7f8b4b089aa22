/*
 * Checks each archive against the .md5 companion written by Md5Generation. It reads up to 32 bytes
 * of the companion and recomputes the digest with Md5Util.md5Digest. It throws
 * Md5ValidationException when the companion is absent or the two strings differ. Md5Util's walk
 * does not catch that exception, so validation stops at the first failing file.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;
import br.gov.sc.tce.esfinge.util.crypto.exceptions.Md5ValidationException;

import java.io.File;
import java.io.FileInputStream;

import org.apache.log4j.Logger;

/**
 * <p>
 * This class is abstract, therefore, does not should be instantiated. <br />
 * <li>Validates the .md5 files previously generated.
 * 
 */

public abstract class Md5Validation extends Md5Util
{
    static
    {
        CryptoUtil.log = Logger.getLogger(Md5Validation.class);
    }

    @Override
    public void md5Process(File fSource, File fTarget)
    {
        try
        {
        	Md5Factory.md5Digest(fSource);
            
            String fileOutName = fSource.getName() + ".md5";
        	
            CryptoUtil.log.debug("Verifing md5 file [" + fSource.getPath() + 
            		File.separator + fileOutName + "]");
            
            File md5 = new File(fTarget.getPath() + File.separator + fileOutName);

            // A missing companion counts as a validation failure, not a skip.
            if (!md5.isFile())
            {
            	throw new Md5ValidationException(
                        "Arquivo .md5 necessário não encontrado:\n[" +
                        fSource.getParent() + File.separator + md5.getName() +
                        "]",
                        fSource.getName());
            }
                        
            FileInputStream is = new FileInputStream(md5);
            
            // At most md5MaxLength bytes are read, so any text after the 32 hex digits is ignored.
            // A shorter file yields a shorter string, which cannot match the digest.
            Long length = new Long(md5.length());
            
            if(length > md5MaxLength)
            {
            	length = new Long(md5MaxLength);
            }
            
            byte[] bytes = new byte[length.intValue()];
            try
            {
            

            int offset = 0;
            int numRead = 0;
            
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)
            {
            	// The abort check runs once per read, and the RuntimeException it throws is
            	// wrapped into a CryptoRuntimeException below.
            	if(stop == true)
            	{
            		throw new RuntimeException("Md5 was interrupted");
            	}
                offset += numRead;
            }

            if (offset < bytes.length)
            {
                throw new CryptoRuntimeException(
                        "Could not completely read file " + md5.getName());
            }

            } finally
            {
                is.close();
            }
            String compare = new String(bytes);
            String source = md5Digest(fSource);
            
            // The comparison is exact and case-sensitive, matching the lowercase hex that
            // Md5Util's bytesToHex produces.
            if(!(compare.equals(source)) )
            {
            	throw new Md5ValidationException(
                        "Arquivo md5 inválido:\n[" +
                        fSource.getParent() + File.separator + fileOutName +
                        "]",
                        fSource.getName());
            }
        } catch (CryptoRuntimeException e)
        {
            CryptoUtil.log.error(e);
            throw e;
        } catch (Md5ValidationException e)
        {
            CryptoUtil.log.error(e);
            throw e;
        } catch (Exception e)
        {
            CryptoUtil.log.error(e);
            throw new CryptoRuntimeException(e);
        }
    }

    /**
     * An md5 digest has 16 bytes, and two hex characters per byte give 32 characters.
     */
    private static final int md5MaxLength = 32;
}
