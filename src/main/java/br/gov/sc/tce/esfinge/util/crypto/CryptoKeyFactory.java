/*
 * Creates, stores and reloads the secret key used by the crypto classes. generateSecretKeyAdnSave
 * serializes a new key and turns the bytes into text. It passes that text through a
 * CryptoPhraseProcess built from CRYPT_PHRASE and writes the result to the key file named by the
 * given CryptoUtil. SecretKeyFromFile reads such a file and undoes the same steps in reverse
 * order. The static block points the shared CryptoUtil.log at this class's logger when the class
 * loads.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.log4j.Logger;

public final class CryptoKeyFactory
{   
    static
    {
        CryptoUtil.log = Logger.getLogger(CryptoKeyFactory.class);
    }
    
    /**
     * SecretKeyFromFile builds its CryptoPhraseProcess from this same constant, so keys written
     * here are read back with the same phrase.
     */
    private static final String CRYPT_PHRASE = "br.gov.sc.tce.esfinge.util.crypto.CryptoKeyFactory";

    public static void generateSecretKeyAdnSave(CryptoUtil crypto)
            throws CryptoRuntimeException
    {

        CryptoPhraseProcess phraseProcess = new CryptoPhraseProcess(CRYPT_PHRASE);

        try
        {
            String cKey;

            CryptoUtil.log.debug("Starting key save proccess");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(generateSecretKey());
            out.close();

            CryptoUtil.log.debug("Encrypting key object");
            // ISO-8859-1 maps each byte to exactly one char, so the serialized bytes can be
            // recovered with getBytes("ISO-8859-1") on the loading side.
            cKey = phraseProcess.encrypt(bos.toString("ISO-8859-1"));
            CryptoUtil.log.debug("Key object Encrypted");

            String fullSecPath = crypto.keyPath() + File.separator +
                    crypto.getSecKeyName();
            File f = new File(fullSecPath);
            // An existing key file is overwritten; the warning is the only trace left of the old
            // key.
            if (f.exists())
            {
                CryptoUtil.log.warn("Specified file, [" + fullSecPath
                        + "], already exists and will be replaced");
            }
            FileOutputStream fOut = new FileOutputStream(f);
            try
            {
                // Written in the platform default charset, which new String(bytes) in
                // SecretKeyFromFile also uses, so both ends need the same default.
                fOut.write(cKey.getBytes());
            } finally
            {
                fOut.close();
            }

            CryptoUtil.log.info("Key saved with success in: " + fullSecPath);
        } catch (CryptoRuntimeException e)
        {
            // A CryptoRuntimeException passes through unchanged; any other failure is logged and
            // wrapped, so callers see a single unchecked type.
            CryptoUtil.log.error(e);
            throw e;
        } catch (Exception e)
        {
            CryptoUtil.log.error(e);
            throw new CryptoRuntimeException(e);
        }
    }

    public static SecretKey generateSecretKey()
    {
        CryptoUtil.log.debug("Starting key generation");
        new Hashtable<String, String>();
        try
        {
            SecretKey key = KeyGenerator.getInstance("DES").generateKey();
            CryptoUtil.log.debug("Key generated");
            return key;
        } catch (NoSuchAlgorithmException e)
        {
            CryptoUtil.log.error("Invalid Algorithm.", e);
            throw new CryptoRuntimeException(e);
        }
    }

    public static SecretKey SecretKeyFromFile(File f)
    {
        try
        {
            Long length = new Long(f.length());
            length.longValue();
            byte[] bytes = new byte[length.intValue()];

            InputStream is = new FileInputStream(f);
            try
            {
                int offset = 0;
                int numRead = 0;
                // read may return fewer bytes than asked, so the loop repeats until the buffer is
                // full or read returns -1. A 20-byte file read as 16 and then 4 bytes ends with
                // offset 20.
                while (offset < bytes.length
                        && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)
                {
                    offset += numRead;
                }

                // If the file ended before length() bytes were read, offset stays short and the
                // load is refused.
                if (offset < bytes.length)
                {
                    throw new CryptoRuntimeException(
                            "Could not completely read file " + f.getName());
                }
            } finally
            {
                is.close();
            }

            CryptoPhraseProcess phraseProcess = new CryptoPhraseProcess(CRYPT_PHRASE);
            
            String logicBytes = phraseProcess.decrypt(new String(bytes));
            
            // Reverses the ISO-8859-1 step of the save to recover the serialized key bytes for
            // ObjectInputStream.
            bytes = logicBytes.getBytes("ISO-8859-1");
            
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(bytes));
            SecretKey sk = (SecretKey) in.readObject();
            in.close();
            return sk;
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
    
    public static String getCryptPhrase()
    {
        return CRYPT_PHRASE;
    }
}
