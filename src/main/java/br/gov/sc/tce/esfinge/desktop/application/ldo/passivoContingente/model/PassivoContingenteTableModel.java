/*
 * Supplies the rows of a Swing table of PassivoContingente records: each row is read from the
 * inherited data list by index and turned into three display values, and each row can be checked
 * against the competence number held by the superclass.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.passivoContingente.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class PassivoContingenteTableModel extends AbstractListTableModelCompetencia {

	/**
	 * Construtor
	 */
	public PassivoContingenteTableModel(long competenciaAtual) {
		// Both constructors pass the same three column header strings, so column indexes 0 to 2 in
		// getValueAt must stay in step with this array.
		super(new String[] { "PassivoContingenteTableModel.0", "PassivoContingenteTableModel.1", "PassivoContingenteTableModel.2" }, competenciaAtual);
	}

	/**
	 * Construtor
	 */
	public PassivoContingenteTableModel(List data, long competenciaAtual) {
		super(new String[] { "PassivoContingenteTableModel.0", "PassivoContingenteTableModel.1", "PassivoContingenteTableModel.2" }, data, competenciaAtual);
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PassivoContingente passivoContingente = (PassivoContingente) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return passivoContingente.getDescricaoPassivoContingente();
		case 1:
			// The amount goes through Util.formataCurrency, so the cell holds display text rather
			// than the raw number.
			return Util.formataCurrency(passivoContingente.getValorPassivoContingente());
		case 2:
			return passivoContingente.getTipoPassivoContingente().getDescricaoTipoPassivoContingente();
		default:
			// Any column index beyond the three yields an empty string instead of failing.
			return "";
		}
	}

	/**
	 * Retorna o passivoContingente do modelo.
	 * 
	 * @param rowIndex
	 * @return PassivoContingente do modelo.
	 */
	public PassivoContingente getPassivoContingente(int rowIndex) {
		return (PassivoContingente) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		PassivoContingente passivoContingente = (PassivoContingente) data.get(row);
		// Compares the competence stored on the row's record with competenciaAtual through
		// Competencia.isAtual.
		return Competencia.isAtual(passivoContingente.getCompetencia(), competenciaAtual);
	}
}
