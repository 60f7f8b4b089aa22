/*
 * Business object for the ElementoDespesa basic table. Every list is answered by the DAO; the LC
 * list also drops codes 9 and 99 for units that are not internal control.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.elementoDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class ElementoDespesaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica ElementoDespesa, criado no primeiro uso por getInstanceDAO.
	 */
	private ElementoDespesaDAO elementoDespesaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ElementoDespesaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Elementos de despesa válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getElementoDespesa(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getElementoDespesa(strDataCompetencia);
	}

	/**
	 * Lista da competência informada sem os códigos 9 e 99 quando a unidade gestora
	 * não é controle interno nem consórcio de controle interno.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getElementoDespesaLC(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		List lista = getInstanceDAO().getElementoDespesa(strDataCompetencia);
		super.retirarCodigoNove(lista);
		return lista;
	}

	/**
	 * Elementos de despesa com código maior que zero válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getElementoDespesaUG(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getElementoDespesaUG(strDataCompetencia);
	}

	/**
	 * Elementos de despesa válidos entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List getElementoDespesaPorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getElementoDespesaPorCompetencia(competenciaInicial, competenciaFinal);
	}

	/**
	 * Todos os elementos de despesa.
	 * 
	 * @return List
	 */
	public List getListElementoDespesa() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListElementoDespesa();
	}

	/**
	 * Elementos de despesa usados no empenho, válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getElementoDespesaEmpenho(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getElementoDespesaEmpenho(strDataCompetencia);
	}

	/**
	 * Elementos de despesa diferentes de zero válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getElementoDespesaNotCodigo0(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getElementoDespesaNotCodigo0(strDataCompetencia);
	}

	/**
	 * Retorna o elemento de despesa pelo código, ou null.
	 * 
	 * @param codigoElemento
	 * @return ElementoDespesa
	 */
	public ElementoDespesa getChaveUnica(int codigoElemento) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoElemento);
	}

	/**
	 * Retorna o DAO de ElementoDespesa, criando-o na primeira chamada com a sessão deste BO.
	 */
	private ElementoDespesaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (elementoDespesaDAO == null) {
			elementoDespesaDAO = new ElementoDespesaDAO(super.getSessionID());
		}
		return elementoDespesaDAO;
	}
}
