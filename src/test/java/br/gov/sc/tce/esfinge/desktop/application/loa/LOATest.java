/*
 * Runs the LOA commands over the register tree: an orçamento at the top, a unidade orçamentária
 * and a projeto/atividade below it, and a dotação below both. A fonte de recurso and a precatório
 * sit below the dotação, a previsão de receita below the unidade, and an audiência on the
 * orçamento. Beans are built as the screens build them, with lookups referenced only by id through
 * ref, sent through ok() or refused(), and read back through the PRI_LIST commands. id and tem use
 * reflection, so one search works for any bean with getId. Each test's orçamento takes a year of
 * its own and is deleted by that test, which takes its registers along.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKDotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrecatorio;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * The LOA registers as their screens send them: an orçamento on a lei orçamentária of the test
 * data (96001, 96002: tipo 5, natureza 3, original, 200601), and below it a unidade orçamentária,
 * a projeto/atividade, a dotação with a fonte de recurso and a precatório, a previsão de receita
 * and an audiência pública, each listed as the LOA browse screen lists it.
 */
public class LOATest extends ServerTestCase {

	/**
	 * Sets the id through reflection, so any lookup bean with setId(long) becomes a reference by
	 * id. The same object is returned for inline use, and a bean without that method throws
	 * NoSuchMethodException.
	 */
	private static Object ref(Object lookup, long id) throws Exception {
		lookup.getClass().getMethod("setId", new Class[] { long.class }).invoke(lookup, new Object[] { new Long(id) });
		return lookup;
	}

	private static Orcamento orcamento(int ano, long lei) throws Exception {
		Orcamento o = new Orcamento();
		o.setCompetencia(COMPETENCIA);
		o.setDataAno(ano);
		o.setTextoJuridico((TextoJuridico) ref(new TextoJuridico(), lei));
		o.setValorRclEstimada(1000);
		return o;
	}

	private static Orcamento incluiOrcamento(int ano, long lei) throws Exception {
		return ((RetornoOKOrcamento) ok("INCLUIR_ORCAMENTO", new Object[] { "orcamento", orcamento(ano, lei) })).getOrcamento();
	}

	/**
	 * Method.invoke boxes a primitive long return into Long; a getId returning int would box as
	 * Integer and fail this cast.
	 */
	private static long id(Object bean) throws Exception {
		return ((Long) bean.getClass().getMethod("getId", new Class[0]).invoke(bean, new Object[0])).longValue();
	}

	/**
	 * Linear scan that is true at the first bean whose id matches and false for an empty
	 * collection.
	 */
	private static boolean tem(Collection lista, long id) throws Exception {
		for (Iterator it = lista.iterator(); it.hasNext();) {
			if (id(it.next()) == id) {
				return true;
			}
		}
		return false;
	}

	private static Collection leisOrcamentarias() throws Exception {
		// The law lookup is filtered by the test competência, boxed as Long.
		return ((ListTableRetornoOK) ok("LIST_TEXTOJURIDICO_ORCAMENTO", new Object[] { "numCompetencia", new Long(COMPETENCIA) }))
				.getListResults();
	}

	/** The law lookup offers only unused laws; a second orçamento of the same year is refused. */
	@Test
	public void orcamento() throws Exception {
		// Law 96001 must be on offer before the test, meaning no orçamento holds it yet.
		Assert.assertTrue(tem(leisOrcamentarias(), 96001));
		Orcamento o = incluiOrcamento(2091, 96001);
		try {
			Assert.assertTrue(tem(((RetornoOKOrcamento) ok("PRI_LIST_ORCAMENTO", null)).getListOrcamento(), o.getId()));
			// Once an orçamento holds the law, the lookup stops offering it.
			Assert.assertFalse("the law is taken", tem(leisOrcamentarias(), 96001));
			// 2091 already has an orçamento, so a second one is refused with 1912 even with a
			// different law, 96002.
			Assert.assertEquals(1912, refused("INCLUIR_ORCAMENTO", new Object[] { "orcamento", orcamento(2091, 96002) }));
			o.setValorRldEstimada(500);
			ok("ALTERAR_ORCAMENTO", new Object[] { "orcamento", o });
		} finally {
			// The delete runs even when an assertion above fails, so the law is freed either way,
			// which the last assertion checks.
			ok("EXCLUIR_ORCAMENTO", new Object[] { "orcamento", o });
		}
		Assert.assertTrue(tem(leisOrcamentarias(), 96001));
	}

