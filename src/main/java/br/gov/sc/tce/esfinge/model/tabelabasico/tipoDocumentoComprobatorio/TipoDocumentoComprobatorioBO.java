/*
 * Business object for the TipoDocumentoComprobatorio basic table: one list call whose selection
 * code picks the DAO query (one code, ordered by code, or all valid in the period).
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDocumentoComprobatorio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoDocumentoComprobatorioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoDocumentoComprobatorio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoDocumentoComprobatorioDAO tipoDocumentoComprobatorioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoDocumentoComprobatorioBO(String sessionID, int identificadorUnidadeGestora) {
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
	 * @param codigoTipoDocumentoComprobatorio
	 * @return List
	 */
	public List getLstTipoDocumentoComprobatorio(String strDataInicioCompetencia, String strDataFimCompetencia, int codigoSelect, long codigoTipoDocumentoComprobatorio) throws SfingeApplicationException, SfingeHibernateException {
		switch (codigoSelect) {
		case 1:
			return getInstanceDAO().getLstTipoDocumentoComprobatorioCompetenciaPorCodigo(strDataInicioCompetencia, strDataFimCompetencia, codigoTipoDocumentoComprobatorio);
		case 2:
			return getInstanceDAO().getLstTipoDocumentoComprobatorioCompetenciaCodigo(strDataInicioCompetencia, strDataFimCompetencia);
		default:
			return getInstanceDAO().getLstTipoDocumentoComprobatorioCompetencia(strDataInicioCompetencia, strDataFimCompetencia);
		}
	}

	/**
	 * Retorna o DAO de TipoDocumentoComprobatorio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoDocumentoComprobatorioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoDocumentoComprobatorioDAO == null) {
			tipoDocumentoComprobatorioDAO = new TipoDocumentoComprobatorioDAO(super.getSessionID());
		}
		return tipoDocumentoComprobatorioDAO;
	}
}
