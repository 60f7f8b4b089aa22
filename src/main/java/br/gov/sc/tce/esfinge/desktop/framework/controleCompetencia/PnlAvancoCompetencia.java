/*
 * Form body for the advance screen: one label and one 25-column text field side by side in a
 * GridBagLayout. getJText exposes the field so FrmAvancoCompetencia can read the typed key.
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

public class PnlAvancoCompetencia extends PnlInner{

	private JPanel jPanel = null;
	private JLabel jlabel = null;
	private JTextField jText = null;
	
	
	public PnlAvancoCompetencia(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	
	private void initialize() {
		// getJPanel also creates the label and the field, so after construction all three fields
		// are non-null, which removeAll relies on.
		add(getJPanel());
	}

	public JLabel getJlabel() {
		if (jlabel == null) {
			jlabel = new JLabel(MessagesFramework.getString("PnlCompetenciaGenerico.1"));
		}
		return jlabel;
	}

	public JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			GridBagConstraints grid = new GridBagConstraints();
			// Both cells share the WEST anchor and 5-pixel insets; only gridx changes between
			// them.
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
	
	
	public JTextField getJText() {
		if (jText == null) {
			jText = new JTextField();
			jText.setColumns(25);
		}
		return jText;
	}
	
	

	/**
	 * This method removeAll all objects panel jPanel
	 * 
	 * @return void
	 */
	public void removeAll() {

		// Detaches listeners from each component before clearing its children.
		SwingUtils.removeAllListeners(this.jlabel);
		SwingUtils.removeAllListeners(this.jText);
		SwingUtils.removeAllListeners(this.jPanel);
		this.jlabel.removeAll();
		this.jText.removeAll();
		this.jPanel.removeAll();
	}


	/**
	 * The remaining PnlInner hooks do nothing here, since this form has no table selection, field
	 * enabling or clearing of its own.
	 */
	@Override
	public void postInitialize() {
	}


	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {
	}


	@Override
	public void deselectObjectFromTable(String command) {
	}


	@Override
	public GenericPnlInit getPnlInnerInit() {
		// No init object is provided, so callers receive null.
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
	

}
