/*
 * Progress panel for the deletion: a message label, a progress bar, and a Cancel button aligned to
 * the right. It implements PainelProgresso, so the object handed to the framework as the Painel
 * parameter can move the bar through atualizaProgresso. Components are created during construction
 * by cached getters. postInitialize then sets the bar's range, so it must run after construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.generico.application.PainelProgresso;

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
import javax.swing.JProgressBar;

public class PnlProcessaApagarCompetenciasAnteriores extends PnlInner implements PainelProgresso,ActionListener {

	private JPanel jpnlPrincipal = null;


	private JPanel jpnlDetalhe = null;


	private JPanel jpnlBotoes = null;


	private JButton jbtnCancelar = null;

	private JProgressBar jPrbProgresso = null;


	int totalTabelas =0 ;


	public PnlProcessaApagarCompetenciasAnteriores(FrmGeneric frmGeneric) {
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

			JLabel jlblMensagem = new JLabel(MessagesApplication.getString("PnlProcessaApagarCompetenciasAnteriores.0"));

			// The message and the bar span 6 columns so that they cover the width of row 4, where
			// a 5-column horizontal strut pushes the button panel into column 5.
			buildConstraints(gbConstraints, 0, 0, 6, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5,5,5,5);

			jpnlDetalhe.add(jlblMensagem,gbConstraints);

			buildConstraints(gbConstraints, 0, 1, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;

			// The 40-pixel struts in rows 1 and 3 space the message, the bar and the button row
			// apart.
			jpnlDetalhe.add(Box.createVerticalStrut(40),gbConstraints);

			buildConstraints(gbConstraints, 0, 2, 6, 1, 0, 0);
			// HORIZONTAL fill stretches the bar across the full six-column width.
			gbConstraints.fill = GridBagConstraints.HORIZONTAL; gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5,5,5,5);

			jpnlDetalhe.add(getPrbProgresso(),gbConstraints);

			buildConstraints(gbConstraints, 0, 3, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;

			jpnlDetalhe.add(Box.createVerticalStrut(40),gbConstraints);

			buildConstraints(gbConstraints, 0, 4, 5, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;

			jpnlDetalhe.add(Box.createHorizontalStrut(30),gbConstraints);
			
			buildConstraints(gbConstraints, 5, 4, 1, 1, 0, 0);
			// The EAST anchor keeps Cancel against the right edge of column 5.
			gbConstraints.fill = GridBagConstraints.NONE; gbConstraints.anchor = GridBagConstraints.EAST;
			gbConstraints.insets = new Insets(5,5,5,5);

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

			// A gridwidth of 0 is GridBagConstraints.REMAINDER, which ends the row at Cancel.
			buildConstraints(constraints, 0, 0, 0, 1, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			jpnlBotoes.add(getJbtnCancelar(),constraints);

		}
		return jpnlBotoes;
	}


	private JProgressBar getPrbProgresso(){

		// Only a default bar is made here; its range and its percentage text are set in
		// postInitialize.
		if(jPrbProgresso ==null){

			jPrbProgresso = new JProgressBar();

		}


		return jPrbProgresso;
	}

	private JButton getJbtnCancelar(){


		if (jbtnCancelar == null){


			jbtnCancelar = new JButton();
			jbtnCancelar.setPreferredSize(new Dimension(90,20));
			jbtnCancelar.setText(MessagesApplication.getString("PnlProcessaApagarCompetenciasAnteriores.1"));
			jbtnCancelar.addActionListener(this);

		}


		return jbtnCancelar;
	}


	public void postInitialize() {

		// Uses the field directly, so it relies on the constructor having already built the bar.
		// The range is 0 to 50, and with string painting on, the bar shows the percentage: a value
		// of 25 shows as 50%.
		jPrbProgresso.setMinimum(0);
		jPrbProgresso.setMaximum(50);
		jPrbProgresso.setStringPainted(true);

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


	@Override
	public void actionPerformed(ActionEvent e) {

				
			
	}

	public void atualizaProgresso(int indice) {
		// The bar's model clamps values to the 0..50 range; for example, 60 shows as 50, which is
		// 100%.
		jPrbProgresso.setValue(indice);
	}

	/**
	 * Same helper as in the other panels: it sets position, span and whole-number weights, and
	 * leaves fill, anchor and insets to the caller.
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
