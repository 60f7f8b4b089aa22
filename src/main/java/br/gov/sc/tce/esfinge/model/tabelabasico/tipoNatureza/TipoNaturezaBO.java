/*
 * Business object for the TipoNatureza basic table. The list at a competence date, the whole table
 * and the list by code go to the DAO; listaTipoNatureza takes the natures valid in the released
 * competence, optionally keeping only the identifiers asked for.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoNatureza;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TipoNaturezaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoNatureza, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoNaturezaDAO tipoNaturezaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoNaturezaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de natureza válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoNatureza(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoNatureza(strDataCompetencia);
	}

	/**
	 * Todos os tipos de natureza.
	 * 
	 * @return List
	 */
	public List getListTipoNatureza() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoNatureza();
	}

	/**
	 * Tipos de natureza com o código informado.
	 * 
	 * @param tipoNatureza
	 *            código da natureza
	 * @return List
	 */
	public List getTipoNaturezaCodigo(long tipoNatureza) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoNaturezaCodigo(tipoNatureza);
	}

	/**
	 * Tipos de natureza válidos na competência liberada da unidade gestora.
	 * 
	 * @return List
	 */
	public List listaTipoNatureza() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return super.getAvailableValores(TipoNatureza.class);
	}

	/**
	 * Tipos de natureza válidos na competência liberada cujo identificador está entre os
	 * informados.
	 * 
	 * @param chavesTipoNatureza
	 *            identificadores dos tipos de natureza
	 * @return List
	 */
	public List listaTipoNatureza(int[] chavesTipoNatureza) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		List lstTipoNatureza = new ArrayList();

		// A busca binária exige as chaves ordenadas; ordena-se uma cópia.
		int[] chaves = chavesTipoNatureza.clone();
		Arrays.sort(chaves);

		for (Iterator it = listaTipoNatureza().iterator(); it.hasNext();) {
			TipoNatureza tipoNatureza = (TipoNatureza) it.next();
			if (Arrays.binarySearch(chaves, tipoNatureza.getIdentificador()) >= 0)
				lstTipoNatureza.add(tipoNatureza);
		}

		return lstTipoNatureza;
	}

	/**
	 * Retorna o DAO de TipoNatureza, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoNaturezaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoNaturezaDAO == null) {
			tipoNaturezaDAO = new TipoNaturezaDAO(super.getSessionID());
		}
		return tipoNaturezaDAO;
	}
}
