/*
 * Table model that shows PlanoPluriAnual rows in four columns: start year, end year, and two dates
 * formatted through DateUtils. The four column keys given to the superclass follow the same order
 * as the getValueAt cases, so adding a column means changing both places.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.util.List;

/**
 * Tablemodel para Table que contem Planos Pluri-Anuais
 */
public class PPATableModel extends AbstractListTableModelCompetencia {

	public PPATableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public PPATableModel(List data, long competenciaAtual) {
		super(new String[] { "PpaTableModel.0",
				"PpaTableModel.1",
				"PpaTableModel.2",
				"PpaTableModel.3" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PlanoPluriAnual ppa = (PlanoPluriAnual) data.get(rowIndex);

		switch (columnIndex) {
			// The years are boxed as Long so the cell holds a number, while the date columns
			// return formatted text.
			case 0 : return new Long(ppa.getAnoInicioPPA());
			case 1 : return new Long(ppa.getAnoFimPPA());
			case 2 : return DateUtils.formatDate(ppa.getDataEnvioLegislativo());
			case 3 : return DateUtils.formatDate(ppa.getDataDevolucaoExecutivo());
		}

		return "";
	}

	public PlanoPluriAnual getPpa(int rowIndex){
		return (PlanoPluriAnual) data.get(rowIndex);
	}
	@Override
	public boolean isCompenteniciaAtual(int row) {
		PlanoPluriAnual ppa = (PlanoPluriAnual) data.get(row);
		// A row counts as current when Competencia.isAtual accepts the plan's competência against
		// competenciaAtual.
		return Competencia.isAtual(ppa.getCompetencia(), competenciaAtual);
	}
}
