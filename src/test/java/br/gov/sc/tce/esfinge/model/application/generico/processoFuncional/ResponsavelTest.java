/*
 * Exercises the commands for people in charge and their internal-control, unit and councillor
 * registrations through the inherited ok and refused helpers. The builders fill beans with fixed
 * cargo and competencia values. incluir stores a person and returns the stored bean, whose id
 * later listings and responsibilities use, and find reads the whole person list back to look one
 * up by CPF. Tests store records and check the refusal codes for invalid or repeated CPFs, blank
 * names, overlapping or reversed periods, and deletion of a person still referred to. One test
 * calls ResponsavelControleInternoDAO directly on the test user's Hibernate session instead of
 * going through a command.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKTableModel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelControleInterno;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelControleInterno.ResponsavelControleInternoDAO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * People in charge (FrmConsultaResponsavel, FrmCadResponsavel, FrmAtualizarResponsavel), internal
 * control and unit responsibilities (their Cad frames) and the councillors' service.
 */
public class ResponsavelTest extends ServerTestCase {

	/** The person as PnlCadResponsavel.getResponsavel builds it. */
	static Responsavel responsavel(long cpf, String nome) {
		// UG and COMPETENCIA come from ServerTestCase, so every person belongs to the test's
		// unidade gestora.
		Responsavel r = new Responsavel();
		r.setNumeroCpf(cpf);
		r.setNomeResponsavel(nome);
		r.setCompetencia(COMPETENCIA);
		r.setIdentificadorUnidadeGestora(UG);
		return r;
	}

	static Responsavel incluir(long cpf, String nome) throws Exception {
		// Returns the bean the server stored, not the one built, so callers get its id.
		return ((RetornoOKResponsavel) ok("INCLUIR_RESPONSAVEL", new Object[] { "responsavel", responsavel(cpf, nome) }))
				.getResponsavel();
	}

	private static Responsavel find(long cpf) throws Exception {
		// Lists every person and returns the first with the given CPF, or null when none matches,
		// which is how the deletion test checks its result.
		for (Iterator it = ((RetornoOKResponsavel) ok("LIST_PRI_RESPONSAVEL", null)).getListResponsavel().iterator(); it.hasNext();) {
			Responsavel r = (Responsavel) it.next();
			if (r.getNumeroCpf() == cpf)
				return r;
		}
		return null;
	}

	private static ResponsavelControleInterno controleInterno(Responsavel r, int poder, Date inicio, Date fim) {
		// poder is the poder/órgão identifier and fim may be null for an open period; the cargo is
		// always Controlador.
		ResponsavelControleInterno rci = new ResponsavelControleInterno();
		PoderOrgao poderOrgao = new PoderOrgao();
		poderOrgao.setIdentificador(poder);
		rci.setResponsavel(r);
		rci.setPoderOrgao(poderOrgao);
		rci.setCompetencia(COMPETENCIA);
		rci.setDescricaoCargo("Controlador");
		rci.setDataInicioResponsabilidade(inicio);
		rci.setDataFimResponsabilidade(fim);
		return rci;
	}

	private static Object[] rciParams(ResponsavelControleInterno rci) {
		// The period dates travel inside the bean; the date strings are empty and isNovo marks an
		// inclusion.
		return new Object[] { "responsavelControleInterno", rci, "dtInicioRespons", "", "dtFimRespons", "", "isNovo", Boolean.TRUE };
	}

	private static ResponsavelUnidadeGestora unidade(Responsavel r, Date inicio, Date fim) {
		// Always a titular Gestor of the test's own unidade gestora; r may be null, as the 5914
		// case uses.
		ResponsavelUnidadeGestora rug = new ResponsavelUnidadeGestora();
		UnidadeGestora ug = new UnidadeGestora();
		ug.setId(UG);
		rug.setResponsavel(r);
		rug.setUnidadeGestoraExecutora(ug);
		rug.setCompetencia(COMPETENCIA);
		rug.setDescricaoCargo("Gestor");
		rug.setIndicativoTitularidade(true);
		rug.setDataInicioResponsabilidade(inicio);
		rug.setDataFimResponsabilidade(fim);
		return rug;
	}

