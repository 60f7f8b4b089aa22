/*
 * Shows a list of objects in a single-selection table, with a filter bar above it, and sends the
 * row the user picks back to the panel that asked for the list. A caller loads rows with
 * setTableContents and passes the origin panel and an action command along with them. Enter or a
 * double click on a row calls execute, which hands the chosen object and that command to the
 * origin, queues a split-pane effect on the frame and clears the filter text. The filter bar
 * narrows the model's rows by one column, and its close button queues the same effect without
 * returning anything. Components are built lazily by their getters, and initialize builds each of
 * them once.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.effect.MainSplitPaneEffect;
import br.gov.sc.tce.esfinge.desktop.framework.effect.MoveObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.model.ListTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class PnlList extends JPanel {

    private static final long serialVersionUID = 1L;

    private JTableSorter tblResults = null;

    private JScrollPane scrlTable = null;

    /**
     * Receives the chosen row in execute. Each setTableContents call sets it, so it stays null
     * until the first load.
     */
    private PnlInner pnlOrigim = null;

    private ListTableModel listTableModel = null;

    private FrmGeneric frmGeneric;

    private JPanel pnlFilter = null;

    private JTextField txtFilter = null;

    private JButton buttFilter = null;

    private JButton buttClose = null;

    private JComboBox cmbColumns = null;

    /**
     * Command stored with the last load and passed back with the chosen object, so the origin can
     * tell which request the list answers.
     */
    private String actionCommand;

    /**
     * Used only by getColumnSize; setTableContents applies the widths passed to it, not this
     * field.
     */
    private int[] columnSize;

    public PnlList() {
        initialize();
    }

    public PnlList(FrmGeneric frmGeneric) {
        this.frmGeneric = frmGeneric;
        initialize();
    }

    /**
     * The scroll pane is built first, which creates the table and its model before the filter bar,
     * whose button listener reads the listTableModel field directly.
     */
    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(300, 200);
        this.add(getScrlTable(), BorderLayout.CENTER);
        this.add(getPnlFilter(), BorderLayout.NORTH);
    }

    private JTable getTblResults() {
        if (tblResults == null) {
            tblResults = new JTableSorter(getListTableModel());
            tblResults.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // Enter and a double click both end in execute, so either way of choosing a
                    // row behaves the same.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        execute();
                    }
                }
            });
            tblResults.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        execute();
                    }
                }
            });
            // Single selection means execute and getSelectedObject always deal with exactly one
            // row index.
            ListSelectionModel rowSM = tblResults.getSelectionModel();
            rowSM.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        return tblResults;
    }

    /**
     * Requires a prior setTableContents call so that pnlOrigim is set. The origin is notified
     * before the effect is queued. Clearing the text does not reset the model's filter; that lasts
     * until the next load or filter click.
     */
    private void execute() {
        int selectedRow = getTblResults().getSelectedRow();
        IListTableObject listTableObject = getListTableModel().getObjectAt(selectedRow);
        pnlOrigim.recieveObjectFromTable(listTableObject, actionCommand);
        MainSplitPaneEffect mHide = new MainSplitPaneEffect(new MoveObject(frmGeneric.getJSplitPane(), 1));
        executeThread(mHide);
        txtFilter.setText("");
    }

    /**
     * invokeLater queues the effect on the event dispatch thread and returns at once, so the
     * caller continues before the effect runs.
     */
    private void executeThread(MainSplitPaneEffect move) {
        try {
            SwingUtilities.invokeLater(move);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads rows without touching column widths; the model fires a structure change, so the
     * columns follow the new first row.
     */
    @SuppressWarnings("rawtypes")
    public void setTableContents(Collection tableModelObjects, PnlInner pnlOrigim, String actionCommand) {
        this.actionCommand = actionCommand;
        getListTableModel().setTableContents(tableModelObjects);
        this.pnlOrigim = pnlOrigim;
    }

    @SuppressWarnings("rawtypes")
    public void setTableContents(Collection tableModelObjects, PnlInner pnlOrigim, String actionCommand, int[] columnSize) {
        this.actionCommand = actionCommand;
        getListTableModel().setTableContents(tableModelObjects);
        this.pnlOrigim = pnlOrigim;
     
        // Widths are set only after the model update, because the structure change can make the
        // table rebuild its columns and drop widths set earlier.
        JTable tabela = null;
        tabela = getTblResults();
 
        if (columnSize != null) {

            for (int i = 0; i < columnSize.length; i++) {
                
                // Extra width entries are ignored. With widths {50, 120, 80} and two columns,
                // columns 0 and 1 get 50 and 120, then i = 2 fails 3 <= 2 and the loop stops.
                if(i + 1 <= tabela.getColumnCount()) {
                    tabela.getColumnModel().getColumn(i).setPreferredWidth(columnSize[i]);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as execute, but it only returns the object, without notifying the origin or
     * closing the panel.
     */
    public IListTableObject getSelectedObject() {
        int selectedRow = getTblResults().getSelectedRow();
        return getListTableModel().getObjectAt(selectedRow);
    }

    private JScrollPane getScrlTable() {
        if (scrlTable == null) {
            scrlTable = new JScrollPane();
            scrlTable.setViewportView(getTblResults());
        }
        return scrlTable;
    }

    /**
     * Left-aligned row with a 1-pixel vertical gap, in this order: label, column combo, text
     * field, search button, close button.
     */
    private JPanel getPnlFilter() {
        if (pnlFilter == null) {
            FlowLayout flowLayout = new FlowLayout();
            JLabel jLabel = new JLabel();
            pnlFilter = new JPanel();
            pnlFilter.setLayout(flowLayout);
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setVgap(1);
            pnlFilter.add(jLabel, null);
            pnlFilter.add(getCmbColumns(), null);
            pnlFilter.add(getTxtFilter(), null);
            pnlFilter.add(getButtFilter(), null);
            pnlFilter.add(getButtClose(), null);
            jLabel.setText(MessagesFramework.getString("PnlList.FILTER"));
        }
        return pnlFilter;
    }

    private JTextField getTxtFilter() {
        if (txtFilter == null) {
            txtFilter = new JTextField();
            txtFilter.setPreferredSize(new Dimension(100, 20));
            txtFilter.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    // An Enter typed in the field runs the same filter as clicking the search
                    // button.
                    if (e.getKeyChar() == '\n') {
                        buttFilter.doClick();
                    }
                }
            });
        }
        return txtFilter;
    }

    /**
     * Public and lazy, so the model exists whichever getter runs first; the model keeps a
     * reference back to this panel.
     */
    public ListTableModel getListTableModel() {
        if (listTableModel == null) {
            listTableModel = new ListTableModel(this);
        }
        return listTableModel;
    }

    private JButton getButtFilter() {
        if (buttFilter == null) {
            buttFilter = SwingUtils.getDefaultIconOnlyJButton();
            buttFilter.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The combo index picks the column value to match. It lines up with a table
                    // column when the combo was filled from the same column-name array the rows
                    // report, as loadData does.
                    listTableModel.setFilter(txtFilter.getText(), getCmbColumns().getSelectedIndex());
                }
            });
            buttFilter.setIcon(SwingUtils.loadImageIcon("search.gif"));
        }
        return buttFilter;
    }

    private JButton getButtClose() {
        if (buttClose == null) {
            buttClose = SwingUtils.getDefaultIconOnlyJButton();
            buttClose.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Closes without returning a selection: the same effect and text clearing as
                    // execute, but the origin panel is not called.
                    MainSplitPaneEffect mHide = new MainSplitPaneEffect(new MoveObject(frmGeneric.getJSplitPane(), 1));
                    executeThread(mHide);
                    txtFilter.setText("");
                }
            });
            buttClose.setIcon(SwingUtils.loadImageIcon("btnClose.gif"));
        }
        return buttClose;
    }

    public JComboBox getCmbColumns() {
        if (cmbColumns == null) {
            cmbColumns = new JComboBox();
            cmbColumns.setModel(new FilterCombo());
        }
        return cmbColumns;
    }

    /**
     * Combo model for the filter's column choices. It is an inner class so that insertItems can
     * reach the panel's combo to show, hide and select it.
     */
    public class FilterCombo extends DefaultComboBoxModel {

        private static final long serialVersionUID = 1L;

        private String[] columnNames;

        @SuppressWarnings("unchecked")
        public void insertItems(String[] columnNames) {
            this.columnNames = columnNames;
            removeAllElements();
            // With no columns there is nothing to filter on, so the combo is left empty and
            // hidden.
            if (this.columnNames == null || this.columnNames.length == 0) {
                getCmbColumns().setVisible(false);
                return;
            }
            getCmbColumns().setVisible(true);
            for (int i = 0; i < this.columnNames.length; i++) {
                // Each label is looked up by its key through MessagesApplication. Inserting at i
                // in turn keeps combo index i tied to column i.
                super.insertElementAt(MessagesApplication.getString(columnNames[i]), i);
            }
            // Selecting the first entry makes the filter default to column 0.
            getCmbColumns().setSelectedIndex(0);
        }
    }

    @Override
    public void removeAll() {
        SwingUtils.removeAllListeners(this);
        SwingUtils.removeAllListeners(tblResults);
        SwingUtils.removeAllListeners(scrlTable);
        SwingUtils.removeAllListeners(scrlTable.getViewport());
        SwingUtils.removeAllListeners(cmbColumns);
        SwingUtils.removeAllListeners(buttFilter);
        SwingUtils.removeAllListeners(buttClose);
        scrlTable.getViewport().removeAll();
        pnlFilter.removeAll();
        scrlTable.removeAll();
        tblResults.removeAll();
        cmbColumns.removeAll();
        buttFilter.removeAll();
        buttClose.removeAll();
        if (pnlOrigim != null) {
            pnlOrigim.removeAll();
        }
        super.removeAll();
    }

    public void setColumnSize(int[] columnSize) {
        this.columnSize = columnSize;
    }

    public int[] getColumnSize() {
        return columnSize;
    }
}
