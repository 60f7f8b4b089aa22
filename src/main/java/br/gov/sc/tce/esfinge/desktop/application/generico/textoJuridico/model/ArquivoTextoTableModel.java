/*
 * Rows of the text files of one legal text in PnlCadTextoJuridico: file name and file nature.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;

import java.util.List;

public class ArquivoTextoTableModel extends AbstractListTableModelCompetencia {

	public ArquivoTextoTableModel(long competenciaAtual) {
		// Two header keys: the file name column and the file nature column.
		super(new String[] { "ArquivoTextoTableModel.0", "ArquivoTextoTableModel.1" }, competenciaAtual);
	}

	public ArquivoTextoTableModel(List data, long competenciaAtual) {
		super(new String[] { "ArquivoTextoTableModel.0", "ArquivoTextoTableModel.1" }, data, competenciaAtual);
	}

	public boolean isCompenteniciaAtual(int row) {
		// Compares this row's competência with the one given at construction through
		// Competencia.isAtual.
		return Competencia.isAtual(getArquivoTexto(row).getCompetencia(), competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ArquivoTexto arquivoTexto = getArquivoTexto(rowIndex);
		switch (columnIndex) {
		case 0:
			return arquivoTexto.getNomeArquivo();
		case 1:
			// A file with no nature shows an empty cell rather than failing on getDescricao.
			return arquivoTexto.getNaturezaArquivoTexto() == null ? "" : arquivoTexto.getNaturezaArquivoTexto().getDescricao();
		default:
			// Any column index past 1 yields an empty string.
			return "";
		}
	}

	public ArquivoTexto getArquivoTexto(int rowIndex) {
		// Assumes every element of data is an ArrayList-held ArquivoTexto. An index outside the
		// list throws from List.get.
		return (ArquivoTexto) data.get(rowIndex);
	}
}
