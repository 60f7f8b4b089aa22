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
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKMenu;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.controller.rmi.ControllerRMI;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Action;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionReader;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;

import java.net.ServerSocket;

import org.junit.Assert;
import org.junit.Test;

public class SfingeServerImplTest extends ServerTestCase {

	@Test
	public void logonAndRequestThroughRmi() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		SfingeServerImpl server = new SfingeServerImpl();
		server.start(new String[] { "localhost", String.valueOf(port) });
		try {
			ControllerRMI rmi = new ControllerRMI("localhost", port);
			rmi.initialize();

			Usuario admin = new Usuario();
			admin.setCodigoAcesso("admin");
			admin.setSenha(Encrypt.encrypt("admin".toCharArray()));
			EntradaLogin login = new EntradaLogin();
			login.setScreenCommand("LOGON");
			login.setUser(admin);
			RetornoLogon logon = rmi.login(login);
			Assert.assertEquals(UG, logon.getUser().getUnidadeGestora().getId());

			Entrada entrada = new Entrada();
			entrada.setUser(logon.getUser());
			entrada.setScreenCommand("FRAMEWORK_LIST_PERFILS");
			Action action = new ActionReader().getAction("FRAMEWORK_LIST_PERFILS");
			entrada.setService(action.getService());
			entrada.setFunction(action.getFunction());
			Retorno retorno = rmi.roundTrip(entrada);
			Assert.assertTrue(retorno.getClass().getName(), retorno instanceof ListTableRetornoOK);
			Assert.assertFalse(((ListTableRetornoOK) retorno).getListResults().isEmpty());
		} finally {
			server.internalShutdown();
		}
	}

	/**
	 * Two clients of one server, a municipal unit and a state unit, ask whether the menu shows
	 * the items of non-municipal units: each gets the answer for its own unit.
	 */
	@Test
	public void menuItemsFollowEachClientsUnit() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		SfingeServerImpl server = new SfingeServerImpl();
		server.start(new String[] { "localhost", String.valueOf(port) });
		try {
			ControllerRMI rmi = new ControllerRMI("localhost", port);
			rmi.initialize();
			Usuario municipal = logonRmi(rmi, "admin");
			Usuario estadual = logonRmi(rmi, "estado");

			Assert.assertFalse(exibeMenuNaoMunicipal(rmi, municipal));
			Assert.assertTrue(exibeMenuNaoMunicipal(rmi, estadual));
			Assert.assertFalse(exibeMenuNaoMunicipal(rmi, municipal));
		} finally {
			server.internalShutdown();
		}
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

	private static boolean exibeMenuNaoMunicipal(ControllerRMI rmi, Usuario usuario) throws Exception {
		Entrada entrada = new Entrada();
		entrada.setUser(usuario);
		entrada.setScreenCommand("VERIFICA_EXIBICAO_MENU_PARA_TIPO_ESFERA_MUNICIPAL");
		Action action = new ActionReader().getAction("VERIFICA_EXIBICAO_MENU_PARA_TIPO_ESFERA_MUNICIPAL");
		entrada.setService(action.getService());
		entrada.setFunction(action.getFunction());
		Retorno retorno = rmi.roundTrip(entrada);
		Assert.assertTrue(retorno.getClass().getName(), retorno instanceof RetornoOKMenu);
		return ((RetornoOKMenu) retorno).isShowMenuItem();
	}
}
