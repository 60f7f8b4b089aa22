/*
 * Drives the fiscal management commands through the inherited helpers ok and refused. Each helper
 * takes a command name and an array of alternating parameter names and values. ok hands back the
 * command's return bean, cast here to its RetornoOK type, and refused hands back the refusal code.
 * Small static builders assemble the beans and list filters, so the tests mostly share one period
 * type, poder/órgão and competencia. Each test stores records, reads them back through a listing
 * command and checks which repeats or bad values are refused. It then deletes what it stored,
 * removing dependent rows before the person they point to.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Componente;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoResponsabilidade;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKComponenteFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKPublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOkResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Fiscal report data (FrmRelatorioGestaoFiscal with its responsibility and publication frames,
 * FrmCadResponsabilidadeFiscal) and fiscal components (FrmComponenteFiscalPri/FrmCadComponenteFiscal),
 * in the bimestral periods of 2005 of the Executivo (poder/órgão 1).
 */
public class GestaoFiscalTest extends ServerTestCase {

	/**
	 * Id 2 is the value the componente filters pass as idTipoPeriodo, and code 6 is the number of
	 * periods in a year, so period 1 covers January and February.
	 */
	private static TipoPeriodo bimestral() {
		TipoPeriodo t = new TipoPeriodo();
		t.setId(2);
		t.setCodigoTipoPeriodo(6);
		return t;
	}

	/**
	 * Only the identifier is set; it matches the idPoderOrgao 1 of the componente filters and the
	 * varPoderOrgao of periodo.
	 */
	private static PoderOrgao executivo() {
		PoderOrgao p = new PoderOrgao();
		p.setIdentificador(1);
		return p;
	}

	/**
	 * Filter for the listing commands: the poder/órgão goes both as the bean and as its number 1,
	 * always for year 2005 and the given bimestral period number.
	 */
	private static Object[] periodo(int numero) {
		return new Object[] { "tipoPeriodo", bimestral(), "numeroPeriodo", new Integer(numero), "anoPeriodo", new Integer(2005),
				"poderOrgao", executivo(), "varPoderOrgao", new Integer(1) };
	}

	/** As PnlCadResponsabilidadeFiscal.getResponsabilidadeFiscal builds it. */
	private static ResponsabilidadeFiscal responsabilidade(Responsavel r, int numero) {
		// Report type 2 and responsibility type 1 are fixed, so two calls with the same person and
		// number yield equal entries, which the repeat inclusion in the first test needs.
		ResponsabilidadeFiscal rf = new ResponsabilidadeFiscal();
		TipoResponsabilidade tipo = new TipoResponsabilidade();
		tipo.setId(1);
		rf.setResponsavel(r);
		rf.setTipoResponsabilidade(tipo);
		rf.setTipoPeriodo(bimestral());
		rf.setTipoRelatorioFiscal(new TipoRelatorioFiscal(2));
		rf.setPoderOrgao(executivo());
		rf.setAnoPeriodo(2005);
		rf.setNumeroPeriodo(numero);
		rf.setCompetencia(COMPETENCIA);
		return rf;
	}

