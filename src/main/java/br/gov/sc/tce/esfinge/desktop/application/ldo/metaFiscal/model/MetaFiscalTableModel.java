/*
 * Shows a list of MetaFiscal objects of one LDO as a table (year, type, planned value, constant planned value and value achieved in earlier years). Rows are read by index from the
 * inherited data list, and a row counts as current when its competência matches the
 * competenciaAtual passed to the constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.metaFiscal.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MetaFiscalTableModel extends AbstractListTableModelCompetencia {

	private static final String[] COLUNAS = new String[] { "MetaFiscalTableModel.0", "MetaFiscalTableModel.1", "MetaFiscalTableModel.2", "MetaFiscalTableModel.3", "MetaFiscalTableModel.4" };

	public MetaFiscalTableModel(long competenciaAtual) {
		super(COLUNAS, competenciaAtual);
	}

	public MetaFiscalTableModel(List data, long competenciaAtual) {
		super(COLUNAS, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MetaFiscal metaFiscal = (MetaFiscal) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return new Long(metaFiscal.getAnoMetaFiscal());
		case 1:
			return metaFiscal.getTipoMetaFiscal().getDescricaoTipoMetaFiscal();
		case 2:
			return Util.formataCurrency(metaFiscal.getValorMetaPrevista());
		case 3:
			return Util.formataCurrency(metaFiscal.getValorConstanteMetaPrevista());
		case 4:
			return Util.formataCurrency(metaFiscal.getValorRealizadaAnosAnteriores());
		default:
			return "";
		}
	}

	public MetaFiscal getMetaFiscal(int rowIndex) {
		return (MetaFiscal) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		MetaFiscal metaFiscal = (MetaFiscal) data.get(row);
		return Competencia.isAtual(metaFiscal.getCompetencia(), competenciaAtual);
	}
}
