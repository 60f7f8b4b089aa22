/*
 * Tests the budget-amendment screens by sending their commands through ServerTestCase's send, ok
 * and refused to the shared test database, and checks each refusal by its message code. Small
 * static helpers build fresh beans that point at the records of the test data, all with
 * identificador ID, as the register frames would fill them. Each test that stores rows removes
 * them again in a finally block, because every test class of the run shares one database.
 * esferaDoEnte is the only step that bypasses the screens: it changes the ente's sphere directly
 * with SQL so the notas can be accepted.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKFonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.junit.Assert;
import org.junit.Test;

/**
 * Budget amendments, fontes de recurso of the créditos adicionais and the notas de liberação and
 * anulação. The test data holds an orçamento (97001) with a unidade, an atividade, a dotação
 * (natureza 1/1/1/elemento 2) whose fonte 1/1/1 is orçada at 1000, and a texto jurídico (97001).
 */
public class AlteracaoOrcamentariaTest extends ServerTestCase {

	/**
	 * One identificador serves the texto jurídico, projeto, unidade, fonte and orçamento, so the
	 * test data must hold a record with this id for each of them.
	 */
	private static final long ID = 97001;

	/**
	 * A new bean on each call, so a test that changes one cannot affect the beans of later calls.
	 */
	private static TextoJuridico texto() {
		TextoJuridico t = new TextoJuridico();
		t.setId(ID);
		t.setNumeroLegislacao("ALTORC 1/2006");
		return t;
	}

	private static ProjetoAtividade projeto() {
		ProjetoAtividade p = new ProjetoAtividade();
		p.setId(ID);
		return p;
	}

	private static UnidadeOrcamentaria unidade() {
		UnidadeOrcamentaria u = new UnidadeOrcamentaria();
		u.setId(ID);
		return u;
	}

	/** The amendment as PnlCadAlteracaoOrcamentaria builds it: lookups picked from lists, natureza 1/1/modalidade/2. */
	private static AlteracaoOrcamentaria alteracao(int tipo, long modalidade, double valor) {
		// Example: alteracao(1, 2, 10) builds natureza 1/1/2/elemento 2, which has no dotação in
		// the LOA, while modalidade 1 matches the stored dotação.
		AlteracaoOrcamentaria a = new AlteracaoOrcamentaria();
		a.setCompetencia(COMPETENCIA);
		Dotacao d = new Dotacao();
		d.setProjetoAtividade(projeto());
		d.setUnidadeOrcamentaria(unidade());
		CategoriaEconomicaDespesa c = new CategoriaEconomicaDespesa();
		c.setId(1);
		d.setCategoriaEconomicaDespesa(c);
		GrupoNaturezaDespesa g = new GrupoNaturezaDespesa();
		g.setId(1);
		d.setGrupoNaturezaDespesa(g);
		ModalidadeAplicacao m = new ModalidadeAplicacao();
		m.setId(modalidade);
		d.setModalidadeAplicacao(m);
		ElementoDespesa e = new ElementoDespesa();
		e.setId(2);
		e.setCodigo(1);
		d.setElementoDespesa(e);
		a.setDotacao(d);
		a.setTextoJuridico(texto());
		// With tipo 0 the amendment carries no type at all, which regrasDaAlteracao expects to be
		// refused with 6408.
		if (tipo != 0) {
			TipoAlteracaoOrcamentaria t = new TipoAlteracaoOrcamentaria();
			t.setId(tipo);
			t.setCodigoTipoAlteracaoOrcamentaria(tipo);
			a.setTipoAlteracaoOrcamentaria(t);
		}
		IndicadorUso i = new IndicadorUso();
		i.setId(1);
		a.setIndicadorUso(i);
		GrupoFontesRecursos gf = new GrupoFontesRecursos();
		gf.setId(1);
		a.setGrupoFontesRecursos(gf);
		EspecificacaoFonteRecurso ef = new EspecificacaoFonteRecurso();
		ef.setId(1);
		a.setEspecificacaoFonteRecurso(ef);
		a.setValorAlteracao(valor);
		return a;
	}

