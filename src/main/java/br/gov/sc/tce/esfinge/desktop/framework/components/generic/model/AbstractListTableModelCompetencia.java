/*
 * Adds to the list model a cached boolean per row, computed by the subclass through
 * isCompenteniciaAtual and read back with isCompetenica. Every fire method is overridden to
 * rebuild the cache before notifying listeners, so renderers reacting to an event see flags that
 * match the current rows. The parent's mutators reach this rebuild because AbstractTableModel
 * routes its fire helpers through fireTableChanged.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

public abstract class AbstractListTableModelCompetencia extends
		AbstractListTableModel {

	/**
	 * Parallel to data: entry i holds the flag for row i, as of the last rebuild.
	 */
	private List competencias = new ArrayList();

	/**
	 * Assigned only after super() returns, so any rebuild during the parent constructor sees 0
	 * here.
	 */
	protected long competenciaAtual;

	public long getCompetenciaAtual() {
		return this.competenciaAtual;
	}

	public AbstractListTableModelCompetencia(String[] columnNames,
			long competenciaAtual) {

		super(columnNames);

		this.competenciaAtual = competenciaAtual;

		// The field initializer for competencias runs after super() and replaces the list built
		// there, so the cache must be rebuilt again here.
		validateCompetencia();
	}

	public AbstractListTableModelCompetencia(String[] columnNames, List data,
			long competenciaAtual) {

		super(columnNames, data);

		this.competenciaAtual = competenciaAtual;

		validateCompetencia();
	}

	/**
	 * Called once per row index, from 0 to size - 1, on every rebuild.
	 */
	public abstract boolean isCompenteniciaAtual(int row);

	public void validateCompetencia() {
		competencias = new ArrayList();

		for (int i = 0; i < data.size(); i++) {
			boolean competencia = isCompenteniciaAtual(i);
			competencias.add(new Boolean(competencia));
		}
	}

	public boolean isCompetenica(int row) {
		// row must be below the cached size, or get throws; the cache matches data only as of the
		// last fire call.
		return ((Boolean) competencias.get(row)).booleanValue();
	}

	/**
	 * @param row
	 * @param column
	 * @see javax.swing.table.AbstractTableModel#fireTableCellUpdated(int,
	 *      int)
	 */
	public void fireTableCellUpdated(int row, int column) {
		// The inherited method passes through fireTableChanged, which rebuilds again, so this path
		// rebuilds twice.
		validateCompetencia();
		super.fireTableCellUpdated(row, column);
	}

	/**
	 * @param e
	 * @see javax.swing.table.AbstractTableModel#fireTableChanged(javax.swing.event.TableModelEvent)
	 */
	public void fireTableChanged(TableModelEvent e) {
		// All inherited fire helpers end here, including the parent's super.fireTableDataChanged
		// calls.
		validateCompetencia();
		super.fireTableChanged(e);
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#fireTableDataChanged()
	 */
	public void fireTableDataChanged() {
		validateCompetencia();
		super.fireTableDataChanged();
	}

	/**
	 * @param firstRow
	 * @param lastRow
	 * @see javax.swing.table.AbstractTableModel#fireTableRowsDeleted(int,
	 *      int)
	 */
	public void fireTableRowsDeleted(int firstRow, int lastRow) {
		validateCompetencia();
		super.fireTableRowsDeleted(firstRow, lastRow);
	}

	/**
	 * @param firstRow
	 * @param lastRow
	 * @see javax.swing.table.AbstractTableModel#fireTableRowsInserted(int,
	 *      int)
	 */
	public void fireTableRowsInserted(int firstRow, int lastRow) {
		validateCompetencia();
		super.fireTableRowsInserted(firstRow, lastRow);
	}

	/**
	 * @param firstRow
	 * @param lastRow
	 * @see javax.swing.table.AbstractTableModel#fireTableRowsUpdated(int,
	 *      int)
	 */
	public void fireTableRowsUpdated(int firstRow, int lastRow) {
		validateCompetencia();
		super.fireTableRowsUpdated(firstRow, lastRow);
	}

	/**
	 * 
	 * @see javax.swing.table.AbstractTableModel#fireTableStructureChanged()
	 */
	public void fireTableStructureChanged() {
		validateCompetencia();
		super.fireTableStructureChanged();
	}

}
