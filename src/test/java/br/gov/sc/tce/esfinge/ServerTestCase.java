/*
 * Base of the tests that go through the program's own joins: a copy of the shipped database plus
 * the test data (an installed unit with its administrator, as the court's key would have left it)
 * served by an HSQLDB server as the STARTDB switch does, the controller the client uses
 * (ActionController.controller → ControllerReflection → the managers of services.properties), a
 * logon through LoginAction, and requests resolved through functions.xml like ActionController.
 * One database serves every test class of the run, so each test uses data of its own.
 */
package br.gov.sc.tce.esfinge;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Action;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionReader;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;
import br.gov.sc.tce.esfinge.desktop.framework.controller.LoginAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.hsqldb.Server;
import org.junit.Assert;
import org.junit.BeforeClass;

public abstract class ServerTestCase {

	/** The test unit of testdata.script: identificador 1, code 80006, sigla UGTESTE, competência 200601. */
	public static final int UG = 1;
	public static final int COMPETENCIA = 200601;

	protected static Usuario user;
	private static Server server;
	private static int port;
	protected static File dir;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server != null) {
			return;
		}
		System.setProperty("java.awt.headless", "true");
		String base = System.getProperty("basedir", ".");
		dir = Files.createTempDirectory("esfinge-test").toFile();
		File banco = new File(dir, "banco");
		banco.mkdirs();
		Files.copy(new File(base, "banco/TRIBUNAL.properties").toPath(), new File(banco, "TRIBUNAL.properties").toPath());
		Files.copy(new File(base, "banco/TRIBUNAL.script").toPath(), new File(banco, "TRIBUNAL.script").toPath());
		Files.write(new File(banco, "TRIBUNAL.script").toPath(),
				Files.readAllBytes(new File(base, "src/test/resources/testdata.script").toPath()), StandardOpenOption.APPEND);
		// The server configuration the program reads from its working folder points at this run's port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("user.dir", dir.getPath());
		Files.write(new File(dir, "serverCongiurations.properties").toPath(),
				("DB_URL=jdbc:hsqldb:hsql://localhost:" + port + "\n").getBytes());
		server = new Server();
		server.setPort(port);
		server.setDatabasePath(0, new File(banco, "TRIBUNAL").getPath());
		server.setDatabaseName(0, "");
		server.setSilent(true);
		server.setTrace(false);
		server.start();
		ActionController.controller = ActionController.getController();
		ActionController.controller.initialize();
		user = logon("admin", "admin");
	}

	/** A plain JDBC connection to this run's database, to set up or read what no screen shows. */
	protected static Connection connection() throws Exception {
		return DriverManager.getConnection("jdbc:hsqldb:hsql://localhost:" + port, "sa", "");
	}

	/** Logs on as the logon window does. */
	protected static Usuario logon(String codigoAcesso, String senha) throws Exception {
		Usuario u = new Usuario();
		u.setCodigoAcesso(codigoAcesso);
		u.setSenha(Encrypt.encrypt(senha.toCharArray()));
		return new LoginAction().login(u, new ActionEvent(ServerTestCase.class, 0, "LOGON")).getUser();
	}

	/** Sends a screen command with name/value pairs as ActionController.roundTrip does. */
	protected static Retorno send(String command, Object[] parameters) throws Exception {
		Entrada entrada = new Entrada();
		entrada.setUser(user);
		entrada.setScreenCommand(command);
		Action action = new ActionReader().getAction(command);
		entrada.setService(action.getService());
		entrada.setFunction(action.getFunction());
		for (int i = 0; parameters != null && i < parameters.length; i += 2) {
			entrada.addParameters((String) parameters[i], parameters[i + 1]);
		}
		return ActionController.controller.roundTrip(entrada);
	}

	/** send, and fails unless the reply is a RetornoOK. */
	protected static RetornoOK ok(String command, Object[] parameters) throws Exception {
		Retorno retorno = send(command, parameters);
		if (!(retorno instanceof RetornoOK)) {
			Assert.fail(command + " answered " + retorno.getClass().getName() + " " + retorno.getMessageCode()
					+ ": " + (retorno.getMensagem() == null ? "" : retorno.getMensagem().getMensagem()));
		}
		return (RetornoOK) retorno;
	}

	/** send, and returns the message code of a reply that must not be a RetornoOK. */
	protected static long refused(String command, Object[] parameters) throws Exception {
		Retorno retorno = send(command, parameters);
		Assert.assertFalse(command + " should be refused", retorno instanceof RetornoOK);
		return retorno.getMessageCode();
	}
}
