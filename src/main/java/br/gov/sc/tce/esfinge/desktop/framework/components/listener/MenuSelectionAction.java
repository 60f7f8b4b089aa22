/*
 * Opens the screen for a chosen node of the application's menu tree. The constructor takes the
 * tree from the AppMain menu toolbar. Both entry points read the tree's last selected node and
 * build a window title from that node's ancestors. They then either create the leaf's page class
 * by name through loadInternalFrame, or open an FrmMenu for a leaf without a page and for the
 * application root. Every frame goes to the AppMain desktop, and loadInternalFrame also hides the
 * menu first.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.listener;

import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuApplicationRoot;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuBranch;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuLeaf;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmMenu;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class MenuSelectionAction {
	
	private AppMain parent;
	private JTree tree;

	public MenuSelectionAction(AppMain parent) throws XMLReaderException {
		super();
		this.parent = parent;
		// The toolbar and its tree must already exist on parent when this object is built, because
		// the tree reference is read only once, here.
		tree = parent.getMenuToolBar().getTree();
	}

	/**
	 * The title text comes from menuItem, but the ancestor chain comes from the tree's current
	 * selection. So the selection must be a node whose parent is not null.
	 */
	public void menuSelected(MenuLeaf menuItem) throws XMLReaderException {

		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) 
												tree.getLastSelectedPathComponent();
	
		String title = menuItem.getNomeInterface();
    	DefaultMutableTreeNode parentLeaf = (DefaultMutableTreeNode)
    												parentNode.getParent();
    	
    	// Prepends each ancestor below the root. For example, leaf "Report" under branch "Finance"
    	// under the root gives "Finance -- Report". The root's own text is never part of the
    	// title.
    	while(!parentLeaf.isRoot()){
    		title = parentLeaf.toString()+ " -- " + title;
    		parentLeaf = (DefaultMutableTreeNode) parentLeaf.getParent();
    	}
    	loadInternalFrame(menuItem.getPaginaInterface(), title);
		
	}

	public void treeSelected() throws XMLReaderException {
		
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (node == null) {
			return;
		}
		// A root holding a plain String has nothing to open. Any other root object falls through
		// to the cast below, which expects a MenuBranch.
		if (node.isRoot()) {
			if (node.getUserObject() instanceof String) {
				return;
			}
		}
		MenuBranch nodeObject = (MenuBranch) node.getUserObject();
		if (nodeObject instanceof MenuLeaf) {
			String actionClass = ((MenuLeaf) nodeObject).getPaginaInterface();
			
			String title = nodeObject.getNomeInterface();
			//se o no for branch -- nao ha actionClass
			if(actionClass != null){
				DefaultMutableTreeNode parentLeaf = (DefaultMutableTreeNode) node.getParent();
				
				while(!parentLeaf.isRoot())
				{
					title = parentLeaf.toString()+ " -- " + title;
					parentLeaf = (DefaultMutableTreeNode) parentLeaf.getParent();
				}
				loadInternalFrame(actionClass, title);
			}
			else{
				// A leaf with a null page class opens an FrmMenu built from this node instead of a
				// page frame.
				FrmMenu frmMenu = new FrmMenu(nodeObject, parent);
				parent.getAppDesktop().addInternalFrame(frmMenu);
			}
		}
		if (nodeObject instanceof MenuApplicationRoot) {
			FrmMenu frmMenu = new FrmMenu(nodeObject, parent);
			parent.getAppDesktop().addInternalFrame(frmMenu);
		}

	}
	
	private void loadInternalFrame(String actionClass, String title)
			throws XMLReaderException {
		try {

			// The page string must name a FrmGeneric subclass that reflection can instantiate with
			// no arguments. On the three caught exceptions the trace is only printed, no frame
			// appears, and showMenu is never reached, so the menu stays as it was.
			Class clazz = Class.forName(actionClass);
			FrmGeneric internalClass = (FrmGeneric) clazz.newInstance();
			
			internalClass.setTitle(title);
			parent.showMenu(false);
			
			parent.getAppDesktop().addInternalFrame(internalClass);
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}
	
}
