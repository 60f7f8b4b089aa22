/*
 * Swing action that asks the frame's ActionController for a list for its inner panel, queues a
 * split-pane effect and loads the result into the frame's PnlList. Loading fills the filter combo
 * with the first row's column names and then sets the table contents. When widths are registered
 * for the event's action command, they are applied as well. The data-fetch and load steps are
 * protected.
 */
package br.gov.sc.tce.esfinge.desktop.framework.listener;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.effect.MainSplitPaneEffect;
import br.gov.sc.tce.esfinge.desktop.framework.effect.MoveObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlList;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public class ListRequiredActionListener extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private PnlInner pnlInner;

    /**
     * Column widths keyed by action command; loadData uses an entry only when the event's command
     * has one.
     */
    private Map mapColumnSize = new HashMap();

    /**
     * Registers widths for one action command at construction; more can be added later with
     * addColumnSize.
     */
    public ListRequiredActionListener(PnlInner pnlInner, String action, int[] columnSize) {
        this(pnlInner);
        addColumnSize(action, columnSize);
    }

    public ListRequiredActionListener(PnlInner pnlInner) {
        this.pnlInner = pnlInner;
    }

    public void actionPerformed(ActionEvent e) {
        @SuppressWarnings("rawtypes")
        Collection list = this.getData(e);
        // finish becomes 180 when a collection came back and 0 when it is null, and it goes to
        // MoveObject as the third argument.
        int finish = 0;
        if (list != null) {
            finish = 180;
        }
        MainSplitPaneEffect mHide = new MainSplitPaneEffect(new MoveObject(pnlInner.getFrmGeneric()
                .getJSplitPane(), 2, finish));
        // The effect is queued with invokeLater, so when this runs on the event thread, loadData
        // fills the list before the effect runs.
        executeThread(mHide);
        loadData(list, e.getActionCommand());
    }

    @SuppressWarnings("rawtypes")
    protected Collection getData(ActionEvent e) {
        ListTableRetornoOK retorno = null;
        try {
            ActionController actionControl = pnlInner.getFrmGeneric().getActionController();
            retorno = (ListTableRetornoOK) actionControl.action(pnlInner, e);
            return retorno.getListResults();
        } catch (SfingeScreenException ex) {
            return new ArrayList();
        }
    }

    @SuppressWarnings("rawtypes")
    protected void loadData(Collection listTableObject, String actionCommand) {

        String[] columns = null;
        int[] columnSize = null;

        // Column names come from the first element. A null or empty list gives a zero-length
        // array, so insertItems hides the combo.
        if (listTableObject == null || listTableObject.isEmpty()) {
            columns = new String[0];
        } else {
            columns = ((IListTableObject) listTableObject.toArray()[0]).getColumnNamesForTable();
        }

        ((PnlList.FilterCombo) pnlInner.getFrmGeneric().getPnlList().getCmbColumns().getModel()).insertItems(columns);
        // Without registered widths the table keeps its default widths; with them,
        // setTableContents applies them to as many columns as exist.
        if (!mapColumnSize.containsKey(actionCommand)) {
            pnlInner.getFrmGeneric().getPnlList().setTableContents(listTableObject, pnlInner, actionCommand);
        } else {

            columnSize = (int[]) mapColumnSize.get(actionCommand);
            pnlInner.getFrmGeneric().getPnlList().setTableContents(listTableObject, pnlInner, actionCommand, columnSize);
        }
    }

    protected void executeThread(MainSplitPaneEffect move) {
        try {
            SwingUtilities.invokeLater(move);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PnlInner getPnlInner() {
        return pnlInner;
    }

    /**
     * A later call for the same action replaces its widths. Storing null leaves the default
     * widths, because setTableContents skips a null array.
     */
    public void addColumnSize(String action, int[] columnSize) {
        this.mapColumnSize.put(action, columnSize);
    }

    protected Map getMapColumnSize() {
        return mapColumnSize;
    }

    /**
     * Replaces the whole map, dropping any widths registered earlier.
     */
    protected void setMapColumnSize(Map mapColumnSize) {
        this.mapColumnSize = mapColumnSize;
    }

}
