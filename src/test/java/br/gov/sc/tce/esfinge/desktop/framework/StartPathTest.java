/*
 * Runs the calls the client makes from start-up to the main window against the test server. These
 * are the schema version check and upgrade through ActionController.controller.alterarBanco, the
 * first-run registration of a unit administrator, and the menu, message, competência and
 * configuration commands sent through ok. versao writes the schema version straight into the
 * COMPETENCIA table over JDBC. schemaVersionIsCheckedAndUpgraded restores 16.00 in a finally
 * block, so later tests see the current version again.
 */
package br.gov.sc.tce.esfinge.desktop.framework;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOkAtualizacao;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.RetornoOKConfigurations;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;

import java.sql.Connection;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/** From Start to the main window: schema version, first run, menu, messages, competência, configuration. */
public class StartPathTest extends ServerTestCase {

	/**
	 * Sets the version on every COMPETENCIA row. The value is concatenated into the SQL, so it
	 * must not contain a quote.
	 */
	private static void versao(String versao) throws Exception {
		Connection c = connection();
		c.createStatement().executeUpdate("UPDATE COMPETENCIA SET VERSAO = '" + versao + "'");
		c.close();
	}

	@Test
	public void schemaVersionIsCheckedAndUpgraded() throws Exception {
		// With the schema current, the check reports no change. After 99.99 is written, the check
		// reports one and the run answers an Erro rather than throwing.
		Assert.assertFalse(((RetornoOkAtualizacao) ActionController.controller.alterarBanco(true)).isAlteracao());
		try {
			versao("99.99");
			Assert.assertTrue(((RetornoOkAtualizacao) ActionController.controller.alterarBanco(true)).isAlteracao());
			Retorno desconhecida = ActionController.controller.alterarBanco(false);
			// 51337 is raised and the controller answers an Erro, on which Start exits.
			Assert.assertTrue(desconhecida instanceof Erro);
			// For 15.01 the check reports a change, the run answers a RetornoOK, and a second
			// check then finds nothing left to do.
			versao("15.01");
			Assert.assertTrue(((RetornoOkAtualizacao) ActionController.controller.alterarBanco(true)).isAlteracao());
			Assert.assertTrue(ActionController.controller.alterarBanco(false) instanceof RetornoOK);
			Assert.assertFalse(((RetornoOkAtualizacao) ActionController.controller.alterarBanco(true)).isAlteracao());
		} finally {
			// Restored even when an assertion fails, since the later tests run against the same
			// database.
			versao("16.00");
		}
	}

	@Test
	public void firstRunAsksForTheAdministratorOfAUnitWithoutOne() throws Exception {
		List semAdministrador = ((RetornoOKUnidadeGestora) ActionController.controller.firstRun()).getUnidadeGestoras();
		// The fixture has exactly one unit without an administrator; after one is registered
		// below, firstRun must list none.
		Assert.assertEquals(1, semAdministrador.size());
		IUnidadeGestora ug = (IUnidadeGestora) semAdministrador.get(0);
		Usuario admin = new Usuario();
		admin.setNome("Administrador da Unidade");
		admin.setCodigoAcesso("admin2");
		admin.setSenha(Encrypt.encrypt("admin2".toCharArray()));
		admin.setPerfil(new Perfil(1));
		// The registration is sent with the first-run user's identifier and session id in place of
		// the logged-on admin. user is put back in finally, so later calls and tests keep the real
		// session.
		Usuario primeiraExecucao = new Usuario();
		primeiraExecucao.setIdentificador(-27);
		primeiraExecucao.setSessionID("SESSION_FIRST_RUN@ESFINGE");
		Usuario logado = user;
		user = primeiraExecucao;
		try {
			ok("FRAMEWORK_INSERIR_USUARIO_ADMIN", new Object[] { "user", admin, "identificadorUndiadeGestora", new Integer((int) ug.getId()) });
		} finally {
			user = logado;
		}
		Assert.assertEquals(0, ((RetornoOKUnidadeGestora) ActionController.controller.firstRun()).getUnidadeGestoras().size());
		// The new administrator must log on into unit 2.
		Assert.assertEquals(2, logon("admin2", "admin2").getUnidadeGestora().getId());
	}

	@Test
	public void mainWindowGetsMenuMessagesAndCompetencia() throws Exception {
		List menu = ((RetornoOKSystem) ok("FRAMEWORK_LOAD_MENU", null)).getMenuItems();
		Assert.assertFalse(menu.isEmpty());
		// Message code 2 must come back with identifier 2; the previous-competência call only has
		// to be answered with success.
		RetornoOK mensagem = ok("FRAMEWORK_GET_DB_MESSAGE", new Object[] { "msg_code", new Long(2) });
		Assert.assertEquals(2, mensagem.getMensagem().getIdentificador());
		ok("FRAMEWORK_GET_COMPETENCIA_ANTERIOR", null);
	}

	@Test
	public void serverConfigurationIsLoadedAndSaved() throws Exception {
		RetornoOKConfigurations lida = (RetornoOKConfigurations) ok("FRAMEWORK_LOAD_CONFIG", null);
		// The timeout is changed to 45, saved and read back; nothing restores the former value
		// afterwards.
		lida.getConfigurations().setSessionTimeOut("45");
		ok("FRAMEWORK_SAVE_CONFIG", new Object[] { "config", lida.getConfigurations() });
		Assert.assertEquals("45", ((RetornoOKConfigurations) ok("FRAMEWORK_LOAD_CONFIG", null)).getConfigurations().getSessionTimeOut());
	}
}
