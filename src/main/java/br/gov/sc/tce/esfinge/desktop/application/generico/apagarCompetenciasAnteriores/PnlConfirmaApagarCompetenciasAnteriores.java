/*
 * Confirmation panel: it shows, read-only, the logged-in unit's name and the current competência,
 * then a confirmation message and Ok and Cancel buttons. Ok moves to the processing frame that
 * performs the deletion, and Cancel returns to the first screen. Everything is built during
 * construction through lazy getters. The detail panel uses one GridBagLayout whose constraints are
 * set cell by cell with buildConstraints, plus explicit fill, anchor and insets.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetenciasAnteriores;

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

public class PnlConfirmaApagarCompetenciasAnteriores extends PnlInner implements ActionListener {

	private JPanel jpnlPrincipal = null;


	private JPanel jpnlDetalhe = null;


	private JPanel jpnlBotoes = null;


	private JButton jbtnOk = null;

	private JButton jbtnCancelar = null;

	private JTextField jtxtUnidadeGestora = null;

	private JTextField jtxtCompetencia = null;


	public PnlConfirmaApagarCompetenciasAnteriores(FrmGeneric frmGeneric) {
		super(frmGeneric);

		initialize();
	}


	/**
	 * inicializa o painel
	 */
	private void initialize() {

		this.add(getJpnlPrincipal(), null);

	}

	private JPanel getJpnlPrincipal() {

		if (jpnlPrincipal == null){

			jpnlPrincipal = new JPanel();
			jpnlPrincipal.setLayout(new GridBagLayout());

			jpnlPrincipal.add(getJpnlDetalhe());

		}

		return jpnlPrincipal;
	}

	private JPanel getJpnlDetalhe() {

		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (jpnlDetalhe == null){

			jpnlDetalhe = new JPanel();
			jpnlDetalhe.setLayout(new GridBagLayout());

			JLabel jlblUnidadeGestora = new JLabel(MessagesApplication.getString("PnlConfirmaApagarCompetenciasAnteriores.0"));

			JLabel jlblCompetencia = new JLabel(MessagesApplication.getString("PnlConfirmaApagarCompetenciasAnteriores.1"));

			JLabel jlblConfirma = new JLabel(MessagesApplication.getString("PnlConfirmaApagarCompetenciasAnteriores.2"));

			// Row 0 holds four cells in columns 0 to 3: unit label, unit field, competência label
			// and competência field.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5,5,5,5);

			jpnlDetalhe.add(jlblUnidadeGestora,gbConstraints);

			buildConstraints(gbConstraints, 1, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5,5,5,5);

			jpnlDetalhe.add(getTxtUnidadeGestora(),gbConstraints);


			buildConstraints(gbConstraints, 2, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5,5,5,5);

			jpnlDetalhe.add(jlblCompetencia,gbConstraints);

			buildConstraints(gbConstraints, 3, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5,5,5,5);

			jpnlDetalhe.add(getTxtCompetencia(),gbConstraints);


			// buildConstraints leaves fill, anchor and insets alone, so this strut keeps the WEST
			// anchor and the 5-pixel insets set for the row above; only fill changes.
			buildConstraints(gbConstraints, 0, 1, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;

			// The 30-pixel vertical struts in rows 1 and 3 separate the field row, the message and
			// the buttons.
			jpnlDetalhe.add(Box.createVerticalStrut(30),gbConstraints);

			// Spanning 4 columns lets the message, and the button panel in row 4, center across
			// the full width of row 0.
			buildConstraints(gbConstraints, 0, 2, 4, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.CENTER;

			jpnlDetalhe.add(jlblConfirma,gbConstraints);

			buildConstraints(gbConstraints, 0, 3, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;

			jpnlDetalhe.add(Box.createVerticalStrut(30),gbConstraints);

			buildConstraints(gbConstraints, 0, 4, 4, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.CENTER;

			jpnlDetalhe.add(getJpnlBotoes(),gbConstraints);



		}

		return jpnlDetalhe;
	}


	/**
	 * @return the jpnlBotoes
	 */
	public JPanel getJpnlBotoes() {
		if (jpnlBotoes == null) {
			jpnlBotoes = new JPanel();
			jpnlBotoes.setLayout(new GridBagLayout());

			GridBagConstraints constraints = new GridBagConstraints();

			buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			jpnlBotoes.add(getJbtnOk(),constraints);

			// A gridwidth of 0 equals GridBagConstraints.REMAINDER, which makes Cancel the last
			// cell of the button row, after Ok in column 0.
			buildConstraints(constraints, 1, 0, 0, 1, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			jpnlBotoes.add(getJbtnCancelar(),constraints);

		}
		return jpnlBotoes;
	}

	public JTextField getTxtUnidadeGestora(){

		if(jtxtUnidadeGestora == null){

			jtxtUnidadeGestora = new JTextField();
			jtxtUnidadeGestora.setEnabled(false);
			jtxtUnidadeGestora.setPreferredSize(new Dimension(310,20));

			// The name is read only when the field is first built; the field is disabled and only
			// displays it, and nothing in this class updates it afterwards.
			jtxtUnidadeGestora.setText(String.valueOf(super.getUnidadeGestoraLogado().getNomeUnidade()));


		}

		return jtxtUnidadeGestora;
	}

	public JTextField getTxtCompetencia(){

		if(jtxtCompetencia == null){

			jtxtCompetencia = new JTextField();
			jtxtCompetencia.setEnabled(false);
			jtxtCompetencia.setPreferredSize(new Dimension(110,20));
			// When the released competência's number is 999999, the description of the last
			// competência used is shown instead; any other number shows the released competência's
			// own description. Like the unit field, this is read once, at first build.
			if (super.getCompetenciaLiberada().getNumeroCompetencia()==999999){

				jtxtCompetencia.setText(super.getUltimaCompetenciaUtilizada().getDescricaoCompetencia());
			}else{

				jtxtCompetencia.setText(super.getCompetenciaLiberada().getDescricaoCompetencia());

			}

		}

		return jtxtCompetencia;
	}

	private JButton getJbtnOk(){


		if (jbtnOk == null){


			jbtnOk = new JButton();
			jbtnOk.setPreferredSize(new Dimension(80,20));
			jbtnOk.setText(MessagesApplication.getString("PnlConfirmaApagarCompetenciasAnteriores.3"));
			jbtnOk.addActionListener(this);

		}


		return jbtnOk;
	}

	private JButton getJbtnCancelar(){


		if (jbtnCancelar == null){


			jbtnCancelar = new JButton();
			jbtnCancelar.setPreferredSize(new Dimension(90,20));
			jbtnCancelar.setText(MessagesApplication.getString("PnlConfirmaApagarCompetenciasAnteriores.4"));
			jbtnCancelar.addActionListener(this);

		}


		return jbtnCancelar;
	}


	public void postInitialize() {



	}


	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	public void enableComponents(boolean condition) {


	}

	public void editableComponents(final boolean condition) {



	}

	public void clearFields() {



	}

	public void recieveObjectFromTable(IListTableObject iListTableObject,String sIdOrigem) {



	}

	public void deselectObjectFromTable(String sIdOrigem) {


	}


	public void actionPerformed(ActionEvent e) {

		// Sources are compared with the cached buttons the getters return; an event from any other
		// source changes nothing.
		if(e.getSource().equals(getJbtnOk())){

			// Ok moves on to the processing frame, whose postInitialize starts the deletion
			// straight away.
			super.changeFrame(new FrmProcessaApagarCompetenciasAnteriores());

		}else{

			if (e.getSource().equals(getJbtnCancelar())){

				// Cancel goes back to the first screen by building a new frame rather than reusing
				// an earlier one.
				super.changeFrame(new FrmApagarCompetenciasAnterioresPri());
			}


		}

	}

	/**
	 * Sets only position, span and weights; the ints become the double weightx and weighty, so the
	 * 0 passed everywhere here means the cell takes no extra space.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;


	}




}
