/*
 * Closes a given AWT dialog when the action fires, first removing its child components and then
 * disposing it.
 */
package br.gov.sc.tce.esfinge.desktop.framework.action;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DialogCloseAction extends AbstractAction {

    private Dialog dialog;

    public DialogCloseAction(Dialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.removeAll();
        dialog.dispose();
    }
}
