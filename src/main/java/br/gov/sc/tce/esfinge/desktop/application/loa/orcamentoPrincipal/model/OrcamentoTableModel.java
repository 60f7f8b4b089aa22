/*
 * Adapts a list of Orcamento rows into three columns: year, number of the law (texto juridico) and
 * competence. isCompenteniciaAtual tells whether a row belongs to the competence held in
 * competenciaAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class OrcamentoTableModel extends AbstractListTableModelCompetencia {

	public OrcamentoTableModel(List data, long competenciaAtual) {
		super(new String[] { "OrcamentoTableModel.0", "OrcamentoTableModel.1", "OrcamentoTableModel.2" }, data,
				competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Orcamento orcamento = (Orcamento) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return Integer.toString(orcamento.getDataAno());
		case 1:
			return orcamento.getTextoJuridico() != null ? orcamento.getTextoJuridico().getNumeroLegislacao() : "";
		case 2:
			return Integer.toString(orcamento.getCompetencia());
		default:
			return "";
		}
	}

	public Orcamento getOrcamento(int rowIndex) {
		return (Orcamento) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(((Orcamento) data.get(row)).getCompetencia(), competenciaAtual);
	}
}
