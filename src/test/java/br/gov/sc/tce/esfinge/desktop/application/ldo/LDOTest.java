/*
 * Runs the LDO server commands end to end against the test database. Each test builds beans the
 * way the register screens do and sends them through ok(), which returns a typed RetornoOK answer,
 * or through refused(), whose error code is asserted. The results are read back through the
 * PRI_LIST commands, with arguments passed as name/value pairs in an Object array. The LDO is the
 * root of the data: find scans the full LDO list by year, incluir adds one, and ldoDe reuses the
 * LDO of a year or creates it, so tests sharing the 1991 and 1993 LDOs don't depend on which runs
 * first. Two tests bypass the commands: one calls AcaoLDOBO directly and one calls the bean's own
 * validate.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKCompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKRenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKInclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKMetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMetaFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPassivoContingente;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPatrimonio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia.model.CompRenunciaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa.model.RenunciaRecAumentoDespTableModel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.model.application.ldo.acaoLDO.AcaoLDOBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * LDO screens (FrmLDOPrincipal/FrmCadLDO and the LDO's dependent registers): the test data holds a
 * PPA for 1990-1993 (98001) and an LDO law (texto jurídico 98002, natureza 2).
 */
public class LDOTest extends ServerTestCase {

	/** The LDO as PnlCadLDO.getLDO builds it. */
	private static LeiDiretrizesOrcamentaria ldo(int ano) {
		LeiDiretrizesOrcamentaria ldo = new LeiDiretrizesOrcamentaria();
		TextoJuridico texto = new TextoJuridico();
		// Only the id of law 98002 is filled in, and the include refers to the stored law by that
		// id.
		texto.setId(98002);
		ldo.setTextojuridico(texto);
		ldo.setAnoLDO(ano);
		ldo.setCompetencia(COMPETENCIA);
		ldo.setDtEnvioPoderLeg(new Date(90, 3, 10));
		ldo.setDtDevolExec(new Date(90, 5, 20));
		// The protocol number carries the year, so a read-back can tell which LDO it got and the
		// change test can see its own edit.
		ldo.setNumProtocLeg("PROT-" + ano);
		return ldo;
	}

	private static LeiDiretrizesOrcamentaria incluir(int ano) throws Exception {
		// The server's answer carries the LDO as stored, with its id, which later commands on it
		// need.
		return ((RetornoOKLeiDiretrizesOrcamentaria) ok("INCLUIR_LDO", new Object[] { "LDO", ldo(ano) }))
				.getLeiDiretrizesOrcamentaria();
	}

