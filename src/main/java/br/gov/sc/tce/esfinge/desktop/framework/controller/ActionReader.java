/*
 * Maps screen commands to server services and functions. It loads the class-path resource
 * functions.xml once, in the constructor:
 *
 * <functions>
 *   <action command="FRAMEWORK_LOAD_MENU">
 *     <service>FrameworkMenuManager</service>
 *     <function>LOAD_MENU</function>
 *   </action>
 *   ...
 * </functions>
 *
 * and getAction finds the action element of a command (compared ignoring case).
 */
package br.gov.sc.tce.esfinge.desktop.framework.controller;

import br.gov.sc.tce.esfinge.common.util.XMLNodeRequestNotFound;
import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ActionReader {

	public static final String FUNCTIONS_FILE = "/br/gov/sc/tce/esfinge/desktop/framework/config/functions.xml";

	private Document document;

	/**
	 * @throws XMLReaderException when functions.xml cannot be found or read
	 */
	public ActionReader() throws XMLReaderException {
		document = XMLUtil.loadDocument(FUNCTIONS_FILE);
	}

	/**
	 * @param command comando da tela (action command do evento)
	 * @return serviço e função do comando
	 * @throws XMLNodeRequestNotFound when functions.xml has no action for the command, or the
	 *             action lacks its service or function
	 */
	public Action getAction(String command) throws XMLNodeRequestNotFound {
		if (command == null) {
			throw new XMLNodeRequestNotFound("action : command : null");
		}
		Node node = XMLUtil.getDocumentNode("action", "command", command, document);
		String service = XMLUtil.getNodeValue(node, "service");
		String function = XMLUtil.getNodeValue(node, "function");
		if (service == null || function == null) {
			throw new XMLNodeRequestNotFound("action : command : " + command + " : service/function");
		}
		return new Action(service.trim(), function.trim());
	}
}
