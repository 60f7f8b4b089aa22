/*
 * Table model over IListTableObject rows that keeps two lists: the full set from the last load and
 * the subset currently shown. setTableContents replaces both lists, and setFilter rebuilds the
 * shown list from the full one. The first shown row supplies the column count and the header keys,
 * and each cell is read by index from that row's getValuesForTable array.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames.model;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlList;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ListTableModel extends AbstractTableModel {

    private List tableObjects = new ArrayList();

    /**
     * setFilter always starts again from this full set, so successive filters never stack.
     */
    private List originalObjects = new ArrayList();

    private PnlList pnlList;

    public ListTableModel(PnlList pnlList) {
        this.pnlList = pnlList;
    }

    public void setTableContents(@SuppressWarnings("rawtypes") Collection listTableObject) {
        // A null collection loads an empty table. Both lists are separate copies, so filtering
        // changes neither the caller's collection nor the full set.
        if (listTableObject == null) {
            this.tableObjects = new ArrayList();
            this.originalObjects = new ArrayList();
        } else {
            this.tableObjects = new ArrayList(listTableObject);
            this.originalObjects = new ArrayList(listTableObject);
        }
        // A structure change rather than a data change, because the column count and names come
        // from the first row and may differ between loads.
        super.fireTableStructureChanged();
    }

    public void setFilter(String filter, int column) {
        // Matching is a case-insensitive substring test on the trimmed text. A filter of " ab "
        // becomes "AB" and keeps a row whose value in that column is "Cabo", while a blank filter
        // restores every row.
        tableObjects = new ArrayList(originalObjects);
        filter = filter.trim();
        if (!filter.equals("")) {
            List objsToRemove = new ArrayList();
            int size = tableObjects.size();
            for (int i = 0; i < size; i++) {
                IListTableObject listObj = (IListTableObject) tableObjects.get(i);
                if (listObj.getValuesForTable()[column].toUpperCase().indexOf(filter.toUpperCase()) < 0) {
                    objsToRemove.add(listObj);
                }
            }
            // Rows are collected first and removed after the loop, so the indices stay valid while
            // scanning.
            tableObjects.removeAll(objsToRemove);
        }
        // A data change keeps the current columns and their widths.
        super.fireTableDataChanged();
    }

    public Object getValueAt(int row, int column) {
        IListTableObject object = (IListTableObject) tableObjects.get(row);
        return object.getValuesForTable()[column];
    }

    public String getColumnName(int column) {
        String col = null;
        // Headers come from the first shown row, so with no rows every header is a single space; a
        // blank key also yields a space.
        if (tableObjects == null || tableObjects.size() < 1) {
            return " ";
        }
        col = ((IListTableObject) tableObjects.get(0)).getColumnNamesForTable()[column];
        if (col == null || col.trim().equals("")) {
            return " ";
        }
        return MessagesApplication.getString(col);
    }

    public int getColumnCount() {
        if (tableObjects == null || tableObjects.size() < 1) {
            return 0;
        }
        // The count follows the first row's name array, and an empty list gives zero columns.
        return ((IListTableObject) tableObjects.get(0)).getColumnNamesForTable().length;
    }

    public int getRowCount() {
        return tableObjects.size();
    }

    public IListTableObject getObjectAt(int row) {
        return (IListTableObject) tableObjects.get(row);
    }
}
