/*
 * Asks for a key in one editable text field placed next to a label read from MessagesFramework.
 * The constructor calls initialize, which adds the grid panel. The panel getter creates the label
 * directly and the field through getJTextChave, and later calls return the same instances.
 * getJTextChave is public, so a caller can read the entered key. removeAll strips listeners and
 * children from the panel, the field and the label, while the other PnlInner hooks are empty.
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

public class PnlVoltaCompetencia extends PnlInner {

	private JPanel jPanelVoltaCompetencia = null;
	private JLabel jLabelChave = null;
	private JTextField jTextChave = null;
	
	public PnlVoltaCompetencia(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.add(getJPanelPanelVoltaCompetencia());
	}

	/**
	 * This method initializes jPanelVoltaCompetencia	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelPanelVoltaCompetencia() {
		if (jPanelVoltaCompetencia == null) {
			jPanelVoltaCompetencia = new JPanel(new GridBagLayout());
			
			GridBagConstraints gbc05 = new GridBagConstraints();
			GridBagConstraints gbc06 = new GridBagConstraints();
			
			// Both cells sit on row 2, but rows 0 and 1 hold no components and GridBagLayout gives
			// empty rows no height. The label (column 0) and the field (column 1) therefore appear
			// as the only row, each left-aligned with 5-pixel margins.
			gbc05.anchor = GridBagConstraints.WEST;
			gbc05.gridx = 0;
			gbc05.gridy = 2;
			gbc05.insets = new Insets(5, 5, 5, 5);
			
			gbc06.anchor = GridBagConstraints.WEST;
			gbc06.gridx = 1;
			gbc06.gridy = 2;
			gbc06.insets = new Insets(5, 5, 5, 5);
			
			jLabelChave = new JLabel(MessagesFramework.getString("PnlVoltaCompetencia.3"));
			
			jPanelVoltaCompetencia.add(jLabelChave, gbc05);
			jPanelVoltaCompetencia.add(getJTextChave(), gbc06);			
		}
		return jPanelVoltaCompetencia;
	}

	/**
	 * This method initializes jTextChave	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextChave() {
		if (jTextChave == null) {
			jTextChave = new JTextField();
			// Left editable so the key can be typed; 20 columns sets only the preferred width.
			jTextChave.setColumns(20);
		}
		return jTextChave;
	}
	
	@Override
	public void removeAll() {
		SwingUtils.removeAllListeners(jPanelVoltaCompetencia);
		SwingUtils.removeAllListeners(jTextChave);
		SwingUtils.removeAllListeners(jLabelChave);
		
		// jLabelChave is assigned only inside the panel getter, so this relies on initialize
		// having run, which the constructor ensures.
		jPanelVoltaCompetencia.removeAll();
		jLabelChave.removeAll();
		jTextChave.removeAll();
	}

	@Override
	public void postInitialize() {

	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns null: this panel supplies no GenericPnlInit object.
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
