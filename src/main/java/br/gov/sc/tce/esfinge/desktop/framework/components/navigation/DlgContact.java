/*
 * Non-modal dialog, owned by the main window, that shows one PnlContact row per ContactBean in
 * contacts. Below the rows is a button panel with a single OK button that closes it. Components
 * are built lazily by getters reached from initialize. The contact rows are fixed on the first
 * call of getPnlContact, so later changes to contacts do not show.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.desktop.framework.action.DialogCloseAction;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.beans.ContactBean;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class DlgContact extends JDialog {
	
	private JPanel jContentPane = null;
	private PnlOkCancel pnlOkCancel = null;
	private JPanel pnlContact = null;
	
	private List contacts = new ArrayList();
	
	/**
	 * This constructor sets the application as the dialog parent.
	 */
	public DlgContact() {

		// The two-argument JDialog constructor with an owner and a title leaves the dialog
		// non-modal.
		super(MainClass.appMain, MessagesFramework.getString("DlgContact.TITLE"));
		initialize();
		// pack after initialize resizes the dialog to its preferred size, replacing the 300x200
		// set in initialize.
		this.pack();
		SwingUtils.centerOnScreen(this);
	}
	
	/**
	 * This method initializes this.
	 */
	private void initialize() {
		
		setSize(300,200);
		this.setContentPane(getJContentPane());

	}
	
	/**
	 * This method initializes jContentPane.
	 */
	private JPanel getJContentPane() {
		
		if (jContentPane == null) {
			
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPnlOkCancel(), BorderLayout.SOUTH);
			jContentPane.add(getPnlContact(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes pnlOkCancel.
	 */
	private PnlOkCancel getPnlOkCancel() {
		
		if (pnlOkCancel == null) {
			// OK is wired to DialogCloseAction and Cancel is hidden, so the only visible button
			// closes the dialog.
			pnlOkCancel = new PnlOkCancel(this, new DialogCloseAction(this), null);
			pnlOkCancel.setButtCancelVisible(false);
		}
		return pnlOkCancel;
	}
	
	/**
	 * Método para limpar listeners dos componentes dessa classe. Evita dessa maneira
	 * que a instância atual não será desalocada da memória.
	 */
	public void removeAll() {
		// Clears listeners on the dialog and empties the content and button panels. pnlContact is
		// not emptied here.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		this.jContentPane.removeAll();
		this.pnlOkCancel.removeAll();
	}
	
	/**
	 * This method initializes pnlContact	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlContact() {
		if (pnlContact == null) {
			
			GridLayout gridLayout = new GridLayout();
			pnlContact = new JPanel();
			pnlContact.setLayout(gridLayout);
			// One row per contact in a single column. With an empty list, rows becomes 0, which
			// GridLayout accepts because columns is 1, and the panel stays empty.
			gridLayout.setRows(contacts.size());
			gridLayout.setColumns(1);
			
			for (int i = 0; i < contacts.size() ; i++) {
				// Each entry is cast to ContactBean, so the list must hold only that type or the
				// cast throws.
				pnlContact.add(new PnlContact((ContactBean)contacts.get(i)));
			}
		}
		return pnlContact;
	}
	
	/**
	 * Load Contacts
	 */
	private void loadContacts() {
		// TODO: implements load contacts
	}
	

}
