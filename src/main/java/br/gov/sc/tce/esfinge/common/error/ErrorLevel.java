/*
 * Reads a message's severity: 0 is information, 1 and 2 are warnings, 3 to 5 are errors.
 */
package br.gov.sc.tce.esfinge.common.error;

public class ErrorLevel {

	public static boolean isInformation(int severidade) {
		return severidade == 0;
	}

	public static boolean isWarning(int severidade) {
		return severidade >= 1 && severidade <= 2;
	}

	public static boolean isError(int severidade) {
		return severidade >= 3 && severidade <= 5;
	}
}
