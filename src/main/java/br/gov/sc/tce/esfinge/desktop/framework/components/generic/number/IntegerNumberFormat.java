/*
 * Converts between text and whole numbers using thousands grouping, rejecting anything that does
 * not parse to a Long; it is the default format of IntegerNumberAdapter.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Numero inteiro sem casa decimals
 */
public class IntegerNumberFormat implements UMNumberFormat {

	/**
	 * "#,##0" groups thousands with the default locale's separator and always prints at least one
	 * digit, so zero formats as "0".
	 */
	DecimalFormat df = new DecimalFormat("#,##0");

	/**
	 * Transforms a String into a Number
	 * 
	 * @param szNumber
	 *            String a whole number
	 * 
	 * @return Long a Long representation of szNumber
	 * 
	 * @throws ParseException
	 *             if szNumber is not a whole number.
	 */
  public Number parseNumber(String szNumber) throws ParseException {
    Number number = df.parse(szNumber);
    // Fractional or out-of-range values come back from parse as Double and are rejected with a
    // ParseException.
    if (number instanceof Long)
      return ((Long) number).longValue();
    else
      throw new ParseException("Number is not Long.", 0);
  }

  /**
   * Formats a number
   *
   * @param nNumber Number the number to format
   *
   * @return String the formatted string
   */
  public String formatNumber(Number nNumber) {
    // longValue truncates any fraction before formatting.
    return df.format(nNumber.longValue());
  }

}
