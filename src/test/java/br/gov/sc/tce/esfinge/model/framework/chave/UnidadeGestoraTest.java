/*
 * The unit register screens (FrmCadUnidadeGestora): a unit is included only with the court's
 * installation key, so a missing or mistyped key is refused and nothing is kept; an installed
 * unit's data changes; a unit is removed with its users, but not while a key is installed.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

public class UnidadeGestoraTest extends ServerTestCase {

	@Test
	public void inclusaoExigeChave() throws Exception {
		UnidadeGestora ug = new UnidadeGestora();
		ug.setCodigoUnidade(89405);
		ug.setNomeUnidade("Unidade Incluida");
		ug.setSiglaUnidade("UGINCL");
		Assert.assertEquals(22160L, refused("INCLUIR_UNIDADE_GESTORA", new Object[] { "unidadeGestora", ug, "chave", "" }));
		Assert.assertEquals(22160L, refused("INCLUIR_UNIDADE_GESTORA", new Object[] { "unidadeGestora", ug, "chave",
				"K7QF2M9XPL4W8ZT3RB6Y" }));
		Assert.assertEquals(0, ChaveTest.conta("SELECT COUNT(*) FROM UNIDADEGESTORA WHERE CODIGOUNIDADE = ?", new Integer(89405)));
	}

	@Test
	public void alteracaoEExclusao() throws Exception {
		UnidadeGestora semChave = unidade(9404);
		semChave.setNomeUnidade("Unidade sem Chave Alterada");
		ok("ALTERAR_UNIDADE_GESTORA", new Object[] { "unidadeGestora", semChave });
		Assert.assertEquals(1, ChaveTest.conta("SELECT COUNT(*) FROM UNIDADEGESTORA WHERE NOMEUNIDADE = ?",
				"Unidade sem Chave Alterada"));

		// a unidade instalada com chave nao pode ser removida
		Assert.assertEquals(2077L, refused("EXCLUIR_UNIDADE_GESTORA", new Object[] { "unidadeGestora", unidade(9401), "chave", "" }));
		Assert.assertEquals(1, ChaveTest.conta("SELECT COUNT(*) FROM UNIDADEGESTORA WHERE IDENTIFICADOR = ?", new Integer(9401)));

		ok("EXCLUIR_UNIDADE_GESTORA", new Object[] { "unidadeGestora", unidade(9404), "chave", "" });
		Assert.assertEquals(0, ChaveTest.conta("SELECT COUNT(*) FROM UNIDADEGESTORA WHERE IDENTIFICADOR = ?", new Integer(9404)));
		Assert.assertEquals(0, ChaveTest.conta("SELECT COUNT(*) FROM USUARIO WHERE IDENTIFICADORUNIDADEGESTORA = ?", new Integer(9404)));
	}

	/** The unit as the list screen (PnlUnidadeGestoraPri, LIST_GESTORA) hands it to the form. */
	private static UnidadeGestora unidade(long id) throws Exception {
		ListTableRetornoOK lista = (ListTableRetornoOK) ok("LIST_GESTORA", null);
		for (Iterator it = lista.getListResults().iterator(); it.hasNext();) {
			UnidadeGestora ug = (UnidadeGestora) it.next();
			if (ug.getId() == id) {
				return ug;
			}
		}
		Assert.fail("unidade " + id + " fora da lista");
		return null;
	}
}
