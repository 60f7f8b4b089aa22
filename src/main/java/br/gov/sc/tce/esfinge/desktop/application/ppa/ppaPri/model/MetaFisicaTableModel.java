/*
 * Table model for MetaFisicaAcao rows, showing the unit-of-measure description and its quantity as
 * formatted text. Rows are looked up by index in the inherited data list, and the
 * current-competência check uses the record's competência value directly.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MetaFisicaTableModel extends AbstractListTableModelCompetencia {
	public MetaFisicaTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public MetaFisicaTableModel(List data, long competenciaAtual) {
		super(new String[] { "MetaFisicaTableModel.0",
				"MetaFisicaTableModel.1" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MetaFisicaAcao metaFisicaAcao = (MetaFisicaAcao) data.get(rowIndex);

		switch (columnIndex) {
			case 0 : return metaFisicaAcao.getDescricaounidademedida();
			// The quantity goes through Util.formataDouble with 4 as its second argument, so the
			// cell holds text rather than a number.
			case 1 : return Util.formataDouble(metaFisicaAcao.getQtdeunidademedida(),4);
		}

		return "";
	}

	public MetaFisicaAcao getMetaFisicaAcao(int rowIndex){
		return (MetaFisicaAcao) data.get(rowIndex);
	}
	@Override
	public boolean isCompenteniciaAtual(int row) {
		MetaFisicaAcao metaFisica = (MetaFisicaAcao) data.get(row);
		// getCompetencia() is passed straight to isAtual, with no getNumeroCompetencia step as in
		// the action and hearing models.
		return Competencia.isAtual(metaFisica.getCompetencia(), competenciaAtual);
	}
}
