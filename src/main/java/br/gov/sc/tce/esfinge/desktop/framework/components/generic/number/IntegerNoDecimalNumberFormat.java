/*
 * Converts between text and whole numbers with no digit grouping; IntegerNumberAdapter uses it
 * when decimals are disabled.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Numero inteiro sem casa decimals
 */
public class IntegerNoDecimalNumberFormat implements UMNumberFormat {

  /**
   * "####" has no grouping separator, so formatting gives bare digits, such as 12345.
   */
  DecimalFormat df = new DecimalFormat("####");

  
  /**
   * Transforms a String into a Number
   *
   * @param szNumber String a whole number
   *
   * @return Long a Long representation of szNumber
   *
   * @throws ParseException if szNumber is not a whole number.
   */
  public Number parseNumber(String szNumber) throws ParseException {
    Number number = df.parse(szNumber);
    // DecimalFormat.parse returns a Long for whole values that fit and a Double otherwise, so
    // fractional or out-of-range input is rejected. Leading digits followed by other text still
    // parse.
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
    // longValue drops any fraction of the given Number before formatting.
    return df.format(nNumber.longValue());
  }
}
