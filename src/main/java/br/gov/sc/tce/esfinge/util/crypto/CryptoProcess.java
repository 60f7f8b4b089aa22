/*
 * Encrypts or decrypts one stream into another with a DES secret key (ECB, PKCS5 padding). The
 * owning task is asked between blocks whether it was aborted; if so the work stops with a
 * CryptoRuntimeException. The streams are not closed here: the caller opened them and closes
 * them.
 */
package br.gov.sc.tce.esfinge.util.crypto;

import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class CryptoProcess
{
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	private static final int BUFFER_SIZE = 1024;

	private SecretKey key = null;

	private CryptoUtil crypto = null;

	public CryptoProcess(SecretKey key, CryptoUtil crypto)
	{
		this.key = key;
		this.crypto = crypto;
	}

	/**
	 * Criptografa o conteudo de in e grava o resultado em out.
	 */
	public void encrypt(InputStream in, OutputStream out)
	{
		process(Cipher.ENCRYPT_MODE, in, out);
	}

	/**
	 * Descriptografa o conteudo de in e grava o resultado em out.
	 */
	public void decrypt(InputStream in, OutputStream out)
	{
		process(Cipher.DECRYPT_MODE, in, out);
	}

	private void process(int mode, InputStream in, OutputStream out)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, this.key);

			byte[] buf = new byte[BUFFER_SIZE];
			int numRead = 0;

			while ((numRead = in.read(buf)) >= 0)
			{
				if (this.crypto != null && this.crypto.isStop())
				{
					throw new CryptoRuntimeException("Crypto was interrupted");
				}

				byte[] part = cipher.update(buf, 0, numRead);
				if (part != null)
				{
					out.write(part);
				}
			}

			byte[] last = cipher.doFinal();
			if (last != null)
			{
				out.write(last);
			}
			out.flush();
		} catch (GeneralSecurityException e)
		{
			throw new CryptoRuntimeException(e);
		} catch (IOException e)
		{
			throw new CryptoRuntimeException(e);
		}
	}
}
