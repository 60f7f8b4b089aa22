/*
 * Table whose rows the user sorts by clicking a column header (a second click on the same header
 * reverses the order). The model given is wrapped in a TableSorter, unless it already is one.
 * Screens read their rows from their own model with the index getSelectedRow returns, so here
 * getSelectedRow answers with the row of the wrapped model, and removeRowSelectionInterval takes
 * rows of the wrapped model too; both match the view rows until the user sorts.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class JTableSorter extends JTable {

	private static final long serialVersionUID = 1L;

	/**
	 * @param model modelo da tabela; é envolvido por um TableSorter
	 */
	public JTableSorter(TableModel model) {
		super(model);
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int viewColumn = getColumnModel().getColumnIndexAtX(e.getX());
				if (viewColumn < 0 || getSorter() == null) {
					return;
				}
				sortByColumn(convertColumnIndexToModel(viewColumn));
			}
		});
	}

	/**
	 * Any model that is not a TableSorter is wrapped in one.
	 */
	public void setModel(TableModel model) {
		if (model != null && !(model instanceof TableSorter)) {
			model = new TableSorter(model);
		}
		super.setModel(model);
	}

	/**
	 * @return the TableSorter in use
	 */
	public TableSorter getSorter() {
		if (getModel() instanceof TableSorter) {
			return (TableSorter) getModel();
		}
		return null;
	}

	/**
	 * The selected row stays selected after the sort.
	 */
	private void sortByColumn(int column) {
		int selectedModelRow = getSelectedRow();
		getSorter().sortByColumn(column);
		if (selectedModelRow >= 0) {
			int viewRow = getSorter().viewIndex(selectedModelRow);
			getSelectionModel().setSelectionInterval(viewRow, viewRow);
		}
	}

	/**
	 * @return the row of the wrapped model that is selected, -1 if none
	 */
	public int getSelectedRow() {
		int viewRow = super.getSelectedRow();
		if (getSorter() == null) {
			return viewRow;
		}
		return getSorter().modelIndex(viewRow);
	}

	/**
	 * @param index0 row of the wrapped model
	 * @param index1 row of the wrapped model
	 */
	public void removeRowSelectionInterval(int index0, int index1) {
		// Callers pass getSelectedRow() right after an insert: -1 (nothing selected) is a no-op.
		if (index0 < 0 || index1 < 0) {
			return;
		}
		if (getSorter() == null) {
			super.removeRowSelectionInterval(index0, index1);
			return;
		}
		for (int row = Math.min(index0, index1); row <= Math.max(index0, index1); row++) {
			int viewRow = getSorter().viewIndex(row);
			super.removeRowSelectionInterval(viewRow, viewRow);
		}
	}

	/**
	 * @return the row of the wrapped model shown at viewRow
	 */
	public int convertRowToModel(int viewRow) {
		if (getSorter() == null) {
			return viewRow;
		}
		return getSorter().modelIndex(viewRow);
	}
}
