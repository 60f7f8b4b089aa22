/*
 * Adapts a list of PrevisaoReceita rows into seven table columns. getValueAt turns each row's
 * codes and value into display strings. isCompenteniciaAtual tells whether a row belongs to the
 * competence held in competenciaAtual. Both constructors give the superclass the same column
 * identifiers and the current competence, and one also gives it the initial row list.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.previsaoReceita.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class PrevisaoReceitaTableModel extends
		AbstractListTableModelCompetencia {

	public PrevisaoReceitaTableModel(long competenciaAtual) {
		// The seven identifiers are listed in display order, so position N here labels the column
		// that case N of getValueAt fills.
		super(new String[] { "PrevisaoReceitaTableModel.6",
				"PrevisaoReceitaTableModel.4", "PrevisaoReceitaTableModel.3",
				"PrevisaoReceitaTableModel.2", "PrevisaoReceitaTableModel.1",
				"PrevisaoReceitaTableModel.5", "PrevisaoReceitaTableModel.0" },
				competenciaAtual);
	}

	public PrevisaoReceitaTableModel(List data, long competenciaAtual) {
		super(new String[] { "PrevisaoReceitaTableModel.6",
				"PrevisaoReceitaTableModel.4", "PrevisaoReceitaTableModel.3",
				"PrevisaoReceitaTableModel.2", "PrevisaoReceitaTableModel.1",
				"PrevisaoReceitaTableModel.5", "PrevisaoReceitaTableModel.0" },
				data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		// Every element of data must be a PrevisaoReceita, or this cast throws ClassCastException.
		// An out-of-range row index makes List.get throw.
		PrevisaoReceita previsaoReceita = (PrevisaoReceita) data.get(rowIndex);

		switch (columnIndex) {
		case 0:
			// The deduction type is optional, so a null gives an empty cell. Cases 1 to 4 have no
			// such guard and throw NullPointerException if their object is null.
			if (previsaoReceita.getTipoDeducaoReceita() != null) {
				return previsaoReceita.getTipoDeducaoReceita()
						.getCodigoFormatado();
			}
			return "";
		case 1:
			return Util.formataNatureza(previsaoReceita
					.getEspecificacaoReceita().getCodigoEspecificacaoReceita());	
		case 2:
			return Integer.toString(previsaoReceita.getIndicadorUso()
					.getCodigoIndicadorUso());
		case 3:
			return Integer
					.toString(previsaoReceita.getGrupoFontesRecursos()
							.getCodigoGrupoFontesRecursos());
		case 4:
			return previsaoReceita.getEspecificacaoFonteRecurso()
					.getCodigoEspecificacaoFonteRecursoFormatado();
		case 5:
			// The destination detail is optional too, and a null also gives an empty cell.
			if(previsaoReceita.getDetalhamentoDestinacaoRecurso() != null){
				return previsaoReceita.getDetalhamentoDestinacaoRecurso()
					.getCodigoDetalhamentoDestinacaoRecursoFormatado();
			}
			return "";
		case 6:
			return Util.formataCurrency(previsaoReceita
					.getValorReceitaOrcada());
		default:
			return "";
		}
	}

	/* helper method */
	public PrevisaoReceita getPrevisaoReceita(int rowIndex) {
		return ((PrevisaoReceita) data.get(rowIndex));
	}

	public boolean isCompenteniciaAtual(int row) {
		// Uses the same cast as getValueAt, then lets Competencia.isAtual compare the row's
		// competence with the inherited competenciaAtual.
		PrevisaoReceita previsaoReceita = (PrevisaoReceita) data.get(row);
		return Competencia.isAtual(previsaoReceita.getCompetencia(),
				competenciaAtual);
	}

}