	private static LeiDiretrizesOrcamentaria find(int ano) throws Exception {
		// PRI_LIST_LDO takes no arguments and returns every LDO. The scan keeps the first one
		// whose year matches, and null means the year has none, which the removal checks rely on.
		List lista = ((RetornoOKLeiDiretrizesOrcamentaria) ok("PRI_LIST_LDO", null)).getLDO();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			LeiDiretrizesOrcamentaria l = (LeiDiretrizesOrcamentaria) it.next();
			if (l.getAnoLDO() == ano)
				return l;
		}
		return null;
	}

	/** The LDO of the year, included when the tests have not made it yet. */
	private static LeiDiretrizesOrcamentaria ldoDe(int ano) throws Exception {
		LeiDiretrizesOrcamentaria ldo = find(ano);
		// Falls back to an include only when the list has no LDO of that year, so a second call
		// for the same year returns the stored LDO instead of running into the duplicate-year
		// refusal.
		return ldo != null ? ldo : incluir(ano);
	}

	@Test
	public void includeListChangeAndRemoveLDO() throws Exception {
		// 1990 is used only by this test and is removed at its end.
		incluir(1990);
		LeiDiretrizesOrcamentaria lida = find(1990);
		Assert.assertNotNull(lida);
		// ldo() never sets a PPA, so 98001 here shows the server attached the PPA whose span
		// (1990-1993) covers the year.
		Assert.assertEquals(98001, lida.getTipoPlanoPluriAnual().getId());
		Assert.assertEquals("PROT-1990", lida.getNumProtocLeg());
		lida.setNumProtocLeg("PROT-1990-B");
		ok("ALTERAR_LDO", new Object[] { "LDO", lida });
		Assert.assertEquals("PROT-1990-B", find(1990).getNumProtocLeg());
		// The delete receives a bean holding nothing but the id, so the id alone selects the LDO
		// to remove.
		LeiDiretrizesOrcamentaria id = new LeiDiretrizesOrcamentaria();
		id.setId(lida.getId());
		ok("EXCLUIR_LDO", new Object[] { "LDO", id });
		Assert.assertNull(find(1990));
	}

	@Test
	public void ldoRulesRefuseDuplicateYearYearOutsidePPAAndMissingLaw() throws Exception {
		// Makes sure 1991 has an LDO, so the next include of 1991 is a duplicate (1602). 1994 lies
		// past the PPA's 1990-1993 and gets 1215.
		ldoDe(1991);
		Assert.assertEquals(1602, refused("INCLUIR_LDO", new Object[] { "LDO", ldo(1991) }));
		Assert.assertEquals(1215, refused("INCLUIR_LDO", new Object[] { "LDO", ldo(1994) }));
		LeiDiretrizesOrcamentaria semLei = ldo(1992);
		// With the law taken away, an otherwise valid 1992 is refused with 1608, and nothing is
		// stored for 1992.
		semLei.setTextojuridico(null);
		Assert.assertEquals(1608, refused("INCLUIR_LDO", new Object[] { "LDO", semLei }));
		// changing an LDO to the year of another one is refused as well
		LeiDiretrizesOrcamentaria outra = ldoDe(1993);
		// Only the local copy changes. The refused change leaves the stored 1993 LDO at its own
		// year for the tests that use it.
		outra.setAnoLDO(1991);
		Assert.assertEquals(1602, refused("ALTERAR_LDO", new Object[] { "LDO", outra }));
	}

	@Test
	public void removingAnLDOCountsAndRemovesItsRecords() throws Exception {
		// Uses incluir rather than ldoDe, because this test deletes the LDO at its end and so
		// needs one of its own.
		LeiDiretrizesOrcamentaria ldo = incluir(1992);
		ok("INCLUIR_RENUNCIARECEITAAUMENTODESPESA", new Object[] { "renunciaReceitaAumentoDespesa", renuncia(ldo, 1) });
		ok("INCLUIR_RENUNCIARECEITAAUMENTODESPESA", new Object[] { "renunciaReceitaAumentoDespesa", renuncia(ldo, 2) });

		// The map keys are the classes of the registers hanging on the LDO, and the values are
		// their counts, as a delete confirmation shows them.
		Map mapa = ((RetornoOKLeiDiretrizesOrcamentaria) ok("MAP_RELACIONAMENTO_LDO", new Object[] { "LDO", ldo }))
				.getRelacionamentoLDO();
		// Counts come back as Number, so intValue compares them whatever boxed type the server
		// used.
		Assert.assertEquals(2, ((Number) mapa.get(RenunciaReceitaAumentoDespesa.class)).intValue());
		// AcaoLDO has to be present with 0 rather than absent, or the cast and intValue would
		// throw; the map includes the kinds that have no records.
		Assert.assertEquals(0, ((Number) mapa.get(AcaoLDO.class)).intValue());

		ok("EXCLUIR_LDO", new Object[] { "LDO", ldo });
		Assert.assertNull(find(1992));
		// The old bean keeps its id, so listing by it after the delete shows the two renúncias
		// went with the LDO.
		Assert.assertTrue(renuncias(ldo).isEmpty());
	}

	private static RenunciaReceitaAumentoDespesa renuncia(LeiDiretrizesOrcamentaria ldo, int sequencial) {
		RenunciaReceitaAumentoDespesa r = new RenunciaReceitaAumentoDespesa();
		r.setLeiDiretrizesOrcamentaria(ldo);
		r.setCompetencia(COMPETENCIA);
		// The sequence number drives the description and the value: 7 gives "Isencao 7" and 700.0,
		// and 8 gives 800.0.
		r.setNumerosequencial(sequencial);
		r.setDescricao("Isencao " + sequencial);
		r.setValor(100.0 * sequencial);
		return r;
	}

	private static List renuncias(LeiDiretrizesOrcamentaria ldo) throws Exception {
		// The list is filtered by the LDO id, boxed as Long under the key name this command reads.
		return ((RetornoOKRenunciaReceitaAumentoDespesa) ok("PRI_LIST_REN_REC_AUM_DESP",
				new Object[] { "IdRenunciaRecAumentoDesp", new Long(ldo.getId()) })).getListRenunciaReceitaAumentoDespesa();
	}

	@Test
	public void renunciaDeReceitaRegisterAndItsSequenceKey() throws Exception {
		// The 1993 LDO is shared; the count of 2 below holds only while no other test adds
		// renúncias to it.
		LeiDiretrizesOrcamentaria ldo = ldoDe(1993);
		RenunciaReceitaAumentoDespesa r = ((RetornoOKRenunciaReceitaAumentoDespesa) ok("INCLUIR_RENUNCIARECEITAAUMENTODESPESA",
				new Object[] { "renunciaReceitaAumentoDespesa", renuncia(ldo, 7) })).getRenunciaReceitaAumentoDespesa();
		ok("INCLUIR_RENUNCIARECEITAAUMENTODESPESA", new Object[] { "renunciaReceitaAumentoDespesa", renuncia(ldo, 8) });
		Assert.assertEquals(2, renuncias(ldo).size());
		// Sequence 7 again in the same LDO is refused with 1835, the same code the sequence key
		// gives on a change just below.
		Assert.assertEquals(1835, refused("INCLUIR_RENUNCIARECEITAAUMENTODESPESA",
				new Object[] { "renunciaReceitaAumentoDespesa", renuncia(ldo, 7) }));
		// Moving r to 8 collides with the other renúncia, so the change is refused and the stored
		// r stays at 7.
		r.setNumerosequencial(8);
		Assert.assertEquals(1835, refused("ALTERAR_RENUNCIARECEITAAUMENTODESPESA",
				new Object[] { "renunciaReceitaAumentoDespesa", r }));
		// Back at its own number the change passes, so the key check does not count r against
		// itself.
		r.setNumerosequencial(7);
		r.setValor(999.0);
		ok("ALTERAR_RENUNCIARECEITAAUMENTODESPESA", new Object[] { "renunciaReceitaAumentoDespesa", r });
		ok("EXCLUIR_RENUNCIARECEITAAUMENTODESPESA", new Object[] { "renunciaReceitaAumentoDespesa", r });
		// Only sequence 8 remains, valued 100.0 × 8 = 800.0, which the table must show formatted
		// in column 0.
		Assert.assertEquals(1, renuncias(ldo).size());
		// the list's header stands over the value it shows
		RenunciaRecAumentoDespTableModel lista = new RenunciaRecAumentoDespTableModel(renuncias(ldo), COMPETENCIA);
		Assert.assertEquals("Valor", lista.getColumnName(0));
		Assert.assertEquals(Util.formataCurrency(800.0), lista.getValueAt(0, 0));
	}

	/** Compensação da renúncia, alienação de bens and aplicação dos recursos, as their register frames send them. */
	@Test
	public void compensacaoAlienacaoAndAplicacaoRegistersOfAnLDO() throws Exception {
		LeiDiretrizesOrcamentaria ldo = ldoDe(1991);
		// All three lists below are filtered by this same LDO id, each under its own key name.
		Long id = new Long(ldo.getId());
		CompensacaoRenuncia c = new CompensacaoRenuncia();
		c.setLeiDiretrizesOrcamentaria(ldo);
		c.setCompetencia(COMPETENCIA);
		// Each of the three registers starts its own sequence at 1 in this LDO.
		c.setNumeroSequencial(1);
		c.setDescricaoCompensacao("Aumento de aliquota");
		c.setValorCompensacao(500.0);
		ok("INCLUIR_COMPENSACAORENUNCIA", new Object[] { "compensacaoRenuncia", c });
		AlienacaoBem a = new AlienacaoBem();
		a.setLeiDiretrizesOrcamentaria(ldo);
		a.setCompetencia(COMPETENCIA);
		a.setAnoAlienacao(1991);
		a.setNumeroSequencial(1);
		a.setDescricaoBemAlienado("Terreno");
		a.setNumeroLaudoAvaliacao("L-1");
		a.setValorAlienacao(80000.0);
		ok("INCLUIR_ALIENACAOBEM", new Object[] { "alienacaoBem", a });
		AplicacaoAlienacaoBem ap = new AplicacaoAlienacaoBem();
		ap.setLeiDiretrizesOrcamentaria(ldo);
		ap.setCompetencia(COMPETENCIA);
		ap.setAnoAplicacaoAlienacao(1991);
		ap.setNumeroSequencial(1);
		ap.setDescricaoAplicacao("Obras");
		ap.setValorAplicacao(80000.0);
		ok("INCLUIR_APLICACAOALIENACAOBEM", new Object[] { "aplicacaoAlienacaoBem", ap });

		// The compensation list is wrapped in the screen's table model to check the header and the
		// value as the browse shows them: 500.0 formatted by Util.formataCurrency.
		CompRenunciaTableModel compensacoes = new CompRenunciaTableModel(((RetornoOKCompensacaoRenuncia) ok("PRI_LIST_COMP_RENUNCIA",
				new Object[] { "IdCompRenuncia", id })).getListCompensacaoRenuncia(), COMPETENCIA);
		Assert.assertEquals(1, compensacoes.getRowCount());
		Assert.assertEquals("Valor", compensacoes.getColumnName(0));
		Assert.assertEquals(Util.formataCurrency(500.0), compensacoes.getValueAt(0, 0));
		Assert.assertEquals(1, ((RetornoOKAlienacaoBem) ok("PRI_LIST_ALIENACAO_BEM",
				new Object[] { "IdAlienacaoBem", id })).getListaAlienacaoBem().size());
		Assert.assertEquals(1, ((RetornoOKAplicacaoAlienacaoBem) ok("PRI_LIST_APLICACAO_ALIENACAO_BEM",
				new Object[] { "IdAppAlienacaoBem", id })).getListAplicacaoAlienacaoBem().size());
	}

	/** The first row of a lookup list the register panels pick from (LIST_TIPO_*, LIST_PODER_ORGAO). */
	private static Object primeiro(String comando) throws Exception {
		// Lookup commands answer with a ListTableRetornoOK, whose results are cast to List so the
		// first row can be taken by index.
		List lista = (List) ((ListTableRetornoOK) ok(comando, null)).getListResults();
		// The command name is the failure message, so an empty lookup table is reported by name
		// rather than as an index error.
		Assert.assertFalse(comando, lista.isEmpty());
		return lista.get(0);
	}

	private static MetaFiscal meta(LeiDiretrizesOrcamentaria ldo, TipoMetaFiscal tipo) {
		MetaFiscal m = new MetaFiscal();
		m.setLeiDiretrizesOrcamentaria(ldo);
		m.setCompetencia(COMPETENCIA);
		m.setTipoMetaFiscal(tipo);
		// Type and year make the key of a meta fiscal, so two calls with the same tipo build
		// duplicates.
		m.setAnoMetaFiscal(1993);
		m.setValorMetaPrevista(1500.0);
		return m;
	}

	/** Metas fiscais (FrmCadMetaFiscal): one goal a type and year in an LDO. */
	@Test
	public void metaFiscalRegisterAndItsTypeAndYearKey() throws Exception {
		LeiDiretrizesOrcamentaria ldo = ldoDe(1993);
		TipoMetaFiscal tipo = (TipoMetaFiscal) primeiro("LIST_TIPO_METAFISCAL");
		// The stored goal is kept from the answer so that the change and the delete act on it.
		MetaFiscal m = ((RetornoOKMetaFiscal) ok("INCLUIR_METAFISCAL", new Object[] { "metaFiscal", meta(ldo, tipo) })).getMetaFiscal();
		// The same type and year in the same LDO is refused with 1808.
		Assert.assertEquals(1808, refused("INCLUIR_METAFISCAL", new Object[] { "metaFiscal", meta(ldo, tipo) }));
		m.setValorMetaPrevista(2500.0);
		ok("ALTERAR_METAFISCAL", new Object[] { "metaFiscal", m });
		List lista = ((RetornoOKMetaFiscal) ok("PRI_LIST_METAFISCAL", new Object[] { "IdMetaFiscal", new Long(ldo.getId()) }))
				.getListMetaFiscal();
		Assert.assertEquals(1, lista.size());
		Assert.assertEquals(2500.0, ((MetaFiscal) lista.get(0)).getValorMetaPrevista(), 0.001);
		// The first row of the type lookup is expected to be "Receita total", and the listed goal
		// comes back with its type filled in, not only its id.
		Assert.assertEquals("Receita total", ((MetaFiscal) lista.get(0)).getTipoMetaFiscal().getDescricaoTipoMetaFiscal());
		// Removing the goal leaves the 1993 LDO with no metas, which the last list confirms.
		ok("EXCLUIR_METAFISCAL", new Object[] { "metaFiscal", m });
		Assert.assertTrue(((RetornoOKMetaFiscal) ok("PRI_LIST_METAFISCAL", new Object[] { "IdMetaFiscal", new Long(ldo.getId()) }))
				.getListMetaFiscal().isEmpty());
	}

	/** Passivos contingentes (FrmCadPassivoContingente): one liability a type in an LDO. */
	@Test
	public void passivoContingenteRegisterAndItsTypeKey() throws Exception {
		LeiDiretrizesOrcamentaria ldo = ldoDe(1993);
		PassivoContingente p = new PassivoContingente();
		p.setLeiDiretrizesOrcamentaria(ldo);
		p.setCompetencia(COMPETENCIA);
		p.setTipoPassivoContingente((TipoPassivoContingente) primeiro("LIST_TIPO_PASSIVO_CONTINGENTE"));
		p.setDescricaoPassivoContingente("Acoes trabalhistas");
		p.setValorPassivoContingente(30000.0);
		ok("INCLUIR_PASSIVOCONTINGENTE", new Object[] { "passivoContingente", p });
		// Only the description changes, so the 1820 refusal shows the type alone, not the text, is
		// the key.
		p.setDescricaoPassivoContingente("Outra descricao");
		Assert.assertEquals(1820, refused("INCLUIR_PASSIVOCONTINGENTE", new Object[] { "passivoContingente", p }));
		List lista = ((RetornoOKPassivoContingente) ok("PRI_LIST_PASSIVO_CONTINGENTE",
				new Object[] { "IdPassivoContingente", new Long(ldo.getId()) })).getListPassivoContingente();
		Assert.assertEquals(1, lista.size());
		// The refused include left the stored description as it was.
		Assert.assertEquals("Acoes trabalhistas", ((PassivoContingente) lista.get(0)).getDescricaoPassivoContingente());
	}

	/** Patrimônio líquido (FrmCadastroPatrimonioLiquido): one value a year and type in an LDO. */
	@Test
	public void patrimonioLiquidoRegisterAndItsYearAndTypeKey() throws Exception {
		LeiDiretrizesOrcamentaria ldo = ldoDe(1993);
		PatrimonioLiquido p = new PatrimonioLiquido();
		p.setLeiDiretrizesOrcamentaria(ldo);
		p.setCompetencia(COMPETENCIA);
		p.setTipoPatrimonio((TipoPatrimonio) primeiro("LIST_TIPO_PATRIMONIO"));
		p.setAnoPatrimonio(1992);
		p.setValorPatrimonioFinal(120000.0);
		ok("INCLUIR_PATRIMONIOLIQUIDO", new Object[] { "patrimonioLiquido", p });
		// The id is cleared so the resend is an inclusion of a new row, not of the one just saved.
		p.setId(0);
		// The same type and year 1992 again is refused with 1531.
		Assert.assertEquals(1531, refused("INCLUIR_PATRIMONIOLIQUIDO", new Object[] { "patrimonioLiquido", p }));
		p.setAnoPatrimonio(1991);
		// Another year with the same type is a new key, so it is accepted and the LDO lists two
		// rows.
		ok("INCLUIR_PATRIMONIOLIQUIDO", new Object[] { "patrimonioLiquido", p });
		Assert.assertEquals(2, ((RetornoOKPatrimonioLiquido) ok("PRI_LIST_PATRIMONIO_LIQUIDO",
				new Object[] { "IdPatrimonioLiquido", new Long(ldo.getId()) })).getLstPatrimonioLiquido().size());
	}

	/** Percentual de participação dos poderes: one percentage a poder/órgão in an LDO. */
	@Test
	public void percentualDosPoderesRegisterAndItsPoderKey() throws Exception {
		LeiDiretrizesOrcamentaria ldo = ldoDe(1993);
		PercentualParticipacaoPoderes p = new PercentualParticipacaoPoderes();
		p.setLeiDiretrizesOrcamentaria(ldo);
		p.setCompetencia(COMPETENCIA);
		// Takes the first poder/órgão of the lookup; sending the same bean twice gives the
		// duplicate code 1526.
		p.setPoderOrgao((PoderOrgao) primeiro("LIST_PODER_ORGAO"));
		p.setValorPercentualRLD(6.5);
		ok("INCLUIR_PERCENTUALPARTICIPACAOPODERES", new Object[] { "percentualParticipacaoPoderes", p });
		Assert.assertEquals(1526, refused("INCLUIR_PERCENTUALPARTICIPACAOPODERES",
				new Object[] { "percentualParticipacaoPoderes", p }));
		Assert.assertEquals(1, ((RetornoOKPercentualParticipacaoPoderes) ok("PRI_LIST_PERC_PART_PODERES",
				new Object[] { "IdPercPartPoderes", new Long(ldo.getId()) })).getLstPercentualParticipacaoPoderes().size());
	}

	/** Inclusão social: one record a beneficiary in an LDO. */
	@Test
	public void inclusaoSocialRegisterAndItsBeneficiaryKey() throws Exception {
		LeiDiretrizesOrcamentaria ldo = ldoDe(1993);
		InclusaoSocial i = new InclusaoSocial();
		i.setLeiDiretrizesOrcamentaria(ldo);
		i.setCompetencia(COMPETENCIA);
		i.setNomeEnteBeneficiado("APAE");
		// i is replaced by the stored record, which carries the id the delete at the end needs.
		i = ((RetornoOKInclusaoSocial) ok("INCLUIR_INCLUSAOSOCIAL", new Object[] { "inclusaoSocial", i })).getInclusaoSocial();
		// A new bean with the same beneficiary name, not a resend of i, so the 1812 refusal comes
		// from the name key.
		InclusaoSocial outra = new InclusaoSocial();
		outra.setLeiDiretrizesOrcamentaria(ldo);
		outra.setCompetencia(COMPETENCIA);
		outra.setNomeEnteBeneficiado("APAE");
		Assert.assertEquals(1812, refused("INCLUIR_INCLUSAOSOCIAL", new Object[] { "inclusaoSocial", outra }));
		List lista = ((RetornoOKInclusaoSocial) ok("PRI_LIST_INCLUSAO_SOCIAL", new Object[] { "IdInclusaoSocial",
				new Long(ldo.getId()) })).getListInclusaoSocial();
		Assert.assertEquals(1, lista.size());
		ok("EXCLUIR_INCLUSAOSOCIAL", new Object[] { "inclusaoSocial", i });
	}

	/** An imported AcaoLDO whose commit fails (its AcaoPPA does not exist) is reported, not taken as saved. */
	@Test
	public void importedAcaoLDOWhoseCommitFailsIsReported() throws Exception {
		AcaoLDO acao = new AcaoLDO();
		AcaoPPA acaoPPA = new AcaoPPA();
		// No AcaoPPA of id 987654 is in the test data, per the test's Javadoc, so the commit has
		// to fail.
		acaoPPA.setId(987654);
		acao.setAcaoPPA(acaoPPA);
		acao.setLeiDiretrizesOrcamentaria(ldoDe(1991));
		acao.setCompetencia(COMPETENCIA);
		try {
			// The BO is called directly, bypassing ok(), with the user's session id and the test
			// UG, so its SfingeApplicationException reaches the test with code 1304.
			new AcaoLDOBO(user.getSessionID(), UG).insereImportacao(acao);
			Assert.fail("the AcaoLDO of a missing AcaoPPA was taken as saved");
		} catch (SfingeApplicationException e) {
			Assert.assertEquals(1304, e.getErrorCode());
		} finally {
			// Runs whether or not the insert threw, so the Hibernate session kept under the user's
			// session id is dropped before the next test.
			HibernateSession.removeSession(user.getSessionID());
		}
	}

	/** A year with a letter typed on FrmCadastroPatrimonioLiquido is refused, not kept as year 0. */
	@Test
	public void patrimonioLiquidoYearThatIsNoNumberIsRefused() throws Exception {
		PatrimonioLiquido p = new PatrimonioLiquido();
		p.setTipoPatrimonio((TipoPatrimonio) primeiro("LIST_TIPO_PATRIMONIO"));
		// The aux setter takes the year as typed on the screen; validate has to reject "199a" with
		// 1535.
		p.setAnoPatrimonioAux("199a");
		p.setValorPatrimonioFinal(1000.0);
		try {
			// Validation runs on the bean alone, so no LDO or server command is needed.
			p.validate();
			// The failure message shows the year the bean ended up with.
			Assert.fail("the year 199a passed validation as " + p.getAnoPatrimonio());
		} catch (SfingeValidateException e) {
			Assert.assertEquals(1535, e.getErrorCode());
		}
	}
}
