/*
 * Holds a Swing table's rows in a List and its header keys in an array, leaving cell values to
 * subclasses. Every mutator changes the list and then fires a full data-changed event, so views
 * redraw all rows. Headers are looked up through MessagesApplication, except a single-space key,
 * which is shown as is. The list is installed through addDataList inside the constructor, so a
 * subclass override of fireTableChanged runs before the subclass constructor body and field
 * initializers.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.model;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractListTableModel extends AbstractTableModel {

	/**
	 * Lista de objeto que serão exibidos na tabela
	 */
	protected List data;

	/**
	 * Nome das colunas da tabela
	 */
	protected String[] columnNames;
	
	public AbstractListTableModel(String[] columnNames) {
		this(columnNames, new ArrayList());
	}
	
	/**
	 * 
	 * @param columnNames
	 * @param data
	 */
	public AbstractListTableModel(String[] columnNames, List data) {

		// columnNames must hold at least one entry, and the caller's array is changed in place; a
		// blank first header becomes " " so getColumnName shows it without a message lookup.
		if (columnNames[0].equals("")) {
			columnNames[0] = " ";
		}
		
		this.columnNames = columnNames;
		
		// A null list becomes an empty ArrayList here, so getRowCount starts from a real list.
		if (data == null) {
			data = new ArrayList();
		}
		
		addDataList(data);
	}

	/**
	 * Adiciona um novo registro na tabela
	 * 
	 * @param object Objeto que ser adicionado na tabela
	 */
	public void insertObject(Object object) {
		// addDataList accepts null, so each mutator recreates an empty list before using it.
		if (data == null) {
			data = new ArrayList();
		}
		this.data.add(object);
		super.fireTableDataChanged();
	}
	
  /**
	 * Adiciona um novo registro na tabela
	 * 
	 * @param object Objeto que ser adicionado na tabela
	 */
	public void insertObject(Object object, int index) {
		if (data == null) {
			data = new ArrayList();
		}
		// index must lie between 0 and the row count inclusive, or List.add throws.
		this.data.add(index, object);
		super.fireTableDataChanged();
	}

	/**
	 * Atualiza o objeto na linha da tabela
	 * 
	 * @param index
	 * @param object
	 */
	public void updateObject(int index, Object object) {
		if (data == null) {
			data = new ArrayList();
		}
		// index must be an existing row; set replaces that row's object in place.
		this.data.set(index, object);
		super.fireTableDataChanged();
	}

	/**
	 * Remove o objeto da tabela
	 * 
	 * @param index
	 */
	public void removeObject(int index) {
		if (data == null) {
			data = new ArrayList();
		}
		// The int argument selects List.remove by position, not by object.
		this.data.remove(index);
		super.fireTableDataChanged();
	}

	/**
	 * Atualiza a tabela com uma nova lista
	 * 
	 * @param data
	 */
	public void addDataList(List data) {
		// The caller's list itself is stored, so later changes made to it outside this model show
		// only once some event is fired.
		this.data = data;
		
		super.fireTableDataChanged();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		// A " " key is returned literally; any other entry is treated as a message key.
		return columnNames[column].equals(" ") ? " " : MessagesApplication
				.getString(columnNames[column]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return data.size() < 1 ? 0 : data.size();
	}

	/**
	 * @see java.util.List#indexOf(Object)
	 */
	public int indexOf(Object obj) {
		return data.indexOf(obj);
	}
	
	/**
	 * A fresh list is swapped in, so a list handed over earlier is not emptied.
	 */
	public void clear() {
		addDataList(new ArrayList());
	}
}
