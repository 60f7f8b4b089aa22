/*
 * Shows a list of AlienacaoBem objects of one LDO as a table (year, sequence number, asset, appraisal report number and value). Rows are read by index from the
 * inherited data list, and a row counts as current when its competência matches the
 * competenciaAtual passed to the constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.alienacaoBem.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AlienacaoBemTableModel extends AbstractListTableModelCompetencia {

	private static final String[] COLUNAS = new String[] { "AlienacaoBemTableModel.0", "AlienacaoBemTableModel.1", "AlienacaoBemTableModel.2", "AlienacaoBemTableModel.3", "AlienacaoBemTableModel.4" };

	public AlienacaoBemTableModel(long competenciaAtual) {
		super(COLUNAS, competenciaAtual);
	}

	public AlienacaoBemTableModel(List data, long competenciaAtual) {
		super(COLUNAS, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		AlienacaoBem alienacaoBem = (AlienacaoBem) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return new Long(alienacaoBem.getAnoAlienacao());
		case 1:
			return new Long(alienacaoBem.getNumeroSequencial());
		case 2:
			return alienacaoBem.getDescricaoBemAlienado();
		case 3:
			return alienacaoBem.getNumeroLaudoAvaliacao();
		case 4:
			return Util.formataCurrency(alienacaoBem.getValorAlienacao());
		default:
			return "";
		}
	}

	public AlienacaoBem getAlienacaoBem(int rowIndex) {
		return (AlienacaoBem) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		AlienacaoBem alienacaoBem = (AlienacaoBem) data.get(row);
		return Competencia.isAtual(alienacaoBem.getCompetencia(), competenciaAtual);
	}
}
