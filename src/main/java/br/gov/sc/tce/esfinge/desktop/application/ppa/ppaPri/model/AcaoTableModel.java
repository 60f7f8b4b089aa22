/*
 * Table model that lists AcaoPPA records in three columns (action type description, action code,
 * action description) and reports whether each row belongs to the current competência. Rows are
 * read by index from the inherited data list, so the list order is the table order.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AcaoTableModel extends AbstractListTableModelCompetencia {
	public AcaoTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public AcaoTableModel(List data, long competenciaAtual) {
		super(new String[] { "AcaoTableModel.0",
				"AcaoTableModel.1",
				"AcaoTableModel.2" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The cast has no check, so every element of data must be an AcaoPPA.
		AcaoPPA acao = (AcaoPPA) data.get(rowIndex);

		switch (columnIndex) {
			case 0 : return acao.getTipoAcao().getDescricaoTipoAcao();
			case 1 : return new Long(acao.getCodigoAcao());
			case 2 : return acao.getDescricaoAcao();
		}

		return "";
	}

	public AcaoPPA getAcao(int rowIndex){
		return (AcaoPPA) data.get(rowIndex);
	}
	@Override
	public boolean isCompenteniciaAtual(int row) {
		AcaoPPA acao = (AcaoPPA) data.get(row);
		return Competencia.isAtual(acao.getCompetencia().getNumeroCompetencia(), competenciaAtual);
	}
}
