/*
 * Builds the remessa statement: for each table the factory lists, the number of the unit's
 * records in the competência and, where the table has a value column, its sum
 * (ExtratoRemessaDAO). executa fills the list that getListaExtrato then returns, one
 * RelatorioExtratoRemessa row a table; a table whose count fails shows no numbers.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.extratoRemessa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans.RelatorioExtratoRemessa;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.List;

public class ExtratoRemessaBO extends SfingeBusinessBO {

	private List listaExtrato = new ArrayList();

	public ExtratoRemessaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * @param extratoFactory tables of the statement
	 * @param competencia yyyyBB
	 */
	public void executa(ExtratoFactoryUGBO extratoFactory, long competencia) {
		listaExtrato = new ArrayList();
		ExtratoRemessaDAO dao;
		try {
			dao = new ExtratoRemessaDAO(super.getSessionID());
		} catch (SfingeHibernateException e) {
			throw new RuntimeException(e);
		}
		List configs = extratoFactory.getListaExtratoConfig();
		for (int i = 0; i < configs.size(); i++) {
			ExtratoConfig config = (ExtratoConfig) configs.get(i);
			Integer quantidade = dao.retornaQuantidade(config, super.getIdentificadorUnidadeGestora(), competencia);
			Double valor = dao.retornaValorTotalizado(config, super.getIdentificadorUnidadeGestora(), competencia);
			listaExtrato.add(new RelatorioExtratoRemessa(config.getDescricao(), quantidade, valor));
		}
	}

	public List getListaExtrato() {
		return listaExtrato;
	}
}
