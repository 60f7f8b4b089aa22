/*
 * Base for file encryption and decryption jobs. runTask validates the key and output paths, then
 * walks the input path and hands each regular file to the subclass's processFileCrypto. The key is
 * loaded from keyPath() and secKeyName the first time getMainProcess is called, and the resulting
 * CryptoProcess is cached for every later file. A volatile stop flag, set by abort, is checked
 * between directory entries, so another thread can halt a running walk.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.File;

import javax.crypto.SecretKey;

import org.apache.log4j.Logger;

public abstract class CryptoUtil implements IChave, IGeneralSecurityProcess
{
    /**
     * Shared by every class in the package, and each of their static blocks reassigns it, so the
     * logger in use belongs to whichever class loaded last.
     */
    public static Logger log = null; 
    static
    {
        log	= Logger.getLogger(CryptoUtil.class);
    }
    
    private String secKeyName = "secret.tcekey";

    private CryptoProcess mainProcess = null;
    
    /**
     * Set to true only after loadKey has read a key file; it stays false until the first
     * getMainProcess call succeeds.
     */
    private boolean chaveValida = false;

    /**
     * Load the secret key from the key file found in keyPath().
     * 
     * @return Current secret key
     */
    protected SecretKey loadKey()
    {
        try
        {
            String fullSecPath = keyPath() + File.separator + getSecKeyName();
            
            log.debug("Loading secret key [" + fullSecPath + "]");
            
            File f = new File(fullSecPath);

            // Both checks give the same message, so a directory at the key path is reported as a
            // missing file.
            if (!f.exists())
            {
                throw new CryptoRuntimeException("Specified file, ["
                        + fullSecPath + "], does not exist");
            }
            if (f.isDirectory())
            {
                throw new CryptoRuntimeException("Specified file, ["
                        + fullSecPath + "], does not exist");
            }
            
            log.debug("Secret key file successful loaded");
            log.debug("Sending key file to key factory");
            SecretKey key = CryptoKeyFactory.SecretKeyFromFile(f);
            chaveValida = true;
            
            return key;
        } catch (CryptoRuntimeException e)
        {
            log.error(e);
            throw e;
        } catch (Exception e)
        {
            log.error(e);
            throw new CryptoRuntimeException(e);
        }
    }
    
    public boolean isChaveValida()
    {
    	return this.chaveValida;    	
    }
    
    public String getSecKeyName()
    {
    	return this.secKeyName;
    }

    /**
     * Process a specific file crypto.
     * Must be override by the specific crypto.
     * 
     * @param fSource Source file that will be process
     * @param fTarget Target directory
     */
    protected abstract void processFileCrypto(File fSource, File fTarget);
    
    /**
     * Process the crypto in an entire directory and your 
     * sub directories if exists.
     * 
     * @param fSource
     * @param fTarget
     */
    protected void processDirCrypto(File fSource, File fTarget)
    {
    	File[] files = fSource.listFiles();

        for (int i = 0; i < files.length; i++)
        {
        	// Checked once per entry, so an abort takes effect before the next file, not in the
        	// middle of one.
        	if (stop == true)
        	{
        		throw new RuntimeException("Crypto was interrupted");
        	}
        	
            if (files[i].isFile())
            {
                processFileCrypto(files[i], fTarget);
            } else if (files[i].isDirectory())
            {
                // The target mirrors the source tree, so source/sub maps to target/sub. A false
                // from mkdir is accepted when the directory already exists, which lets a rerun
                // reuse the same target.
                String dirPath = fTarget.getPath() + File.separator + files[i].getName();
                File fsub = new File(dirPath);
                
                boolean dirCreated = fsub.mkdir();
                if(!dirCreated && !fsub.isDirectory())
	            { 
                	throw new CryptoRuntimeException("Was not possible create the directory [" + dirPath + "]");
	            }
                
                processDirCrypto(files[i], fsub);
            }
        }
    }

    public void initializeOperationKind()
    {
        try
        {
        	File fs = new File(inPath());
            File ft = new File(outPath());

            // A directory input is walked recursively; a single file is written directly into
            // outPath.
            if (fs.isDirectory())
            {
            	processDirCrypto(fs, ft);
            } else if (fs.isFile())
            {
            	processFileCrypto(fs, ft);
            } else
            {
                throw new CryptoRuntimeException("[" + inPath()
                        + "] is not knew as a valid file or directory");
            }

        } catch (CryptoRuntimeException e)
        {
            log.error(e);
            throw e;
        } catch (NullPointerException e)
        {
            // new File throws NullPointerException for a null path, and that is reported here as a
            // missing inPath().
            throw new CryptoRuntimeException("inPath() must be informed.",e);
        } catch (Exception e)
        {
            log.error(e);
            throw new CryptoRuntimeException(e);
        }
    }
    
    public void runTask()
    {
    	// Validation runs first, so a regular file sitting at the key or output path fails before
    	// any output is written.
    	validateFields();
    	initializeOperationKind();
    }

    public void validateFields()
    {
    	GenericTasks.validateDirPath("Key Path", keyPath());
        GenericTasks.validateDirPath("Out Path", outPath());
    }
    
    private volatile boolean stop = false;
    
    public void abort()
    {
    	this.stop = true;
    }
    
    public boolean isStop()
    {
    	return stop;
    }
    
    protected CryptoProcess getMainProcess()
	{
		if(mainProcess == null)
		{
			 // The first call loads the key, so a missing key file surfaces as a
			 // CryptoRuntimeException from the first processFileCrypto call.
			 mainProcess = new CryptoProcess(loadKey(),this); 
		}
		
		return mainProcess;
	}
 
}
