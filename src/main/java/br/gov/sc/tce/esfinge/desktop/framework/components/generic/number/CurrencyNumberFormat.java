/*
 * Brazilian money format: dot for thousands, comma for decimals, two decimal places unless another
 * precision is given ("1.234,50"). Parsing accepts the same text with or without the dots.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class CurrencyNumberFormat implements UMNumberFormat {

	private DecimalFormat df;

	/**
	 * Duas casas decimais.
	 */
	public CurrencyNumberFormat() {
		this(2);
	}

	/**
	 * @param precision quantidade de casas decimais
	 */
	public CurrencyNumberFormat(int precision) {
		df = new DecimalFormat("#,##0", new DecimalFormatSymbols(new Locale("pt", "BR")));
		df.setMinimumFractionDigits(precision);
		df.setMaximumFractionDigits(precision);
	}

	/**
	 * Like DecimalFormat.parse, text that starts with a number is read up to the first character
	 * that does not fit ("12,5x" gives 12.5); text that does not start with one throws.
	 */
	public Number parseNumber(String szNumber) throws ParseException {
		Number number = df.parse(szNumber.trim());
		return new Double(number.doubleValue());
	}

	public String formatNumber(Number nNumber) {
		return df.format(nNumber.doubleValue());
	}
}
