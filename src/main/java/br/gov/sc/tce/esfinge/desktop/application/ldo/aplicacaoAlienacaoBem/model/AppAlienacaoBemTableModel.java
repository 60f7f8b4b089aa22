/*
 * Shows a list of AplicacaoAlienacaoBem objects of one LDO as a table (year, sequence number, use of the proceeds and value). Rows are read by index from the
 * inherited data list, and a row counts as current when its competência matches the
 * competenciaAtual passed to the constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.aplicacaoAlienacaoBem.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AppAlienacaoBemTableModel extends AbstractListTableModelCompetencia {

	private static final String[] COLUNAS = new String[] { "AppAlienacaoBemTableModel.0", "AppAlienacaoBemTableModel.1", "AppAlienacaoBemTableModel.2", "AppAlienacaoBemTableModel.3" };

	public AppAlienacaoBemTableModel(long competenciaAtual) {
		super(COLUNAS, competenciaAtual);
	}

	public AppAlienacaoBemTableModel(List data, long competenciaAtual) {
		super(COLUNAS, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		AplicacaoAlienacaoBem aplicacaoAlienacaoBem = (AplicacaoAlienacaoBem) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return new Long(aplicacaoAlienacaoBem.getAnoAplicacaoAlienacao());
		case 1:
			return new Long(aplicacaoAlienacaoBem.getNumeroSequencial());
		case 2:
			return aplicacaoAlienacaoBem.getDescricaoAplicacao();
		case 3:
			return Util.formataCurrency(aplicacaoAlienacaoBem.getValorAplicacao());
		default:
			return "";
		}
	}

	public AplicacaoAlienacaoBem getAplicacaoAlienacaoBem(int rowIndex) {
		return (AplicacaoAlienacaoBem) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		AplicacaoAlienacaoBem aplicacaoAlienacaoBem = (AplicacaoAlienacaoBem) data.get(row);
		return Competencia.isAtual(aplicacaoAlienacaoBem.getCompetencia(), competenciaAtual);
	}
}
