/*
 * Table model that lists Audiencia records as two columns, the formatted date and the location. It
 * reports per row whether the record's competência number matches competenciaAtual, which the
 * superclass holds.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.util.List;

public class AudienciaTableModel extends AbstractListTableModelCompetencia {
	public AudienciaTableModel(long competenciaAtual) {
		// Unlike the list constructor, this one passes no data and leaves the starting list to the
		// superclass.
		super(new String[] { "AudienciaTableModel.0",
				"AudienciaTableModel.1" }, competenciaAtual);
	}

	public AudienciaTableModel(List data, long competenciaAtual) {
		super(new String[] { "AudienciaTableModel.0",
				"AudienciaTableModel.1" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Audiencia audiencia = (Audiencia) data.get(rowIndex);

		switch (columnIndex) {
			case 0 : return DateUtils.formatDate(audiencia.getDataAudiencia());
			case 1 : return audiencia.getLocalAudiencia();
		}

		// Reached for any column index other than 0 or 1, so an extra column shows empty text.
		return "";
	}

	public Audiencia getAudiencia(int rowIndex) {
		return (Audiencia) data.get(rowIndex);
	}
	@Override
	public boolean isCompenteniciaAtual(int row) {
		// The check is made on the number taken from the record's Competencia object.
		Audiencia aud = (Audiencia) data.get(row);
		return  Competencia.isAtual(aud.getCompetencia().getNumeroCompetencia(), competenciaAtual);
	}

}
