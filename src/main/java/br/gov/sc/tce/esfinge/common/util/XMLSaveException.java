/*
 * Checked exception wrapping failures from XMLUtil.saveDocument; the Error overload lets
 * TransformerFactoryConfigurationError be wrapped too, and only the cause's message is kept, not
 * the cause.
 */
package br.gov.sc.tce.esfinge.common.util;

/**
 * Classe exception para quando não é possivel salvar um documento XML.
 *
 * 
 */
public class XMLSaveException extends Exception {
	
	public XMLSaveException(String nomeArquivo) {
		super("File can not be save: " + nomeArquivo);
	}

	public XMLSaveException(String nomeArquivo, Exception exc) {
		super("File can not be save: " + nomeArquivo + "\n\rERROR : " + exc.getMessage());
	}
	
	public XMLSaveException(String nomeArquivo, Error exc) {
		super("File can not be save: " + nomeArquivo + "\n\rERROR : " + exc.getMessage());
	}	
}
