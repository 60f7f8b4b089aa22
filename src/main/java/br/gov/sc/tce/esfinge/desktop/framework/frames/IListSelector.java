/*
 * Receives the row the user picks in the PnlList of a frame, and the clearing of a choice made
 * through a JButtonListSelection.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public interface IListSelector {

	/**
	 * @param listTableObject the object of the chosen row
	 * @param command the action command that opened the list
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command);

	/**
	 * @param command the action command of the list whose choice was cleared
	 */
	public void deselectObjectFromTable(String command);
}
