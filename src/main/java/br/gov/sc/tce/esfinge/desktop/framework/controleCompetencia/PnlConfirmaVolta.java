/*
 * Builds a read-only two-row form that shows a current competence value and a desired one, both
 * integers passed in at construction. The constructor stores the values and the key, then
 * initialize lazily builds the grid panel. The text-field getters turn the stored integers into
 * text only when the fields are first created. The key is never displayed; it is only read and
 * written through getChave and setChave. The inherited PnlInner hooks are empty, and removeAll
 * strips listeners and children from every component built here.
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

public class PnlConfirmaVolta extends PnlInner {

	private static final long serialVersionUID = 1L;

	private JPanel jPanelVoltaCompetencia = null;
	private JTextField jTextCompenteciaAtual = null;
	private JTextField jTextCompetenciaDesejada = null;
	private JLabel jLabelCompenteciaAtual = null;
	private JLabel jLabelCompetenciaDesejada= null;
	
	/**
	 * Held alongside the displayed values and set either by the four-argument constructor or by
	 * setChave.
	 */
	private String chave = null;
	/**
	 * Both default to 0, so the one-argument constructor shows "0" in each field.
	 */
	private int competenciaAtual = 0;
	private int competenciaAnterior = 0;
	
	public PnlConfirmaVolta(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	
	public PnlConfirmaVolta(FrmGeneric frmGeneric, int competenciaAtual, int competenciaAnterior, String chave) {
		super(frmGeneric);
		// These assignments must come before initialize, because the text fields copy
		// competenciaAtual and competenciaAnterior only once, when they are first created; setting
		// them afterwards would leave both fields showing 0.
		this.chave = chave;
		this.competenciaAnterior = competenciaAnterior;
		this.competenciaAtual = competenciaAtual;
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
		// Built only once; the null check makes later calls return the same panel.
		if (jPanelVoltaCompetencia == null) {
			jPanelVoltaCompetencia = new JPanel(new GridBagLayout());
			
			// Four constraints form a two-by-two grid: labels go in column 0 and fields in column
			// 1, with the current value on row 0 and the desired value on row 1, each left-aligned
			// with a 5-pixel margin on every side.
			GridBagConstraints gbc01 = new GridBagConstraints();
			GridBagConstraints gbc02 = new GridBagConstraints();
			GridBagConstraints gbc03 = new GridBagConstraints();
			GridBagConstraints gbc04 = new GridBagConstraints();
			
			gbc01.anchor = GridBagConstraints.WEST;
			gbc01.gridx = 0;
			gbc01.gridy = 0;
			gbc01.insets = new Insets(5, 5, 5, 5);
			
			gbc02.anchor = GridBagConstraints.WEST;
			gbc02.gridx = 1;
			gbc02.gridy = 0;
			gbc02.insets = new Insets(5, 5, 5, 5);
			
			gbc03.anchor = GridBagConstraints.WEST;
			gbc03.gridx = 0;
			gbc03.gridy = 1;
			gbc03.insets = new Insets(5, 5, 5, 5);
			
			gbc04.anchor = GridBagConstraints.WEST;
			gbc04.gridx = 1;
			gbc04.gridy = 1;
			gbc04.insets = new Insets(5, 5, 5, 5);
						
			jLabelCompenteciaAtual = new JLabel(MessagesFramework.getString("PnlVoltaCompetencia.1"));
			jLabelCompetenciaDesejada = new JLabel(MessagesFramework.getString("PnlVoltaCompetencia.2"));
			
			jPanelVoltaCompetencia.add(jLabelCompenteciaAtual, gbc01);
			jPanelVoltaCompetencia.add(getJTextCompenteciaAtual(), gbc02);			
			jPanelVoltaCompetencia.add(jLabelCompetenciaDesejada, gbc03);
			jPanelVoltaCompetencia.add(getJTextCompetenciaDesejada(), gbc04);
			
		}
		return jPanelVoltaCompetencia;
	}

	/**
	 * This method initializes jTextCompenteciaAtual	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextCompenteciaAtual() {
		if (jTextCompenteciaAtual == null) {
			jTextCompenteciaAtual = new JTextField();
			// With competenciaAtual = 5 the field reads "5"; it is not editable, so the user can
			// only confirm what is shown.
			jTextCompenteciaAtual.setText(String.valueOf(competenciaAtual));
			jTextCompenteciaAtual.setEditable(false);
			jTextCompenteciaAtual.setColumns(20);
		}
		return jTextCompenteciaAtual;
	}

	/**
	 * This method initializes jTextCompetenciaDesejada	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextCompetenciaDesejada() {
		if (jTextCompetenciaDesejada == null) {
			jTextCompetenciaDesejada = new JTextField();
			// The "desired" row shows competenciaAnterior and is also read-only.
			jTextCompetenciaDesejada.setText(String.valueOf(competenciaAnterior));
			jTextCompetenciaDesejada.setEditable(false);
			jTextCompetenciaDesejada.setColumns(20);
		}
		return jTextCompetenciaDesejada;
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
	public void removeAll() {
		// Listeners are removed from each component before its children are. All five components
		// are non-null here, because both constructors call initialize, which creates them.
		SwingUtils.removeAllListeners(jPanelVoltaCompetencia);
		SwingUtils.removeAllListeners(jLabelCompenteciaAtual);
		SwingUtils.removeAllListeners(jLabelCompetenciaDesejada);
		SwingUtils.removeAllListeners(jTextCompenteciaAtual);
		SwingUtils.removeAllListeners(jTextCompetenciaDesejada);
		
		jPanelVoltaCompetencia.removeAll();
		jLabelCompenteciaAtual.removeAll();
		jLabelCompetenciaDesejada.removeAll();
		jTextCompenteciaAtual.removeAll();
		jTextCompetenciaDesejada.removeAll();
	}
	
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {

	}

	@Override
	public void deselectObjectFromTable(String command) {

	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getChave() {
		return chave;
	}
}
