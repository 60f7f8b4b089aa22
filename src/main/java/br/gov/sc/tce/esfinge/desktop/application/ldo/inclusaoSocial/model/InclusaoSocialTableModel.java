/*
 * Shows a list of InclusaoSocial objects of one LDO as a table (the beneficiary's name). Rows are read by index from the
 * inherited data list, and a row counts as current when its competência matches the
 * competenciaAtual passed to the constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.inclusaoSocial.model;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class InclusaoSocialTableModel extends AbstractListTableModelCompetencia {

	private static final String[] COLUNAS = new String[] { "InclusaoSocialTableModel.0" };

	public InclusaoSocialTableModel(long competenciaAtual) {
		super(COLUNAS, competenciaAtual);
	}

	public InclusaoSocialTableModel(List data, long competenciaAtual) {
		super(COLUNAS, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		InclusaoSocial inclusaoSocial = (InclusaoSocial) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return inclusaoSocial.getNomeEnteBeneficiado();
		default:
			return "";
		}
	}

	public InclusaoSocial getInclusaoSocial(int rowIndex) {
		return (InclusaoSocial) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		InclusaoSocial inclusaoSocial = (InclusaoSocial) data.get(row);
		return Competencia.isAtual(inclusaoSocial.getCompetencia(), competenciaAtual);
	}
}
