/*
 * Reply of the framework services: a plain success for a user, or the menu items of the user's
 * application type.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.util.List;

public class RetornoOKSystem extends RetornoOK {

	private List menuItems;

	public RetornoOKSystem() {
		super(5L);
	}

	public RetornoOKSystem(Usuario user) {
		this();
		setUser(user);
	}

	public List getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List menuItems) {
		this.menuItems = menuItems;
	}
}
