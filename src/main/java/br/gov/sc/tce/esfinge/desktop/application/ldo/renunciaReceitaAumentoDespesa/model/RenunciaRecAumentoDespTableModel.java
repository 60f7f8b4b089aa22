/*
 * Table model that shows one RenunciaReceitaAumentoDespesa per row, with its formatted valor and
 * its descricao. The rows come from the inherited data list and are cast on every read, so the
 * list must hold only that bean type. The inherited competenciaAtual is used to tell whether a row
 * belongs to the current competencia.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class RenunciaRecAumentoDespTableModel extends AbstractListTableModelCompetencia {

	/**
	 * Precisa do parametro competenciaAtual para montar as listas de valores.
	 * @param competenciaAtual
	 */
	public RenunciaRecAumentoDespTableModel(long competenciaAtual) {
		// The two strings are message keys for the column headers, passed in display order, so key
		// ".1" heads column 0 (valor) and ".0" heads column 1 (descricao).
		super(new String[] { "RenunciaRecAumentoDespTableModel.1", //$NON-NLS-1$
				"RenunciaRecAumentoDespTableModel.0" }, competenciaAtual); //$NON-NLS-1$
	}


	/**
	 * Precisa do parametro competenciaAtual para montar as listas de valores.
	 * @param data
	 * @param competenciaAtual
	 */
	public RenunciaRecAumentoDespTableModel(List data, long competenciaAtual) {
		super(new String[] { "RenunciaRecAumentoDespTableModel.1", //$NON-NLS-1$
				"RenunciaRecAumentoDespTableModel.0" }, data, competenciaAtual); //$NON-NLS-1$
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		// A rowIndex outside the data list makes the list access throw; no bounds check is done
		// here.
		RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa = (RenunciaReceitaAumentoDespesa) data
				.get(rowIndex);

		switch (columnIndex) {
		case 0:
			return Util.formataCurrency(renunciaReceitaAumentoDespesa.getValor());
		case 1:
			return renunciaReceitaAumentoDespesa.getDescricao();
		}
		// Any column index other than 0 or 1 renders as an empty string instead of failing.
		return "";
	}

	public RenunciaReceitaAumentoDespesa getRenunciaReceitaAumentoDespesa(int rowIndex) {
		return (RenunciaReceitaAumentoDespesa) data.get(rowIndex);
	}

	/**
	 * Informa se o valor na linha e da competencia atual.
	 * @param row
	 * @return
	 */
	public boolean isCompenteniciaAtual(int row) {
		RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa = (RenunciaReceitaAumentoDespesa) data
				.get(row);
		// Competencia.isAtual compares the row's competencia with the competenciaAtual given to
		// the constructor.
		return Competencia.isAtual(renunciaReceitaAumentoDespesa.getCompetencia(), competenciaAtual);
	}
}
