/*
 * Inner panel for the first screen: a warning label asking for a backup and a compaction, above
 * one wide button. Components are built lazily by getters that cache them in fields, so each
 * getter returns the same instance on every call. actionPerformed relies on that to recognise the
 * button, and then switches to the confirmation frame. The other PnlInner hooks have empty bodies.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PnlApagarCompetenciasAnterioresPri extends PnlInner implements ActionListener {

	private JPanel jpnlPrincipal = null;

	private JPanel jpnlApagar = null;

	private JButton jbtnApagar = null;

	public PnlApagarCompetenciasAnterioresPri(FrmGeneric frmGeneric) {
		super(frmGeneric);

		initialize();
	}

	private void initialize() {

		this.add(getJpnlPrincipal());


	}

	private JPanel getJpnlPrincipal(){

		// The panel is built once; later calls return the cached panel unchanged.
		if (jpnlPrincipal == null){


			JLabel jlblBackup = new JLabel ("Antes de executar esta rotina, faça uma cópia de segurança (backup) da pasta 'Banco' e efetue a opção COMPACTAR BASE DE DADOS.");

			jpnlPrincipal = new JPanel();

			jpnlPrincipal.setLayout(new GridBagLayout());

			// One constraints object is reused for both adds; GridBagLayout stores its own copy on
			// add, so changing gridy afterwards does not move the label.
			GridBagConstraints gbConstraints = new GridBagConstraints();
			
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 0;
			gbConstraints.insets = new Insets(8,8,8,8);
			jpnlPrincipal.add(jlblBackup,gbConstraints);

			gbConstraints.gridx = 0;
			// Rows 1 and 2 hold nothing, and empty GridBagLayout rows take no height, so the
			// button sits right below the label, separated only by the insets.
			gbConstraints.gridy = 3;
			gbConstraints.insets = new Insets(8,8,8,8);
			jpnlPrincipal.add(getJbtnApagar(),gbConstraints);


		}


		return jpnlPrincipal;
	}

	private JButton getJbtnApagar(){


		if (jbtnApagar == null){


			jbtnApagar = new JButton();
			jbtnApagar.setPreferredSize(new Dimension(450,40));
			jbtnApagar.setText(MessagesApplication.getString("PnlApagarCompetenciasAnterioresPri.1"));
			jbtnApagar.addActionListener(this);

		}


		return jbtnApagar;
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

	public void recieveObjectFromTable(IListTableObject iListTableObject, String sIdOrigem) {



	}

	public void deselectObjectFromTable(String sIdOrigem) {



	}

	/**
	 * Copies grid position, span and weights into the given constraints; the int weights widen
	 * into the double weightx and weighty fields, while fill, anchor and insets are left
	 * untouched.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;


	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// This match works because getJbtnApagar returns the cached button rather than creating a
		// new one once the panel exists.
		if(e.getSource().equals(getJbtnApagar())){

			super.changeFrame(new FrmConfirmaApagarCompetenciasAnteriores());

		}


	}







}
