/*
 * Top node of the menu of one application module; its items are the menu leaves whose parent is
 * this interface.
 */
package br.gov.sc.tce.esfinge.common.view.beans.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.Interfaces;

public class MenuApplicationRoot extends MenuBranch {

	private static final long serialVersionUID = 1L;

	public MenuApplicationRoot(Interfaces interfase) {
		super(interfase);
	}
}
