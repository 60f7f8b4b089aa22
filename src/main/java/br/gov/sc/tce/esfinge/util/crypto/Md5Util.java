/*
 * Base for md5 jobs over sourcePath(). runTask checks the path, then either handles a single file
 * or walks a directory. For each .zip or .zip.eSfinge file it calls the subclass's md5Process with
 * the directory where that file's .md5 companion belongs. md5Digest computes the hex digest that
 * generation and validation both rely on. The volatile stop flag set by abort is polled in the
 * walk, the digest read loop and the hex conversion.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;
import br.gov.sc.tce.esfinge.util.crypto.exceptions.Md5ValidationException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import org.apache.log4j.Logger;

public abstract class Md5Util implements IGeneralSecurityProcess
{
    public abstract void md5Process(File fSource, File fTarget);

    private String bytesToHex(byte[] b)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
        {
            if (stop == true)
            {
                throw new RuntimeException("Md5 was interrupted");
            }

            // OR-ing 0x100 forces three hex digits, and substring(1,3) keeps the low two. A byte
            // of 0x0A gives "10a", then "0a", so every byte yields exactly two characters.
            sb.append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    public String md5Digest(File f)
    {
        BufferedInputStream bis = null;
        try
        {
            byte[] digestBuf = null;

            MessageDigest digest1 = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(new FileInputStream(f));

            byte[] buff = new byte[1024];
            int chunk = 1024;
            int bytesRead = 0;

            // Reads in 1024-byte chunks, so large files are digested without being loaded whole,
            // and an abort is noticed between chunks.
            while ((bytesRead = bis.read(buff, 0, chunk)) != -1)
            {
                if (stop == true)
                {
                    throw new RuntimeException("Md5 was interrupted");
                }
                digest1.update(buff, 0, bytesRead);
            }

            digestBuf = digest1.digest();

            return bytesToHex(digestBuf);

        } catch (Exception e)
        {
            // Every failure, including the interrupt RuntimeException, is logged and wrapped into
            // a CryptoRuntimeException.
            CryptoUtil.log.error(e);
            throw new CryptoRuntimeException(e);
        }
        finally
        {
            try
            {
                if (bis != null)
                {
                    bis.close();
                }
            }
            catch (IOException e)
            {
            	// Captura a exceção para evitar falha do encerramento do metodo
            }
        }
    }

    public void runMd5ToDir(File fSource, File fTarget)
    {

        File[] files = fSource.listFiles();

        for (int i = 0; i < files.length; i++)
        {
            if (stop == true)
            {
                throw new RuntimeException("Md5 was interrupted");
            }

            File file = files[i];

            if (file.isFile())
            {
                // Only archives and their encrypted forms are digested; other files are skipped
                // without a log entry.
                if (file.getName().endsWith(".zip")
                        || file.getName().endsWith(".zip.eSfinge"))
                {
                    md5Process(file, fTarget);
                }
            } else if (file.isDirectory())
            {
            	CryptoUtil.log.debug("Entering sub directory [" + file.getName() + "]");
                // The subdirectory is passed as its own target, so companions always sit beside
                // their files, as they do for the top-level directory.
                runMd5ToDir(file, file);
            } else
            {
                CryptoUtil.log.debug("[" + file.getName() + "] do not have a reconized type");
            }
        }
    }

    public void initializeOperationKind()
    {
        try
        {            	
        	File fs = new File(sourcePath());
            
            if (fs.isDirectory())
            {         
            	File ft = new File(sourcePath());
            	runMd5ToDir(fs, ft);
            }
            else if (fs.isFile())
            {
            	// For a single file the companion goes into its parent directory. getAbsoluteFile
            	// avoids a null parent for a bare relative name such as "a.zip".
            	File ft = fs.getAbsoluteFile().getParentFile();
            	md5Process(fs,ft);            
            }
            else
            {
                throw new CryptoRuntimeException("[" +
                        sourcePath() + "] is not knew as a valid file or directory");
            }            
        } catch (CryptoRuntimeException e)
        {
            CryptoUtil.log.error(e);
            throw e;
        } catch (NullPointerException e)
        {
            // A null sourcePath() reaches here as a NullPointerException from new File when this
            // method is called without runTask.
            throw new CryptoRuntimeException("inPath() must be informed.",e);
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

    public void runTask()
    {
        // validateFields rejects a null sourcePath, or one that is a regular file, before any
        // digest is computed.
        validateFields();
        initializeOperationKind();
    }

    public void validateFields()
    {
        GenericTasks.validateDirPath("Source Path", sourcePath());
    }

    public abstract String sourcePath();

    protected volatile boolean stop = false;

    public void abort()
    {
        this.stop = true;
    }

    static
    {
        CryptoUtil.log = Logger.getLogger(Md5Util.class);
    }

}
