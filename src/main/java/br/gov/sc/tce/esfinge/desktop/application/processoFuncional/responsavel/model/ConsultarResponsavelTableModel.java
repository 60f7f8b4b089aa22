/*
 * Lists the people in charge (Responsavel) of the unit: formatted CPF, competência of the record
 * and name. Both constructors pass the same header keys and competenciaAtual to
 * AbstractListTableModelCompetencia.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;

import java.util.List;

/**
 * Maps each Responsavel in a list to three text columns and tells the parent model whether a row
 * belongs to the current competencia.
 */
public class ConsultarResponsavelTableModel extends AbstractListTableModelCompetencia {

	public ConsultarResponsavelTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public ConsultarResponsavelTableModel(List data, long competenciaAtual) {
		super(new String[] {
				"ConsultarResponsavelTableModel.0",
				"ConsultarResponsavelTableModel.1",
				"ConsultarResponsavelTableModel.2" },
				data, competenciaAtual);
	}

	/**
	 * Compares the row's own competencia with the model's through Competencia.isAtual; each row
	 * must be a Responsavel bean, or the cast fails.
	 */
	@Override
	public boolean isCompenteniciaAtual(int row) {
		Responsavel responsavel = (Responsavel) data.get(row);
		return Competencia.isAtual(responsavel.getCompetencia(), competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Responsavel responsavel = (Responsavel) data.get(rowIndex);
		// Column 1 shows the competencia as plain digits through Integer.toString, with no
		// formatting.
		switch (columnIndex) {
		case 0:
			return Util.formataCPF(responsavel.getNumeroCpf());
		case 1:
			return Integer.toString(responsavel.getCompetencia());
		case 2:
			return responsavel.getNomeResponsavel();
		}
		// Any column past 2 returns an empty string instead of an error.
		return "";
	}

	/**
	 * Returns the list's own bean, not a copy.
	 */
	public Responsavel getResponsavel(int rowIndex) {
		return (Responsavel) data.get(rowIndex);
	}
}
