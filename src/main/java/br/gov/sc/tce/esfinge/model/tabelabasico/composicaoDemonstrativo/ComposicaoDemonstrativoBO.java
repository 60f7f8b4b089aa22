/*
 * Business object for the ComposicaoDemonstrativo basic table. The composition of a statement is
 * reached through its period: the PeriodoDemonstrativo of a competence, sphere, period type and
 * power names the Demonstrativo whose current version lists the components. verificaIntegridade
 * tells whether every component code read from an import file belongs to a statement composition
 * valid in the unit's released competence.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.composicaoDemonstrativo;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ComposicaoDemonstrativo;
import br.gov.sc.tce.esfinge.common.tabelabasico.PeriodoDemonstrativo;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.periodoDemonstrativo.PeriodoDemonstrativoDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ComposicaoDemonstrativoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica ComposicaoDemonstrativo, criado no primeiro uso por getInstanceDAO.
	 */
	private ComposicaoDemonstrativoDAO composicaoDemonstrativoDAO = null;

	/**
	 * DAO dos períodos de demonstrativo, criado no primeiro uso.
	 */
	private PeriodoDemonstrativoDAO periodoDemonstrativoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ComposicaoDemonstrativoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Composição do demonstrativo do período da competência, esfera, tipo de período e poder
	 * informados, válida na competência. Sem período cadastrado a lista vem vazia.
	 * 
	 * @param competencia
	 *            número da competência (aaaaBB)
	 * @param identificadorTipoEsfera
	 * @param identificadorTipoPeriodo
	 * @param identificadorPoderOrgao
	 * @return List
	 */
	public List getListComposicaoDemonstrativo(int competencia, long identificadorTipoEsfera, long identificadorTipoPeriodo,
			long identificadorPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		PeriodoDemonstrativo periodoDemonstrativo = getInstancePeriodoDemonstrativoDAO().getChaveUnica(competencia,
				identificadorTipoEsfera, identificadorTipoPeriodo, identificadorPoderOrgao);
		if (periodoDemonstrativo == null || periodoDemonstrativo.getDemonstrativo() == null) {
			return new ArrayList();
		}
		List periodos = new ArrayList();
		periodos.add(periodoDemonstrativo);
		return getListComposicao(periodos, competencia);
	}

	/**
	 * Verifica se todos os códigos de componente informados fazem parte da composição de algum
	 * demonstrativo com período na competência liberada da unidade gestora.
	 * 
	 * @param listaCodigo
	 *            códigos de componente (String) lidos do arquivo
	 * @param identificadorUnidadeGestora
	 * @return true quando todos os códigos existem na composição
	 */
	public boolean verificaIntegridade(List listaCodigo, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		int competencia = new CompetenciaBO(super.getSessionID(), identificadorUnidadeGestora).getCompetenciaLiberada();

		List periodos = getInstancePeriodoDemonstrativoDAO().getPeriodoByCompetencia(competencia);

		Set codigosComponente = new HashSet();
		for (Iterator it = getListComposicao(periodos, competencia).iterator(); it.hasNext();) {
			ComposicaoDemonstrativo composicao = (ComposicaoDemonstrativo) it.next();
			if (composicao.getComponente() != null) {
				codigosComponente.add(new Integer(composicao.getComponente().getCodigoComponente()));
			}
		}

		for (Iterator it = listaCodigo.iterator(); it.hasNext();) {
			String codigo = String.valueOf(it.next()).trim();
			try {
				if (!codigosComponente.contains(Integer.valueOf(codigo))) {
					return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Composições válidas na competência dos demonstrativos dos períodos informados.
	 */
	private List getListComposicao(List periodos, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer demonstrativos = new StringBuffer();
		for (Iterator it = periodos.iterator(); it.hasNext();) {
			PeriodoDemonstrativo periodo = (PeriodoDemonstrativo) it.next();
			if (periodo.getDemonstrativo() == null) {
				continue;
			}
			if (demonstrativos.length() > 0) {
				demonstrativos.append(",");
			}
			demonstrativos.append(periodo.getDemonstrativo().getId());
		}
		if (demonstrativos.length() == 0) {
			return new ArrayList();
		}

		FrameworkCompetencia frwCompetencia = new FrameworkCompetencia(competencia);
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
		return getInstanceDAO().getListComposicaoDemonstrativo(demonstrativos.toString(),
				formato.format(frwCompetencia.getFinalCompetencia()), formato.format(frwCompetencia.getInicioCompetencia()));
	}

	/**
	 * Retorna o DAO de ComposicaoDemonstrativo, criando-o na primeira chamada com a sessão deste
	 * BO.
	 */
	private ComposicaoDemonstrativoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (composicaoDemonstrativoDAO == null) {
			composicaoDemonstrativoDAO = new ComposicaoDemonstrativoDAO(super.getSessionID());
		}
		return composicaoDemonstrativoDAO;
	}

	/**
	 * Retorna o DAO de PeriodoDemonstrativo, criando-o na primeira chamada com a sessão deste BO.
	 */
	private PeriodoDemonstrativoDAO getInstancePeriodoDemonstrativoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (periodoDemonstrativoDAO == null) {
			periodoDemonstrativoDAO = new PeriodoDemonstrativoDAO(super.getSessionID());
		}
		return periodoDemonstrativoDAO;
	}
}
