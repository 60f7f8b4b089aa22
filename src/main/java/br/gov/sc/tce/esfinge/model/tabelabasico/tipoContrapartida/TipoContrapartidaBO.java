/*
 * Business object for the TipoContrapartida basic table: one list call whose selection code picks
 * the DAO query (one code, ordered by code, or all valid in the period).
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoContrapartida;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoContrapartidaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoContrapartida, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoContrapartidaDAO tipoContrapartidaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoContrapartidaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista conforme codigoSelect: 1 traz somente o código informado, 2 traz a lista
	 * ordenada por código e os demais valores trazem todos os registros válidos no
	 * período.
	 * 
	 * @param strDataInicioCompetencia
	 * @param strDataFimCompetencia
	 * @param codigoSelect
	 * @param codigoTipoContrapartida
	 * @return List
	 */
	public List getLstTipoContrapartida(String strDataInicioCompetencia, String strDataFimCompetencia, int codigoSelect, long codigoTipoContrapartida) throws SfingeApplicationException, SfingeHibernateException {
		switch (codigoSelect) {
		case 1:
			return getInstanceDAO().getLstTipoContrapartidaCompetenciaPorCodigo(strDataInicioCompetencia, strDataFimCompetencia, codigoTipoContrapartida);
		case 2:
			return getInstanceDAO().getLstTipoContrapartidaCompetenciaCodigo(strDataInicioCompetencia, strDataFimCompetencia);
		default:
			return getInstanceDAO().getLstTipoContrapartidaCompetencia(strDataInicioCompetencia, strDataFimCompetencia);
		}
	}

	/**
	 * Retorna o DAO de TipoContrapartida, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoContrapartidaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoContrapartidaDAO == null) {
			tipoContrapartidaDAO = new TipoContrapartidaDAO(super.getSessionID());
		}
		return tipoContrapartidaDAO;
	}
}
