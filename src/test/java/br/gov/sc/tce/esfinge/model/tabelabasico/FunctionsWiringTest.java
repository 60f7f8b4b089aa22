package br.gov.sc.tce.esfinge.model.tabelabasico;

import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionReader;
import br.gov.sc.tce.esfinge.model.framework.server.ESfingeServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Assert;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every screen command of functions.xml names a service of the services.properties files whose
 * manager class exists and has the function among its strings (the name each manager's process
 * compares with): catches broken wiring of every part.
 */
public class FunctionsWiringTest {

	private static Properties load(String resource) throws Exception {
		Properties p = new Properties();
		InputStream in = ESfingeServer.class.getResourceAsStream(resource);
		Assert.assertNotNull(resource, in);
		p.load(in);
		in.close();
		return p;
	}

	/** The class file of the manager, its nested classes and its superclasses, as text. */
	private static String strings(Class c) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			URL url = c.getResource(c.getSimpleName() + ".class");
			File dir = url != null && "file".equals(url.getProtocol()) ? new File(url.toURI()).getParentFile() : null;
			File[] files = dir == null ? new File[0] : dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				String n = files[i].getName();
				if (n.equals(c.getSimpleName() + ".class") || n.startsWith(c.getSimpleName() + "$")) {
					sb.append(new String(java.nio.file.Files.readAllBytes(files[i].toPath()), StandardCharsets.ISO_8859_1));
				}
			}
		}
		return sb.toString();
	}

	@Test
	public void everyCommandReachesAManagerThatHandlesItsFunction() throws Exception {
		Properties framework = load("/br/gov/sc/tce/esfinge/model/framework/config/services.properties");
		Properties application = load("/br/gov/sc/tce/esfinge/model/application/config/services.properties");
		NodeList actions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(ActionReader.class.getResourceAsStream(ActionReader.FUNCTIONS_FILE)).getElementsByTagName("action");
		Assert.assertTrue(actions.getLength() > 100);
		List faults = new ArrayList();
		for (int i = 0; i < actions.getLength(); i++) {
			Element action = (Element) actions.item(i);
			String command = action.getAttribute("command");
			String service = action.getElementsByTagName("service").item(0).getTextContent().trim();
			String function = action.getElementsByTagName("function").item(0).getTextContent().trim();
			String key = "sfinge.service." + service;
			String className = framework.getProperty(key, application.getProperty(key));
			if (className == null) {
				faults.add(command + ": no service " + service);
				continue;
			}
			Class manager;
			try {
				manager = Class.forName(className.trim(), false, getClass().getClassLoader());
			} catch (ClassNotFoundException e) {
				faults.add(command + ": " + service + " = missing class " + className);
				continue;
			}
			// a string constant of the class file: tag 1, two bytes of length, the characters
			String constant = "\u0001" + (char) (function.length() >> 8) + (char) (function.length() & 0xff) + function;
			if (strings(manager).indexOf(constant) < 0) {
				faults.add(command + ": " + manager.getName() + " does not handle " + function);
			}
		}
		Assert.assertTrue(faults.size() + " broken:\n" + String.join("\n", faults), faults.isEmpty());
	}
}