	@Test
	public void responsabilidadeFiscalOncePerPeriodAndItsPersonIsKept() throws Exception {
		Responsavel r = new Responsavel();
		r.setNumeroCpf(10000000795L);
		r.setNomeResponsavel("Fabio");
		r.setCompetencia(COMPETENCIA);
		// The stored person returned by the command replaces the local one, so later calls carry
		// what the server set on it.
		r = ((RetornoOKResponsavel) ok("INCLUIR_RESPONSAVEL", new Object[] { "responsavel", r })).getResponsavel();
		ResponsabilidadeFiscal rf = ((RetornoOkResponsabilidadeFiscal) ok("INCLUIR_RESPONSABILIDADE_FISCAL",
				new Object[] { "responsabilidadeFiscal", responsabilidade(r, 1) })).getResponsabilidadeFiscal();
		List lista = ((RetornoOkResponsabilidadeFiscal) ok("LIST_RESPONSABILIDADE_FISCAL", periodo(1))).getLstResponsabilidadeFiscal();
		Assert.assertEquals(1, lista.size());
		// A second inclusion of an equal entry for period 1 is refused with 2066.
		Assert.assertEquals(2066, refused("INCLUIR_RESPONSABILIDADE_FISCAL",
				new Object[] { "responsabilidadeFiscal", responsabilidade(r, 1) }));
		// While the fiscal responsibility refers to the person, deleting the person is refused
		// with 6004; the same deletion succeeds only after the entry is excluded, so this order
		// must stay.
		Assert.assertEquals(6004, refused("EXCLUIR_RESPONSAVEL", new Object[] { "responsavel", r }));
		ok("EXCLUIR_RESPONSABILIDADE_FISCAL", new Object[] { "responsabilidadeFiscal", rf });
		// Listing period 1 again must come back empty, which shows the exclusion hit the stored
		// entry rf.
		Assert.assertTrue(((RetornoOkResponsabilidadeFiscal) ok("LIST_RESPONSABILIDADE_FISCAL", periodo(1))).getLstResponsabilidadeFiscal().isEmpty());
		ok("EXCLUIR_RESPONSAVEL", new Object[] { "responsavel", r });
	}

	private static PublicidadeRelatorioFiscal publicidade(Date data) {
		// Report type 1 and means type 1 are fixed, always for bimestral period 1 of 2005; only
		// the publication date varies between calls.
		PublicidadeRelatorioFiscal p = new PublicidadeRelatorioFiscal();
		TipoMeioComunicacao meio = new TipoMeioComunicacao();
		meio.setId(1);
		p.setTipoMeioComunicacao(meio);
		p.setDescricaoMeioComunicacao("Diario oficial");
		p.setDataPublicacao(data);
		p.setTipoPeriodo(bimestral());
		p.setNumeroPeriodo(1);
		p.setAnoPeriodo(2005);
		p.setTipoRelatorioFiscal(new TipoRelatorioFiscal(1));
		p.setPoderOrgao(executivo());
		p.setCompetencia(COMPETENCIA);
		return p;
	}

