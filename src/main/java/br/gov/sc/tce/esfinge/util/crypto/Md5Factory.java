package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

/**
 * Computes md5 digests of files, byte arrays and strings as hexadecimal strings.
 */
public final class Md5Factory
{
    static
    {
        CryptoUtil.log = Logger.getLogger(Md5Factory.class);
    }
    
    public static String md5Digest(File f)
    {
        try
        {
            byte[] digestBuf = null;

            MessageDigest digest1 = MessageDigest.getInstance("MD5");
            BufferedInputStream bis = new BufferedInputStream(
                    new FileInputStream(f));

            byte[] buff = new byte[1024];
            int chunk = 1024;
            int bytesRead = 0;

            try
            {
                while ((bytesRead = bis.read(buff, 0, chunk)) != -1)
                {
                    digest1.update(buff, 0, bytesRead);
                }
            } finally
            {
                bis.close();
            }

            digestBuf = digest1.digest();

            return bytesToHex(digestBuf);

        } catch (Exception e)
        {
            CryptoUtil.log.error(e);
            throw new CryptoRuntimeException(e);
        }
    }    

    /**
     * Compute the md5 digest of a byte array
     * 
     * @param b Byte array to be digested 
     * @return String representing the digest in hexadecimal
     */
    public static String md5Digest(byte[] b)
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5digest = md5.digest(b);
            return bytesToHex(md5digest);
        } catch (NoSuchAlgorithmException e)
        {
            CryptoUtil.log.error(e);
            throw new CryptoRuntimeException(e);
		}
    }

    /**
     * Compute the md5 digest of the bytes of a string
     * 
     * @param s String to be digested
     * @return String representing the digest in hexadecimal
     */
    public static String md5Digest(String s)
    {
        return md5Digest(s.getBytes());
    }
    
    /**
     * Convert a byte array to a string of its hexadecimal values
     * 
     * @param b Byte vector
     * @return String 
     */
    private static String bytesToHex(byte[] b) {
    	StringBuffer sb = new StringBuffer();
    	for (int i = 0; i < b.length; i++) {
    		sb.append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1,3));
    	}
    	return sb.toString();
    }
}
