/*
 * Rows of the legal-text list (FrmTextoLegalPri): text type, legislation number and ementa of each
 * TextoJuridico; rows of an earlier competência are told apart by the base class.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.util.List;

public class TextoLegalTableModel extends AbstractListTableModelCompetencia {

	public TextoLegalTableModel(long competenciaAtual) {
		// Three header keys: text type, legislation number and ementa.
		super(new String[] { "TextoLegalTableModel.0", "TextoLegalTableModel.1", "TextoLegalTableModel.2" },
				competenciaAtual);
	}

	public TextoLegalTableModel(List data, long competenciaAtual) {
		super(new String[] { "TextoLegalTableModel.0", "TextoLegalTableModel.1", "TextoLegalTableModel.2" },
				data, competenciaAtual);
	}

	public boolean isCompenteniciaAtual(int row) {
		// Compares this row's competência with the one given at construction through
		// Competencia.isAtual.
		return Competencia.isAtual(getTextoJuridico(row).getCompetencia(), competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		TextoJuridico textoJuridico = getTextoJuridico(rowIndex);
		switch (columnIndex) {
		case 0:
			// Every row needs a type: getDescricaoTipoTexto is called on it with no null check,
			// unlike the nature column of ArquivoTextoTableModel.
			return textoJuridico.getTipoTextoJuridico().getDescricaoTipoTexto();
		case 1:
			// The same value PnlTextoLegalPri copies into its text field when this row is
			// selected.
			return textoJuridico.getNumeroLegislacao();
		case 2:
			return textoJuridico.getEmenta();
		default:
			return "";
		}
	}

	public TextoJuridico getTextoJuridico(int rowIndex) {
		// PnlTextoLegalPri passes the table's selected row here, both on selection and on the open
		// button. The element must be a TextoJuridico.
		return (TextoJuridico) data.get(rowIndex);
	}
}
