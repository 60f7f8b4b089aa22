/*
 * Drives the texto jurídico commands through the controller helpers ok and refused: texto builds
 * an unsaved text, incluir sends it and returns the saved copy, and find reads it back by scanning
 * the whole PRI_LIST_TEXTOJURIDICO list. Each test uses legislation numbers no other test uses,
 * since find returns the first text with that number.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.RetornoOKTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.arquivoTexto.ArquivoTextoBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Texto jurídico register (FrmCadTextoJuridico): include, alter, delete; numbers unique by type;
 * a text still used by a plan (98001, the test PPA's law) is not deleted; the nature a screen fixes is
 * found by its code.
 */
public class TextoJuridicoTest extends ServerTestCase {

	/**
	 * Builds an unsaved text of nature id 3 and the given type id. Date(105, 11, 1) counts years
	 * from 1900 and months from 0, so the law date is 1 December 2005.
	 */
	private static TextoJuridico texto(String numero, int tipo) {
		TextoJuridico t = new TextoJuridico();
		TipoNatureza natureza = new TipoNatureza();
		natureza.setId(3);
		TipoTextoJuridico tipoTexto = new TipoTextoJuridico();
		tipoTexto.setId(tipo);
		t.setTipoNatureza(natureza);
		t.setTipoTextoJuridico(tipoTexto);
		t.setNumeroLegislacao(numero);
		t.setEmenta("Ementa " + numero);
		t.setLeiAutoriza("Lei");
		t.setLeiOriginal(true);
		t.setDataLeiAutorizativa(new Date(105, 11, 1));
		t.setCompetencia(COMPETENCIA);
		return t;
	}

	private static TextoJuridico incluir(String numero, int tipo) throws Exception {
		return ((RetornoOKTextoJuridico) ok("INCLUIR_TEXTOJURIDICO", new Object[] { "textoJuridico", texto(numero, tipo) }))
				.getTextoJuridico();
	}

	/**
	 * Returns the first listed text whose number equals numero, or null if none does; numero must
	 * not be null.
	 */
	private static TextoJuridico find(String numero) throws Exception {
		for (Iterator it = ((ListTableRetornoOK) ok("PRI_LIST_TEXTOJURIDICO", null)).getListResults().iterator(); it.hasNext();) {
			TextoJuridico t = (TextoJuridico) it.next();
			if (numero.equals(t.getNumeroLegislacao()))
				return t;
		}
		return null;
	}

	@Test
	public void includeAlterAndDeleteTextoJuridico() throws Exception {
		incluir("TJ-100/2005", 1);
		TextoJuridico lido = find("TJ-100/2005");
		Assert.assertNotNull(lido);
		lido.setEmenta("Ementa alterada");
		ok("ALTERAR_TEXTOJURIDICO", new Object[] { "textoJuridico", lido });
		Assert.assertEquals("Ementa alterada", find("TJ-100/2005").getEmenta());
		// Deletes through the object find returned, since it carries the id the alter kept.
		ok("EXCLUIR_TEXTOJURIDICO", new Object[] { "textoJuridico", lido });
		Assert.assertNull(find("TJ-100/2005"));
	}

	@Test
	public void numberIsUniqueByTypeOnIncludeAndAlter() throws Exception {
		incluir("TJ-200/2005", 1);
		Assert.assertEquals(1412, refused("INCLUIR_TEXTOJURIDICO", new Object[] { "textoJuridico", texto("TJ-200/2005", 1) }));
		// Succeeds because numbers only clash within one type.
		TextoJuridico outroTipo = incluir("TJ-200/2005", 2);
		// Changes the type on the saved copy from 2 to 1, so the alter now clashes with the type 1
		// text above and is refused with 1412.
		outroTipo.getTipoTextoJuridico().setId(1);
		Assert.assertEquals(1412, refused("ALTERAR_TEXTOJURIDICO", new Object[] { "textoJuridico", outroTipo }));
	}

	/** "Novo texto jurídico" of the LDO, PPA, LOA and amendment screens fixes the nature by its code. */
	@Test
	public void natureOfTheOpeningScreenByCode() throws Exception {
		// Looks the nature up by its code (2), not its id, and expects exactly one match.
		List naturezas = (List) ((ListTableRetornoOK) ok("GET_TIPO_NATUREZA_POR_CODIGO", new Object[] { "tipoNatureza", new Long(2) })).getListResults();
		Assert.assertEquals(1, naturezas.size());
		Assert.assertEquals(2, ((TipoNatureza) naturezas.get(0)).getCodigoNatureza());
	}

	@Test
	public void textInUseIsNotDeleted() throws Exception {
		// Only the id is set; the in-use check refuses the delete with 1430, and find then shows
		// the text under that number is still listed.
		TextoJuridico usado = new TextoJuridico();
		usado.setId(98001);
		Assert.assertEquals(1430, refused("EXCLUIR_TEXTOJURIDICO", new Object[] { "textoJuridico", usado }));
		Assert.assertNotNull(find("PPA 1989/1"));
	}

	/** A file name the unit holds no ArquivoTexto record for is looked up as id 0. */
	@Test
	public void fileNameWithNoRecordIsNotFound() throws Exception {
		try {
			// Builds the BO directly, not through the controller; finally removes the Hibernate
			// session kept under this session id.
			Assert.assertEquals(0, new ArquivoTextoBO(user.getSessionID(), UG).getArquivoTexto("SEMREGISTRO.PDF"));
		} finally {
			HibernateSession.removeSession(user.getSessionID());
		}
	}
}
