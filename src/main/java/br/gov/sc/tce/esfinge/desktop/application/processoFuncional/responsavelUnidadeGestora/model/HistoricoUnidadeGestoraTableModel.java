/*
 * Presents ResponsavelUnidadeGestora records as a history table with three columns: start date and
 * end date as dd/MM/yyyy, and the name of the executing unit. Header keys and competenciaAtual go
 * to AbstractListTableModelCompetencia, and each method casts the inherited data element at the
 * requested row before reading it.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoricoUnidadeGestoraTableModel extends
		AbstractListTableModelCompetencia {

	public HistoricoUnidadeGestoraTableModel(long competenciaAtual) {
		// The three header keys map, in order, to columns 0 to 2 of getValueAt.
		super(
				new String[] {
						"HistoricoUnidadeGestoraTableModel.0",
						"HistoricoUnidadeGestoraTableModel.1",
						"HistoricoUnidadeGestoraTableModel.2" },
				competenciaAtual);
	}

	public HistoricoUnidadeGestoraTableModel(List data, long competenciaAtual) {
		super(
				new String[] {
						"HistoricoUnidadeGestoraTableModel.0",
						"HistoricoUnidadeGestoraTableModel.1",
						"HistoricoUnidadeGestoraTableModel.2" },
				data, competenciaAtual);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		ResponsavelUnidadeGestora responsavelUnidadeGestora = (ResponsavelUnidadeGestora) data
				.get(row);
		// This is the same current-competencia test as in the sibling models: isAtual is given the
		// row's competencia and the inherited competenciaAtual.
		return Competencia.isAtual(responsavelUnidadeGestora.getCompetencia(),
				competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		ResponsavelUnidadeGestora responsavelUnidadeGestora = (ResponsavelUnidadeGestora) data
				.get(rowIndex);

		switch (columnIndex) {
		case 0:
			return formatador.format(responsavelUnidadeGestora
					.getDataInicioResponsabilidade());
		case 1:
			// An open-ended responsibility has no end date, so its cell is left blank.
			if (responsavelUnidadeGestora.getDataFimResponsabilidade() == null) {
				return "";
			} else {
				return formatador.format(responsavelUnidadeGestora
						.getDataFimResponsabilidade());
			}
		case 2:
			// The unit name is read through getUnidadeGestoraExecutora, so a row must carry that
			// unit for column 2 to render.
			return responsavelUnidadeGestora.getUnidadeGestoraExecutora()
					.getNomeUnidade();

		}
		// Indexes beyond 2 return an empty string.
		return "";
	}

	/**
	 * Returns the bean itself, so callers can act on the chosen record and not just its formatted
	 * cells.
	 */
	public ResponsavelUnidadeGestora getResponsavelUnidadeGestora(int rowIndex) {
		return ((ResponsavelUnidadeGestora) data.get(rowIndex));
	}

}
