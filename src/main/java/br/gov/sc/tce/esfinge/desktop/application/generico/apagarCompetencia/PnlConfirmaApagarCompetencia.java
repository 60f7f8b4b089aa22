/*
 * Builds the confirmation screen: two read-only fields show the logged-in managing unit and the
 * competence to be deleted, a message asks for confirmation, and OK and cancel buttons follow.
 * Widgets are created lazily by getters called from getJpnlDetalhe while the constructor runs. The
 * field texts are therefore read once, when the panel is built, and are not refreshed later.
 * Choosing OK replaces the frame with FrmProcessaApagarCompetencia, which performs the deletion;
 * cancelling goes back to FrmApagarCompetenciaPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlConfirmaApagarCompetencia extends PnlInner implements ActionListener {

	private JPanel jpnlPrincipal = null;
	private JPanel jpnlDetalhe = null;
	private JPanel jpnlBotoes = null;
	private JButton jbtnOk = null;
	private JButton jbtnCancelar = null;
	/**
	 * Both text fields are display-only, and their text comes from the superclass getters at
	 * creation time.
	 */
	private JTextField jtxtUnidadeGestora = null;
	private JTextField jtxtCompetencia = null;

	public PnlConfirmaApagarCompetencia(FrmGeneric frame) {
		super(frame);
		initialize();
	}

	private void initialize() {
		this.add(getJpnlPrincipal(), null);
	}

	private JPanel getJpnlPrincipal() {
		if (jpnlPrincipal == null) {
			jpnlPrincipal = new JPanel();
			jpnlPrincipal.setLayout(new GridBagLayout());
			jpnlPrincipal.add(getJpnlDetalhe());
		}
		return jpnlPrincipal;
	}

	/**
	 * Panel detalhe layout.
	 * 
	 * @return the javax.swing. j panel
	 */
	private JPanel getJpnlDetalhe() {
		// One constraints object is shared by every child below. buildConstraints rewrites
		// position, span and weights, while fill, anchor and insets persist, so each child sets
		// them again; the struts and the message label keep the 5-pixel insets of the child placed
		// before them.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (jpnlDetalhe == null) {
			jpnlDetalhe = new JPanel();
			jpnlDetalhe.setLayout(new GridBagLayout());

			// componentes
			JLabel jlblUnidadeGestora = new JLabel(MessagesApplication.getString("PnlConfirmaApagarCompetencia.0"));
			JLabel jlblCompetencia = new JLabel(MessagesApplication.getString("PnlConfirmaApagarCompetencia.1"));
			JLabel jlblConfirma = new JLabel(MessagesApplication.getString("PnlConfirmaApagarCompetencia.2"));

			// label unidade gestora
			this.buildConstraints(gbConstraints, 0, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(jlblUnidadeGestora, gbConstraints);

			// textfield unidade gestora
			this.buildConstraints(gbConstraints, 1, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(getTxtUnidadeGestora(), gbConstraints);

			// label competencia
			this.buildConstraints(gbConstraints, 2, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(jlblCompetencia, gbConstraints);

			// textfield competencia
			this.buildConstraints(gbConstraints, 3, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(getTxtCompetencia(), gbConstraints);

			// strut
			this.buildConstraints(gbConstraints, 0, 1, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			jpnlDetalhe.add(Box.createVerticalStrut(30), gbConstraints);

			// label de confirmacao
			this.buildConstraints(gbConstraints, 0, 2, 4, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.CENTER;
			jpnlDetalhe.add(jlblConfirma, gbConstraints);

			// strut
			this.buildConstraints(gbConstraints, 0, 3, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			jpnlDetalhe.add(Box.createVerticalStrut(30), gbConstraints);

			// panel botoes
			this.buildConstraints(gbConstraints, 0, 4, 4, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.CENTER;
			jpnlDetalhe.add(getJpnlBotoes(), gbConstraints);
		}
		return jpnlDetalhe;
	}

	/**
	 * Panel botoes layout.
	 * 
	 * @return the javax.swing. j panel
	 */
	public JPanel getJpnlBotoes() {
		if (jpnlBotoes == null) {
			jpnlBotoes = new JPanel();
			jpnlBotoes.setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();

			// botao ok
			this.buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			jpnlBotoes.add(getJbtnOk(), constraints);

			// botao cancelar
			this.buildConstraints(constraints, 1, 0, 0, 1, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			jpnlBotoes.add(getJbtnCancelar(), constraints);
		}
		return jpnlBotoes;
	}

	/**
	 * Text unidade gestora layout.
	 * 
	 * @return the javax.swing. j text field
	 */
	public JTextField getTxtUnidadeGestora() {
		if (jtxtUnidadeGestora == null) {
			jtxtUnidadeGestora = new JTextField();
			// Disabled so the user cannot edit the unit; it is only shown.
			jtxtUnidadeGestora.setEnabled(false);
			jtxtUnidadeGestora.setPreferredSize(new Dimension(310, 20));
			jtxtUnidadeGestora.setText(String.valueOf(super.getUnidadeGestoraLogado().getNomeUnidade()));
		}
		return jtxtUnidadeGestora;
	}

	/**
	 * Text competencia layout.
	 * 
	 * @return the javax.swing. j text field
	 */
	public JTextField getTxtCompetencia() {
		if (jtxtCompetencia == null) {
			jtxtCompetencia = new JTextField();
			jtxtCompetencia.setEnabled(false);
			jtxtCompetencia.setPreferredSize(new Dimension(110, 20));

			// When the released competence number equals 999999, the field shows the description
			// of the last used competence; otherwise it shows the released competence's own
			// description. The processing frame sends getCompetenciaLiberada's number in both
			// cases, whichever description is shown here.
			if (super.getCompetenciaLiberada().getNumeroCompetencia() == 999999) {
				jtxtCompetencia.setText(super.getUltimaCompetenciaUtilizada().getDescricaoCompetencia());
			} else {
				jtxtCompetencia.setText(super.getCompetenciaLiberada().getDescricaoCompetencia());
			}

		}
		return jtxtCompetencia;
	}

	/**
	 * Botao ok layout.
	 * 
	 * @return the javax.swing. j button
	 */
	private JButton getJbtnOk() {
		if (jbtnOk == null) {
			jbtnOk = new JButton();
			jbtnOk.setPreferredSize(new Dimension(80, 20));
			jbtnOk.setText(MessagesApplication.getString("PnlConfirmaApagarCompetencia.3"));
			// Both buttons register this panel as their listener, and actionPerformed tells them
			// apart by the event source.
			jbtnOk.addActionListener(this);
		}
		return jbtnOk;
	}

	/**
	 * Botao cancelar layout.
	 * 
	 * @return the javax.swing. j button
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setPreferredSize(new Dimension(90, 20));
			jbtnCancelar.setText(MessagesApplication.getString("PnlConfirmaApagarCompetencia.4"));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}

	/**
	 * Clear fields.
	 */
	public void clearFields() {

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
	 * Action performed.
	 * 
	 * @param e
	 *            the e
	 */
	public void actionPerformed(ActionEvent e) {
		// The getters return the cached buttons, so comparing the source with them identifies
		// which one was clicked. OK moves on to the frame that runs the deletion.
		if (e.getSource().equals(this.getJbtnOk())) {
			super.changeFrame(new FrmProcessaApagarCompetencia());
		} else if (e.getSource().equals(this.getJbtnCancelar())) {
			// Cancel returns to a new instance of the start frame.
			super.changeFrame(new FrmApagarCompetenciaPri());
		}

	}

	/**
	 * Gets the pnl inner init.
	 * 
	 * @return the pnl inner init
	 */
	public GenericPnlInit getPnlInnerInit() {
		// No GenericPnlInit is provided, so this returns null.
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
	 * The same helper as in the other panels: it sets only position, span and weights, widening
	 * the int weights to double.
	 */
	void buildConstraints(GridBagConstraints gbConstraints, int gridx, int gridy, int gridwidth, int gridheight, int weightx, int weighty) {
		gbConstraints.gridx = gridx;
		gbConstraints.gridy = gridy;
		gbConstraints.gridwidth = gridwidth;
		gbConstraints.gridheight = gridheight;
		gbConstraints.weightx = weightx;
		gbConstraints.weighty = weighty;
	}

}
