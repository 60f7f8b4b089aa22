/*
 * A menu entry; its paginaInterface names the screen (FrmGeneric subclass) it opens.
 */
package br.gov.sc.tce.esfinge.common.view.beans.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.Interfaces;

public class MenuLeaf extends MenuBranch {

	private static final long serialVersionUID = 1L;

	public MenuLeaf(Interfaces interfase) {
		super(interfase);
	}
}
