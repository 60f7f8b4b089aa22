/*
 * Conversion between the text of a number field and a Number, used by the number adapters.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import java.text.ParseException;

public interface UMNumberFormat {

	/**
	 * @param szNumber texto digitado
	 * @return o número
	 * @throws ParseException quando o texto não é um número deste formato
	 */
	public Number parseNumber(String szNumber) throws ParseException;

	/**
	 * @param nNumber o número
	 * @return o texto formatado
	 */
	public String formatNumber(Number nNumber);
}
