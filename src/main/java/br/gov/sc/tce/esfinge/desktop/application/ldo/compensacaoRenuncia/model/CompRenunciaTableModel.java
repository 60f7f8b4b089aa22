/*
 * Two-column table model over CompensacaoRenuncia rows held in the inherited data list: column 0
 * shows the compensation value formatted as currency and column 1 its description. The
 * competenciaAtual given at construction lets isCompenteniciaAtual tell whether a row's
 * competência is the current one.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class CompRenunciaTableModel extends AbstractListTableModelCompetencia {

	public CompRenunciaTableModel(long competenciaAtual) {
		super(new String[] {"CompRenunciaTableModel.0",
				"CompRenunciaTableModel.1"
		}, competenciaAtual);
	}

	public CompRenunciaTableModel(List data, long competenciaAtual) {
		super(new String[] {"CompRenunciaTableModel.0",
				"CompRenunciaTableModel.1"
		}, data, competenciaAtual);
	}

	/**
	 * The row is cast straight from data, so rowIndex must be a valid list index. Any column other
	 * than 0 or 1 yields an empty string rather than an error.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		CompensacaoRenuncia compensacaoRenuncia = (CompensacaoRenuncia)this.data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return Util.formataCurrency(compensacaoRenuncia
					.getValorCompensacao());
		case 1:
			return compensacaoRenuncia.getDescricaoCompensacao();
		default:
			return "";
		}
	}

	public CompensacaoRenuncia getCompensacaoRenuncia(int rowIndex) {
		return (CompensacaoRenuncia)this.data.get(rowIndex);
	}

	/**
	 * Passes the row's competência and the competenciaAtual stored by the superclass to
	 * Competencia.isAtual and returns its answer unchanged.
	 */
	public boolean isCompenteniciaAtual(int row) {
		CompensacaoRenuncia compensacaoRenuncia = (CompensacaoRenuncia)this.data
		.get(row);
		return Competencia.isAtual(compensacaoRenuncia.getCompetencia(),
				competenciaAtual);
	}

}