	private static Object[] rugParams(ResponsavelUnidadeGestora rug) {
		// estadoInclusao NOVO marks an inclusion, with the dates again only inside the bean.
		return new Object[] { "responsavelUnidadeGestora", rug, "dtInicioRespons", "", "dtFimRespons", "", "estadoInclusao", "NOVO" };
	}

	@Test
	public void includeAlterAndDeleteResponsavel() throws Exception {
		incluir(10000000108L, "Ana");
		Responsavel lido = find(10000000108L);
		// The bean from find carries the stored id, so ALTERAR changes that row.
		lido.setNomeResponsavel("Ana Maria");
		ok("ALTERAR_RESPONSAVEL", new Object[] { "responsavel", lido });
		Assert.assertEquals("Ana Maria", find(10000000108L).getNomeResponsavel());
		ok("EXCLUIR_RESPONSAVEL", new Object[] { "responsavel", lido });
		Assert.assertNull(find(10000000108L));
	}

	@Test
	public void cpfMustBeValidAndUniqueAndNameIsRequired() throws Exception {
		// 10000000109 differs from the accepted 10000000108 only in its last digit and is refused
		// with 6001, as is the all-ones number.
		Assert.assertEquals(6001, refused("INCLUIR_RESPONSAVEL", new Object[] { "responsavel", responsavel(10000000109L, "X") }));
		Assert.assertEquals(6001, refused("INCLUIR_RESPONSAVEL", new Object[] { "responsavel", responsavel(11111111111L, "X") }));
		// A name of a single blank counts as missing and is refused with 6002.
		Assert.assertEquals(6002, refused("INCLUIR_RESPONSAVEL", new Object[] { "responsavel", responsavel(10000000280L, " ") }));
		incluir(10000000280L, "Bruno");
		// Once Bruno is stored, his CPF is refused with 6003 both for a new inclusion and when
		// another stored person is altered to it.
		Assert.assertEquals(6003, refused("INCLUIR_RESPONSAVEL", new Object[] { "responsavel", responsavel(10000000280L, "Outro") }));
		Responsavel outro = incluir(10000000361L, "Carla");
		outro.setNumeroCpf(10000000280L);
		Assert.assertEquals(6003, refused("ALTERAR_RESPONSAVEL", new Object[] { "responsavel", outro }));
	}

	@Test
	public void controleInternoPeriodsMayNotOverlapAndKeepTheirPersonFromDeletion() throws Exception {
		Responsavel r = incluir(10000000442L, "Davi");
		// First period, 1 January to 30 June 2005 on poder/órgão 2; in this Date constructor years
		// count from 1900 and months from 0.
		ok("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO", rciParams(controleInterno(r, 2, new Date(105, 0, 1), new Date(105, 5, 30))));
		List lista = ((RetornoOKResponsavelControleInterno) ok("LIST_RESPONSAVEL_CONTROLE_INTERNO_POR_RESPONSAVEL",
				new Object[] { "idResponsavel", new Long(r.getId()), "idPoderOrgao", new Long(2) })).getListResponsavelControleInterno();
		Assert.assertEquals(1, lista.size());
		// Starting 1 May with no end overlaps the first period (6105), and starting 1 September
		// with an end on 1 August is reversed (6106).
		Assert.assertEquals(6105, refused("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO",
				rciParams(controleInterno(r, 2, new Date(105, 4, 1), null))));
		Assert.assertEquals(6106, refused("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO",
				rciParams(controleInterno(r, 2, new Date(105, 8, 1), new Date(105, 7, 1)))));
		// another poder/órgão, and the next period of the same one, are accepted
		ok("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO", rciParams(controleInterno(r, 3, new Date(105, 4, 1), null)));
		// 1 July is the day after the first period ends, so there is no overlap.
		ok("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO", rciParams(controleInterno(r, 2, new Date(105, 6, 1), null)));
		// With control periods on record the person cannot be deleted (6004).
		Assert.assertEquals(6004, refused("EXCLUIR_RESPONSAVEL", new Object[] { "responsavel", r }));
		ResponsavelControleInterno primeiro = (ResponsavelControleInterno) lista.get(0);
		// Extending the first period to 15 July reaches into the one starting 1 July, so the
		// alteration is refused with the overlap code 6105.
		primeiro.setDataFimResponsabilidade(new Date(105, 6, 15));
		Assert.assertEquals(6105, refused("ALTERAR_RESPONSAVEL_CONTROLE_INTERNO",
				new Object[] { "responsavelControleInterno", primeiro }));
	}

