/*
 * Business object for the NaturezaArquivoTexto basic table: the list valid at a competence date,
 * the lookup by code, and getCache, which loads the natures valid in a competence into a map keyed
 * by code for the text-file import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.naturezaArquivoTexto;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaArquivoTexto;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NaturezaArquivoTextoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica NaturezaArquivoTexto, criado no primeiro uso por getInstanceDAO.
	 */
	private NaturezaArquivoTextoDAO naturezaArquivoTextoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public NaturezaArquivoTextoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Naturezas de arquivo texto válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getNaturezaArquivoTexto(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListNaturezaArquivoTexto(strDataCompetencia);
	}

	/**
	 * Retorna a natureza de arquivo texto pelo código, ou null.
	 * 
	 * @param codigo
	 * @return NaturezaArquivoTexto
	 */
	public NaturezaArquivoTexto getChaveUnica(int codigo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigo);
	}

	/**
	 * Carrega as naturezas válidas no fim da competência informada, num mapa do código
	 * (Integer) para o registro.
	 * 
	 * @param competencia
	 *            número da competência (aaaaBB)
	 * @return HashMap
	 */
	public HashMap getCache(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		HashMap hashMap = new HashMap();
		String dataCompetencia = new FrameworkCompetencia(competencia).getDataCompetencia();
		List lista = getInstanceDAO().getListNaturezaArquivoTexto(dataCompetencia);
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			NaturezaArquivoTexto natureza = (NaturezaArquivoTexto) iter.next();
			hashMap.put(new Integer(natureza.getCodigoNaturezaArquivoTexto()), natureza);
		}
		return hashMap;
	}

	/**
	 * Retorna o DAO de NaturezaArquivoTexto, criando-o na primeira chamada com a sessão deste BO.
	 */
	private NaturezaArquivoTextoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (naturezaArquivoTextoDAO == null) {
			naturezaArquivoTextoDAO = new NaturezaArquivoTextoDAO(super.getSessionID());
		}
		return naturezaArquivoTextoDAO;
	}
}
