/*
 * Business object for the TipoArquivoTextoPrestacaoTCE basic table: one list call whose selection
 * code picks the DAO query (one code, ordered by code, or all valid in the period).
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoArquivoTextoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoArquivoTextoPrestacaoTCEBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoArquivoTextoPrestacaoTCE, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoArquivoTextoPrestacaoTCEDAO tipoArquivoTextoPrestacaoTCEDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoArquivoTextoPrestacaoTCEBO(String sessionID, int identificadorUnidadeGestora) {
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
	 * @param codigoTipoArquivoTextoPrestacao
	 * @return List
	 */
	public List getLstTipoArquivoTextoPrestacao(String strDataInicioCompetencia, String strDataFimCompetencia, int codigoSelect, long codigoTipoArquivoTextoPrestacao) throws SfingeApplicationException, SfingeHibernateException {
		switch (codigoSelect) {
		case 1:
			return getInstanceDAO().getLstTipoArquivoTextoPrestacaoCompetenciaPorCodigo(strDataInicioCompetencia, strDataFimCompetencia, codigoTipoArquivoTextoPrestacao);
		case 2:
			return getInstanceDAO().getLstTipoArquivoTextoPrestacaoCompetenciaCodigo(strDataInicioCompetencia, strDataFimCompetencia);
		default:
			return getInstanceDAO().getLstTipoArquivoTextoPrestacaoCompetencia(strDataInicioCompetencia, strDataFimCompetencia);
		}
	}

	/**
	 * Retorna o DAO de TipoArquivoTextoPrestacaoTCE, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoArquivoTextoPrestacaoTCEDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoArquivoTextoPrestacaoTCEDAO == null) {
			tipoArquivoTextoPrestacaoTCEDAO = new TipoArquivoTextoPrestacaoTCEDAO(super.getSessionID());
		}
		return tipoArquivoTextoPrestacaoTCEDAO;
	}
}
