/*
 * Builds the menu for one application type. It loads the ModuloAplicacao rows for that type,
 * splits their interfaces into application roots and leaves, groups visible leaves under their
 * parent id, and attaches each group to its root. Roots and each leaf group are ordered by
 * ordemInterface, and administrative entries are kept only when the caller is an administrator.
 */
package br.gov.sc.tce.esfinge.model.framework.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.Interfaces;
import br.gov.sc.tce.esfinge.common.model.beans.menu.ModuloAplicacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuApplicationRoot;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuLeaf;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MenuBO extends SfingeBusinessBO {

	private ModuloAplicacaoBO instanceModuloAplicaoBO;

	public MenuBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * A root is added only if it is visible and at least one visible leaf names it as parent, so a
	 * root whose leaves are all administrative disappears for non-administrators. Example: roots
	 * 10 and 11 with leaves whose parent is 10 only; the result holds root 10 with its leaves, and
	 * 11 is dropped.
	 */
	public List loadMenu(int identificadorTipoAplicacao, boolean isAdmistrador)
			throws SfingeApplicationException, SfingeHibernateException {
		List menu = new ArrayList();

		List moduloAplicacoes = getInstanceModuloAplicacaoBO().listar(identificadorTipoAplicacao);
		Hashtable interfaces = extractInterfaces(moduloAplicacoes);
		List menuAppRoots = (List) interfaces.get("menuAppRoots");
		Collections.sort(menuAppRoots, new InterfaceSorter());
		Hashtable leaves = organiseMenuLeaves((List) interfaces.get("menuLeaves"), isAdmistrador);

		for (Iterator iter = menuAppRoots.iterator(); iter.hasNext();) {
			Interfaces element = (Interfaces) iter.next();
			MenuApplicationRoot menuAppRoot = new MenuApplicationRoot(element);
			if (!menuAppRoot.isIndicativoAdministrativo() || (menuAppRoot.isIndicativoAdministrativo() && isAdmistrador)) {
				Integer idMenuAppRoot = new Integer(menuAppRoot.getIdentificador());
				if (leaves.containsKey(idMenuAppRoot)) {
					menuAppRoot.setMenuItems((List) leaves.get(idMenuAppRoot));
					menu.add(menuAppRoot);
				}
			}
		}

		return menu;
	}

	/**
	 * Returns a table from parent id, as an Integer, to that parent's visible leaves. A leaf whose
	 * parent is not among the roots stays in the table but is never used by loadMenu.
	 */
	private Hashtable organiseMenuLeaves(List interfaceLeaves, boolean isAdmistrador) {
		Hashtable table = new Hashtable();

		for (Iterator iter = interfaceLeaves.iterator(); iter.hasNext();) {
			Interfaces element = (Interfaces) iter.next();
			MenuLeaf menuLeaf = new MenuLeaf(element);
			if (!menuLeaf.isIndicativoAdministrativo() || (menuLeaf.isIndicativoAdministrativo() && isAdmistrador)) {
				Integer idPai = new Integer(menuLeaf.getIdentificadorPai());
				List pais = null;
				if (table.containsKey(idPai)) {
					pais = (List) table.get(idPai);
					pais.add(menuLeaf);
				} else {
					pais = new ArrayList();
					pais.add(menuLeaf);
					table.put(idPai, pais);
				}
			}
		}

		// Sorting after grouping orders each list once, whatever order the rows came in.
		Enumeration leafGroups = table.elements();
		while (leafGroups.hasMoreElements()) {
			Collections.sort((List) leafGroups.nextElement(), new InterfaceSorter());
		}

		return table;
	}

	/**
	 * Interfaces of any other type are skipped, and the two lists are returned under the keys that
	 * loadMenu reads back.
	 */
	private Hashtable extractInterfaces(List moduloAplicacoes) {
		Hashtable interfaces = new Hashtable();
		List menuAppRoots = new ArrayList();
		List menuLeaves = new ArrayList();

		for (Iterator iter = moduloAplicacoes.iterator(); iter.hasNext();) {
			ModuloAplicacao moduloAplicacao = (ModuloAplicacao) iter.next();
			Interfaces interfase = moduloAplicacao.getInterfase();
			// 2 = application root, 4 = menu leaf
			switch (interfase.getTipoInterface()) {
				case 2:
					menuAppRoots.add(interfase);
					break;
				case 4:
					menuLeaves.add(interfase);
					break;
			}
		}
		interfaces.put("menuAppRoots", menuAppRoots);
		interfaces.put("menuLeaves", menuLeaves);
		return interfaces;
	}

	/**
	 * Orders by ascending ordemInterface. Equal orders, or any argument that is not an Interfaces,
	 * compare as 0, and because Collections.sort is stable such items keep their query order.
	 */
	public class InterfaceSorter implements Comparator{
		public int compare(Object o1, Object o2) {
			if (o1 instanceof Interfaces && o2 instanceof Interfaces) {
				int o1Order = ((Interfaces) o1).getOrdemInterface();
				int o2Order = ((Interfaces) o2).getOrdemInterface();
				if (o1Order == o2Order) {
					return 0;
				}
				return o1Order < o2Order ? -1 : 1;
			}
			return 0;
		}
	};
	
	/**
	 * Created lazily once per MenuBO and reused, with the same session ID.
	 */
	private ModuloAplicacaoBO getInstanceModuloAplicacaoBO() {
		if (instanceModuloAplicaoBO == null) {
			instanceModuloAplicaoBO = new ModuloAplicacaoBO(super.getSessionID());
		}
		return instanceModuloAplicaoBO;
	}
}
