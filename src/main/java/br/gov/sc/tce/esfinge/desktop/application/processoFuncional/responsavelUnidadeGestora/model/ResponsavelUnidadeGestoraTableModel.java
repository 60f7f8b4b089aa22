/*
 * Presents ResponsavelUnidadeGestora rows with the responsible person's name, the start and end
 * dates as dd/MM/yyyy, and the executing unit's name. The one-argument constructor delegates to
 * the two-argument one, so the header array is declared only once.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;

import java.text.SimpleDateFormat;
import java.util.List;

public class ResponsavelUnidadeGestoraTableModel extends
		AbstractListTableModelCompetencia {

	public ResponsavelUnidadeGestoraTableModel(long competenciaAtual) {
		// A null list goes through unchanged, so what the table shows before data is set depends
		// on how AbstractListTableModelCompetencia holds null data.
		this(null, competenciaAtual);
	}

	public ResponsavelUnidadeGestoraTableModel(List data, long competenciaAtual) {
		super(new String[] {
				"ResponsavelUnidadeGestoraTableModel.0",
				"ResponsavelUnidadeGestoraTableModel.1",
				"ResponsavelUnidadeGestoraTableModel.2",
				"ResponsavelUnidadeGestoraTableModel.3" },
				data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ResponsavelUnidadeGestora responsavelUnidadeGestora = (ResponsavelUnidadeGestora) data
				.get(rowIndex);
		// The formatter is created per call, so no instance is shared between calls.
		SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");

		switch (columnIndex) {
		case 0:
			return responsavelUnidadeGestora.getResponsavel()
					.getNomeResponsavel();
		case 1:
			return formatadorData.format(responsavelUnidadeGestora
					.getDataInicioResponsabilidade());
		case 2:
			// Only a present end date is formatted; a missing one falls through to the blank
			// result below.
			if (responsavelUnidadeGestora.getDataFimResponsabilidade() != null) {
				return formatadorData.format(responsavelUnidadeGestora
						.getDataFimResponsabilidade());
			}

			return "";
		case 3:
			// Column 3 needs the row's executing unit to be set, since its name is read through
			// it.
			return responsavelUnidadeGestora.getUnidadeGestoraExecutora()
					.getNomeUnidade();
		}

		// Column indexes outside 0 to 3 return an empty string.
		return "";
	}

	public ResponsavelUnidadeGestora getResponsavelUnidadeGestora(int rowIndex) {
		return ((ResponsavelUnidadeGestora) data.get(rowIndex));
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// A row is current when Competencia.isAtual accepts its competencia against the inherited
		// competenciaAtual.
		ResponsavelUnidadeGestora responsavelUnidadeGestora = (ResponsavelUnidadeGestora) data
				.get(row);
		return Competencia.isAtual(responsavelUnidadeGestora.getCompetencia(), competenciaAtual);
	}

}