	/** The same person and dates under two poderes/órgãos: the duplicate check finds them. */
	@Test
	public void controleInternoDuplicateCheckFindsSeveralMatchingRows() throws Exception {
		Responsavel r = incluir(10000000795L, "Fabio");
		ok("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO", rciParams(controleInterno(r, 2, new Date(103, 0, 1), new Date(103, 11, 31))));
		ok("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO", rciParams(controleInterno(r, 3, new Date(103, 0, 1), new Date(103, 11, 31))));
		// Matches the first stored row exactly; the unidade gestora is set by hand since
		// controleInterno() leaves it out.
		ResponsavelControleInterno mesmo = controleInterno(r, 2, new Date(103, 0, 1), new Date(103, 11, 31));
		mesmo.setIdentificadorUnidadeGestora(UG);
		try {
			// The finally removes the Hibernate session kept under the test user's id, even when
			// the assertion fails.
			Assert.assertTrue(new ResponsavelControleInternoDAO(user.getSessionID()).hasResponsavelCI(mesmo));
		} finally {
			HibernateSession.removeSession(user.getSessionID());
		}
	}

	@Test
	public void unidadeGestoraPeriodsMayNotOverlap() throws Exception {
		Responsavel r = incluir(10000000523L, "Eva");
		ResponsavelUnidadeGestora rug = ((RetornoOKResponsavelUnidadeGestora) ok("INCLUIR_RESP_UNIDADE_GESTORA",
				rugParams(unidade(r, new Date(104, 0, 1), new Date(104, 11, 31))))).getResponsavelUnidadeGestora();
		Assert.assertEquals(5912, refused("INCLUIR_RESP_UNIDADE_GESTORA", rugParams(unidade(r, new Date(104, 5, 1), null))));
		Assert.assertEquals(5914, refused("INCLUIR_RESP_UNIDADE_GESTORA", rugParams(unidade(null, new Date(105, 0, 1), null))));
		// The history of this unit responsibility holds only the stored row.
		List historico = ((RetornoOKResponsavelUnidadeGestora) ok("LIST_ATUALIZAR_RESPONSAVEL_UNIDADE_GESTORA",
				new Object[] { "responsavelUnidadeGestora", rug })).getLstResponsavelUnidadeGestora();
		Assert.assertEquals(1, historico.size());
		// The responsibility is deleted before the person it refers to.
		ok("EXCLUIR_RESP_UNIDADE_GESTORA", new Object[] { "responsavelUnidadeGestora", rug });
		ok("EXCLUIR_RESPONSAVEL", new Object[] { "responsavel", r });
	}

	@Test
	public void vereadoresServiceKeepsOneCpfPerCompetencia() throws Exception {
		Vereador v = new Vereador();
		v.setNumeroCpf(10000000604L);
		v.setNome("Vereador Um");
		v.setCompetencia(COMPETENCIA);
		ok("INCLUIR_VEREADOR", new Object[] { "vereador", v });
		// Listing by the competencia must find the single councillor just stored.
		List lista = ((RetornoOKTableModel) ok("LIST_VEREADOR_POR_COMPETENCIA", new Object[] { "competencia", new Integer(COMPETENCIA) })).getList();
		Assert.assertEquals(1, lista.size());
		Vereador outro = new Vereador();
		outro.setNumeroCpf(10000000604L);
		outro.setNome("Repetido");
		outro.setCompetencia(COMPETENCIA);
		// The same CPF in the same competencia is refused with 51473.
		Assert.assertEquals(51473, refused("INCLUIR_VEREADOR", new Object[] { "vereador", outro }));
	}
}
