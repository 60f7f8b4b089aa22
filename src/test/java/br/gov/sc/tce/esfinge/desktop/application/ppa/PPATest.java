/*
 * Drives the PPA commands the way the plan screens send them, against the server that
 * ServerTestCase prepares. Builders such as ppa, programa, acao, meta and realizada fill the beans
 * the way the screen panels do. The incluir helpers send those beans through ok and unwrap the
 * typed answer. In the tests, each returned bean is passed to the next builder, so an action
 * points at the stored program and a target points at the stored action. Finders such as leiLivre,
 * findPPA, realizadaDe and contem read lists back to check each effect. The tests share fixture
 * rows (the free laws, the plan PPA and its change law 99006), and refusals are checked by the
 * numeric code expected for each.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKAcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKIdPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisica;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKPrograma;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * PPA screens (FrmPPAPri, FrmPPAAlteracaoLegal and the registers they open, FrmCadMetaFisicaRealizada).
 * The test data holds free original PPA laws 99001-99004 and the plan 99010 (2003-2006, law 99005)
 * with a legal-change law 99006.
 */
public class PPATest extends ServerTestCase {

	/**
	 * Identifier of the fixture plan 2003-2006. Programs included under law 99005 are expected in
	 * its PRI_LIST_PROGRAMA list, and PPA_VIGENTE for 2006 must answer this id.
	 */
	private static final long PPA = 99010;

	/**
	 * Builds a reference to an existing law that carries only its id. programa, acao and meta use
	 * it for laws 99004, 99005, 99006 and 98001, which are never looked up through leiLivre.
	 */
	private static TextoJuridico texto(long id) {
		TextoJuridico t = new TextoJuridico();
		t.setId(id);
		return t;
	}

	/**
	 * Sets the id and the code to the same number, so the update type is identified by either
	 * field; the tests pass only 1 and 2.
	 */
	private static TipoAtualizacao tipo(int codigo) {
		TipoAtualizacao t = new TipoAtualizacao();
		t.setId(codigo);
		t.setCodigo(codigo);
		return t;
	}

	/**
	 * Casts the answer of ok to the table form the list commands return and hands back its rows
	 * untyped; callers cast each element themselves. A command that answers another RetornoOK type
	 * fails here with ClassCastException.
	 */
	private static List resultados(String command, Object[] parameters) throws Exception {
		return (List) ((ListTableRetornoOK) ok(command, parameters)).getListResults();
	}

	/** The free original law of the list PnlCadastroIdPPA offers, or null. */
	private static TextoJuridico leiLivre(long id) throws Exception {
		// Scans the laws offered for the test competência and returns the one with the id. The
		// tests expect a law tied to a plan to drop out of this list, so a null result is how they
		// see a tie made, and a non-null result shows it released.
		for (Iterator it = resultados("LIST_TEXTOJURIDICO_PPA", new Object[] { "numCompetencia", new Long(COMPETENCIA) }).iterator(); it.hasNext();) {
			TextoJuridico t = (TextoJuridico) it.next();
			if (t.getId() == id)
				return t;
		}
		return null;
	}

	/** The plan as PnlCadastroIdPPA.getPPA builds it. */
	private static PlanoPluriAnual ppa(long inicio, long fim, TextoJuridico lei) {
		PlanoPluriAnual p = new PlanoPluriAnual();
		p.setEnte(user.getUnidadeGestora().getEnte());
		p.setCompetencia(COMPETENCIA);
		p.setTextoJuridico(lei);
		p.setAnoInicioPPA(inicio);
		p.setAnoFimPPA(fim);
		// The deprecated Date(year, month, day) constructor counts the year from 1900 and the
		// month from zero; no test reads these dates back.
		p.setDataEnvioLegislativo(new Date(90, 8, 1));
		p.setDataDevolucaoExecutivo(new Date(90, 10, 20));
		// The protocol carries the start year, for example PROT-1994, so each plan built here gets
		// its own. includeChangeTheLawOfAndRemoveAPlan overwrites it with PROT-B to see a change
		// stored.
		p.setNumeroProtocoloLegislativo("PROT-" + inicio);
		return p;
	}

