/*
 * Holds the same label-and-text-field pair as PnlDesbloquioViradaCompetencia, but the label text
 * comes from MessagesApplication and both components sit in a plain JPanel. Construction calls
 * initialize, which adds the panel; the panel getter creates the label and the field on first use
 * through their lazy getters. The public getters return those same instances, so a caller can read
 * the typed value. removeAll clears listeners and children from all three components.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controleCompetencia;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Painel Especifico para cada sistema.
 * Pode conter um JLabel e um JText que permita a digitacao de informacao.
 */
public class PnlGenericoCompetencia extends PnlInner {

	private JPanel jPanel = null;
	private JLabel jlabel = null;
	private JTextField jText = null;
	
	public PnlGenericoCompetencia(FrmGeneric frmGeneric) {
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
			jlabel = new JLabel(MessagesApplication.getString("PnlCompetenciaGenerico.1"));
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
			// No layout is set, so JPanel's default FlowLayout places the label and then the field
			// left to right in one row.
			jPanel = new JPanel();
			jPanel.add(getJlabel());
			jPanel.add(getJText());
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
			// 25 columns sets only the preferred width; it does not limit how much text can be
			// typed.
			jText.setColumns(25);
		}
		return jText;
	}	
	@Override
	public void removeAll() {
		SwingUtils.removeAllListeners(jlabel);
		SwingUtils.removeAllListeners(jText);
		SwingUtils.removeAllListeners(jPanel);
				
		jlabel.removeAll();
		jText.removeAll();
		jPanel.removeAll();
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
