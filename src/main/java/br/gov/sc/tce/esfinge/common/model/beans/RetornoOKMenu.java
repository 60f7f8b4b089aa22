/*
 * Reply of a menu check: whether the menu item asked about is shown. Without a code it answers
 * with message 5 (success).
 */
package br.gov.sc.tce.esfinge.common.model.beans;

public class RetornoOKMenu extends RetornoOK {

	private boolean showMenuItem;

	public RetornoOKMenu() {
		super(5L);
	}

	public boolean isShowMenuItem() {
		return showMenuItem;
	}

	public void setShowMenuItem(boolean showMenuItem) {
		this.showMenuItem = showMenuItem;
	}
}
