/*
 * Inner panel of the remessa entry screen (FrmRemessaPrincipal): one label that tells what the
 * REMESSA button does. The frame's button does the work; the PnlInner callbacks are empty.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel principal da remessa
 */
public class PnlRemessaPrincipal extends PnlInner {

	/**
	 * This container and the detail panel stay null until their getters build them, each only
	 * once.
	 */
	private JPanel pnlRemessaPrincipal = null;

	private JPanel jpnlDetalhe = null;

	/**
	 * The component tree is built right away, so the label exists as soon as the panel is
	 * constructed.
	 */
	public PnlRemessaPrincipal(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		this.add(getPnlRemessaPrincipal());
	}

	private JPanel getPnlRemessaPrincipal() {
		if (pnlRemessaPrincipal == null) {
			pnlRemessaPrincipal = new JPanel();
			pnlRemessaPrincipal.setLayout(new BorderLayout());
			// The detail panel sits in CENTER, so it takes all the space of the outer panel.
			pnlRemessaPrincipal.add(getPnlDetalhe(), BorderLayout.CENTER);
		}
		return pnlRemessaPrincipal;
	}

	private JPanel getPnlDetalhe() {
		if (jpnlDetalhe == null) {
			// A GridBagLayout holding one component with default constraints keeps that component
			// centred in the panel.
			jpnlDetalhe = new JPanel(new GridBagLayout());
			JLabel jlblDescricao = new JLabel();
			// The label text comes from the message key, so changing the text means changing the
			// message and not this code.
			jlblDescricao.setText(MessagesApplication.getString("PnlRemessaPrincipal.1"));
			jpnlDetalhe.add(jlblDescricao);
		}
		return jpnlDetalhe;
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// No GenericPnlInit is supplied, and the other callbacks are empty because the panel has
		// no fields to enable, clear or fill from a list.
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
	public void recieveObjectFromTable(IListTableObject object, String key) {
	}

	@Override
	public void deselectObjectFromTable(String key) {
	}
}
