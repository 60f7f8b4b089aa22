/*
 * Business object for the CategoriaEconomicaDespesa basic table. Lists go straight to the DAO;
 * the LC list also drops codes 9 and 99 for units that are not internal control. The unique-key
 * lookup by code serves the manager and the import of budget files.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.categoriaEconomicaDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class CategoriaEconomicaDespesaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica CategoriaEconomicaDespesa, criado no primeiro uso por getInstanceDAO.
	 */
	private CategoriaEconomicaDespesaDAO categoriaEconomicaDespesaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public CategoriaEconomicaDespesaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Categorias econômicas válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getCategoriaEconomica(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getCategoriaEconomica(strDataCompetencia);
	}

	/**
	 * Lista da competência informada sem os códigos 9 e 99 quando a unidade gestora
	 * não é controle interno nem consórcio de controle interno.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getCategoriaEconomicaLC(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		List lista = getInstanceDAO().getCategoriaEconomica(strDataCompetencia);
		super.retirarCodigoNove(lista);
		return lista;
	}

	/**
	 * Categorias econômicas válidas entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List getCategoriaEconomicaPorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getCategoriaEconomicaPorCompetencia(competenciaInicial, competenciaFinal);
	}

	/**
	 * Retorna a categoria econômica pelo código, ou null.
	 * 
	 * @param codigoCategoriaEconomica
	 * @return CategoriaEconomicaDespesa
	 */
	public CategoriaEconomicaDespesa getChaveUnica(int codigoCategoriaEconomica) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoCategoriaEconomica);
	}

	/**
	 * Retorna o DAO de CategoriaEconomicaDespesa, criando-o na primeira chamada com a sessão deste BO.
	 */
	private CategoriaEconomicaDespesaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (categoriaEconomicaDespesaDAO == null) {
			categoriaEconomicaDespesaDAO = new CategoriaEconomicaDespesaDAO(super.getSessionID());
		}
		return categoriaEconomicaDespesaDAO;
	}
}
