/*
 * Keys and competência control through the controller, from test data behind the checks (units
 * installed as the court's key would have left them): every key operation refuses a mistyped key
 * and changes nothing; the automatic advance opens the next competência and stops at the 2021 lock;
 * a departmental unit advances and returns without a key. No key is made here.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.model.framework.chave.virada.ChaveViradaBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Assert;
import org.junit.Test;

public class ChaveTest extends ServerTestCase {

	/** A key as a user could mistype it. */
	private static final String CHAVE_ERRADA = "K7QF2M9XPL4W8ZT3RB6Y";
	private static final long CHAVE_INVALIDA = 22160L;

	/** Units of testdata.script: 9401 (CI, 202005 released), 9403 (departmental, 200601 released). */
	private static final int UG_A = 9401;
	private static final int UG_DEPTO = 9403;

	@Test
	public void instalacaoEFirstRunRecusamChaveErrada() throws Exception {
		Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_CADASTRO_UG", new Object[] { "chave", CHAVE_ERRADA,
				"nomeUG", "Unidade Nova", "siglaUG", "UGNOVA" }));
		Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_CADASTRO_UG", new Object[] { "chave", "",
				"nomeUG", "Unidade Nova", "siglaUG", "UGNOVA" }));
		Assert.assertEquals(0, conta("SELECT COUNT(*) FROM UNIDADEGESTORA WHERE SIGLAUNIDADE = ?", "UGNOVA"));
		Assert.assertFalse(new File(dir, "UGNOVA").exists());

		Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_FIRSTRUN", new Object[] { "chave", CHAVE_ERRADA,
				"nomeUG", "Controle Interno de Teste", "siglaUG", "UGTESTE" }));
		Assert.assertEquals(1, conta("SELECT COUNT(*) FROM USUARIO WHERE CODIGOACESSO = ?", "admin"));
	}

	@Test
	public void viradaDesbloqueioERetornoRecusamChaveErrada() throws Exception {
		Object[] chave = new Object[] { "chave", CHAVE_ERRADA };
		Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_VIRADA_COMPETENCIA", chave));
		Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_RETORNO_COMPETENCIA", chave));
		// a unidade 1 nao esta bloqueada: o desbloqueio e recusado antes da chave
		Assert.assertEquals(ChaveBaseBO.MSG_COMPETENCIA_NAO_BLOQUEADA, refused("FRAMEWORK_DESBLOQUEIO_COMPETENCIA", chave));
		Assert.assertEquals(COMPETENCIA, liberada(UG));
	}

	@Test
	public void viradaAutomaticaParaNoBloqueioDe2021() throws Exception {
		String sessao = user.getSessionID();
		try {
			Assert.assertEquals(ChaveViradaBO.MSG_NOVA_COMPETENCIA_LIBERADA, new ChaveViradaBO(sessao).viradaCompetencia(UG_A));
			Assert.assertEquals(202006, liberada(UG_A));
			Assert.assertEquals(ChaveViradaBO.MSG_COMPETENCIA_ATUAL_BLOQUEADA, new ChaveViradaBO(sessao).viradaCompetencia(UG_A));
			Assert.assertEquals(999999, liberada(UG_A));
			Assert.assertEquals(ChaveViradaBO.MSG_COMPETENCIA_ATUAL_BLOQUEADA, new ChaveViradaBO(sessao).viradaCompetencia(UG_A));
			Assert.assertEquals(999999, liberada(UG_A));
		} finally {
			HibernateSession.removeSession(sessao);
		}

		// a unidade bloqueada so sai do bloqueio com a chave de desbloqueio do Tribunal
		Usuario admin = user;
		user = logon("chavea", "chavea");
		try {
			Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_DESBLOQUEIO_COMPETENCIA", new Object[] { "chave", CHAVE_ERRADA }));
			Assert.assertEquals(CHAVE_INVALIDA, refused("FRAMEWORK_VIRADA_COMPETENCIA", new Object[] { "chave", CHAVE_ERRADA }));
		} finally {
			user = admin;
		}
		Assert.assertEquals(999999, liberada(UG_A));
	}

	@Test
	public void unidadeDepartamentalAvancaERetornaSemChave() throws Exception {
		Usuario admin = user;
		user = logon("depto", "depto");
		try {
			RetornoOKChave virada = (RetornoOKChave) ok("FRAMEWORK_VIRADA_COMPETENCIA", new Object[] { "chave", "" });
			Assert.assertEquals(ChaveViradaBO.MSG_NOVA_COMPETENCIA_LIBERADA, virada.getMessageCode());
			Assert.assertEquals(200602, virada.getCompetencia().getNumeroCompetencia());

			RetornoOKChave retorno = (RetornoOKChave) ok("FRAMEWORK_RETORNO_COMPETENCIA", new Object[] { "chave", "" });
			Assert.assertEquals(new Integer(200602), retorno.getNumeroCompetenciaAtual());
			Assert.assertEquals(new Integer(200601), retorno.getNumeroCompetenciaAnterior());

			// a confirmacao (FrmConfirmaVolta) so vale para as competencias mostradas
			Assert.assertEquals(ChaveBaseBO.MSG_CHAVE_COMPETENCIA, refused("INICIA_EXPORTACAO_VOLTA_COMPETENCIA",
					new Object[] { "chave", "", "competenciaAtual", "200603", "competenciaRetorno", "200601" }));
			Assert.assertEquals(200602, liberada(UG_DEPTO));

			new File(dir, "UGDEPTO/exporta").mkdirs();
			RetornoOKChave volta = (RetornoOKChave) ok("INICIA_EXPORTACAO_VOLTA_COMPETENCIA", new Object[] { "chave", "",
					"competenciaAtual", "200602", "competenciaRetorno", "200601" });
			Assert.assertEquals(200601, volta.getCompetencia().getNumeroCompetencia());
			Assert.assertEquals(200601, liberada(UG_DEPTO));
		} finally {
			user = admin;
		}
	}

	/** Numero da competencia liberada (destravada) da unidade. */
	private static int liberada(int idUG) throws Exception {
		Connection con = connection();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT C.NUMEROCOMPETENCIA FROM CONTROLECOMPETENCIA CC, COMPETENCIA C"
					+ " WHERE CC.IDENTIFICADORCOMPETENCIA = C.IDENTIFICADOR AND CC.IDENTIFICADORUNIDADEGESTORA = ?"
					+ " AND CC.INDICATIVOTRAVADO = FALSE");
			ps.setInt(1, idUG);
			ResultSet rs = ps.executeQuery();
			Assert.assertTrue(rs.next());
			int numero = rs.getInt(1);
			Assert.assertFalse("mais de uma competencia liberada", rs.next());
			return numero;
		} finally {
			con.close();
		}
	}

	static int conta(String sql, Object valor) throws Exception {
		Connection con = connection();
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setObject(1, valor);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			con.close();
		}
	}
}
