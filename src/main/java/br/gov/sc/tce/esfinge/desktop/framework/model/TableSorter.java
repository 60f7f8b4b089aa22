/*
 * Table model that shows the rows of another model in a sorted order without touching it. It keeps
 * an index array, view row to model row; sortByColumn reorders it by one column's values, and
 * modelIndex/viewIndex convert between the two orders. Until a sort is asked for, the order is the
 * model's own. Any change in the wrapped model resets the order to the model's.
 */
package br.gov.sc.tce.esfinge.desktop.framework.model;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = 1L;

	private TableModel model;

	/**
	 * indexes[viewRow] = modelRow
	 */
	private Integer[] indexes = new Integer[0];

	private int sortColumn = -1;

	private boolean ascending = true;

	/**
	 * @param model modelo com os dados da tabela
	 */
	public TableSorter(TableModel model) {
		super();
		this.model = model;
		model.addTableModelListener(this);
		reallocateIndexes();
	}

	public TableModel getModel() {
		return model;
	}

	private void reallocateIndexes() {
		int rowCount = model.getRowCount();
		indexes = new Integer[rowCount];
		for (int row = 0; row < rowCount; row++) {
			indexes[row] = new Integer(row);
		}
		sortColumn = -1;
	}

	/**
	 * The wrapped model changed: its rows are shown again in its own order.
	 */
	public void tableChanged(TableModelEvent e) {
		reallocateIndexes();
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
	}

	/**
	 * Sorts by the column; asking again for the same column reverses the order.
	 */
	public void sortByColumn(int column) {
		if (column == sortColumn) {
			sortByColumn(column, !ascending);
		} else {
			sortByColumn(column, true);
		}
	}

	public void sortByColumn(final int column, final boolean ascending) {
		if (indexes.length != model.getRowCount()) {
			reallocateIndexes();
		}
		this.sortColumn = column;
		this.ascending = ascending;
		final Collator collator = Collator.getInstance();
		Arrays.sort(indexes, new Comparator() {
			public int compare(Object o1, Object o2) {
				Object v1 = model.getValueAt(((Integer) o1).intValue(), column);
				Object v2 = model.getValueAt(((Integer) o2).intValue(), column);
				int result;
				if (v1 == null && v2 == null) {
					result = 0;
				} else if (v1 == null) {
					result = -1;
				} else if (v2 == null) {
					result = 1;
				} else if (v1 instanceof Number && v2 instanceof Number) {
					double d1 = ((Number) v1).doubleValue();
					double d2 = ((Number) v2).doubleValue();
					result = d1 < d2 ? -1 : (d1 > d2 ? 1 : 0);
				} else if (v1 instanceof Date && v2 instanceof Date) {
					result = ((Date) v1).compareTo((Date) v2);
				} else if (v1 instanceof Boolean && v2 instanceof Boolean) {
					result = v1.equals(v2) ? 0 : (((Boolean) v1).booleanValue() ? 1 : -1);
				} else {
					result = collator.compare(v1.toString(), v2.toString());
				}
				if (result == 0) {
					// equal values keep the model's order
					result = ((Integer) o1).intValue() - ((Integer) o2).intValue();
					return result;
				}
				return ascending ? result : -result;
			}
		});
		fireTableRowsUpdated(0, indexes.length - 1);
	}

	/**
	 * @return the model row shown at viewRow, or viewRow itself when it is outside the table
	 *         (for example -1 for no selection)
	 */
	public int modelIndex(int viewRow) {
		if (viewRow < 0 || viewRow >= indexes.length) {
			return viewRow;
		}
		return indexes[viewRow].intValue();
	}

	/**
	 * @return the view row showing modelRow, or modelRow itself when it is not found
	 */
	public int viewIndex(int modelRow) {
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i].intValue() == modelRow) {
				return i;
			}
		}
		return modelRow;
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, modelIndex(row), column);
	}
}
