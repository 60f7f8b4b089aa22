/*
 * Table model that lists TextoJuridico records by type description, legislation number and ementa,
 * and marks which rows belong to the current competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.util.List;

/**
 * Tablemodel para Table que contem Textos Legais
 */
public class TextoLegalTableModel extends AbstractListTableModelCompetencia {
	/**
	 * Holds the record of the last row read by getValueAt and is overwritten on every cell
	 * request, so it only reflects the most recent call.
	 */
	TextoJuridico txtJur = null;


	public TextoLegalTableModel(long competenciaAtual) {
		super(new String[] { "TextoLegalTableModel.0",
				"TextoLegalTableModel.1",
				"TextoLegalTableModel.2" }, competenciaAtual);
	}


	public TextoLegalTableModel(List data, long competenciaAtual) {
		super(new String[] { "TextoLegalTableModel.0",
				"TextoLegalTableModel.1",
				"TextoLegalTableModel.2" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		txtJur = (TextoJuridico) data.get(rowIndex);

		switch (columnIndex) {
			case 0 : return txtJur.getTipoTextoJuridico().getDescricaoTipoTexto();
			case 1 : return txtJur.getNumeroLegislacao();
			case 2 : return txtJur.getEmenta();
		}

		// Returned for any column outside 0 to 2.
		return "";
	}

	public TextoJuridico getTextoJuridico(int row){
		return (TextoJuridico) data.get(row);
	}
	
	@Override
	public boolean isCompenteniciaAtual(int row) {
		// A local variable reads the row again instead of using the txtJur field, so this check
		// does not depend on which cell was read last.
		TextoJuridico txtJur = (TextoJuridico) data.get(row);
		return Competencia.isAtual(txtJur.getCompetencia(), competenciaAtual);
	}
}
