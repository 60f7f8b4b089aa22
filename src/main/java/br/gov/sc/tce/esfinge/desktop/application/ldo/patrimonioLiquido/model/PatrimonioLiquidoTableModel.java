/*
 * Shows a list of PatrimonioLiquido objects of one LDO as a table (year, type and final value). Rows are read by index from the
 * inherited data list, and a row counts as current when its competência matches the
 * competenciaAtual passed to the constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.patrimonioLiquido.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class PatrimonioLiquidoTableModel extends AbstractListTableModelCompetencia {

	private static final String[] COLUNAS = new String[] { "PatrimonioLiquidoTableModel.0", "PatrimonioLiquidoTableModel.1", "PatrimonioLiquidoTableModel.2" };

	public PatrimonioLiquidoTableModel(long competenciaAtual) {
		super(COLUNAS, competenciaAtual);
	}

	public PatrimonioLiquidoTableModel(List data, long competenciaAtual) {
		super(COLUNAS, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PatrimonioLiquido patrimonioLiquido = (PatrimonioLiquido) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return new Long(patrimonioLiquido.getAnoPatrimonio());
		case 1:
			return patrimonioLiquido.getTipoPatrimonio().getDescricaoTipoPatrimonio();
		case 2:
			return Util.formataCurrency(patrimonioLiquido.getValorPatrimonioFinal());
		default:
			return "";
		}
	}

	public PatrimonioLiquido getPatrimonioLiquido(int rowIndex) {
		return (PatrimonioLiquido) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		PatrimonioLiquido patrimonioLiquido = (PatrimonioLiquido) data.get(row);
		return Competencia.isAtual(patrimonioLiquido.getCompetencia(), competenciaAtual);
	}
}
