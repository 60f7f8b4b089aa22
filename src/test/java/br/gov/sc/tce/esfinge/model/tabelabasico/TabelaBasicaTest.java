/*
 * Sends basic-table lookups through the controller as the test user and checks which codes come
 * back. lookup sends a screen command through ok, rejects an empty answer and reduces the rows to
 * their codes with codigos. call builds an Entrada by hand for a manager function reached by
 * service and function name. Two tests write to the database through a direct connection and undo
 * those writes in finally blocks, so the script's rows stay as they were for the other tests.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.categoriaEconomicaDespesa.CategoriaEconomicaDespesaBO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * The basic-table lookups the screens send, answered through the controller with the rows valid at
 * the competência (testdata.script adds, to each table, a row of code 977 deactivated in 2001), and
 * the rules they rest on: lookup by code, codes 9/99 left out for units that are not internal
 * control, the per-competência cache.
 */
public class TabelaBasicaTest extends ServerTestCase {

	/** End and start of competência 200601, as the screens format them (Util.formataDataAAAAMMDD). */
	private static final String FIM = "2006-02-28";
	private static final String INICIO = "2006-01-01";
	/**
	 * Code of the row that each table has deactivated in 2001: a lookup at 200601 must not return
	 * it, but a cache built for 200101 must.
	 */
	private static final int DESATIVADO = 977;

