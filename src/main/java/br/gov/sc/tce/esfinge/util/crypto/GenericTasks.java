/*
 * Holds a static path check shared by the crypto and md5 tasks, which logs through the shared
 * CryptoUtil.log.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Generic features for md5 and crypto tasks
 */
public final class GenericTasks
{
    static
    {
        CryptoUtil.log = Logger.getLogger(GenericTasks.class);
    }

    public static void validateDirPath(String name, String path)
    {
    	
        CryptoUtil.log.debug("Starting directory validation");
        try
        {
        	// Only an existing regular file is rejected, so a missing path passes. A null path
        	// makes new File throw NullPointerException, which is reported as "Null " plus the
        	// name.
        	File f = new File(path);

            if (f.isFile())
            {
                CryptoUtil.log.debug("[" + path + "] is not a valid directory");
                throw new CryptoRuntimeException(name + " should be a directory, "
                        + "but is a file: " + path);
            }

            CryptoUtil.log.debug("Directory [" + path + "] is valid");
        } catch (NullPointerException e)
        {
            throw new CryptoRuntimeException("Null " + name,e);
        } catch (CryptoRuntimeException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new CryptoRuntimeException("Exception do not treated",e);
        }
    }

}
