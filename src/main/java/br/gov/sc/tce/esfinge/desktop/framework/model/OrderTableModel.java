/*
 * Adapts a list of IListTableObject rows to a Swing table model. The first row supplies the column
 * names and the column count, and each row supplies its own cell values by column index.
 * setTableContents replaces the rows with a copy and tells any listening table to rebuild its
 * columns.
 */
package br.gov.sc.tce.esfinge.desktop.framework.model;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo para tabela colunada
 * 
 */
public class OrderTableModel extends AbstractTableModel {

	/** As linhas da tabela */
	private List tableData;

	public OrderTableModel() {
		super();
	}

	/**
	 * Chama o método construtor da superclasse
	 */
	public OrderTableModel(List listTableObjects) {
		super();
		// The list is kept as given, not copied, so later changes made by the caller show up in
		// the table without any event being fired.
		this.tableData = listTableObjects;
	}

	/**
	 * Define o conteudo das linhas da tabela
	 * 
	 * @param listTableObject
	 */
	public void setTableContents(List listTableObject) {
		if (listTableObject == null) {
			// Null and empty input both give an empty table with zero rows and zero columns.
			this.tableData = new ArrayList();
		} else {
			this.tableData = new ArrayList(listTableObject);
		}
		// A structure change is fired, not just a data change, because the new rows may carry a
		// different set of columns.
		super.fireTableStructureChanged();
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {

		if ((tableData == null) || (tableData.size() < 1)) {
			return "";
		}
		// Assumes every row has the first row's column layout; an index past that array throws
		// ArrayIndexOutOfBoundsException.
		return ((IListTableObject) tableData.get(0)).getColumnNamesForTable()[column];
	}

	/**
	 * Retorna a quantidade de colunas
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {

		if ((tableData == null) || (tableData.size() < 1)) {
			return 0;
		}
		return ((IListTableObject) tableData.get(0)).getColumnNamesForTable().length;
	}

	/**
	 * Retorna a quantidade de linha
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		if ((tableData == null) || (tableData.size() < 1)) {
			return 0;
		}
		return this.tableData.size();
	}

	/**
	 * Retorna o objeto de uma linha e coluna determinada
	 * 
	 * @param rowIndex
	 * 			-linha para ser buscado o objeto
	 * @param columnIndex
	 * 		 -coluna para ser buscado o objeto	
	 * @return
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// There is no null check here, but Swing only asks for cells below getRowCount, which is
		// zero for a null or empty list.
		IListTableObject object = (IListTableObject) tableData.get(rowIndex);
		return object.getValuesForTable()[columnIndex];
	}

}
