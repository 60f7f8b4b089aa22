/*
 * Shows a list of MetaPrioridade objects as a two-column table: the unit-of-measure description of
 * the linked MetaFisicaAcao and the planned quantity. Rows are read by index from the inherited
 * data list, and the current-competence test compares each row's competence with the
 * competenciaAtual given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MetaPrioridadeTableModel extends AbstractListTableModelCompetencia {

	public MetaPrioridadeTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}
	
	public MetaPrioridadeTableModel(List data,long competenciaAtual) {
		super(new String[] { "MetaPrioridadeTableModel.0", "MetaPrioridadeTableModel.1" }, data ,competenciaAtual);
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		MetaPrioridade metaPrioridade = (MetaPrioridade)data.get(rowIndex);
		switch (columnIndex) {
			case 0:
				return metaPrioridade.getMetaFisicaAcao().getDescricaounidademedida();
			case 1:
				// The quantity goes through Util.formataDouble with 4, so this column holds that
				// formatted result instead of the raw double.
				return Util.formataDouble(metaPrioridade.getQuantidadeUnidadePrevista(), 4);
			default:
				return "";
		}
	}
	
	public  MetaPrioridade getMetaPrioridade(int rowIndex) {
		return (MetaPrioridade)data.get(rowIndex);
	}
	@Override
	public boolean isCompenteniciaAtual(int row) {
		MetaPrioridade metaPrioridade = (MetaPrioridade)data.get(row);
		return Competencia.isAtual(metaPrioridade.getCompetencia(), competenciaAtual);
	}
}
