/*
 * Table model that shows FonteRecursoCreditoAdicional beans in three columns: the legal text's
 * legislation number, the additional-credit resource description and the resource value formatted
 * as currency. Rows come from the list kept by AbstractListTableModelCompetencia, which the second
 * constructor fills with the given data. Each accessor casts the row element, so the list must
 * hold only FonteRecursoCreditoAdicional objects.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class FonteRecursoCreditoAdicionalTableModel extends AbstractListTableModelCompetencia{
	public FonteRecursoCreditoAdicionalTableModel(long competenciaAtual) {
        super(new String[] { "FonteRecursoCreditoAdicionalTableModel.0", 
        					 "FonteRecursoCreditoAdicionalTableModel.1", 
        					 "FonteRecursoCreditoAdicionalTableModel.2"}, competenciaAtual);
    }

    public FonteRecursoCreditoAdicionalTableModel(List data, long competenciaAtual) {
        super(new String[] { "FonteRecursoCreditoAdicionalTableModel.0", 
					 		 "FonteRecursoCreditoAdicionalTableModel.1", 
					 		 "FonteRecursoCreditoAdicionalTableModel.2" }, data, competenciaAtual);
    }
    
    /**
     * True when the row's competencia is the current one, as decided by Competencia.isAtual
     * against the competenciaAtual passed to the constructor.
     */
    public boolean isCompenteniciaAtual(int row) {
    	FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional = (FonteRecursoCreditoAdicional) this.data.get(row);
        return Competencia.isAtual(fonteRecursoCreditoAdicional.getCompetencia(), this.competenciaAtual);
    }
    
    public FonteRecursoCreditoAdicional getFonteRecursoCreditoAdicional(int rowIndex) {
        return (FonteRecursoCreditoAdicional) this.data.get(rowIndex);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
    	FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional = (FonteRecursoCreditoAdicional) this.data.get(rowIndex);

        // Column indexes match the three header keys given to the constructor; any other index
        // yields an empty string.
        switch (columnIndex) {
        case 0: return fonteRecursoCreditoAdicional.getTextoJuridico().getNumeroLegislacao();
        case 1: return fonteRecursoCreditoAdicional.getRecursoCreditoAdicional().getDescricaoRecursoCreditoAdicional(); 
        case 2: return Util.formataCurrency(fonteRecursoCreditoAdicional.getValorRecurso());
        }
        return "";
    }
}