	private static UnidadeOrcamentaria unidade(Orcamento o) {
		UnidadeOrcamentaria u = new UnidadeOrcamentaria();
		u.setOrcamento(o);
		u.setCompetencia(COMPETENCIA);
		u.setCodigoUnidadeOrcamentaria(9601);
		u.setDescricaoUnidadeOrcamentaria("Unidade de teste da LOA");
		// The executing unidade gestora is the test's UG.
		u.setUnidadeGestoraExecutora(new UnidadeGestora(UG));
		return u;
	}

	private static ProjetoAtividade projeto(Orcamento o) throws Exception {
		ProjetoAtividade p = new ProjetoAtividade();
		p.setOrcamento(o);
		p.setCompetencia(COMPETENCIA);
		p.setTipoAcao((TipoAcao) ref(new TipoAcao(), 2));
		p.setFuncao((Funcao) ref(new Funcao(), 4));
		p.setSubFuncao((SubFuncao) ref(new SubFuncao(), 3));
		p.setNumeroProjetoAtividade(9601);
		p.setDescricaoProjetoAtividade("Atividade de teste da LOA");
		return p;
	}

	private static Dotacao dotacao(UnidadeOrcamentaria u, ProjetoAtividade p) throws Exception {
		Dotacao d = new Dotacao();
		d.setCompetencia(COMPETENCIA);
		d.setOrigemDotacao((OrigemDotacao) ref(new OrigemDotacao(), 1));
		d.setTipoDotacao((TipoDotacao) ref(new TipoDotacao(), 1));
		d.setCategoriaEconomicaDespesa((CategoriaEconomicaDespesa) ref(new CategoriaEconomicaDespesa(), 1));
		d.setGrupoNaturezaDespesa((GrupoNaturezaDespesa) ref(new GrupoNaturezaDespesa(), 1));
		d.setModalidadeAplicacao((ModalidadeAplicacao) ref(new ModalidadeAplicacao(), 3));
		d.setElementoDespesa((ElementoDespesa) ref(new ElementoDespesa(), 5));
		d.setUnidadeOrcamentaria(u);
		d.setProjetoAtividade(p);
		return d;
	}

