/*
 * Builds the content of the start frame: one wide button that, when clicked, swaps the current
 * frame for FrmConfirmaApagarCompetencia, so nothing is deleted from this screen. Each component
 * is created lazily by a getter that builds its widget on the first call and returns the same
 * instance afterwards. The constructor starts the whole chain through initialize.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PnlApagarCompetenciaPri extends PnlInner implements ActionListener {

	private JPanel jpnlPrincipal = null;
	private JPanel jpnlApagar = null;
	private JButton jbtnApagar = null;

	public PnlApagarCompetenciaPri(FrmGeneric frame) {
		super(frame);
		initialize();
	}

	private void initialize() {
		this.add(getJpnlPrincipal());
	}

	private JPanel getJpnlPrincipal() {
		if (jpnlPrincipal == null) {
			jpnlPrincipal = new JPanel();
			jpnlPrincipal.setLayout(new BorderLayout());
			jpnlPrincipal.add(getJpnlApagar(), BorderLayout.CENTER);
		}
		return jpnlPrincipal;
	}

	private JPanel getJpnlApagar() {
		// One constraints object is reused for both children. buildConstraints resets grid
		// position, span and weights each time, but it leaves fill and anchor untouched, so those
		// are set again after every call.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (jpnlApagar == null) {
			jpnlApagar = new JPanel();

			// configura o painel para ocupar no mínimo as medidas abaixo
			this.buildConstraints(gbConstraints, 1, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			// A 600-pixel vertical strut keeps the panel at least that tall even though it holds
			// only one button.
			jpnlApagar.add(Box.createVerticalStrut(600), gbConstraints);

			// adiciona o botão apagar
			this.buildConstraints(gbConstraints, 0, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			jpnlApagar.add(this.getJbtnApagar(), gbConstraints);
		}
		return jpnlApagar;
	}

	private JButton getJbtnApagar() {
		if (jbtnApagar == null) {
			jbtnApagar = new JButton();
			jbtnApagar.setPreferredSize(new Dimension(400, 40));
			jbtnApagar.setText(MessagesApplication.getString("PnlApagarCompetenciaPri.1"));
			// The panel listens to its own button; actionPerformed tells it apart by comparing the
			// event source with the instance returned here.
			jbtnApagar.addActionListener(this);
		}
		return jbtnApagar;
	}

	/**
	 * Copies position, span and weights into the given constraints. The int weights are widened to
	 * the double fields, so 0 means the cell takes no extra space.
	 */
	void buildConstraints(GridBagConstraints gbConstraints, int gridx, int gridy, int gridwidth, int gridheight, int weightx, int weighty) {
		gbConstraints.gridx = gridx;
		gbConstraints.gridy = gridy;
		gbConstraints.gridwidth = gridwidth;
		gbConstraints.gridheight = gridheight;
		gbConstraints.weightx = weightx;
		gbConstraints.weighty = weighty;
	}

	/**
	 * Enable components.
	 * 
	 * @param value
	 *            the value
	 */
	public void enableComponents(boolean value) {
	}

	/**
	 * Editable components.
	 * 
	 * @param value
	 *            the value
	 */
	public void editableComponents(boolean value) {
	}

	/**
	 * Clear fields.
	 */
	public void clearFields() {
	}

	/**
	 * Gets the pnl inner init.
	 * 
	 * @return the pnl inner init
	 */
	public GenericPnlInit getPnlInnerInit() {
		// Returns null: this panel supplies no GenericPnlInit.
		return null;
	}

	/**
	 * Post initialize.
	 */
	public void postInitialize() {
	}

	/**
	 * Recieve object from table.
	 * 
	 * @param objeto
	 *            the objeto
	 * @param key
	 *            the key
	 */
	public void recieveObjectFromTable(IListTableObject objeto, String key) {
	}

	/**
	 * Deselect object from table.
	 * 
	 * @param key
	 *            the key
	 */
	public void deselectObjectFromTable(String key) {
	}

	/**
	 * Action performed.
	 * 
	 * @param e
	 *            the e
	 */
	public void actionPerformed(ActionEvent e) {

		// getJbtnApagar returns the cached button here, not a new one, so the equality check
		// matches the clicked component; any other source is ignored.
		if (e.getSource().equals(this.getJbtnApagar())) {
			super.changeFrame(new FrmConfirmaApagarCompetencia());
		}

	}

}
