/*
 * Encrypts a String with a key derived from a pass phrase (PBE with MD5 and DES) and returns the
 * result as Base64 text, which can be stored in a text file or typed; decrypt reverses it. The
 * String is converted to bytes as UTF-8, so every String comes back unchanged. Text that was not
 * made with the same phrase, or is not Base64, fails with a CryptoRuntimeException.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CryptoPhraseProcess
{
	private static final String ALGORITHM = "PBEWithMD5AndDES";

	private static final String CHARSET = "UTF-8";

	private static final byte[] SALT = {
			(byte) 0x3C, (byte) 0x71, (byte) 0xE2, (byte) 0x05,
			(byte) 0x9A, (byte) 0x4F, (byte) 0xD8, (byte) 0x16 };

	private static final int ITERATION_COUNT = 20;

	private Cipher ecipher = null;

	private Cipher dcipher = null;

	public CryptoPhraseProcess(String passPhrase)
	{
		try
		{
			KeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), SALT, ITERATION_COUNT);
			SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
			AlgorithmParameterSpec paramSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);

			ecipher = Cipher.getInstance(key.getAlgorithm());
			dcipher = Cipher.getInstance(key.getAlgorithm());
			ecipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
			dcipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
		} catch (GeneralSecurityException e)
		{
			throw new CryptoRuntimeException("Was not possible to initialize the phrase cipher", e);
		}
	}

	/**
	 * Criptografa o texto informado.
	 * 
	 * @param str texto a ser criptografado
	 * @return texto criptografado em Base64
	 */
	public String encrypt(String str)
	{
		try
		{
			byte[] enc = ecipher.doFinal(str.getBytes(CHARSET));
			return Base64.getEncoder().encodeToString(enc);
		} catch (GeneralSecurityException e)
		{
			throw new CryptoRuntimeException(e);
		} catch (UnsupportedEncodingException e)
		{
			throw new CryptoRuntimeException(e);
		}
	}

	/**
	 * Descriptografa um texto gerado por encrypt com a mesma frase.
	 * Espacos e quebras de linha em volta ou no meio do texto sao ignorados.
	 * 
	 * @param str texto criptografado em Base64
	 * @return texto original
	 */
	public String decrypt(String str)
	{
		if (str == null)
		{
			throw new CryptoRuntimeException("Null encrypted text");
		}
		try
		{
			byte[] dec = Base64.getMimeDecoder().decode(str.trim());
			return new String(dcipher.doFinal(dec), CHARSET);
		} catch (IllegalArgumentException e)
		{
			throw new CryptoRuntimeException("Invalid encrypted text", e);
		} catch (GeneralSecurityException e)
		{
			throw new CryptoRuntimeException("Invalid encrypted text", e);
		} catch (UnsupportedEncodingException e)
		{
			throw new CryptoRuntimeException(e);
		}
	}
}
