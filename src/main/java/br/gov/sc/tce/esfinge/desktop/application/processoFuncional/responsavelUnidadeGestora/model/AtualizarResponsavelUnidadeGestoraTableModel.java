/*
 * Presents ResponsavelUnidadeGestora records as table rows with four columns: the responsible
 * person's name, the start and end dates of responsibility as dd/MM/yyyy, and the competencia
 * number. Both constructors pass the same header keys and competenciaAtual to
 * AbstractListTableModelCompetencia. Each method reads the inherited data list and casts the
 * element at the requested row to ResponsavelUnidadeGestora.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;

import java.text.SimpleDateFormat;
import java.util.List;

public class AtualizarResponsavelUnidadeGestoraTableModel extends
		AbstractListTableModelCompetencia {

	public AtualizarResponsavelUnidadeGestoraTableModel(long competenciaAtual) {
		// Column 0 takes the .3 key and column 3 takes the .2 key; getValueAt fills columns in
		// this array's order, so the array and the switch must change together.
		super(new String[] {
				"AtualizarResponsavelUnidadeGestoraTableModel.3",
				"AtualizarResponsavelUnidadeGestoraTableModel.0",
				"AtualizarResponsavelUnidadeGestoraTableModel.1",
				"AtualizarResponsavelUnidadeGestoraTableModel.2" },
				competenciaAtual);
	}

	public AtualizarResponsavelUnidadeGestoraTableModel(List data,
			long competenciaAtual) {
		super(
				new String[] {
						"AtualizarResponsavelUnidadeGestoraTableModel.3",
						"AtualizarResponsavelUnidadeGestoraTableModel.0",
						"AtualizarResponsavelUnidadeGestoraTableModel.1",
						"AtualizarResponsavelUnidadeGestoraTableModel.2" },
				data, competenciaAtual);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// A row counts as current when Competencia.isAtual accepts its competencia against the
		// competenciaAtual given to the constructor.
		ResponsavelUnidadeGestora responsavelUnidadeGestora = (ResponsavelUnidadeGestora) data
				.get(row);
		return Competencia.isAtual(responsavelUnidadeGestora.getCompetencia(), competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A new formatter on each call means no SimpleDateFormat instance is shared between calls.
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		ResponsavelUnidadeGestora responsavelUnidadeGestora = (ResponsavelUnidadeGestora) data
				.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return responsavelUnidadeGestora.getResponsavel()
					.getNomeResponsavel();
		case 1:
			return formatador.format(responsavelUnidadeGestora
					.getDataInicioResponsabilidade());
		case 2:
			// A responsibility with no end date shows a blank cell instead of reaching format.
			if (responsavelUnidadeGestora.getDataFimResponsabilidade() == null) {
				return "";
			}
			return formatador.format(responsavelUnidadeGestora
					.getDataFimResponsabilidade());
		case 3:
			return Integer.toString(responsavelUnidadeGestora.getCompetencia());
		}

		// Any column index outside 0 to 3 falls through to an empty string.
		return "";
	}

	public ResponsavelUnidadeGestora getResponsavelUnidadeGestora(int rowIndex){		
		return ((ResponsavelUnidadeGestora) data.get(rowIndex));
	}
}
