/*
 * Menu of the main window as a tree. The menu comes from the server: the FRAMEWORK_LOAD_MENU
 * command returns a RetornoOKSystem whose menu items are the application roots (MenuApplicationRoot)
 * the user may see, each holding its leaves (MenuLeaf) in menu order. The root node holds the
 * application name as a String; below it one node per application root, below those one node per
 * item. MenuSelectionListener opens the screen of the node the user picks.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuBranch;
import br.gov.sc.tce.esfinge.desktop.framework.components.listener.MenuSelectionListener;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class MenuTree {

	/**
	 * Command of functions.xml that returns the menu (service FrameworkMenuManager, function
	 * LOAD_MENU).
	 */
	public static final String LOAD_MENU_COMMAND = "FRAMEWORK_LOAD_MENU";

	private AppMain parent;

	private JTree tree = null;

	/**
	 * @param parent janela principal, dona do menu
	 */
	public MenuTree(AppMain parent) {
		this.parent = parent;
	}

	/**
	 * Built on the first call. When the menu cannot be loaded, the tree holds only its root; the
	 * reason is already shown by ActionController.
	 */
	public JTree getTree() {
		if (tree == null) {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(
					MessagesApplication.getString("FRAMEWORK_APPLICATION_NAME"));
			addItems(root, loadMenu());

			tree = new JTree(new DefaultTreeModel(root));
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tree.setRootVisible(true);
			tree.setShowsRootHandles(true);
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}

			MenuSelectionListener listener = new MenuSelectionListener(parent, tree);
			tree.addTreeSelectionListener(listener);
			tree.addMouseListener(listener);
		}
		return tree;
	}

	/**
	 * @return the application roots sent by the server, or null when the request failed
	 */
	private List loadMenu() {
		try {
			ActionController actionController = new ActionController();
			RetornoOK retorno = actionController.action(parent, new ActionEvent(parent,
					ActionEvent.ACTION_PERFORMED, LOAD_MENU_COMMAND));
			if (retorno instanceof RetornoOKSystem) {
				return ((RetornoOKSystem) retorno).getMenuItems();
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Adds one node per item, and under it the item's own items.
	 */
	private void addItems(DefaultMutableTreeNode node, List items) {
		if (items == null) {
			return;
		}
		for (Iterator it = items.iterator(); it.hasNext();) {
			Object item = it.next();
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(item);
			node.add(child);
			if (item instanceof MenuBranch) {
				addItems(child, ((MenuBranch) item).getMenuItems());
			}
		}
	}

	/**
	 * Drops the tree's listeners, so the old tree can be freed when the menu is rebuilt.
	 */
	public void removeAll() {
		if (tree != null) {
			SwingUtils.removeAllListeners(tree);
			tree.removeAll();
		}
	}
}
