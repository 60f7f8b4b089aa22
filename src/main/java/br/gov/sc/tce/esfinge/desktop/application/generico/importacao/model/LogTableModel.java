/*
 * Supplies the log table's data: four column header keys go to AbstractListTableModel together
 * with the row list, and getValueAt reads each row as a Log and returns one of its fields per
 * column.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao.model;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModel;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.util.List;

/**
 * Modelo da tabela de Logs
 */
public class LogTableModel extends AbstractListTableModel {
    
    public LogTableModel() {
        // Starts with a null data list.
        this(null);
    }

    public LogTableModel( final List data ) {
        super( new String[]{
                    "PnlLogImpExp.13",
                    "PnlLogImpExp.15",
                    "PnlLogImpExp.11",
                    "PnlLogImpExp.14"                 
                },
              data);               
    }
    
    /** 
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt( final int rowIndex , final int columnIndex ) {
        // Every row must be a Log. Columns 0 and 2 turn null into an empty string, while columns 1
        // and 3 return their values unchanged, null included. For example, a null line number
        // shows blank, and 12 shows as "12".
        final Log log = (Log) data.get(rowIndex);
        switch(columnIndex) {
            case 0 : 
                return log.getNomeArquivo() != null ? log.getNomeArquivo()              : "";
            case 1 :                 
                return log.getIdentificacao();                 
            case 2 :
                return log.getNumeroLinha() != null ? log.getNumeroLinha().toString()   : ""; 
            case 3 :
                return log.getMensagem();
            default: 
                return "";
        }   
    }    
}