	/**
	 * Builds a four-year plan under the named free law and includes it; for example, 1994 gives
	 * 1994-1997, since the end is the start plus 3. The law goes out twice, inside the plan and as
	 * TextoJur. If the law is not free, leiLivre yields null and the plan is sent with no law.
	 */
	private static PlanoPluriAnual incluirPPA(long inicio, long lei) throws Exception {
		PlanoPluriAnual p = ppa(inicio, inicio + 3, leiLivre(lei));
		return ((RetornoOKIdPPA) ok("IDPPA_INCLUIR", new Object[] { "cadIdPpa", p, "TextoJur", p.getTextoJuridico() })).getPPA();
	}

	/**
	 * Lists the plans of the logged-on user's ente and returns the first whose start year matches.
	 * It returns null when none matches, which is how the tests see a removal.
	 */
	private static PlanoPluriAnual findPPA(long inicio) throws Exception {
		List lista = ((RetornoOKIdPPA) ok("PRI_LIST_PPA", new Object[] { "IdEnte", new Long(user.getUnidadeGestora().getEnte().getIdentificador()) })).getListPPA();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			PlanoPluriAnual p = (PlanoPluriAnual) it.next();
			if (p.getAnoInicioPPA() == inicio)
				return p;
		}
		return null;
	}

	/** The program as PnlCadastroPrograma.getPrograma builds it (mode 2: the plan's law; mode 1: a legal-change law). */
	private static Programa programa(long codigo, long lei, int tipoAtualizacao) {
		Programa p = new Programa();
		p.setCompetencia(COMPETENCIA);
		p.setTipoAtualizacao(tipo(tipoAtualizacao));
		p.setTextoJuridico(texto(lei));
		p.setCodigoPrograma(codigo);
		p.setDescricaoPrograma("Programa " + codigo);
		p.setDescricaoObjetivo("Objetivo " + codigo);
		// The global value scales with the code; for example, code 41 gives 41000.0.
		p.setValorGlobalPrograma(1000.0 * codigo);
		p.setIndicativoFonteFinanciamentoFiscal(true);
		return p;
	}

	/**
	 * Includes a program with update type 1 and returns the program from the answer. That object,
	 * with the id the server gave it, is what later actions and list checks use.
	 */
	private static Programa incluirPrograma(long codigo, long lei) throws Exception {
		return ((RetornoOKPrograma) ok("PGM_INCLUIR", new Object[] { "programa", programa(codigo, lei, 1) })).getPrograma();
	}

	/** The action as PnlCadastroAcaoPPA.getAcaoPPA builds and validates it from FrmPPAPri. */
	private static AcaoPPA acao(Programa programa, long lei, String codigo, int tipoAcao) throws Exception {
		AcaoPPA a = new AcaoPPA();
		Competencia c = new Competencia();
		c.setNumeroCompetencia(COMPETENCIA);
		a.setCompetencia(c);
		// The update type is fixed at 1 here. tipoAcao is the type the callers vary: 2 from
		// incluirAcao, and 1 for the second, accepted include of code 4501.
		a.setTipoAtualizacao(tipo(1));
		a.setTextojuridico(texto(lei));
		a.setPrograma(programa);
		TipoAcao t = new TipoAcao();
		t.setId(tipoAcao);
		a.setTipoAcao(t);
		// The code goes in as text, as typed into the panel's field; validate below judges it.
		a.setStrCodigoAcao(codigo);
		a.setDescricaoAcao("Acao " + codigo);
		a.setValorGlobalAcao(500.0);
		Funcao funcao = new Funcao();
		funcao.setId(1);
		a.setFuncao(funcao);
		SubFuncao subFuncao = new SubFuncao();
		subFuncao.setId(1);
		a.setSubFuncao(subFuncao);
		// validate runs on the bean before anything is sent, so a bad code raises
		// SfingeValidateException here rather than a server refusal.
		// acaoCodeThatIsNoNumberIsRefused relies on this.
		a.validate();
		return a;
	}

	/**
	 * Includes an action of type 2 under the given program and law and returns the stored action
	 * from the answer.
	 */
	private static AcaoPPA incluirAcao(Programa programa, long lei, String codigo) throws Exception {
		return ((RetornoOKAcaoPPA) ok("INCLUIR_ACAO", new Object[] { "acaoPPA", acao(programa, lei, codigo, 2) })).getAcaoPPA();
	}

	/** The target as PnlCadastroMetaFisicaAcao.getMetaFisica builds it from FrmPPAPri. */
	private static MetaFisicaAcao meta(AcaoPPA acao, long lei, String unidade) {
		MetaFisicaAcao m = new MetaFisicaAcao();
		m.setCompetencia(COMPETENCIA);
		m.setTipoatualizacao(tipo(1));
		m.setTextojuridico(texto(lei));
		m.setAcaoPPA(acao);
		m.setDescricaounidademedida(unidade);
		// Every target built here starts at quantity 10 of its unit; physicalTargetOfAnAction
		// changes it to 25 to exercise ALTERAR_METAFISICA.
		m.setQtdeunidademedida(10);
		return m;
	}

	private static MetaFisicaAcao incluirMeta(AcaoPPA acao, long lei, String unidade) throws Exception {
		// The answer's target carries the stored id that contem, realizadaDe and the
		// achieved-target builders compare against.
		return ((RetornoOKMetaFisica) ok("INCLUIR_METAFISICA", new Object[] { "metafisica", meta(acao, lei, unidade) })).getMetaFisica();
	}

	private static MetaFisicaRealizada realizada(MetaFisicaAcao meta, double quantidade) {
		MetaFisicaRealizada r = new MetaFisicaRealizada();
		// The year of achievement is fixed at 2006, inside the fixture plan's 2003-2006 range. A
		// second record for the same target and year is expected to be refused with 7003.
		r.setAnoRealizacao(2006);
		r.setMetaFisicaAcao(meta);
		r.setQuantidadeUnidadeRealizada(quantidade);
		r.setCompetencia(COMPETENCIA);
		return r;
	}

	private static Object[] realizadaParams(MetaFisicaRealizada r, Programa p, AcaoPPA a) {
		// The include command takes the program and the action alongside the record, as name and
		// value pairs under these keys.
		return new Object[] { "metaFisicaRealizada", r, "programa", p, "acaoPPA", a };
	}

	/** The achieved target of the physical target in FrmMetaFisicaRealizadaPri's list, or null. */
	private static MetaFisicaRealizada realizadaDe(MetaFisicaAcao meta) throws Exception {
		// Lists every achieved target with no parameters and matches on the target id; it returns
		// the first match, or null.
		List lista = ((RetornoOKMetaFisicaRealizada) ok("LIST_METAFISICAREALIZADA", null)).getLstMetaFisicaRealizada();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			MetaFisicaRealizada r = (MetaFisicaRealizada) it.next();
			if (r.getMetaFisicaAcao().getId() == meta.getId())
				return r;
		}
		return null;
	}

	private static boolean contem(List lista, long id) {
		for (Iterator it = lista.iterator(); it.hasNext();) {
			Object o = it.next();
			// Chooses the id getter by type: Programa, then AcaoPPA, and anything else is cast to
			// MetaFisicaAcao. A list of another bean type fails with ClassCastException, and an
			// empty list gives false.
			long oid = o instanceof Programa ? ((Programa) o).getId() : o instanceof AcaoPPA ? ((AcaoPPA) o).getId() : ((MetaFisicaAcao) o).getId();
			if (oid == id)
				return true;
		}
		return false;
	}

	@Test
	public void includeChangeTheLawOfAndRemoveAPlan() throws Exception {
		PlanoPluriAnual p = incluirPPA(1994, 99001);
		// Once included, the law must leave the free list, and PPA_VIGENTE for 1996, a year inside
		// 1994-1997, must answer this plan.
		Assert.assertNull("the law is tied to the plan", leiLivre(99001));
		PlanoPluriAnual lido = findPPA(1994);
		Assert.assertEquals(p.getId(), lido.getId());
		Assert.assertEquals(99001, lido.getTextoJuridico().getId());
		Assert.assertEquals(lido.getId(), ((RetornoOKIdPPA) ok("PPA_VIGENTE", new Object[] { "anoCompetencia", new Integer(1996) })).getPPA().getId());

		// The change keeps the plan id, moves the end year to 1997 and swaps law 99001 for 99002.
		// The former law's id goes as idTextoJuridicoAnterior, and the asserts below expect 99001
		// free again and 99002 tied.
		PlanoPluriAnual alterado = ppa(1994, 1997, leiLivre(99002));
		alterado.setId(lido.getId());
		alterado.setNumeroProtocoloLegislativo("PROT-B");
		ok("IDPPA_ALTERAR", new Object[] { "PPA", alterado, "idTextoJuridicoAnterior", new Long(99001) });
		lido = findPPA(1994);
		Assert.assertEquals("PROT-B", lido.getNumeroProtocoloLegislativo());
		Assert.assertEquals(99002, lido.getTextoJuridico().getId());
		Assert.assertNotNull("the former law is free again", leiLivre(99001));

		// Removing the plan must also free its current law 99002.
		ok("IDPPA_REMOVER", new Object[] { "PPA", lido });
		Assert.assertNull(findPPA(1994));
		Assert.assertNotNull(leiLivre(99002));
	}

	@Test
	public void programOfThePlanAndOfItsLegalChange() throws Exception {
		Programa p = incluirPrograma(41, 99005);
		// Program 41, under the plan's law 99005, must be listed under the plan PPA.
		Assert.assertTrue(contem(resultados("PRI_LIST_PROGRAMA", new Object[] { "idPPA", new Long(PPA) }), p.getId()));
		p.setDescricaoPrograma("Programa alterado");
		ok("PGM_ALTERAR", new Object[] { "programa", p });
		// the legal change alters the program: listed under its law, and among the plan's programs
		Programa alteracao = ((RetornoOKPrograma) ok("PGM_INCLUIR", new Object[] { "programa", programa(41, 99006, 2) })).getPrograma();
		Assert.assertTrue(contem(resultados("PRI_LIST_PROGRAMA_TEXTO_LEGAL", new Object[] { "idTextoLegal", new Long(99006) }), alteracao.getId()));
		// Code 49 has no program in this test; including it under the change law with update type
		// 2 is expected to be refused with 1111.
		Assert.assertEquals(1111, refused("PGM_INCLUIR", new Object[] { "programa", programa(49, 99006, 2) }));
		// The change is removed before the plan's program it altered, and the plan's list must
		// then no longer hold the program.
		ok("PGM_REMOVER", new Object[] { "programa", alteracao });
		ok("PGM_REMOVER", new Object[] { "programa", p });
		Assert.assertFalse(contem(resultados("PRI_LIST_PROGRAMA", new Object[] { "idPPA", new Long(PPA) }), p.getId()));
	}

	/** The plan's own program stays editable after a legal change altered its code. */
	@Test
	public void programOfThePlanIsEditableAfterALegalChangeAltersIt() throws Exception {
		Programa p = incluirPrograma(48, 99005);
		// Alters code 48, which this test included just above. No assertion follows, so the test
		// rests on the final ok call going through.
		ok("PGM_INCLUIR", new Object[] { "programa", programa(48, 99006, 2) });
		p.setDescricaoPrograma("Programa alterado");
		ok("PGM_ALTERAR", new Object[] { "programa", p });
	}

	@Test
	public void actionOfAProgram() throws Exception {
		// Program codes 41 to 48 are each used by one test only. Including one again under law
		// 99005 would meet the duplicate refusal that
		// codesAreUniqueWithinThePlanAndRecordsStayUnderTheirPlan checks.
		Programa p = incluirPrograma(42, 99005);
		AcaoPPA a = incluirAcao(p, 99005, "4201");
		Assert.assertTrue(contem(resultados("PRI_LIST_ACAO_PPA", new Object[] { "idPrograma", new Long(p.getId()) }), a.getId()));
		a.setDescricaoAcao("Acao alterada");
		ok("ALTERAR_ACAO", new Object[] { "acaoPPA", a });
		ok("EXCLUIR_ACAO", new Object[] { "acaoPPA", a });
		// Excluding the program's only action must leave its action list empty.
		Assert.assertTrue(resultados("PRI_LIST_ACAO_PPA", new Object[] { "idPrograma", new Long(p.getId()) }).isEmpty());
	}

	@Test
	public void physicalTargetOfAnAction() throws Exception {
		AcaoPPA a = incluirAcao(incluirPrograma(43, 99005), 99005, "4301");
		MetaFisicaAcao m = incluirMeta(a, 99005, "Vagas");
		// The target must be listed under its action, by id, before it is changed and removed.
		Assert.assertTrue(contem(resultados("PRI_LIST_METAFISICA", new Object[] { "idAcao", new Long(a.getId()) }), m.getId()));
		m.setQtdeunidademedida(25);
		ok("ALTERAR_METAFISICA", new Object[] { "metafisica", m });
		ok("REMOVER_METAFISICA", new Object[] { "metafisica", m });
		Assert.assertFalse(contem(resultados("PRI_LIST_METAFISICA", new Object[] { "idAcao", new Long(a.getId()) }), m.getId()));
	}

	/** Through PnlCadMetaFisicaRealizada's lookups: plan in force, program, action, target. */
	@Test
	public void achievedTargetThroughTheLookupsOfItsScreen() throws Exception {
		// Builds the chain program 44, action 4401 and target Alunos, then finds it again through
		// the lookups the screen chains: the plan in force for 2006, the plan's programs, the
		// program's actions, and the action's targets.
		incluirMeta(incluirAcao(incluirPrograma(44, 99005), 99005, "4401"), 99005, "Alunos");
		long idPPA = ((RetornoOKIdPPA) ok("PPA_VIGENTE", new Object[] { "anoCompetencia", new Integer(2006) })).getPPA().getId();
		Assert.assertEquals(PPA, idPPA);
		Programa p = null;
		// Takes the last program with code 44; p stays null if none is listed.
		for (Iterator it = resultados("LIST_PROGRAMA_ALTERACAO_PPA", new Object[] { "idPPA", new Long(idPPA) }).iterator(); it.hasNext();) {
			Programa x = (Programa) it.next();
			if (x.getCodigoPrograma() == 44)
				p = x;
		}
		// The action lookup receives the program code 44 as idPrograma, not the program's id, and
		// the first row is taken. The target lookup is then sent update type 0.
		AcaoPPA a = (AcaoPPA) resultados("LIST_ACAO_PPA_ALTERACAO_PPA", new Object[] { "idPPA", new Long(idPPA), "idPrograma", new Long(44) }).get(0);
		MetaFisicaAcao m = (MetaFisicaAcao) resultados("LIST_UNIDADE_MEDIDA_ALTERACAO_PPA", new Object[] { "acaoppa", a, "tipoAtualizacao", new Integer(0) }).get(0);
		Assert.assertEquals("Alunos", m.getDescricaounidademedida());

		// Quantity 8 is included, read back through the list, changed to 9 and removed. The
		// comparison with 9 uses delta 0 because the quantity is a double.
		ok("INCLUIR_META_FISICA_REALIZADA", realizadaParams(realizada(m, 8), p, a));
		MetaFisicaRealizada lida = realizadaDe(m);
		lida.setQuantidadeUnidadeRealizada(9);
		ok("ALTERAR_META_FISICA_REALIZADA", new Object[] { "metaFisicaRealizada", lida });
		Assert.assertEquals(9, realizadaDe(m).getQuantidadeUnidadeRealizada(), 0);
		ok("REMOVER_META_FISICA_REALIZADA", new Object[] { "metaFisicaRealizada", lida });
		Assert.assertNull(realizadaDe(m));
	}

	@Test
	public void planRulesRefuseAWrongYearRangeATakenStartYearAndOverlappingYears() throws Exception {
		PlanoPluriAnual p = ppa(2010, 2012, leiLivre(99003));
		// 2010-2012 spans three years, while incluirPPA builds four (start to start plus 3); the
		// expected refusal is 1219.
		Assert.assertEquals(1219, refused("IDPPA_INCLUIR", new Object[] { "cadIdPpa", p, "TextoJur", p.getTextoJuridico() }));
		p = ppa(2003, 2006, leiLivre(99003));
		// Start year 2003 is the fixture plan's own start; the expected refusal is 1218.
		Assert.assertEquals(1218, refused("IDPPA_INCLUIR", new Object[] { "cadIdPpa", p, "TextoJur", p.getTextoJuridico() }));
		// 2006 is the last year of the test plan 2003-2006: two plans would be in force that year
		p = ppa(2006, 2009, leiLivre(99003));
		Assert.assertEquals(1221, refused("IDPPA_INCLUIR", new Object[] { "cadIdPpa", p, "TextoJur", p.getTextoJuridico() }));
		Assert.assertNotNull("nothing was tied to the refused plans", leiLivre(99003));
	}

	@Test
	public void codesAreUniqueWithinThePlanAndRecordsStayUnderTheirPlan() throws Exception {
		Programa p = incluirPrograma(45, 99005);
		// A second program 45 under the same law and update type 1 is expected to be refused with
		// 1110.
		Assert.assertEquals(1110, refused("PGM_INCLUIR", new Object[] { "programa", programa(45, 99005, 1) }));
		incluirAcao(p, 99005, "4501");
		// Action code 4501 again with type 2 is expected to get 1515, while the same code with
		// type 1 on the next line is accepted.
		Assert.assertEquals(1515, refused("INCLUIR_ACAO", new Object[] { "acaoPPA", acao(p, 99005, "4501", 2) }));
		AcaoPPA a = ((RetornoOKAcaoPPA) ok("INCLUIR_ACAO", new Object[] { "acaoPPA", acao(p, 99005, "4501", 1) })).getAcaoPPA();
		// an action under the law of another plan (98001, 1990-1993) than its program's
		Assert.assertEquals(1623, refused("INCLUIR_ACAO", new Object[] { "acaoPPA", acao(p, 98001, "4502", 2) }));
		incluirMeta(a, 99005, "Metros");
		// A second target with unit Metros for the same action is expected to be refused with
		// 1013.
		Assert.assertEquals(1013, refused("INCLUIR_METAFISICA", new Object[] { "metafisica", meta(a, 99005, "Metros") }));
	}

	@Test
	public void achievedTargetRefusesAZeroQuantityAndASecondRecordOfTheYear() throws Exception {
		Programa p = incluirPrograma(46, 99005);
		AcaoPPA a = incluirAcao(p, 99005, "4601");
		MetaFisicaAcao m = incluirMeta(a, 99005, "Km");
		// Zero quantity is refused with 7008 before any record exists. Quantity 3 is then
		// accepted, and a second record for the same target in 2006 with quantity 4 gets 7003.
		Assert.assertEquals(7008, refused("INCLUIR_META_FISICA_REALIZADA", realizadaParams(realizada(m, 0), p, a)));
		ok("INCLUIR_META_FISICA_REALIZADA", realizadaParams(realizada(m, 3), p, a));
		Assert.assertEquals(7003, refused("INCLUIR_META_FISICA_REALIZADA", realizadaParams(realizada(m, 4), p, a)));
	}

	@Test
	public void removingAPlanCountsAndRemovesItsTreeAndFreesItsLaw() throws Exception {
		// The whole tree sits under law 99004, which is the plan's own law, so one row each of
		// program, action, target and achieved target must be counted for the plan.
		PlanoPluriAnual ppa = incluirPPA(1998, 99004);
		Programa p = incluirPrograma(47, 99004);
		AcaoPPA a = incluirAcao(p, 99004, "4701");
		MetaFisicaAcao m = incluirMeta(a, 99004, "Casas");
		ok("INCLUIR_META_FISICA_REALIZADA", realizadaParams(realizada(m, 2), p, a));

		// The map is keyed by bean class. Each value is read as Number, so any integral type
		// passes, and Audiencia must count 0.
		Map mapa = ((RetornoOKIdPPA) ok("MAP_RELACIONAMENTO_PPA", new Object[] { "PPA", ppa })).getRelacionamentoPPA();
		Assert.assertEquals(1, ((Number) mapa.get(Programa.class)).intValue());
		Assert.assertEquals(1, ((Number) mapa.get(AcaoPPA.class)).intValue());
		Assert.assertEquals(1, ((Number) mapa.get(MetaFisicaAcao.class)).intValue());
		Assert.assertEquals(1, ((Number) mapa.get(MetaFisicaRealizada.class)).intValue());
		Assert.assertEquals(0, ((Number) mapa.get(Audiencia.class)).intValue());

		// After removal, the program's action list must be empty, the achieved record gone and law
		// 99004 free again.
		ok("IDPPA_REMOVER", new Object[] { "PPA", ppa });
		Assert.assertNull(findPPA(1998));
		Assert.assertTrue(resultados("PRI_LIST_ACAO_PPA", new Object[] { "idPrograma", new Long(p.getId()) }).isEmpty());
		Assert.assertNull(realizadaDe(m));
		Assert.assertNotNull(leiLivre(99004));
	}

	/** An action code with a stray letter (pasted into PnlCadastroAcaoPPA's code field) is refused, not kept as code 0. */
	@Test
	public void acaoCodeThatIsNoNumberIsRefused() throws Exception {
		try {
			// acao calls validate, so the exception comes from the bean before any command is
			// sent. The test expects code 1510 and fails if no exception is raised.
			acao(new Programa(), 99005, "12a", 2);
			Assert.fail("the code 12a passed validation");
		} catch (SfingeValidateException e) {
			Assert.assertEquals(1510, e.getErrorCode());
		}
	}
}
