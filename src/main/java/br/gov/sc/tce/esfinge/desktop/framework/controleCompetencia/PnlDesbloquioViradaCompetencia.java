/*
 * Shows a single editable text field beside a label read from MessagesFramework, laid out on one
 * GridBagLayout row. The constructor calls initialize, which adds the panel built by getJPanel.
 * That getter in turn creates the label and the field through their own lazy getters. The public
 * getters return the same instances, so a caller can reach the field, for example to read what was
 * typed. removeAll clears listeners and children from the label, the field and the panel.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controleCompetencia;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlDesbloquioViradaCompetencia extends PnlInner {

	private JPanel jPanel = null;
	private JLabel jlabel = null;
	private JTextField jText = null;
	
	public PnlDesbloquioViradaCompetencia(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.add(getJPanel());
	}
	/**
	 * This method initializes jlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlabel() {
		if (jlabel == null) {
			jlabel = new JLabel(MessagesFramework.getString("PnlCompetenciaGenerico.1"));
		}
		return jlabel;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());

			// One constraints object serves both cells. GridBagLayout copies the constraints when
			// a component is added, so changing gridx afterwards affects only the field, which
			// lands in column 1 next to the label in column 0.
			GridBagConstraints grid = new GridBagConstraints();
			grid.anchor = GridBagConstraints.WEST;
			grid.gridx = 0;
			grid.gridy = 0;
			grid.insets = new Insets(5, 5, 5, 5);

			jPanel.add(getJlabel(), grid);
			
			grid.gridx = 1;
			grid.gridy = 0;
			grid.insets = new Insets(5, 5, 5, 5);
			
			jPanel.add(getJText(), grid);
			
		}
		return jPanel;
	}
	/**
	 * This method initializes jText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJText() {
		if (jText == null) {
			jText = new JTextField();
			// Editable, unlike the fields in PnlConfirmaVolta; 25 columns sets only its preferred
			// width.
			jText.setColumns(25);
		}
		return jText;
	}	
	@Override
	public void removeAll() {
		SwingUtils.removeAllListeners(jlabel);
		SwingUtils.removeAllListeners(jText);
		SwingUtils.removeAllListeners(jPanel);
				
		// Relies on initialize having created all three components, which the constructor always
		// does.
		jlabel.removeAll();
		jText.removeAll();
		jPanel.removeAll();
	}
	@Override
	public void postInitialize() {

	}
	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}
	@Override
	public void enableComponents(boolean enable) {

	}
	@Override
	public void editableComponents(boolean editable) {

	}
	@Override
	public void clearFields() {

	}
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {

	}
	@Override
	public void deselectObjectFromTable(String command) {

	}

}
