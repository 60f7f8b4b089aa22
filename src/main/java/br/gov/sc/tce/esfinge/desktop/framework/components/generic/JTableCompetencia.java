/*
 * Sortable table that tells rows of an earlier period (competência) from rows of the current one:
 * when its data model is an AbstractListTableModelCompetencia, rows for which isCompetenica is
 * false are painted in the beige the screens use for an earlier period.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class JTableCompetencia extends JTableSorter {

	private static final long serialVersionUID = 1L;

	/**
	 * Same tone as PnlInner.setColorSchemeAnteriorPeriodo.
	 */
	private static final Color COR_COMPETENCIA_ANTERIOR = new Color(222, 202, 165);

	public JTableCompetencia(TableModel model) {
		super(model);
	}

	/**
	 * Every unselected cell gets its background set, because a renderer keeps the last colour
	 * set on it for the next cells.
	 */
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if (!isRowSelected(row)) {
			c.setBackground(isCompetenciaAnterior(row) ? COR_COMPETENCIA_ANTERIOR : getBackground());
		}
		return c;
	}

	/**
	 * The three edits below go to the AbstractListTableModel behind the sorter; the selected row
	 * is already a model row (JTableSorter.getSelectedRow).
	 */
	public void insertObject(Object object) {
		getListModel().insertObject(object);
	}

	public void updateObjectSelected(Object object) {
		getListModel().updateObject(getSelectedRow(), object);
	}

	public void removeObject(int row) {
		getListModel().removeObject(row);
	}

	public void removeObjectSelected() {
		getListModel().removeObject(getSelectedRow());
	}

	private AbstractListTableModel getListModel() {
		return (AbstractListTableModel) (getSorter() != null ? getSorter().getModel() : getModel());
	}

	private boolean isCompetenciaAnterior(int viewRow) {
		TableModel model = getSorter() != null ? getSorter().getModel() : getModel();
		if (!(model instanceof AbstractListTableModelCompetencia)) {
			return false;
		}
		int modelRow = convertRowToModel(viewRow);
		try {
			return !((AbstractListTableModelCompetencia) model).isCompetenica(modelRow);
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}
}
