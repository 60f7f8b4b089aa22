/*
 * A node of the menu tree: the interface it shows (its name is the node's text) and the items under
 * it, in menu order.
 */
package br.gov.sc.tce.esfinge.common.view.beans.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.Interfaces;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuBranch extends Interfaces {

	private static final long serialVersionUID = 1L;
	private List menuItems = new ArrayList();

	public MenuBranch(Interfaces interfase) {
		setIdentificador(interfase.getIdentificador());
		setNomeInterface(interfase.getNomeInterface());
		setDescricaoInterface(interfase.getDescricaoInterface());
		setPaginaInterface(interfase.getPaginaInterface());
		setIdentificadorPai(interfase.getIdentificadorPai());
		setOrdemInterface(interfase.getOrdemInterface());
		setTipoInterface(interfase.getTipoInterface());
		setDescricaoValidacao(interfase.getDescricaoValidacao());
		setIdentificadorSistema(interfase.getIdentificadorSistema());
		setIndicativoAdministrativo(interfase.isIndicativoAdministrativo());
	}

	public Iterator getItems() {
		return menuItems.iterator();
	}

	public List getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List menuItems) {
		// A null list leaves the branch without items.
		this.menuItems = (menuItems == null) ? new ArrayList() : menuItems;
	}
}
