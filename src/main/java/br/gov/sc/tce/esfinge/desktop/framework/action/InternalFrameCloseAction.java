/*
 * Closes a FrmGeneric when the action fires. It disposes the frame first and only then removes its
 * child components, which is the reverse of the order DialogCloseAction uses.
 */
package br.gov.sc.tce.esfinge.desktop.framework.action;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action que fecha/destroi um JInternalFrame
 */
public class InternalFrameCloseAction extends AbstractAction {
	private FrmGeneric frmGeneric;

	public InternalFrameCloseAction(FrmGeneric frmGeneric) {
		this.frmGeneric = frmGeneric;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		frmGeneric.dispose();
		frmGeneric.removeAll();
	}
}
