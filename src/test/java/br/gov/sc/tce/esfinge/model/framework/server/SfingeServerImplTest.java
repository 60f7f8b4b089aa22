/*
 * The RMI server: SfingeServerImpl started on a free local port (registry and //localhost:port/sfinge),
 * a client logs on through ControllerRMI (LookupServer) and sends one screen request, answered by a
 * manager over RMI.
 */
package br.gov.sc.tce.esfinge.model.framework.server;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.EntradaLogin;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKMenu;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.controller.rmi.ControllerRMI;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Action;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionReader;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

public class SfingeServerImplTest extends ServerTestCase {

	private SfingeServerImpl server;

	@After
	public void stopRmiServer() throws Exception {
		if (server != null) {
			server.internalShutdown();
		}
	}

	@Test
	public void logonAndRequestThroughRmi() throws Exception {
		ControllerRMI rmi = startRmiServer();
		Usuario admin = logonRmi(rmi, "admin");
		Assert.assertEquals(UG, admin.getUnidadeGestora().getId());

		Retorno retorno = roundTrip(rmi, admin, "FRAMEWORK_LIST_PERFILS");
		Assert.assertTrue(retorno.getClass().getName(), retorno instanceof ListTableRetornoOK);
		Assert.assertFalse(((ListTableRetornoOK) retorno).getListResults().isEmpty());
	}

	/**
	 * Two clients of one server, a municipal unit and a state unit, ask whether the menu shows
	 * the items of non-municipal units: each gets the answer for its own unit.
	 */
	@Test
	public void menuItemsFollowEachClientsUnit() throws Exception {
		ControllerRMI rmi = startRmiServer();
		Usuario municipal = logonRmi(rmi, "admin");
		Usuario estadual = logonRmi(rmi, "estado");

		Assert.assertFalse(exibeMenuNaoMunicipal(rmi, municipal));
		Assert.assertTrue(exibeMenuNaoMunicipal(rmi, estadual));
		Assert.assertFalse(exibeMenuNaoMunicipal(rmi, municipal));
	}

	/** A new logon after an expired session, with a wrong password, leaves no Hibernate session open. */
	@Test
	public void failedReLoginClosesItsHibernateSession() throws Exception {
		startRmiServer();
		Usuario usuario = new Usuario();
		usuario.setCodigoAcesso("admin");
		usuario.setSenha(Encrypt.encrypt("errada".toCharArray()));
		try {
			server.reLogin(usuario);
			Assert.fail("wrong password accepted");
		} catch (InvalidLoginException expected) {
		}
		Assert.assertFalse(HibernateSession.sessions.containsKey("SFINGE_SERVER_SESSION@" + server.hashCode()));
	}

	/** Starts the server on a free local port and returns a client connected to it. */
	private ControllerRMI startRmiServer() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		server = new SfingeServerImpl();
		server.start(new String[] { "localhost", String.valueOf(port) });
		ControllerRMI rmi = new ControllerRMI("localhost", port);
		rmi.initialize();
		return rmi;
	}

	private static Usuario logonRmi(ControllerRMI rmi, String codigo) throws Exception {
		Usuario usuario = new Usuario();
		usuario.setCodigoAcesso(codigo);
		usuario.setSenha(Encrypt.encrypt(codigo.toCharArray()));
		EntradaLogin login = new EntradaLogin();
		login.setScreenCommand("LOGON");
		login.setUser(usuario);
		return rmi.login(login).getUser();
	}

	private static Retorno roundTrip(ControllerRMI rmi, Usuario usuario, String comando) throws Exception {
		Entrada entrada = new Entrada();
		entrada.setUser(usuario);
		entrada.setScreenCommand(comando);
		Action action = new ActionReader().getAction(comando);
		entrada.setService(action.getService());
		entrada.setFunction(action.getFunction());
		return rmi.roundTrip(entrada);
	}

	private static boolean exibeMenuNaoMunicipal(ControllerRMI rmi, Usuario usuario) throws Exception {
		Retorno retorno = roundTrip(rmi, usuario, "VERIFICA_EXIBICAO_MENU_PARA_TIPO_ESFERA_MUNICIPAL");
		Assert.assertTrue(retorno.getClass().getName(), retorno instanceof RetornoOKMenu);
		return ((RetornoOKMenu) retorno).isShowMenuItem();
	}
}
