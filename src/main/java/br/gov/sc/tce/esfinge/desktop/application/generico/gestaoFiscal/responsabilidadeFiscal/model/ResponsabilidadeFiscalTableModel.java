/*
 * Backs a two-column table of ResponsabilidadeFiscal rows held in the inherited data list: column
 * 0 shows the responsible person's formatted CPF and column 1 their name. The base class receives
 * the header keys and the current competência, and asks isCompenteniciaAtual per row to tell
 * whether that row's competência is the current one.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;

import java.util.List;

/**
 * Modelo que exibe informações do responsável fiscal.
 */
public class ResponsabilidadeFiscalTableModel extends AbstractListTableModelCompetencia {
	
	public ResponsabilidadeFiscalTableModel(long competenciaAtual) {
		// Header keys are given in the order .1 then .0, so they must stay aligned with the column
		// numbers used in getValueAt.
		super(new String[]{"ResponsabilidadeFiscalTableModel.1", "ResponsabilidadeFiscalTableModel.0"},
				competenciaAtual);
	}
	
	public ResponsabilidadeFiscalTableModel(List data, long competenciaAtual) {
		super(new String[]{"ResponsabilidadeFiscalTableModel.1", "ResponsabilidadeFiscalTableModel.0"},
				data,
				competenciaAtual);
	}
	
	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Each element of data must be a ResponsabilidadeFiscal, or the cast throws
		// ClassCastException.
		ResponsabilidadeFiscal responsabilidadeFiscal = (ResponsabilidadeFiscal) data.get(row);
		return Competencia.isAtual(responsabilidadeFiscal.getCompetencia(), competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ResponsabilidadeFiscal responsabilidadeFiscal =
				      (ResponsabilidadeFiscal) data.get(rowIndex);
		
	    switch ( columnIndex ) {
            // A row whose getResponsavel() returns null throws NullPointerException here and in
            // column 1.
            case 0: return Util.formataCPF(responsabilidadeFiscal.getResponsavel().getNumeroCpf());
            case 1: return responsabilidadeFiscal.getResponsavel().getNomeResponsavel();
		    // Any column index other than 0 or 1 shows an empty cell.
		    default: return "";
		}
	}

	public ResponsabilidadeFiscal getResponsabilidadeFiscal(int rowIndex) {
		return (ResponsabilidadeFiscal) data.get(rowIndex);
	}

}
