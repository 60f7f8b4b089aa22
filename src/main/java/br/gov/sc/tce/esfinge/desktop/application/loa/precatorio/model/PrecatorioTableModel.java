/*
 * Adapts a list of Precatorio rows into three columns: number, value of the precatorio and value
 * budgeted. isCompenteniciaAtual tells whether a row belongs to the competence held in
 * competenciaAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.precatorio.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class PrecatorioTableModel extends AbstractListTableModelCompetencia {

	public PrecatorioTableModel(List data, long competenciaAtual) {
		super(new String[] { "PrecatorioTableModel.0", "PrecatorioTableModel.1", "PrecatorioTableModel.2" }, data,
				competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Precatorio precatorio = (Precatorio) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return precatorio.getNumeroPrecatorio();
		case 1:
			return Util.formataCurrency(precatorio.getValorPrecatorio());
		case 2:
			return Util.formataCurrency(precatorio.getValorOrcado());
		default:
			return "";
		}
	}

	public Precatorio getPrecatorio(int rowIndex) {
		return (Precatorio) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(((Precatorio) data.get(row)).getCompetencia(), competenciaAtual);
	}
}
