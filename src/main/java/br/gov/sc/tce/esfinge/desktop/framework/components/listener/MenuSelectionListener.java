/*
 * Connects the menu JTree to MenuSelectionAction. Selection changes and double presses always open
 * the selected node. A single press opens only the application root or a leaf whose page is "#".
 * Each trigger builds a fresh MenuSelectionAction, which reads the tree from parent rather than
 * from this listener's tree field.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.listener;

import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuApplicationRoot;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuLeaf;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class MenuSelectionListener implements TreeSelectionListener,
		MouseListener {

	private JTree tree;
	private AppMain parent;

	public MenuSelectionListener(AppMain parent, JTree tree) {
		super();
		this.tree = tree;
		this.parent = parent;
	}

	/**
	 * Called whenever the value of the selection changes.
	 * 
	 * @param event
	 *            the event that characterizes the change.
	 */
	public void valueChanged(TreeSelectionEvent event) {
		// Runs on every selection change, including those caused by the keyboard, so arrow
		// navigation alone opens nodes.
		try {
			treeSelected();
		} catch (XMLReaderException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(parent, String.valueOf(e.getMessage()), "Erro", JOptionPane.ERROR_MESSAGE);
		}

	}

	public void mouseClicked(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
		try {
			// The event is consumed before any branch, so it is consumed even when nothing is
			// opened.
			event.consume();
			if (event.getClickCount() == 2) {
				treeSelected();
				return;
			}
			// Presses with a click count above 2 are ignored.
			if (event.getClickCount() != 1) {
				return;
			}
			// Ação de clique simples no Link do Menu
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
					.getLastSelectedPathComponent();
			if (node == null) {
				return;
			}
			// User objects other than the two types tested below are ignored on a single press.
			Object nodeObject = node.getUserObject();

			if (nodeObject instanceof MenuApplicationRoot) {
				treeSelected();
				return;
			}

			if (nodeObject instanceof MenuLeaf) {
				// Leaves with any page other than "#" do nothing on a single press; they open
				// through a selection change or a double press.
				if (((MenuLeaf) nodeObject).getPaginaInterface().equals("#")) {
					treeSelected();
				}
				return;
			}

		} catch (XMLReaderException e) {
			System.out.println("--> Error activating action");
			e.printStackTrace();
			JOptionPane.showMessageDialog(parent, String.valueOf(e.getMessage()), "Erro", JOptionPane.ERROR_MESSAGE);
		}

	}

	public void mouseReleased(MouseEvent event) {
	}

	public void treeSelected() throws XMLReaderException {

		// A new action is created on each call, so it always uses the toolbar tree that parent
		// holds at that moment.
		MenuSelectionAction msAction = new MenuSelectionAction(parent);
		msAction.treeSelected();
	}	
	
}
