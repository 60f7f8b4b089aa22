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
}
