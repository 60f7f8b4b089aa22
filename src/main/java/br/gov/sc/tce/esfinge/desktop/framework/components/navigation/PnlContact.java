/*
 * One row of DlgContact: the contact's name as the title, its telephone and e-mail address.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.beans.ContactBean;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PnlContact extends JPanel {

	private static final long serialVersionUID = 1L;

	public PnlContact(ContactBean contact) {
		super();
		this.setLayout(new GridLayout(2, 1));
		this.setBorder(SwingUtils.getDefaultTitledBorder(contact.getNome()));
		this.add(new JLabel(contact.getTelefone()));
		this.add(new JLabel(contact.getEmail()));
	}
}
