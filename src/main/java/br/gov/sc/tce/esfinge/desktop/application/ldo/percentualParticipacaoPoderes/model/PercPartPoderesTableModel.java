/*
 * Table model that shows one PercentualParticipacaoPoderes per row in three columns: the power or
 * organ code as text, its description, and the RLD percentage formatted by Util.formataDouble.
 * Rows come from the inherited data list. The superclass receives the three header keys together
 * with the current competência. isCompenteniciaAtual uses that stored competência to tell whether
 * a row belongs to the current period.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.percentualParticipacaoPoderes.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * 
 * @description: TableModel para a tabela de localização de Percentuais de participação dos poderes
 */
public class PercPartPoderesTableModel extends AbstractListTableModelCompetencia {

    /****
     * construtor padrão (preenche apenas o cabeçalho)
     */
    public PercPartPoderesTableModel(long competenciaAtual) {
        // Starts with no rows; the same three header keys and the current competência are passed
        // up as in the list-taking constructor.
        super(new String[] { "PercPartPoderesTableModel.0", 
                             "PercPartPoderesTableModel.1",
                             "PercPartPoderesTableModel.2",}, competenciaAtual);
    }

    public PercPartPoderesTableModel(List data, long competenciaAtual) {
        super(new String[] { "PercPartPoderesTableModel.0", 
                             "PercPartPoderesTableModel.1",
                             "PercPartPoderesTableModel.2",}, data, competenciaAtual);
    }

    
    //retorna o valor de uma celula
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of data must be a PercentualParticipacaoPoderes, or this cast throws
        // ClassCastException.
        PercentualParticipacaoPoderes  percentualParticipacaoPoderes = (PercentualParticipacaoPoderes)data.get(rowIndex);

        switch (columnIndex) {
        case 0:
        	// The numeric code is turned into a String so every column value is text.
        	return Integer.toString(percentualParticipacaoPoderes.getPoderOrgao().getCodigoPoderOrgao());
        case 1:
        	return percentualParticipacaoPoderes.getPoderOrgao().getDescricaoPoderOrgao();
        case 2: 
        	return Util.formataDouble(percentualParticipacaoPoderes.getValorPercentualRLD());
        }
        // Any column index other than 0, 1 or 2 yields an empty string instead of an exception.
        return "";
    }

    
    public PercentualParticipacaoPoderes getPercPartPoderes(int rowIndex) {
        return (PercentualParticipacaoPoderes)data.get(rowIndex);
    }

   
    public boolean isCompenteniciaAtual(int row) {
        PercentualParticipacaoPoderes percentualParticipacaoPoderes = (PercentualParticipacaoPoderes)data.get(row);
        
        // Compares the row's competência with the competenciaAtual given to the constructor.
        return Competencia.isAtual(percentualParticipacaoPoderes.getCompetencia(),competenciaAtual);
    }

}