	private static FonteRecurso fonte(Dotacao d) throws Exception {
		FonteRecurso f = new FonteRecurso();
		f.setCompetencia(COMPETENCIA);
		f.setDotacao(d);
		f.setIndicadorUso((IndicadorUso) ref(new IndicadorUso(), 1));
		f.setGrupoFontesRecursos((GrupoFontesRecursos) ref(new GrupoFontesRecursos(), 1));
		f.setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) ref(new EspecificacaoFonteRecurso(), 1));
		f.setValorOrcado(800);
		return f;
	}

	private static PrevisaoReceita previsao(UnidadeOrcamentaria u) throws Exception {
		PrevisaoReceita r = new PrevisaoReceita();
		r.setCompetencia(COMPETENCIA);
		r.setUnidadeOrcamentaria(u);
		r.setEspecificacaoReceita((EspecificacaoReceita) ref(new EspecificacaoReceita(), 1));
		r.setIndicadorUso((IndicadorUso) ref(new IndicadorUso(), 1));
		r.setGrupoFontesRecursos((GrupoFontesRecursos) ref(new GrupoFontesRecursos(), 1));
		r.setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) ref(new EspecificacaoFonteRecurso(), 1));
		r.setValorReceitaOrcada(1200);
		return r;
	}

	private static Precatorio precatorio(Dotacao d) {
		Precatorio p = new Precatorio();
		p.setCompetencia(COMPETENCIA);
		p.setDotacao(d);
		p.setNumeroPrecatorio("PREC 9601/2006");
		p.setValorPrecatorio(300);
		p.setValorOrcado(250);
		return p;
	}

	/** A precatório whose dotação is gone (removed meanwhile) is refused, not reported as saved. */
	@Test
	public void precatorioOfARemovedDotacaoIsRefused() throws Exception {
		// The dotação is referenced by id 999999, which the test expects not to exist. The
		// precatório number is changed so a repeated number cannot be the cause, and 1304 is
		// expected.
		Precatorio p = precatorio((Dotacao) ref(new Dotacao(), 999999));
		p.setNumeroPrecatorio("PREC 9602/2006");
		Assert.assertEquals(1304, refused("INCLUIR_PRECATORIO", new Object[] { "precatorio", p }));
	}

	/** The audiência of PnlCadastroAudienciaLOA: tipo 3, with the screen's duplicate message 1596. */
	private static Object[] audiencia(Orcamento o) throws Exception {
		Audiencia a = new Audiencia();
		// The audiência takes a Competencia object, not the bare number the other beans take.
		Competencia c = new Competencia();
		c.setNumeroCompetencia(COMPETENCIA);
		a.setCompetencia(c);
		TipoAudiencia t = (TipoAudiencia) ref(new TipoAudiencia(), 3);
		// The type's own tipo field is set as well as its id.
		t.setTipoTipoAudiencia(3);
		a.setTipoAudiencia(t);
		a.setTipoMeioComunicacao((TipoMeioComunicacao) ref(new TipoMeioComunicacao(), 1));
		a.setOrcamento(o);
		// The audiência hangs on the orçamento alone, with the PPA and the LDO left empty.
		a.setPlanoPluriAnual(null);
		a.setLeiDiretrizesOrcamentaria(null);
		a.setAnoReferencia(o.getDataAno());
		a.setDataAudiencia(new Date(105, 10, 20));
		a.setLocalAudiencia("Camara de teste da LOA");
		a.setDescricaoMeioComunicacao("Jornal de teste");
		// The command gets the audiência plus tipo 3 and the message code to answer a duplicate
		// with; the refused include in the test expects exactly that 1596.
		return new Object[] { "audiencia", a, "tipo", new Long(3), "mensagem", new Long(1596) };
	}

	/**
	 * Each register of an orçamento added from its screen, listed by the LOA
	 * browse screen, and its repetition refused with the register's message.
	 */
	@Test
	public void registrosDoOrcamento() throws Exception {
		// Uses year 2092 with law 96002, not the year and law the orcamento test uses.
		Orcamento o = incluiOrcamento(2092, 96002);
		try {
			UnidadeOrcamentaria u = ((RetornoOKUnidadeOrcamentaria) ok("INCLUIR_UNIDADEORCAMENTARIA", new Object[] {
					"unidadeOrcamentaria", unidade(o) })).getUnidadeOrcamentaria();
			// Each include is followed by the same data again, so every register's key refuses a
			// repeat with its own code: 2506, 1860, 1840, 2006, 1859, 2105 and 1596.
			Assert.assertEquals(2506, refused("INCLUIR_UNIDADEORCAMENTARIA", new Object[] { "unidadeOrcamentaria", unidade(o) }));
			ProjetoAtividade p = ((RetornoOKProjetoAtividade) ok("INCLUIR_PROJETO_ATIVIDADE", new Object[] { "projetoAtividade",
					projeto(o) })).getProjetoAtividade();
			Assert.assertEquals(1860, refused("INCLUIR_PROJETO_ATIVIDADE", new Object[] { "projetoAtividade", projeto(o) }));
			Dotacao d = ((RetornoOKDotacao) ok("INCLUIR_DOTACAO", new Object[] { "dotacao", dotacao(u, p) })).getDotacao();
			Assert.assertEquals(1840, refused("INCLUIR_DOTACAO", new Object[] { "dotacao", dotacao(u, p) }));
			FonteRecurso f = ((RetornoOKFonteRecurso) ok("INCLUIR_FONTE_RECURSO", new Object[] { "fonteRecurso", fonte(d) }))
					.getFonteRecurso();
			Assert.assertEquals(2006, refused("INCLUIR_FONTE_RECURSO", new Object[] { "fonteRecurso", fonte(d) }));
			PrevisaoReceita r = ((RetornoOKPrevisaoReceita) ok("INCLUIR_PREVISAO_RECEITA", new Object[] { "previsaoReceita",
					previsao(u) })).getPrevisaoReceita();
			Assert.assertEquals(1859, refused("INCLUIR_PREVISAO_RECEITA", new Object[] { "previsaoReceita", previsao(u) }));
			Precatorio pr = ((RetornoOKPrecatorio) ok("INCLUIR_PRECATORIO", new Object[] { "precatorio", precatorio(d) })).getPrecatorio();
			Assert.assertEquals(2105, refused("INCLUIR_PRECATORIO", new Object[] { "precatorio", precatorio(d) }));
			Object[] aud = audiencia(o);
			// The saved audiência replaces the bean in the array, keeping the tipo and mensagem
			// pairs, so the change below sends the stored record.
			aud[1] = ((RetornoOKAudiencia) ok("INCLUIR_AUDIENCIA", aud)).getAudiencia();
			// A fresh array with the same data is the repeat.
			Assert.assertEquals(1596, refused("INCLUIR_AUDIENCIA", audiencia(o)));

			// a change keeps the register's own key
			ok("ALTERAR_UNIDADEORCAMENTARIA", new Object[] { "unidadeOrcamentaria", u });
			ok("ALTERAR_PROJETO_ATIVIDADE", new Object[] { "projetoAtividade", p });
			ok("ALTERAR_DOTACAO", new Object[] { "dotacao", d });
			ok("ALTERAR_FONTE_RECURSO", new Object[] { "fonteRecurso", f });
			ok("ALTERAR_PREVISAO_RECEITA", new Object[] { "previsaoReceita", r });
			ok("ALTERAR_PRECATORIO", new Object[] { "precatorio", pr });
			ok("ALTERAR_AUDIENCIA", aud);

			// Units, projects and audiências are listed by orçamento, previsões by unidade,
			// dotações by unidade and projeto together, and fontes and precatórios by dotação.
			Object[] doOrcamento = new Object[] { "idOrcamento", new Long(o.getId()) };
			Assert.assertEquals(1, ((RetornoOKUnidadeOrcamentaria) ok("PRI_LIST_ORCAMENTO_UNIDADEORCAMENTARIA", doOrcamento))
					.getListUnidadeOrcamentaria().size());
			Assert.assertEquals(1, ((RetornoOKProjetoAtividade) ok("PRI_LIST_ORCAMENTO_PROJETOATIVIDADE", doOrcamento))
					.getListProjetoAtividade().size());
			Assert.assertEquals(1, ((RetornoOKAudiencia) ok("PRI_LIST_ORCAMENTO_AUDIENCIA", doOrcamento)).getAudiencias().size());
			Assert.assertEquals(1, ((RetornoOKPrevisaoReceita) ok("PRI_LIST_ORCAMENTO_PREVISAORECEITA", new Object[] {
					"idUnidadeOrcamentaria", new Long(u.getId()) })).getListPrevisaoReceita().size());
			Assert.assertEquals(1, ((RetornoOKDotacao) ok("PRI_LIST_ORCAMENTO_DOTACAO", new Object[] { "idUnidadeOrcamentaria",
					new Long(u.getId()), "idProjeto", new Long(p.getId()) })).getListDotacao().size());
			Object[] daDotacao = new Object[] { "idDotacao", new Long(d.getId()) };
			Assert.assertEquals(1, ((RetornoOKFonteRecurso) ok("PRI_LIST_ORCAMENTO_FONTERECURSO", daDotacao)).getListFonteRecurso().size());
			Assert.assertEquals(1, ((RetornoOKPrecatorio) ok("PRI_LIST_ORCAMENTO_PRECATORIO", daDotacao)).getListPrecatorio().size());

			// Deleting the precatório empties the dotação's list while the dotação itself stays.
			ok("EXCLUIR_PRECATORIO", new Object[] { "precatorio", pr });
			Assert.assertEquals(0, ((RetornoOKPrecatorio) ok("PRI_LIST_ORCAMENTO_PRECATORIO", daDotacao)).getListPrecatorio().size());
		} finally {
			// Deleting the orçamento in finally takes every register created above along with it.
			ok("EXCLUIR_ORCAMENTO", new Object[] { "orcamento", o });
		}
	}

	/**
	 * The delete confirmations count what hangs below a register, and deleting the orçamento takes
	 * all of it along.
	 */
	@Test
	public void relacionamentosEExclusaoEmCascata() throws Exception {
		// A year of its own, 2093, with one of each register added, so every count below is 1.
		Orcamento o = incluiOrcamento(2093, 96002);
		UnidadeOrcamentaria u = ((RetornoOKUnidadeOrcamentaria) ok("INCLUIR_UNIDADEORCAMENTARIA", new Object[] {
				"unidadeOrcamentaria", unidade(o) })).getUnidadeOrcamentaria();
		ProjetoAtividade p = ((RetornoOKProjetoAtividade) ok("INCLUIR_PROJETO_ATIVIDADE", new Object[] { "projetoAtividade",
				projeto(o) })).getProjetoAtividade();
		Dotacao d = ((RetornoOKDotacao) ok("INCLUIR_DOTACAO", new Object[] { "dotacao", dotacao(u, p) })).getDotacao();
		ok("INCLUIR_FONTE_RECURSO", new Object[] { "fonteRecurso", fonte(d) });
		ok("INCLUIR_PREVISAO_RECEITA", new Object[] { "previsaoReceita", previsao(u) });
		ok("INCLUIR_PRECATORIO", new Object[] { "precatorio", precatorio(d) });
		ok("INCLUIR_AUDIENCIA", audiencia(o));

		Map orcamento = ((RetornoOKOrcamento) ok("MAP_RELACIONAMENTO_ORCAMENTO", new Object[] { "orcamento", o }))
				.getRelacionamentoOrcamento();
		// Each of the six classes checked in the orçamento's map has to hold exactly one record.
		Class[] classes = new Class[] { Audiencia.class, ProjetoAtividade.class, Dotacao.class, FonteRecurso.class,
				UnidadeOrcamentaria.class, PrevisaoReceita.class };
		for (int i = 0; i < classes.length; i++) {
			// String.valueOf reads an Integer or a Long count as "1" alike, and an absent key as
			// "null", which fails.
			Assert.assertEquals(classes[i].getName(), "1", String.valueOf(orcamento.get(classes[i])));
		}
		Map unidade = ((RetornoOKUnidadeOrcamentaria) ok("MAP_RELACIONAMENTO_UNIDADEORCAMENTARIO", new Object[] {
				"unidadeOrcamentaria", u })).getRelacionamentoUnidadeOrcamentaria();
		// The unidade's map counts both the dotação and the previsão made on it.
		Assert.assertEquals("1", String.valueOf(unidade.get(Dotacao.class)));
		Assert.assertEquals("1", String.valueOf(unidade.get(PrevisaoReceita.class)));
		Map dotacao = ((RetornoOKDotacao) ok("MAP_RELACIONAMENTO_DOTACAO", new Object[] { "dotacao", d })).getRelacionamentoDotacao();
		Assert.assertEquals("1", String.valueOf(dotacao.get(FonteRecurso.class)));

		// The old ids stay in o, u and d, so the lists below show that every register went with
		// the orçamento.
		ok("EXCLUIR_ORCAMENTO", new Object[] { "orcamento", o });
		Assert.assertFalse(tem(((RetornoOKOrcamento) ok("PRI_LIST_ORCAMENTO", null)).getListOrcamento(), o.getId()));
		Assert.assertEquals(0, ((RetornoOKPrecatorio) ok("PRI_LIST_ORCAMENTO_PRECATORIO", new Object[] { "idDotacao",
				new Long(d.getId()) })).getListPrecatorio().size());
		Assert.assertEquals(0, ((RetornoOKPrevisaoReceita) ok("PRI_LIST_ORCAMENTO_PREVISAORECEITA", new Object[] {
				"idUnidadeOrcamentaria", new Long(u.getId()) })).getListPrevisaoReceita().size());
		Assert.assertEquals(0, ((RetornoOKAudiencia) ok("PRI_LIST_ORCAMENTO_AUDIENCIA", new Object[] { "idOrcamento",
				new Long(o.getId()) })).getAudiencias().size());
	}
}
