/*
 * Business object for the GrupoNaturezaDespesa basic table. Lists go to the DAO; the LC list also
 * drops codes 9 and 99 for units that are not internal control.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.grupoNaturezaDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class GrupoNaturezaDespesaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica GrupoNaturezaDespesa, criado no primeiro uso por getInstanceDAO.
	 */
	private GrupoNaturezaDespesaDAO grupoNaturezaDespesaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public GrupoNaturezaDespesaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Grupos de natureza de despesa válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getGrupoNatureza(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getGrupoNatureza(strDataCompetencia);
	}

	/**
	 * Lista da competência informada sem os códigos 9 e 99 quando a unidade gestora
	 * não é controle interno nem consórcio de controle interno.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getGrupoNaturezaLC(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		List lista = getInstanceDAO().getGrupoNatureza(strDataCompetencia);
		super.retirarCodigoNove(lista);
		return lista;
	}

	/**
	 * Grupos de natureza de despesa válidos entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List getGrupoNaturezaPorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getGrupoNaturezaPorCompetencia(competenciaInicial, competenciaFinal);
	}

	/**
	 * Retorna o grupo de natureza pelo código, ou null.
	 * 
	 * @param codigoGrupoNatureza
	 * @return GrupoNaturezaDespesa
	 */
	public GrupoNaturezaDespesa getChaveUnica(int codigoGrupoNatureza) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoGrupoNatureza);
	}

	/**
	 * Retorna o DAO de GrupoNaturezaDespesa, criando-o na primeira chamada com a sessão deste BO.
	 */
	private GrupoNaturezaDespesaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (grupoNaturezaDespesaDAO == null) {
			grupoNaturezaDespesaDAO = new GrupoNaturezaDespesaDAO(super.getSessionID());
		}
		return grupoNaturezaDespesaDAO;
	}
}
