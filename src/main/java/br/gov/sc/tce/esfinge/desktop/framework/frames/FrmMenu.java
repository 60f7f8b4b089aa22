/*
 * Internal frame that shows one menu branch as a header label followed by one clickable, centered
 * label per leaf item, all stacked vertically in a scrolled panel. The components are built lazily
 * from the constructor: initialize() sizes the frame and sets the scroll pane, which builds the
 * panel, which in turn builds the header and item labels. Each item label carries a MenuListener.
 * On a click, the listener hands its leaf to a new MenuSelectionAction bound to the AppMain
 * parent. removeAll() undoes this tree by stripping listeners and children from the frame, scroll
 * pane, viewport and panel.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuBranch;
import br.gov.sc.tce.esfinge.common.view.beans.menu.MenuLeaf;
import br.gov.sc.tce.esfinge.desktop.framework.components.listener.MenuSelectionAction;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * This class represents the menu branch of the menu structure.
 *  
 */
public class FrmMenu extends JInternalFrame {

	// skeleton frame components
	private JScrollPane jScrollPane = null;
	private JPanel jPanel = null;
	private JLabel lblHeader = null;
	private JLabel lblMenuItem = null;

	// the menu object
	private MenuBranch menuObject;

	private AppMain parent;

	/**
	 * FrmMenu constructor.
	 *  
	 * @param menuObject - the menu object.
	 * @param parent - AppMain, the main class.
	 */
	public FrmMenu(MenuBranch menuObject, AppMain parent) {
		this.parent = parent;
		this.menuObject = menuObject;
		this.initialize();
	}

	/**
	 * This method initializes the frame.
	 */
	private void initialize() {
		this.setSize(465, 260);
		this.setContentPane(getJScrollPane());
	}

	/**
	 * This method initializes the scrollpane.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes the panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			JLabel jLabel = new JLabel();
			jPanel = new JPanel();
			jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
			// The blank label sits between the header and the items as a spacer in the vertical
			// box.
			jLabel.setText("");
			jPanel.add(getLblHeader());
			jPanel.add(jLabel, null);

			if (menuObject instanceof MenuBranch) {
				Iterator it = menuObject.getItems();
				MenuBranch menuItem;

				// A branch whose item iterator is null shows only the header and the spacer.
				if (it != null) {
					// wrap all components into one single container
					while (it.hasNext()) {
						// Every item is cast to MenuBranch, and an item that is not one throws
						// ClassCastException. Only items that are also MenuLeaf get a label; the
						// others are skipped.
						menuItem = (MenuBranch)it.next();

						if (menuItem instanceof MenuLeaf) {
							jPanel.add(getLblMenuItem((MenuLeaf)menuItem));
						}
					}
				}
			}
		}

		return jPanel;
	}

	/**
	 * This method initializes the label header.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblHeader() {
		if (lblHeader == null) {
			lblHeader = new JLabel();
			lblHeader.setText(menuObject.getNomeInterface());
			lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
			// Alignment 0.5 centers the label horizontally in the Y_AXIS BoxLayout, and the item
			// labels use the same value.
			lblHeader.setAlignmentX(0.5f);
			lblHeader.setForeground(new Color(153, 153, 255));
			lblHeader.setFont(new Font("Dialog", Font.BOLD, 14));
			lblHeader.setAlignmentY(0.5f);
		}
		return lblHeader;
	}

	/**
	 * This method initializes the label menu item.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblMenuItem(MenuLeaf menuItem) {
		// A new label is built on every call. The field keeps only the most recent one, so after
		// construction it refers to the last item added.
		lblMenuItem = new JLabel();
		lblMenuItem.setText(menuItem.getNomeInterface());
		lblMenuItem.setHorizontalAlignment(SwingConstants.CENTER);
		lblMenuItem.setAlignmentX(0.5f);
		lblMenuItem.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblMenuItem.addMouseListener(new MenuListener(menuItem));
		lblMenuItem.setToolTipText(menuItem.getNomeInterface());
		return lblMenuItem;
	}

	/**
	 * Go into all components removing all listeners and all children.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		// jScrollPane and jPanel are created by the constructor, so they are non-null here.
		SwingUtils.removeAllListeners(jScrollPane);
		SwingUtils.removeAllListeners(jScrollPane.getViewport());
		jScrollPane.removeAll();
		jScrollPane.getViewport().removeAll();
		jPanel.removeAll();
	}

	/**
	 * Mouse events listener for the menu items.
	 *  
	 */
	public class MenuListener implements MouseListener {

		private MenuLeaf menuItem;

		public MenuListener(MenuLeaf menuItem) {
			this.menuItem = menuItem;
		}

		@Override
		public void mouseClicked(MouseEvent event) {
			try {
				// The event is consumed before the selection runs. An XMLReaderException from the
				// selection is printed and reported to the user in an error dialog.
				event.consume();
				MenuSelectionAction msAction = new MenuSelectionAction(FrmMenu.this.parent);
				msAction.menuSelected(menuItem);
			} catch (XMLReaderException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(FrmMenu.this, String.valueOf(e.getMessage()),
						menuItem.getNomeInterface(), JOptionPane.ERROR_MESSAGE);
			}
		}

		@Override
		public void mouseEntered(MouseEvent event) {
			// Hovering over an item gives focus to this menu frame.
			FrmMenu.this.requestFocus();
		}

		@Override
		public void mouseExited(MouseEvent event) {}

		@Override
		public void mousePressed(MouseEvent event) {}

		@Override
		public void mouseReleased(MouseEvent event) {}

	}

}
