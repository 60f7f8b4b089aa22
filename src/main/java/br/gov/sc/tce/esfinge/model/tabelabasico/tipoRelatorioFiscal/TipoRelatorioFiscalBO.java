/*
 * Business object for the TipoRelatorioFiscal basic table: the list by identifier, the list used by
 * the fiscal-management screen and the lookup by code used by its imports.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoRelatorioFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoRelatorioFiscalBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoRelatorioFiscal, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoRelatorioFiscalDAO tipoRelatorioFiscalDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoRelatorioFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de relatório fiscal com o identificador informado.
	 * 
	 * @param varTipoRelatorioFiscal
	 * @return List
	 */
	public List getListaTipoRelatorioFiscalID(int varTipoRelatorioFiscal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaTipoRelatorioFiscalID(varTipoRelatorioFiscal);
	}

	/**
	 * Tipos de relatório fiscal da gestão fiscal.
	 * 
	 * @return List
	 */
	public List getListaTipoRelatorioFiscalGF() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaTipoRelatorioFiscalGF();
	}

	/**
	 * Retorna o tipo de relatório fiscal pelo código, ou null.
	 * 
	 * @param codigoTipoRelatorioFiscal
	 * @return TipoRelatorioFiscal
	 */
	public TipoRelatorioFiscal getChaveUnica(long codigoTipoRelatorioFiscal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoRelatorioFiscal);
	}

	/**
	 * Retorna o DAO de TipoRelatorioFiscal, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoRelatorioFiscalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoRelatorioFiscalDAO == null) {
			tipoRelatorioFiscalDAO = new TipoRelatorioFiscalDAO(super.getSessionID());
		}
		return tipoRelatorioFiscalDAO;
	}
}
