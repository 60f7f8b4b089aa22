/*
 * Business object for the TipoProcessoPrestacaoTCE basic table: one list call whose selection code
 * picks the DAO query (one code, ordered by code, or all valid in the period).
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoProcessoPrestacaoTCE;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoProcessoPrestacaoTCEBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoProcessoPrestacaoTCE, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoProcessoPrestacaoTCEDAO tipoProcessoPrestacaoTCEDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoProcessoPrestacaoTCEBO(String sessionID, int identificadorUnidadeGestora) {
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
	 * @param codigoTipoProcesso
	 * @return List
	 */
	public List getLstTipoProcesso(String strDataInicioCompetencia, String strDataFimCompetencia, int codigoSelect, long codigoTipoProcesso) throws SfingeApplicationException, SfingeHibernateException {
		switch (codigoSelect) {
		case 1:
			return getInstanceDAO().getLstTipoProcessoCompetenciaPorCodigo(strDataInicioCompetencia, strDataFimCompetencia, codigoTipoProcesso);
		case 2:
			return getInstanceDAO().getLstTipoProcessoCompetenciaCodigo(strDataInicioCompetencia, strDataFimCompetencia);
		default:
			return getInstanceDAO().getLstTipoProcessoCompetencia(strDataInicioCompetencia, strDataFimCompetencia);
		}
	}

	/**
	 * Retorna o DAO de TipoProcessoPrestacaoTCE, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoProcessoPrestacaoTCEDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoProcessoPrestacaoTCEDAO == null) {
			tipoProcessoPrestacaoTCEDAO = new TipoProcessoPrestacaoTCEDAO(super.getSessionID());
		}
		return tipoProcessoPrestacaoTCEDAO;
	}
}
