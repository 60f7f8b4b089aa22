/*
 * Business object for the DetalhamentoDestinacaoRecurso basic table, whose rows belong to a sphere
 * type. The list and the code lookup take the sphere from the ente of the unit given to the
 * constructor; getCache loads the rows of one sphere valid in a competence into a map keyed by
 * code, for the imports that resolve one code per line.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DetalhamentoDestinacaoRecursoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica DetalhamentoDestinacaoRecurso, criado no primeiro uso por
	 * getInstanceDAO.
	 */
	private DetalhamentoDestinacaoRecursoDAO detalhamentoDestinacaoRecursoDAO = null;

	/**
	 * Usado apenas para chegar ao tipo de esfera do ente da unidade gestora; criado no primeiro
	 * uso.
	 */
	private UnidadeGestoraBO unidadeGestoraBO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public DetalhamentoDestinacaoRecursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Detalhamentos de destinação de recurso da esfera da unidade gestora válidos na data de
	 * competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getDetalhamentoDestinacaoRecurso(String strDataCompetencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return getInstanceDAO().getDetalhamentoDestinacaoRecurso(strDataCompetencia, getTipoEsfera());
	}

	/**
	 * Retorna o detalhamento de destinação de recurso pelo código, na esfera da unidade
	 * gestora, ou null.
	 * 
	 * @param codigoDetalhamentoDestinacaoRecurso
	 * @return DetalhamentoDestinacaoRecurso
	 */
	public DetalhamentoDestinacaoRecurso getChaveUnica(int codigoDetalhamentoDestinacaoRecurso) throws SfingeApplicationException,
			SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoDetalhamentoDestinacaoRecurso, getTipoEsfera());
	}

	/**
	 * Carrega os detalhamentos da esfera informada válidos na competência, num mapa do código
	 * (Integer) para o registro.
	 * 
	 * @param tipoEsfera
	 *            identificador do tipo de esfera
	 * @param competencia
	 *            número da competência (aaaaBB)
	 * @return HashMap
	 */
	public HashMap getCache(int tipoEsfera, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		HashMap hashMap = new HashMap();
		FrameworkCompetencia frwCompetencia = new FrameworkCompetencia(competencia);
		List lista = getInstanceDAO().getDetalhamentoDestinacaoRecurso(tipoEsfera, frwCompetencia.getInicioCompetencia(),
				frwCompetencia.getFinalCompetencia());
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			DetalhamentoDestinacaoRecurso detalhamento = (DetalhamentoDestinacaoRecurso) iter.next();
			hashMap.put(new Integer(detalhamento.getCodigoDetalhamentoDestinacaoRecurso()), detalhamento);
		}
		return hashMap;
	}

	/**
	 * Identificador do tipo de esfera do ente da unidade gestora deste BO.
	 */
	private int getTipoEsfera() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceUnidadeGestoraBO().get(super.getIdentificadorUnidadeGestoraTabelaBasica()).getEnte().getTipoEsfera()
				.getIdentificador();
	}

	/**
	 * Retorna o DAO de DetalhamentoDestinacaoRecurso, criando-o na primeira chamada com a
	 * sessão deste BO.
	 */
	private DetalhamentoDestinacaoRecursoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (detalhamentoDestinacaoRecursoDAO == null) {
			detalhamentoDestinacaoRecursoDAO = new DetalhamentoDestinacaoRecursoDAO(super.getSessionID());
		}
		return detalhamentoDestinacaoRecursoDAO;
	}

	/**
	 * Retorna o UnidadeGestoraBO da sessão deste BO, criando-o na primeira chamada.
	 */
	private UnidadeGestoraBO getInstanceUnidadeGestoraBO() {
		if (unidadeGestoraBO == null) {
			unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());
		}
		return unidadeGestoraBO;
	}
}
