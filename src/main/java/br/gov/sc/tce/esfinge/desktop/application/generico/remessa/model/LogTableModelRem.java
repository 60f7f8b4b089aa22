/*
 * Table model for log entries with three columns: error type description, file name without
 * extension, and message, with headers given as resource keys. setFilter narrows the rows to those
 * whose text in one column matches a value, ignoring case.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa.model;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModel;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.util.ArrayList;
import java.util.List;

public class LogTableModelRem extends AbstractListTableModel 
{
	
	public LogTableModelRem()
	{
		this(null);
	}
		
	public LogTableModelRem(List data)
	{
		super(new String[] {
		"PnlLogImpExp.1", "PnlLogImpExp.12", "PnlLogImpExp.3"}, data);
	}

	private List originalObjects;
	private List tableObjects;

	
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		Log log;
		
		log = (Log) data.get(rowIndex);
		
		switch (columnIndex) 
		{
		case 0:
			return log.getDescricaoTipoErro();
		case 1:
			// A null file name shows as an empty cell.
			return (log.getNomeArquivo() != null)? semExtensao(log.getNomeArquivo()): "";
		case 2:
			return log.getMensagem();
		default:
			return "";
		}
	}
	
	
	/**
     * Remove a extensão do nome do arquivo.
     *  
     * @param nomeArquivo
     * @return String
     */
    private String semExtensao(String nomeArquivo)
    {    
    	// lastIndexOf strips only the last extension: "a.b.txt" becomes "a.b". With no dot,
    	// lastIndexOf returns -1, substring throws, and the catch returns the name unchanged.
    	try 
    	{
    		return nomeArquivo.substring(0,nomeArquivo.lastIndexOf("."));
		} 
    	catch (Exception e) 
    	{
    		return nomeArquivo;
		}    	 
    }


	public void setFilter(String filterValue, int column)
    {
        // A list other than the one the last filter left in data came through addDataList and
        // holds the unfiltered rows; every filter starts from those.
        if (this.data != this.tableObjects)
        {
            this.originalObjects = this.data;
        }
        this.tableObjects = new ArrayList(originalObjects);

        // A blank or whitespace-only filter removes nothing, but listeners are still notified.
        filterValue = filterValue.trim();

        if(!filterValue.equals(""))
        {
            IListTableObject listObj;
            List objsToRemove = new ArrayList();
            int size = this.tableObjects.size();
            for(int i = 0; i < size; i++)
            {
                listObj = (IListTableObject)this.tableObjects.get(i);
                 // The match is exact apart from case: filter "xml" keeps a row whose column value
                 // is "XML" but drops "XML2".
                 if(!listObj.getValuesForTable()[column].toUpperCase().equals(filterValue.toUpperCase()))
                   objsToRemove.add(listObj);
                                
            }
            
            this.tableObjects.removeAll(objsToRemove);
        }

        this.data = this.tableObjects;

        fireTableDataChanged();
    }
}
