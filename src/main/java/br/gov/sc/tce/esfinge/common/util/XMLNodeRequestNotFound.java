/*
 * Checked exception raised by XMLUtil.getDocumentNode when no element matches; the message ends
 * with the searched description.
 */
package br.gov.sc.tce.esfinge.common.util;

/**
 * 
 * Exception de node não encontrado em algum documento XML.
 * 
 * 
 *
 */
public class XMLNodeRequestNotFound extends Exception {

	public XMLNodeRequestNotFound(String nodeName) {
		super("The requested Node cannot be found : " + nodeName);
	}

}
