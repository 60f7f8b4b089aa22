/*
 * Opens screens on the main window's desktop for FrmGeneric.changeFrame: either in place of the
 * current one, which is closed, or beside it.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

public class FrameChangeAction {

	/**
	 * Closes the current frame and opens the new one.
	 * 
	 * @param actualFrame frame atual
	 * @param newFrame novo frame
	 */
	public void changeFrame(FrmGeneric actualFrame, FrmGeneric newFrame) {
		// The new frame is added first, so the desktop is never empty and closing the old one
		// does not bring the menu back.
		changeFrame(newFrame);
		actualFrame.dispose();
	}

	/**
	 * Opens the new frame and leaves the others open.
	 * 
	 * @param newFrame novo frame
	 */
	public void changeFrame(FrmGeneric newFrame) {
		MainClass.appMain.getAppDesktop().addInternalFrame(newFrame);
	}
}
