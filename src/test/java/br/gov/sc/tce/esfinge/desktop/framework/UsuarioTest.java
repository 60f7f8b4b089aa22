/*
 * Exercises the user commands as the users screens send them. perfil and find read lists back
 * through ok, and novo builds a user with profile 2 and the password segredo encrypted by Encrypt.
 * The tests check both the stored changes and the refusal codes.
 */
package br.gov.sc.tce.esfinge.desktop.framework;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.RetornoOKUsuario;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

/** Users screen (FrmUsuarios, FrmUsuariosCadastro): list, view, add, change, delete and their rules. */
public class UsuarioTest extends ServerTestCase {

	/**
	 * Returns the profile with the given id from the profile list. When the profile is absent, the
	 * test fails with AssertionError instead of getting null.
	 */
	private static Perfil perfil(int id) throws Exception {
		Iterator it = ((ListTableRetornoOK) ok("FRAMEWORK_LIST_PERFILS", null)).getListResults().iterator();
		while (it.hasNext()) {
			Perfil p = (Perfil) it.next();
			if (p.getId() == id) {
				return p;
			}
		}
		throw new AssertionError("perfil " + id);
	}

	private static Usuario novo(String nome, String codigo) throws Exception {
		Usuario u = new Usuario();
		u.setNome(nome);
		u.setCodigoAcesso(codigo);
		// Every user built here has the password segredo, so any of them can later log on with it.
		u.setSenha(Encrypt.encrypt("segredo".toCharArray()));
		u.setPerfil(perfil(2));
		return u;
	}

	/**
	 * Searches the users of the logged-on unit by access code and returns null when none matches.
	 */
	private static Usuario find(String codigo) throws Exception {
		Iterator it = ((RetornoOKUsuario) ok("FRAMEWORK_LIST_ALL_USERS_POR_UNIDADE_GESTORA", null)).getUsarios().iterator();
		while (it.hasNext()) {
			Usuario u = (Usuario) it.next();
			if (codigo.equals(u.getCodigoAcesso())) {
				return u;
			}
		}
		return null;
	}

	@Test
	public void addViewChangeAndDeleteUsers() throws Exception {
		ok("FRAMEWORK_CADASTRO_USUARIO", new Object[] { "user", novo("Maria Souza", "maria") });
		ok("FRAMEWORK_CADASTRO_USUARIO", new Object[] { "user", novo("Joao Lima", "joao") });
		Usuario maria = find("maria");
		Assert.assertNotNull(find("joao"));
		Usuario lida = ((RetornoOKUsuario) ok("FRAMEWORK_GET_USER", new Object[] { "id", new Integer(maria.getIdentificador()) }))
				.getUsuarioConsultar();
		Assert.assertEquals("Maria Souza", lida.getNome());
		lida.setNome("Maria Souza Lima");
		ok("FRAMEWORK_ALTERAR_USUARIO", new Object[] { "user", lida });
		Assert.assertEquals("Maria Souza Lima", find("maria").getNome());
		// The renamed user must still log on with the password novo set.
		Assert.assertNotNull(logon("maria", "segredo").getSessionID());
		ok("FRAMEWORK_EXCLUIR_USUARIO", new Object[] { "user", find("joao") });
		Assert.assertNull(find("joao"));
	}

	@Test
	public void rulesRefuseBadUsers() throws Exception {
		// An empty name is expected to get 12, and a repeated access code ana to get 3.
		Assert.assertEquals(12, refused("FRAMEWORK_CADASTRO_USUARIO", new Object[] { "user", novo("", "semnome") }));
		ok("FRAMEWORK_CADASTRO_USUARIO", new Object[] { "user", novo("Ana Dias", "ana") });
		Assert.assertEquals(3, refused("FRAMEWORK_CADASTRO_USUARIO", new Object[] { "user", novo("Outra Ana", "ana") }));
		// The admin can be neither deleted nor moved to profile 2; both attempts are expected to
		// come back with 6.
		Usuario admin = find("admin");
		Assert.assertEquals(6, refused("FRAMEWORK_EXCLUIR_USUARIO", new Object[] { "user", admin }));
		admin.setPerfil(perfil(2));
		Assert.assertEquals(6, refused("FRAMEWORK_ALTERAR_USUARIO", new Object[] { "user", admin }));
	}
}
