/*
 * String helpers of the util package: prepad fills a text on the left up to a size, and replace is
 * the one of common.util.StringUtils.
 */
package br.gov.sc.tce.esfinge.util.string;

public class StringUtils {

	/**
	 * Completa o texto a esquerda com o caractere informado ate o tamanho pedido.
	 * Um texto do tamanho pedido ou maior volta sem alteracao; "5", 2, '0' da "05".
	 * 
	 * @param str texto, pode ser <code>null</code>
	 * @param size tamanho final
	 * @param padChar caractere de preenchimento
	 * @return texto preenchido, <code>null</code> se o texto for <code>null</code>
	 */
	public static String prepad(String str, int size, char padChar) {
		if (str == null) {
			return null;
		}
		int pads = size - str.length();
		if (pads <= 0) {
			return str;
		}
		StringBuffer sb = new StringBuffer(size);
		for (int i = 0; i < pads; i++) {
			sb.append(padChar);
		}
		sb.append(str);
		return sb.toString();
	}

	/**
	 * Substitui todas as ocorrencias de searchString por replacement
	 * (ver common.util.StringUtils.replace).
	 */
	public static String replace(String text, String searchString, String replacement) {
		return br.gov.sc.tce.esfinge.common.util.StringUtils.replace(text, searchString, replacement);
	}
}
