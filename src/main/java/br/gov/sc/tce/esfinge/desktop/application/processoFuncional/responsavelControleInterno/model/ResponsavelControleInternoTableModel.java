/*
 * Lists the people in charge of internal control: name of the person, poder/órgão and start of
 * the responsibility (dd/MM/yyyy). Both constructors pass the same header keys and
 * competenciaAtual to AbstractListTableModelCompetencia.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.util.List;

/**
 * Maps each ResponsavelControleInterno in a list to three text columns, read partly through its
 * nested person and poder/orgao beans, and marks the rows of the current competencia through
 * Competencia.isAtual.
 */
public class ResponsavelControleInternoTableModel extends AbstractListTableModelCompetencia {

	public ResponsavelControleInternoTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public ResponsavelControleInternoTableModel(List data, long competenciaAtual) {
		super(new String[] {
				"ResponsavelControleInternoTableModel.0",
				"ResponsavelControleInternoTableModel.1",
				"ResponsavelControleInternoTableModel.2" },
				data, competenciaAtual);
	}

	/**
	 * Compares the row's competencia with the model's, using the same test as the history model.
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
			// A record without a person or a poder/orgao shows an empty cell instead of failing on
			// null.
			return responsavel.getResponsavel() == null ? "" : responsavel.getResponsavel().getNomeResponsavel();
		case 1:
			return responsavel.getPoderOrgao() == null ? "" : responsavel.getPoderOrgao().getDescricaoPoderOrgao();
		case 2:
			// Only the start date is listed here; the end date appears in the history table.
			return DateUtils.formatDate(responsavel.getDataInicioResponsabilidade());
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
