/*
 * Offers null-tolerant string helpers: split and replace match their separator or search text as
 * whole substrings, trimTrailing strips whitespace from the end, and replaceMessageParameters
 * fills numbered ${n} placeholders by locating each one in the message and handing its full text
 * to replace.
 */
package br.gov.sc.tce.esfinge.common.util;

/**
 * Classe criada para ter alguns metodos existentes em apache StringUtils. 
 *
 */
public class StringUtils {

	/**
	 * Opening and closing marks of a placeholder; replaceMessageParameters searches for both and
	 * rebuilds the exact ${n} text from them before calling replace.
	 */
	private static String MESSAGE_START_DELIMITER = "${";
	private static String MESSAGE_END_DELIMITER = "}";

	/**
	 * Divide o texto em partes, usando o delimitador informado.
	 * Delimitadores adjacentes geram partes vazias.
	 *
	 * @param str texto a ser dividido, pode ser <code>null</code>
	 * @param separatorChar delimitador; <code>null</code> ou vazio retorna o texto inteiro
	 * @return as partes do texto, <code>null</code> se o texto for <code>null</code>
	 */
	public static String[] split(String str, String separatorChar) {
		if (str == null) {
			return null;
		}
		// An empty separator would match at the same index forever without advancing start, so the
		// whole text is returned as the single element instead.
		if (separatorChar == null || separatorChar.length() == 0) {
			return new String[] { str };
		}
		int separatorLength = separatorChar.length();

		// The first pass only counts matches so the array can be sized exactly: n matches give n+1
		// parts, so "a,,b" with "," has 2 matches and yields ["a","","b"].
		int sizePlus1 = 1;
		int start = 0;
		int end;
		while ((end = str.indexOf(separatorChar, start)) != -1) {
			sizePlus1++;
			start = end + separatorLength;
		}

		String[] arrayToReturn = new String[sizePlus1];
		start = 0;
		int k = 0;
		while ((end = str.indexOf(separatorChar, start)) != -1) {
			arrayToReturn[k] = str.substring(start, end);
			k++;
			start = end + separatorLength;
		}
		// The rest after the last match is always stored, so a trailing separator produces a final
		// empty string: "a," gives ["a",""].
		arrayToReturn[k] = str.substring(start, str.length());

		return arrayToReturn;
	}

	/**
	 * Substitui todas as ocorrencias de searchString por replacement.
	 */
	public static String replace(String text, String searchString, String replacement) {
	    if (text == null) 
	    	return null;
	    if ((searchString == null) || (searchString.length() == 0))
	    	return text;
	    int searchStringLength = searchString.length();
    	if (replacement == null) 
    		replacement = "";

	    int replacementLength = replacement.length();
	    int textLength = text.length();

	    int increase = 0;

	    // Counting is needed only when lengths differ, to size the buffer exactly; for equal
	    // lengths increase stays 0. Replacing "X" by "YY" in "aXbX" counts 2 and reserves 4+2=6
	    // chars.
	    if (searchStringLength != replacementLength) {
	      int numberOfOccurrences = 0;
	      for (int index = 0; ( (index = text.indexOf(searchString, index) ) != -1); index += searchStringLength) {
	        ++numberOfOccurrences;
	      }
	      if (numberOfOccurrences == 0)
	    	  return text;

	      increase = numberOfOccurrences * (replacementLength - searchStringLength);
	    }

	    int index = text.indexOf(searchString, 0);

	    if (index == -1) 
	    	return text;

	    StringBuffer result = new StringBuffer(textLength + increase);

	    int lastPosition = 0;
	    while (index != -1) {
	      result.append(text.substring(lastPosition, index));
	      result.append(replacement);
	      // Scanning resumes after the whole match, so matches never overlap: "aaa" with "aa"
	      // replaced by "b" becomes "ba".
	      lastPosition = index + searchStringLength;
	      index = text.indexOf(searchString, lastPosition);
	    }

	    result.append(text.substring(lastPosition, textLength));
	    return result.toString();
	 }
	
	public static String trimTrailing(String string) {
	    if (string == null) {
	        return null;
	    }
	    // Only trailing characters accepted by Character.isWhitespace are dropped; leading ones
	    // stay, and an all-whitespace string ends as empty.
	    while (string.length() > 0 && Character.isWhitespace(string.charAt(string.length() - 1))) {
	        string = string.substring(0, string.length() - 1);
	    }
	    return string;
	}
	
	/**
	 * Substitui os placeholders ${1}, ${2}, ... da mensagem
	 * pelos respectivos valores.
	 * 
	 *
	 * @param message Mensagem contendo placeholders
	 * @param messageParameters Array com dados para serem substituidos
	 * @return Mensagem
	 */
	public static String replaceMessageParameters(String message, String[] messageParameters) {

		// Array with no parameters
		if (messageParameters == null || messageParameters.length == 0) {
			return message;
		}
		
		String retorno = message;
		int lastIndex = 0;
		
		// A message accepts only number sequence for identifing data.
		while (true) {

			// Start delimiter and End delimiter
			int indexStartDelemiter = message.indexOf(MESSAGE_START_DELIMITER, lastIndex);
			// Both positions are searched in the original message, not in retorno, so replacement
			// values that contain ${ are never scanned again.
			int indexEndDelemiter = message.indexOf(MESSAGE_END_DELIMITER, lastIndex);

			if (indexStartDelemiter < 0 || indexEndDelemiter < 0) {
				break;
			}

			// A placeholder is taken only when the first } follows the first ${; "Valor ${1} de
			// ${2}" with {"10","20"} becomes "Valor 10 de 20".
			if (indexEndDelemiter > indexStartDelemiter) {

				String stringIndex = message.substring(indexStartDelemiter + MESSAGE_START_DELIMITER.length(), indexEndDelemiter);

				// Searching if a number is inside delimiters
				try {
					// Text that does not parse as an int, or a number with no matching array
					// element, leaves the placeholder unchanged, because the exception is
					// swallowed below.
					int index = Integer.parseInt(stringIndex);

					// Replace placeholders
					if (index - 1 < messageParameters.length) {
						String find = MESSAGE_START_DELIMITER + stringIndex + MESSAGE_END_DELIMITER;
						retorno = replace(retorno, find, messageParameters[index - 1]);
					}

				} catch (Throwable t) {
				}
			}
			
			// Moving one past the found ${, or past a stray } that comes before it, ensures
			// progress until either delimiter runs out.
			lastIndex = (indexEndDelemiter > indexStartDelemiter) ? (indexStartDelemiter+1) : (indexEndDelemiter+1);
		}
		return retorno;
	}	
	
}
