/*
 * Presents a list of MetaFisicaRealizada beans as a six-column table whose cells are all strings:
 * realization year, program code, action type description, action code, unit of measure and
 * realized quantity. Rows are read by index from the inherited data list and cast to
 * MetaFisicaRealizada. A row counts as current when Competencia.isAtual matches its competence
 * against the competenciaAtual given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisicaRealizada.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MetaFisicaRealizadaPriTableModel extends AbstractListTableModelCompetencia {

	/**
	 * Starts with no row list; the superclass gets the same six column keys as the other
	 * constructor.
	 */
	public MetaFisicaRealizadaPriTableModel(long competenciaAtual){
		super(new String[]{"PnlMetaFisicaRealizadaPri.0","PnlMetaFisicaRealizadaPri.1","PnlMetaFisicaRealizadaPri.2","PnlMetaFisicaRealizadaPri.3",
							"PnlMetaFisicaRealizadaPri.4","PnlMetaFisicaRealizadaPri.5"},competenciaAtual);
	}
	
	/**
	 * data must hold only MetaFisicaRealizada objects, because every accessor below casts to that
	 * type.
	 */
	public MetaFisicaRealizadaPriTableModel(List data,long competenciaAtual){
		super(new String[]{"PnlMetaFisicaRealizadaPri.0","PnlMetaFisicaRealizadaPri.1","PnlMetaFisicaRealizadaPri.2",
				"PnlMetaFisicaRealizadaPri.3","PnlMetaFisicaRealizadaPri.4","PnlMetaFisicaRealizadaPri.5"},data,competenciaAtual);
	}

	@Override
	public boolean isCompenteniciaAtual(int row){
		// An index outside data throws the list's index exception; an element of another type
		// throws ClassCastException.
		MetaFisicaRealizada metaFisicaRealizada = (MetaFisicaRealizada)data.get(row); 
		return Competencia.isAtual(metaFisicaRealizada.getCompetencia(),competenciaAtual);
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MetaFisicaRealizada metaFisicaRealizada = (MetaFisicaRealizada)data.get(rowIndex); 
		
		// The case order must match the order of the six keys given to the superclass. Columns 1
		// to 3 walk getMetaFisicaAcao() then getAcaoPPA(), so a null anywhere in that chain throws
		// NullPointerException.
		switch(columnIndex){
			case 0 : return  Integer.toString(metaFisicaRealizada.getAnoRealizacao());
			case 1 : return  Long.toString(metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA().getPrograma().getCodigoPrograma());
			case 2 : return  metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA().getTipoAcao().getDescricaoTipoAcao();
			case 3 : return  Long.toString(metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA().getCodigoAcao());
			case 4 : return  metaFisicaRealizada.getMetaFisicaAcao().getDescricaounidademedida();
			// The quantity goes through Util.formataDouble with 4 as its second argument.
			case 5 : return  Util.formataDouble(metaFisicaRealizada.getQuantidadeUnidadeRealizada(),4);
			// Any other column index gives an empty string rather than an exception.
			default: return "";
		}
		
	}
	/**
	 * Returns the bean itself rather than a display string, under the same index and cast rules as
	 * getValueAt.
	 */
	public MetaFisicaRealizada getMetaFisicaRealizada(int rowIndex){
		return (MetaFisicaRealizada)data.get(rowIndex);
	}
	
}
