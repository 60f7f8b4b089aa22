/*
 * One-way form in which passwords travel to the server and are stored: the MD5 digest of the
 * password's UTF-8 bytes, written as 32 lower-case hexadecimal digits. The same password always
 * gives the same text, so the server compares it with the stored one as it is.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controller;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {

	private Encrypt() {
	}

	/**
	 * @param password senha digitada
	 * @return MD5 da senha em hexadecimal minúsculo, e.g. "abc" gives
	 *         "900150983cd24fb0d6963f7d28e17f72"
	 */
	public static String encrypt(char[] password) {
		if (password == null) {
			password = new char[0];
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(new String(password).getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				sb.append(Integer.toHexString((hash[i] & 0xFF) | 0x100).substring(1, 3));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// every Java runtime provides MD5
			throw new IllegalStateException(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			// every Java runtime provides UTF-8
			throw new IllegalStateException(e.getMessage());
		}
	}
}