	@Test
	public void publicidadeDoRelatorioFiscalOnceAndNotBeforeThePeriodEnds() throws Exception {
		// In this deprecated Date constructor year 105 means 2005 and month 6 is July, as months
		// count from 0, so the date falls after bimestral period 1 ends.
		ok("INCLUIR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", publicidade(new Date(105, 6, 10)) });
		List lista = ((RetornoOKPublicidadeRelatorioFiscal) ok("PRI_LIST_PUBLICIDADE_RELATORIO_FISCAL", periodo(1)))
				.getListPublicidadeRelatorioFiscal();
		Assert.assertEquals(1, lista.size());
		// The same publication again is refused with 6504, while 10 January (month 0) still lies
		// inside period 1 and is refused with 51403.
		Assert.assertEquals(6504, refused("INCLUIR_PUBLICIDADERELATFISCAL",
				new Object[] { "publicidadeRelatorioFiscal", publicidade(new Date(105, 6, 10)) }));
		Assert.assertEquals(51403, refused("INCLUIR_PUBLICIDADERELATFISCAL",
				new Object[] { "publicidadeRelatorioFiscal", publicidade(new Date(105, 0, 10)) }));
		// The row is deleted through the listed bean, which carries the stored id.
		ok("EXCLUIR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", lista.get(0) });
	}

	/** The fiscal report screen's period types (codes in periods a year); a quadrimestral publication after April. */
	@Test
	public void relatorioFiscalPeriodsAreSemestralAndQuadrimestral() throws Exception {
		// The asserts rely on the result order, Semestral first and Quadrimestral second, for the
		// filter codigoSelect 2 and codigoTipoPeriodo 0.
		List tipos = (List) ((ListTableRetornoOK) ok("LIST_TIPO_PERIODO_PRI", new Object[] { "dataInicioCompetencia", "2006-01-01",
				"dataFimCompetencia", "2006-02-28", "codigoSelect", new Integer(2), "codigoTipoPeriodo", new Long(0) })).getListResults();
		Assert.assertEquals("Semestral", ((TipoPeriodo) tipos.get(0)).getDescricaoTipoPeriodo());
		Assert.assertEquals("Quadrimestral", ((TipoPeriodo) tipos.get(1)).getDescricaoTipoPeriodo());
		// 10 April (month 3) is refused for quadrimestral period 1, which ends in April, and 10
		// May (month 4) is then accepted; number, year and report type stay those of
		// publicidade().
		PublicidadeRelatorioFiscal p = publicidade(new Date(105, 3, 10));
		p.setTipoPeriodo((TipoPeriodo) tipos.get(1));
		Assert.assertEquals(51403, refused("INCLUIR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", p }));
		p.setDataPublicacao(new Date(105, 4, 10));
		p = ((RetornoOKPublicidadeRelatorioFiscal) ok("INCLUIR_PUBLICIDADERELATFISCAL",
				new Object[] { "publicidadeRelatorioFiscal", p })).getPublicidadeRelatorioFiscal();
		ok("EXCLUIR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", p });
	}

	/** As FrmCadPublicidadeRelatorioFiscal changes a stored publication and refuses an empty means. */
	@Test
	public void publicidadeDoRelatorioFiscalChangedInPlaceAndNotWithoutMeio() throws Exception {
		PublicidadeRelatorioFiscal p = ((RetornoOKPublicidadeRelatorioFiscal) ok("INCLUIR_PUBLICIDADERELATFISCAL",
				new Object[] { "publicidadeRelatorioFiscal", publicidade(new Date(105, 6, 11)) })).getPublicidadeRelatorioFiscal();
		// A fresh bean given the stored id stands for the edited record, so ALTERAR updates that
		// row instead of adding one, as the single listed row with the same id and the new
		// description show.
		PublicidadeRelatorioFiscal alterada = publicidade(new Date(105, 6, 12));
		alterada.setId(p.getId());
		alterada.setDescricaoMeioComunicacao("Jornal");
		ok("ALTERAR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", alterada });
		List lista = ((RetornoOKPublicidadeRelatorioFiscal) ok("PRI_LIST_PUBLICIDADE_RELATORIO_FISCAL", periodo(1)))
				.getListPublicidadeRelatorioFiscal();
		Assert.assertEquals(1, lista.size());
		Assert.assertEquals(p.getId(), ((PublicidadeRelatorioFiscal) lista.get(0)).getId());
		Assert.assertEquals("Jornal", ((PublicidadeRelatorioFiscal) lista.get(0)).getDescricaoMeioComunicacao());
		// Clearing the means type makes the otherwise accepted change fail with 6505.
		alterada.setTipoMeioComunicacao(null);
		Assert.assertEquals(6505, refused("ALTERAR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", alterada }));
		ok("EXCLUIR_PUBLICIDADERELATFISCAL", new Object[] { "publicidadeRelatorioFiscal", lista.get(0) });
	}

	/**
	 * Component 98001 with an informed value below the computed one; year and period vary so the
	 * same builder serves a stored period, a repeat and a later year.
	 */
	private static ComponenteFiscal componente(int ano, int numero) {
		ComponenteFiscal c = new ComponenteFiscal();
		Componente componente = new Componente();
		componente.setId(98001);
		c.setComponente(componente);
		c.setTipoPeriodo(bimestral());
		c.setPoderOrgao(executivo());
		c.setAnoPeriodo(ano);
		c.setNumeroPeriodo(numero);
		c.setCompetencia(COMPETENCIA);
		c.setValorApurado(100.0);
		c.setValorInformado(90.0);
		return c;
	}

	/**
	 * The component commands take a list under listaComponenteFiscal, even for a single component.
	 */
	private static Object[] lista(ComponenteFiscal c) {
		List l = new ArrayList();
		l.add(c);
		return new Object[] { "listaComponenteFiscal", l };
	}

	@Test
	public void componenteFiscalOfAPeriodIsKeptOnceAndNotAfterTheCompetencia() throws Exception {
		ok("INCLUIR_COMPONENTE_FISCAL", lista(componente(2005, 3)));
		// Ids 1 and 2 repeat executivo() and bimestral() as plain numbers, with period 3 of 2005
		// where the component was stored.
		Object[] filtro = new Object[] { "idPoderOrgao", new Long(1), "idTipoPeriodo", new Long(2), "anoPeriodo", new Integer(2005),
				"numPeriodo", new Integer(3) };
		List lidos = ((RetornoOKComponenteFiscal) ok("LIST_COMPONENTE_FISCAL_POR_PERIODO", filtro)).getListComponenteFiscal();
		Assert.assertEquals(1, lidos.size());
		ComponenteFiscal lido = (ComponenteFiscal) lidos.get(0);
		// Changing the informed value on the listed bean and sending it back through ALTERAR
		// updates the stored row, which the next listing must show as 95.5 within 0.001.
		lido.setValorInformado(95.5);
		ok("ALTERAR_COMPONENTE_FISCAL", lista(lido));
		lidos = ((RetornoOKComponenteFiscal) ok("LIST_COMPONENTE_FISCAL_POR_PERIODO", filtro)).getListComponenteFiscal();
		Assert.assertEquals(95.5, ((ComponenteFiscal) lidos.get(0)).getValorInformado(), 0.001);
		// An equal component for the same period is refused with 6603, and one for period 2 of
		// 2006 with 6607.
		Assert.assertEquals(6603, refused("INCLUIR_COMPONENTE_FISCAL", lista(componente(2005, 3))));
		Assert.assertEquals(6607, refused("INCLUIR_COMPONENTE_FISCAL", lista(componente(2006, 2))));
		ok("EXCLUIR_COMPONENTE_FISCAL", lista((ComponenteFiscal) lidos.get(0)));
		lidos = ((RetornoOKComponenteFiscal) ok("LIST_COMPONENTE_FISCAL_POR_PERIODO", filtro)).getListComponenteFiscal();
		// After the exclusion the period still lists a component, but a new one with id 0, as the
		// next test describes for periods without stored values.
		Assert.assertEquals(0, ((ComponenteFiscal) lidos.get(0)).getId());
	}

	/** A period without stored values lists the active components, new and without values, for Incluir. */
	@Test
	public void componentesFiscaisOfANewPeriodAreTheActiveComponents() throws Exception {
		Object[] filtro = new Object[] { "idPoderOrgao", new Long(1), "idTipoPeriodo", new Long(2), "anoPeriodo", new Integer(2006),
				"numPeriodo", new Integer(1) };
		List novos = ((RetornoOKComponenteFiscal) ok("LIST_COMPONENTE_FISCAL_POR_PERIODO", filtro)).getListComponenteFiscal();
		List codigos = new ArrayList();
		// Each listed component must be unsaved (id 0); its code is gathered and it gets a
		// distinct informed value, 10.0 for the first, 11.0 for the second and so on.
		for (int i = 0; i < novos.size(); i++) {
			ComponenteFiscal c = (ComponenteFiscal) novos.get(i);
			Assert.assertEquals(0, c.getId());
			codigos.add(new Integer(c.getComponente().getCodigoComponente()));
			c.setValorInformado(10.0 + i);
		}
		Assert.assertTrue(codigos.contains(new Integer(98001)));
		ok("INCLUIR_COMPONENTE_FISCAL", new Object[] { "listaComponenteFiscal", novos });
		List gravados = ((RetornoOKComponenteFiscal) ok("LIST_COMPONENTE_FISCAL_POR_PERIODO", filtro)).getListComponenteFiscal();
		// Including the whole list stores one row per component, so the second listing has the
		// same size and now carries stored ids.
		Assert.assertEquals(novos.size(), gravados.size());
		Assert.assertTrue(((ComponenteFiscal) gravados.get(0)).getId() != 0);
		// All rows stored for period 1 of 2006 are deleted in one call, leaving the period new
		// again.
		ok("EXCLUIR_COMPONENTE_FISCAL", new Object[] { "listaComponenteFiscal", gravados });
	}
}
