/*
 * History of one person's periods in charge of the internal control of a poder/órgão: start and
 * end of each period (dd/MM/yyyy, blank while still open) and the post held.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.util.List;

/**
 * Maps each ResponsavelControleInterno in a list to three text columns and tells the parent model,
 * through Competencia.isAtual, whether a row belongs to the current competencia.
 */
public class HistoricoControleInternoTableModel extends AbstractListTableModelCompetencia {

	public HistoricoControleInternoTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public HistoricoControleInternoTableModel(List data, long competenciaAtual) {
		super(new String[] {
				"HistoricoControleInternoTableModel.0",
				"HistoricoControleInternoTableModel.1",
				"HistoricoControleInternoTableModel.2" },
				data, competenciaAtual);
	}

	/**
	 * Each row must be a ResponsavelControleInterno bean, or the cast fails.
	 */
	@Override
	public boolean isCompenteniciaAtual(int row) {
		ResponsavelControleInterno responsavel = (ResponsavelControleInterno) data.get(row);
		return Competencia.isAtual(responsavel.getCompetencia(), competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ResponsavelControleInterno responsavel = (ResponsavelControleInterno) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// Both date columns go through DateUtils.formatDate, so they share one text format.
			return DateUtils.formatDate(responsavel.getDataInicioResponsabilidade());
		case 1:
			return DateUtils.formatDate(responsavel.getDataFimResponsabilidade());
		case 2:
			// A missing post shows as an empty cell rather than null.
			return responsavel.getDescricaoCargo() == null ? "" : responsavel.getDescricaoCargo();
		}
		// Any column past 2 returns an empty string instead of an error.
		return "";
	}

	/**
	 * Returns the list's own bean, not a copy.
	 */
	public ResponsavelControleInterno getResponsavelControleInterno(int rowIndex) {
		return (ResponsavelControleInterno) data.get(rowIndex);
	}
}