	/**
	 * ok fails the test before the cast unless the reply is a RetornoOK, and the bean it returns
	 * carries the stored id and the dotação the server chose.
	 */
	private static AlteracaoOrcamentaria inclui(AlteracaoOrcamentaria a) throws Exception {
		return ((RetornoOKAlteracaoOrcamentaria) ok("INCLUI_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", a }))
				.getAlteracaoOrcamentaria();
	}

	/**
	 * Filters by this test's texto, projeto and unidade, so the counts asserted below see only
	 * rows this class stores.
	 */
	private static List lista() throws Exception {
		return ((RetornoOKAlteracaoOrcamentaria) ok("LIST_ALTERACAO_ORCAMENTARIA_V2", new Object[] { "textoJuridico", texto(),
				"projetoAtividade", projeto(), "unidadeOrcamentaria", unidade() })).getLstAlteracaoOrcamentaria();
	}

	/** Include, list, change and remove an amendment from its register frame. */
	@Test
	public void alteracaoOrcamentaria() throws Exception {
		// Type 1 with modalidade 1; the returned dotação id equals ID although only the natureza
		// was sent, so the server looked the dotação up.
		AlteracaoOrcamentaria acrescimo = inclui(alteracao(1, 1, 500));
		Assert.assertEquals("the natureza is replaced by the LOA's dotação", ID, acrescimo.getDotacao().getId());
		Assert.assertEquals(1, lista().size());

		// The returned bean already holds its stored id, so ALTERA changes that row; the list is
		// read back to prove the new 700 was saved, with 0.001 allowed for the double.
		acrescimo.setValorAlteracao(700);
		ok("ALTERA_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", acrescimo });
		Assert.assertEquals(700, ((AlteracaoOrcamentaria) lista().get(0)).getValorAlteracao(), 0.001);

		ok("REMOVE_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", acrescimo });
		Assert.assertEquals(0, lista().size());
	}

	/** The rules the BO checks: type, natureza in the LOA, the key, reductions against the fonte's balance. */
	@Test
	public void regrasDaAlteracao() throws Exception {
		// Neither refusal stores anything, so they need no cleanup.
		Assert.assertEquals(6408, refused("INCLUI_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", alteracao(0, 1, 10) }));
		Assert.assertEquals("no dotação of modalidade 2 in the LOA", 7011,
				refused("INCLUI_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", alteracao(1, 2, 10) }));

		// Stored for the rest of the test: a second amendment with the same type and natureza is
		// then expected to be refused with 6412, and the reductions below are checked against 1000
		// + 200.
		AlteracaoOrcamentaria acrescimo = inclui(alteracao(1, 1, 200));
		try {
			Assert.assertEquals(6412, refused("INCLUI_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", alteracao(1, 1, 5) }));
			// fonte orçada 1000 + acréscimo 200
			Assert.assertEquals(6414, refused("INCLUI_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", alteracao(2, 1, 1200.01) }));
			// Exactly 1200 is accepted while 1200.01, one cent more, was refused, so the limit
			// includes the balance itself.
			AlteracaoOrcamentaria reducao = inclui(alteracao(2, 1, 1200));
			// The same 6414 on ALTERA shows the balance is checked on a change as well as on an
			// include.
			reducao.setValorAlteracao(1300);
			Assert.assertEquals(6414, refused("ALTERA_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", reducao }));
			ok("REMOVE_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", reducao });
		} finally {
			// Runs even when an assertion above fails, so the shared database does not keep the
			// acréscimo.
			ok("REMOVE_ALTERACAO_ORCAMENTARIA", new Object[] { "alteracaoOrcamentaria", acrescimo });
		}
	}

	/**
	 * Recurso 0 leaves the recurso unset, which the fonte test expects to be refused with 6205.
	 */
	private static FonteRecursoCreditoAdicional fonte(long recurso, double valor) {
		FonteRecursoCreditoAdicional f = new FonteRecursoCreditoAdicional();
		f.setCompetencia(COMPETENCIA);
		f.setTextoJuridico(texto());
		if (recurso != 0) {
			RecursoCreditoAdicional r = new RecursoCreditoAdicional();
			r.setId(recurso);
			f.setRecursoCreditoAdicional(r);
		}
		f.setValorRecurso(valor);
		return f;
	}

	/** The fonte de recurso of a crédito adicional; one per recurso and texto. */
	@Test
	public void fonteRecursoCreditoAdicional() throws Exception {
		FonteRecursoCreditoAdicional f = ((RetornoOKFonteRecursoCreditoAdicional) ok("INCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL",
				new Object[] { "fonteRecursoCreditoAdicional", fonte(2, 150) })).getFonteRecursoCreditoAdicional();
		try {
			// This list command takes no parameters and may hold rows of other tests, so the loop
			// looks for the stored id instead of counting.
			List lista = ((RetornoOKFonteRecursoCreditoAdicional) ok("PRI_LIST_FONTE_RECURSO_CREDITO_ADICIONAL", null))
					.getListFonteRecursoCreditoAdicional();
			boolean achou = false;
			for (Iterator it = lista.iterator(); it.hasNext();) {
				// Once a match is found, |= keeps achou true for the rest of the list.
				achou |= ((FonteRecursoCreditoAdicional) it.next()).getId() == f.getId();
			}
			Assert.assertTrue(achou);
			// A second fonte with the same recurso and texto while the first is stored; recurso 2
			// here matches the stored one, and the value does not matter.
			Assert.assertEquals(6207, refused("INCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL", new Object[] { "fonteRecursoCreditoAdicional", fonte(2, 10) }));
			Assert.assertEquals(6205, refused("INCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL", new Object[] { "fonteRecursoCreditoAdicional", fonte(0, 10) }));
		} finally {
			ok("EXCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL", new Object[] { "fonteRecursoCreditoAdicional", f });
		}
	}

	/**
	 * Date takes the year minus 1900 and a month counted from 0, so Date(106, 1, 10) is 10
	 * February 2006 and Date(106, 11, 31) is 31 December 2006.
	 */
	private static NotaLiberacaoCreditoOrcamentario notaLiberacao(int numero) {
		NotaLiberacaoCreditoOrcamentario n = new NotaLiberacaoCreditoOrcamentario();
		n.setCompetencia(COMPETENCIA);
		n.setUnidadeOrcamentariaDescentralizadora(unidade());
		n.setUnidadeOrcamentariaExecutora(unidade());
		FonteRecurso f = new FonteRecurso();
		f.setId(ID);
		n.setFonteRecurso(f);
		n.setNumeroNotaLiberacao(numero);
		n.setNumeroProtocoloPadrao("PROT-" + numero);
		n.setDataLiberacaoCredito(new Date(106, 1, 10));
		n.setDataTerminoPrazo(new Date(106, 11, 31));
		n.setValorCreditoLiberado(300);
		n.setDiscriminacaoDespesa("Despesa de teste");
		n.setNomeOrdenadorDescentralizadorCredito("Ordenador A");
		n.setNomeOrdenadorexecutorCredito("Ordenador B");
		return n;
	}

	/**
	 * Copies the liberação's dates, so the anulação lies within the nota it cancels.
	 */
	private static NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacao(NotaLiberacaoCreditoOrcamentario lib, int numero, Date data) {
		NotaAnulacaoLiberacaoCreditoOrcamentario n = new NotaAnulacaoLiberacaoCreditoOrcamentario();
		n.setCompetencia(COMPETENCIA);
		n.setNotaLiberacaoCreditoOrcamentario(lib);
		n.setDataLiberacao(lib.getDataLiberacaoCredito());
		n.setDataTerminoPrazo(lib.getDataTerminoPrazo());
		n.setNumeroNotaAnulacao(numero);
		n.setDataAnulacao(data);
		n.setDescricaoMotivoAnulacao("Motivo de teste");
		n.setValorAnulacao(50);
		return n;
	}

	/**
	 * Runs the bean's own validate without the server and turns the outcome into a number: 0 when
	 * it passes, else the exception's error code.
	 */
	private static long codigoValidacao(IValidator bean) {
		try {
			bean.validate();
			return 0;
		} catch (SfingeValidateException e) {
			return e.getErrorCode();
		}
	}

	/** Fresh notas, with their dates, unidades and fonte still null, get the codes of the missing fields. */
	@Test
	public void notasSemDatasUnidadesOuFonteRecusadasPelaValidacao() throws Exception {
		// Each setter below fills the field the previous code was expected to report, so validate
		// checks the fields in a fixed order and reports only the first missing one.
		NotaAnulacaoLiberacaoCreditoOrcamentario anulacao = new NotaAnulacaoLiberacaoCreditoOrcamentario();
		Assert.assertEquals(6309, codigoValidacao(anulacao));
		anulacao.setDataLiberacao(new Date(106, 1, 10));
		Assert.assertEquals(6310, codigoValidacao(anulacao));

		NotaLiberacaoCreditoOrcamentario liberacao = new NotaLiberacaoCreditoOrcamentario();
		Assert.assertEquals(6301, codigoValidacao(liberacao));
		liberacao.setUnidadeOrcamentariaDescentralizadora(unidade());
		Assert.assertEquals(6317, codigoValidacao(liberacao));
		liberacao.setUnidadeOrcamentariaExecutora(unidade());
		Assert.assertEquals(6302, codigoValidacao(liberacao));
	}

	/** Notas de liberação and their anulações need a unit of the state sphere; the test unit is municipal and is refused. */
	@Test
	public void notasRecusadasNaEsferaMunicipal() throws Exception {
		// Left as the test data has it, the unit's ente is municipal, so the include is refused
		// and the report check answers that it shows nothing.
		Assert.assertEquals(6318, refused("INCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", new Object[] { "notaLiberacaoCreditoOrcamentario", notaLiberacao(97001) }));
		Assert.assertFalse(((RetornoOKRelatorio) ok("VALIDA_RELATORIO_NOTA_LIBERA_CRED_ORC", null)).isExibeRelatorio());
	}

	/** A nota de liberação and its anulação, with the unit's ente briefly in the state sphere. */
	@Test
	public void notasLiberacaoAnulacao() throws Exception {
		// The state sphere must be set before the include; the finally block sets 2 back so later
		// tests see the municipal unit again.
		esferaDoEnte(1);
		try {
			NotaLiberacaoCreditoOrcamentario lib = ((RetornoOKNotaLiberacaoCreditoOrcamentario) ok("INCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO",
					new Object[] { "notaLiberacaoCreditoOrcamentario", notaLiberacao(97002) })).getNotaLiberacao();
			// A second nota with the same number 97002 while the first is stored.
			Assert.assertEquals(6319, refused("INCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", new Object[] { "notaLiberacaoCreditoOrcamentario", notaLiberacao(97002) }));
			List libs = ((RetornoOKNotaLiberacaoCreditoOrcamentario) ok("PRI_LIST_NOTA_LIBERACAO", new Object[] { "idOrcamento", new Long(ID) }))
					.getListNotaLiberacao();
			Assert.assertEquals(1, libs.size());

			// Date(106, 2, 1) is 1 March 2006, after the liberação of 10 February and before its
			// end on 31 December.
			ok("INCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO", new Object[] { "notaAnulacaoLiberacaoCreditoOrcamentario",
					notaAnulacao(lib, 97003, new Date(106, 2, 1)) });
			List anuls = ((RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario) ok("PRI_LIST_NOTA_ANULACAO", new Object[] { "idNotaLiberacao",
					new Long(lib.getId()) })).getListNotaAnulacaoLiberacaoCreditoOrcamentario();
			Assert.assertEquals(1, anuls.size());
			// The reply maps each related class to its count; the one anulação just stored must
			// show as "1".
			Assert.assertEquals("1", ((RetornoOKNotaLiberacaoCreditoOrcamentario) ok("MAP_RELACIONAMENTO_NOTA_LIBERACAO",
					new Object[] { "NOTA_LIBERACAO", lib })).getRelacionamentoNota().get(NotaAnulacaoLiberacaoCreditoOrcamentario.class).toString());

			// removing the liberação takes its anulação along
			ok("EXCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", new Object[] { "notaLiberacaoCreditoOrcamentario", lib });
			// The liberação list is empty again after the exclusion, and no separate removal of
			// the anulação is done here.
			Assert.assertEquals(0, ((RetornoOKNotaLiberacaoCreditoOrcamentario) ok("PRI_LIST_NOTA_LIBERACAO", new Object[] { "idOrcamento",
					new Long(ID) })).getListNotaLiberacao().size());
		} finally {
			esferaDoEnte(2);
		}
	}

	/**
	 * Reads DB_URL from the properties file ServerTestCase wrote into dir, so it reaches this
	 * run's server and port.
	 */
	private static void esferaDoEnte(int tipoEsfera) throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(dir, "serverCongiurations.properties"));
		p.load(in);
		in.close();
		Connection c = DriverManager.getConnection(p.getProperty("DB_URL"), "sa", "");
		try {
			// Changes ente 1 straight in the table, since the commands used by these tests never
			// change an ente's sphere.
			c.createStatement().executeUpdate("UPDATE ENTE SET IDENTIFICADORTIPOESFERA = " + tipoEsfera + " WHERE IDENTIFICADOR = 1");
		} finally {
			// Closed in finally so a failed update does not leave the connection open.
			c.close();
		}
	}
}
