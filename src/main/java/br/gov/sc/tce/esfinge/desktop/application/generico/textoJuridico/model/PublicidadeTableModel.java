/*
 * Rows of the publications of one legal text in PnlCadTextoJuridico: sequence number, publication
 * date and communication vehicle.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;

import java.util.List;

public class PublicidadeTableModel extends AbstractListTableModelCompetencia {

	public PublicidadeTableModel(long competenciaAtual) {
		// Three header keys: sequence number, publication date and communication vehicle.
		super(new String[] { "PublicidadeTableModel.0", "PublicidadeTableModel.1", "PublicidadeTableModel.2" },
				competenciaAtual);
	}

	public PublicidadeTableModel(List data, long competenciaAtual) {
		super(new String[] { "PublicidadeTableModel.0", "PublicidadeTableModel.1", "PublicidadeTableModel.2" },
				data, competenciaAtual);
	}

	public boolean isCompenteniciaAtual(int row) {
		// Compares this row's competência with the one given at construction through
		// Competencia.isAtual.
		return Competencia.isAtual(getPublicidade(row).getCompetencia(), competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Publicidade publicidade = getPublicidade(rowIndex);
		switch (columnIndex) {
		case 0:
			// The number is turned into text, so 3 shows as "3".
			return String.valueOf(publicidade.getNumeroSequencial());
		case 1:
			// A missing date shows as an empty cell; otherwise it is formatted by
			// Util.formataDataDDMMAAAA.
			return publicidade.getDataPublicacao() == null ? "" : Util.formataDataDDMMAAAA(publicidade.getDataPublicacao());
		case 2:
			// Returned as stored, so a null name reaches the table unchanged.
			return publicidade.getNomeVeiculoComunicacao();
		default:
			return "";
		}
	}

	public Publicidade getPublicidade(int rowIndex) {
		// Assumes every element of data is a Publicidade. An index outside the list throws from
		// List.get.
		return (Publicidade) data.get(rowIndex);
	}
}