	/**
	 * Maps each row to its code, boxed as an Integer, and keeps the order and any duplicates, so
	 * tests can use contains and size on plain numbers; a row that is not a TabelaBasica fails the
	 * cast.
	 */
	private static List codigos(Collection rows) {
		List codigos = new ArrayList();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			codigos.add(new Integer(((TabelaBasica) it.next()).getCodigo()));
		}
		return codigos;
	}

	/**
	 * Fails on an empty list, so none of the absence checks below can pass just because the lookup
	 * answered nothing.
	 */
	private static List lookup(String command, Object[] params) throws Exception {
		Collection rows = ((ListTableRetornoOK) ok(command, params)).getListResults();
		Assert.assertFalse(command + " answered no rows", rows.isEmpty());
		return codigos(rows);
	}

	/** A manager function no screen command names, sent through the controller as roundTrip does. */
	private static Retorno call(String service, String function, Object[] params) throws Exception {
		Entrada entrada = new Entrada();
		entrada.setUser(user);
		entrada.setService(service);
		entrada.setFunction(function);
		// params alternates names and values, with each name at an even index followed by its
		// value; a null array adds none, and an odd length fails on the missing last value.
		for (int i = 0; params != null && i < params.length; i += 2) {
			entrada.addParameters((String) params[i], params[i + 1]);
		}
		// Hands the Entrada straight to the static controller, so no screen command has to name
		// the function.
		return ActionController.controller.roundTrip(entrada);
	}

	@Test
	public void lookupsByDateListOnlyRowsValidAtTheCompetencia() throws Exception {
		String[] porData = { "LIST_INDICADOR_USO", "LIST_GRUPO_FONTE_RECURSO", "LIST_ESPECIFICACAO_FONTE_RECURSO",
				"LIST_DETALHAMENTO_DESTINACAO_RECURSO", "LIST_ESPECIFICACAO_RECEITA", "LIST_TIPO_DEDUCAO_RECEITA",
				"LIST_TIPO_MEIO_COMUNICACAO", "LIST_TIPO_ACAO", "LIST_TIPO_FUNCAO", "LIST_TIPO_SUB_FUNCAO", "LIST_TIPO_DOTACAO",
				"LIST_CATEGORIA_ECONOMICA", "LIST_GRUPO_NATUREZA", "LIST_MODALIDADE", "LIST_ELEMENTO_DESPESA" };
		for (int i = 0; i < porData.length; i++) {
			// Only dataCompetencia is sent, set to the last day of 200601, so validity is judged
			// at that date.
			List codigos = lookup(porData[i], new Object[] { "dataCompetencia", FIM });
			Assert.assertFalse(porData[i] + " lists a row deactivated before the period", codigos.contains(new Integer(DESATIVADO)));
		}
		// Each of these commands takes other parameter names or a start and end pair, so each
		// carries its own pairs.
		Object[][] outros = {
				{ "LIST_TIPO_RESPONSABILIDADE", new Object[] { "dataCompetencia", FIM, "dataInicioCompetencia", INICIO } },
				{ "LIST_TIPO_ALTERACAO_ORCAMENTARIA", new Object[] { "competenciaInicial", INICIO, "competenciaFinal", FIM } },
				{ "LIST_TIPO_TEXTO_POR_COMPETENCIA", new Object[] { "dataCompetencia", FIM, "dataCompetenciaInicial", INICIO } },
				{ "LIST_TIPO_TEXTO_POR_ID", new Object[] { "dataCompetencia", FIM } },
				{ "LIST_COLECAO_TIPO_TEXTO", new Object[] { "identificadoresTipoTexto", new int[] { 1, 2, 99501 } } } };
		for (int i = 0; i < outros.length; i++) {
			List codigos = lookup((String) outros[i][0], (Object[]) outros[i][1]);
			Assert.assertFalse(outros[i][0] + " lists a row deactivated before the period", codigos.contains(new Integer(DESATIVADO)));
		}
		// the cargo screens' list leaves types 4 and 6 out; the collection keeps only the ids asked for
		Assert.assertFalse(lookup("LIST_TIPO_TEXTO_POR_ID", new Object[] { "dataCompetencia", FIM }).contains(new Integer(4)));
		// Three ids are asked for and two rows come back.
		Assert.assertEquals(2, lookup("LIST_COLECAO_TIPO_TEXTO", new Object[] { "identificadoresTipoTexto", new int[] { 1, 2, 99501 } }).size());
	}

	@Test
	public void lookupsWithoutDateAnswerTheirRows() throws Exception {
		String[] semData = { "LIST_PODER_ORGAO", "LIST_RECURSO_CREDITO_ADICIONAL", "LIST_TIPO_NATUREZA" };
		for (int i = 0; i < semData.length; i++) {
			// For these commands the only assertion is lookup's own check for an empty answer.
			lookup(semData[i], null);
		}
		// the fiscal-management report screen gets only the report of code 2
		List fiscais = lookup("LIST_TIPO_RELATORIO_FISCAL_GESTAO_FISCAL", null);
		Assert.assertEquals(1, fiscais.size());
		Assert.assertEquals(new Integer(2), fiscais.get(0));
		// the hearing screens ask for their own type (1 PPA, 3 LOA)
		List audiencias = lookup("LIST_TIPO_AUDIENCIA", new Object[] { "tipoTipoAudiencia", new Long(3), "dataCompetencia", FIM });
		Assert.assertEquals(1, audiencias.size());
		Assert.assertEquals(new Integer(3), audiencias.get(0));
	}

	@Test
	public void lookupByCodeFindsOnlyARowValidAtTheReleasedCompetencia() throws Exception {
		// The code goes as a string under codigoIdUso, and the row found is the first element of
		// the answer's list.
		List achado = (List) ((ListTableRetornoOK) call("IndicadorUsoManager", "SUB_GET_INDICADOR_USO_BY_CODIGO",
				new Object[] { "codigoIdUso", "1" })).getListResults();
		Assert.assertEquals(1, ((IndicadorUso) achado.get(0)).getCodigoIndicadorUso());
		List desativado = (List) ((ListTableRetornoOK) call("IndicadorUsoManager", "SUB_GET_INDICADOR_USO_BY_CODIGO",
				new Object[] { "codigoIdUso", String.valueOf(DESATIVADO) })).getListResults();
		// With no row valid at the released competência, the list holds null at index 0 instead of
		// being empty, so get(0) is checked for null.
		Assert.assertNull(desativado.get(0));
	}

	@Test
	public void codesNineAndNinetyNineAreLeftOutForUnitsThatAreNotInternalControl() throws Exception {
		List ci = codigos(((ListTableRetornoOK) call("CategoriaEconomicaDespesaManager", "SUB_LIST_CATEGORIA_ECONOMICA_LC",
				new Object[] { "dataCompetencia", FIM })).getListResults());
		Assert.assertTrue("an internal-control unit keeps code 9", ci.contains(new Integer(9)));
		// unit 2 made a unit of another type for the while of this test
		Connection c = connection();
		try {
			// Sets unit 2 to type 1 directly in the database; the finally block sets it back to 12
			// even if an assertion fails.
			c.createStatement().executeUpdate("UPDATE UNIDADEGESTORA SET IDENTIFICADORTIPOUNIDADE=1 WHERE IDENTIFICADOR=2");
			// The BO is built with unit 2 as its argument rather than through the controller and
			// the logged-on user.
			List outra = codigos(new CategoriaEconomicaDespesaBO(user.getSessionID(), 2).getCategoriaEconomicaLC(FIM));
			Assert.assertFalse(outra.contains(new Integer(9)));
			Assert.assertTrue(outra.contains(new Integer(3)));
		} finally {
			c.createStatement().executeUpdate("UPDATE UNIDADEGESTORA SET IDENTIFICADORTIPOUNIDADE=12 WHERE IDENTIFICADOR=2");
			c.close();
		}
	}

	@Test
	public void cacheHoldsTheRowsValidInItsCompetencia() throws Exception {
		// Built for the test's competência, the cache lacks the deactivated row, while a cache for
		// 200101 still returns it.
		TabelaBasicaCacheBO cache = new TabelaBasicaCacheBO(user.getSessionID(), IndicadorUso.class, COMPETENCIA);
		Assert.assertNotNull(cache.get(1));
		Assert.assertNull(cache.get(DESATIVADO));
		Assert.assertNotNull(new TabelaBasicaCacheBO(user.getSessionID(), IndicadorUso.class, 200101).get(DESATIVADO));
	}

	@Test
	public void lookupsByDateLeaveOutARowActivatedAfterTheCompetencia() throws Exception {
		String[][] tabelas = { { "CATEGORIAECONOMICADESPESA", "LIST_CATEGORIA_ECONOMICA" }, { "GRUPONATUREZADESPESA", "LIST_GRUPO_NATUREZA" },
				{ "ELEMENTODESPESA", "LIST_ELEMENTO_DESPESA" }, { "FUNCAO", "LIST_TIPO_FUNCAO" }, { "INDICADORUSO", "LIST_INDICADOR_USO" },
				{ "GRUPOFONTESRECURSOS", "LIST_GRUPO_FONTE_RECURSO" }, { "ESPECIFICACAOFONTERECURSO", "LIST_ESPECIFICACAO_FONTE_RECURSO" },
				{ "TIPOACAO", "LIST_TIPO_ACAO" }, { "SUBFUNCAO", "LIST_TIPO_SUB_FUNCAO" }, { "TIPODOTACAO", "LIST_TIPO_DOTACAO" },
				{ "MODALIDADEAPLICACAO", "LIST_MODALIDADE" } };
		Connection c = connection();
		try {
			for (int i = 0; i < tabelas.length; i++) {
				// Each insert gives id 99581, code 978, a description, activation on 2007-01-01
				// and a null end, and depends on each table's column order; a row that becomes
				// active only after FIM must not be listed.
				c.createStatement().executeUpdate("INSERT INTO " + tabelas[i][0] + " VALUES(99581,978,'Ativado em 2007','2007-01-01',NULL)");
			}
			for (int i = 0; i < tabelas.length; i++) {
				Assert.assertFalse(tabelas[i][1] + " lists a row activated after the period",
						lookup(tabelas[i][1], new Object[] { "dataCompetencia", FIM }).contains(new Integer(978)));
			}
		} finally {
			// Deletes by the fixed id in finally, so the inserted rows never reach other tests,
			// even when an assertion or a later insert fails.
			for (int i = 0; i < tabelas.length; i++) {
				c.createStatement().executeUpdate("DELETE FROM " + tabelas[i][0] + " WHERE IDENTIFICADOR=99581");
			}
			c.close();
		}
	}

	@Test
	public void theUnitsElementListLeavesOutCodeZero() throws Exception {
		List codigos = codigos(((ListTableRetornoOK) call("ElementoDespesaManager", "SUB_LIST_ELEMENTO_DESPESA_UG",
				new Object[] { "dataCompetencia", FIM })).getListResults());
		Assert.assertTrue(codigos.contains(new Integer(1)));
		// The check for code 1 above guards this one, since codigos is used here without lookup's
		// check for an empty answer.
		Assert.assertFalse(codigos.contains(new Integer(0)));
	}
}
