/*
 * Table model for Programa rows that shows the program code and description and checks each row
 * against the current competência. Both constructors pass the same two column keys, and only the
 * list constructor hands over starting data.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * Tablemodel para Table que contem Programas
 */
public class ProgramaTableModel extends AbstractListTableModelCompetencia {

	public ProgramaTableModel(long competenciaAtual) {
		super(new String[] { "ProgramaTableModel.0",
				"ProgramaTableModel.1" }, competenciaAtual);
	}

	public ProgramaTableModel(List data, long competenciaAtual) {
		super(new String[] { "ProgramaTableModel.0",
				"ProgramaTableModel.1" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Programa prog = (Programa) data.get(rowIndex);

		switch (columnIndex) {
			// The code is boxed in a Long, so this column holds a number, not text.
			case 0 : return new Long(prog.getCodigoPrograma());
			case 1 : return prog.getDescricaoPrograma();
		}

		return "";
	}

	public Programa getPrograma(int rowIndex){
		return (Programa) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		Programa prog = (Programa) data.get(row);
		// The program's getCompetencia value is passed to isAtual as it is.
		return Competencia.isAtual(prog.getCompetencia(), competenciaAtual);
	}
}
