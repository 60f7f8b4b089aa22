/*
 * Checked exception for XML load or builder failures; only the cause's message is copied into the
 * text on a new line, and the cause itself is not chained.
 */
package br.gov.sc.tce.esfinge.common.util;

/**
 * 
 * Classe exception quando ocorre erro na leitura do XML.
 * 
 *
 */
public class XMLReaderException extends Exception {

	public XMLReaderException(String fileName) {
		super("Error loading the XML File : " + fileName);

	}

	public XMLReaderException(String fileName, Exception exc) {
		super("Error loading the XML File : " + fileName + "\n\rERROR : " + exc.getMessage());

	}

}
