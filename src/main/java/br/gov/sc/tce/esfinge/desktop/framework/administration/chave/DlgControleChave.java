/*
 * Shows a modal dialog that lists the UG entries from the supplied list in a table, with buttons
 * that open the install, uninstall and clear-user dialogs. Components are built lazily by their
 * getters, and the panel stacks the label, the scrolled table and the button panel in one column.
 * All four buttons share AdminAction, which picks its branch from the action command string. The
 * clear-user path needs a selected row, and DlgFirstRun reads the list and table back through
 * getListaUg and getJTable. rebuildTable swaps a new table into the existing scroll pane. Closing
 * the window or pressing Cancel ends the whole application.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class DlgControleChave extends JDialog {
	
	//Responsável por exibir a lista de UG e habilitar as funções de: limpar usuário, instalar chave,
	//desinstalar chave
	
	private List listaUg = null;
	private PnlBtnInstall jPnlInstall = null;
	private JPanel jPanel = null;
	/**
	 * Holds the table currently in the viewport. rebuildTable replaces it, so getJTable always
	 * returns the table that matches listaUg.
	 */
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private JLabel jLabelUG = null;

	/**
	 * pack runs after initialize, so the preferred size replaces the 400x350 set there. Centering
	 * runs after pack so that it uses the final size.
	 */
	public DlgControleChave(List listaUG){
		super();
		this.listaUg = listaUG;
		super.setModal(true);
		initialize();
		pack();	
		SwingUtils.centerOnScreen(this);
	}
	
	private void initialize() {
		this.setSize(400, 350);
		this.setContentPane(getJPanel());
		this.setTitle("Controle de Chaves");
		// Closing is left entirely to the window listener. Without this the dialog would hide
		// before the confirmation could be asked.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE );
		addEvents();
	}
	
	/**
	 * On YES the JVM exits with status 0. On NO, or if the confirmation is dismissed, the dialog
	 * stays open and modal.
	 */
	protected void dlgAdministradorClosing(WindowEvent e) {
		int i = JOptionPaneBR.showConfirmDialog(this, "Esta ação irá finalizar a aplicação. \n" +
		"Deseja prosseguir?", "Confirmação", JOptionPane.YES_NO_OPTION);
		
		if(i==JOptionPane.YES_OPTION){
			this.setVisible(false);
			this.dispose();
			System.exit(0);
		}
	}
	
	private void addEvents(){
		this.addWindowListener(new java.awt.event.WindowListener(){
			public void windowOpened(WindowEvent e) {}
			public void windowClosing(WindowEvent e) {
				dlgAdministradorClosing(e);
			}
			public void windowClosed(WindowEvent e) {}
			public void windowDeactivated(WindowEvent e) {}
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {}
			
		});
	}
	
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Built once. The label, scroll pane and button panel take rows 0, 1 and 2 of column 0.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc1 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			GridBagConstraints gbc3 = new GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc2.gridx = 0;
			gbc2.gridy = 1;
			gbc3.gridx = 0;
			gbc3.gridy = 2;

			jPanel.add(this.getJlabelUG(), gbc1);
			jPanel.add(getJScrollPane(), gbc2);			
			jPanel.add(getJPnlInstall(), gbc3);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPnlInstall
	 * 	
	 * @return PnlBtnInstall
	 */
	private PnlBtnInstall getJPnlInstall() {
		if (jPnlInstall == null) {
			jPnlInstall = new PnlBtnInstall();
			jPnlInstall.setbuttIntallText("Instalar");
			jPnlInstall.setbuttUnInstallText("Desinstalar");
			jPnlInstall.setButtFirstRunText("Limpa Usuário");
			jPnlInstall.setButtCancelText("Cancelar");
			// These strings must match the literals compared in AdminAction, or the button does
			// nothing.
			jPnlInstall.setbuttIntallActionCommand("FRAME_INSTALL");
			jPnlInstall.setbuttUnInstallActionCommand("FRAME_UNINSTALL");
			jPnlInstall.setButtFirstRunActionCommand("FRAME_FIRSTRUN");
			jPnlInstall.setButtCancelActionCommand("CANCEL");
			jPnlInstall.setbuttIntallAction(new AdminAction());
			jPnlInstall.setbuttUnInstallAction(new AdminAction());
			jPnlInstall.setButtFirstRunAction(new AdminAction());
			jPnlInstall.setButtCancelAction(new AdminAction());
			// The uninstall button starts hidden, and the other three stay visible.
			jPnlInstall.setbuttUnInstallVisible(false);
		}
		return jPnlInstall;
	}
	
	

	/**
	 * This method initializes jScrollPane
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jTable = getTableUnidadeGestora();
			jTable.setSize(5,5);
			jScrollPane.setViewportView(jTable);
		}
		return jScrollPane;
	}
	
	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getTableUnidadeGestora(){
		// Builds a new table on every call. getJScrollPane calls it only once, when the scroll
		// pane is first created.
		return new MontaTabelaUG(this.listaUg).getJTable();
	}

	/**
	 * This method initializes jLabelUG	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlabelUG() {
		if (jLabelUG == null) {
			jLabelUG = new JLabel();
			jLabelUG.setText("Unidades Gestoras Instaladas ");
		}
		return jLabelUG;
	}

	/**
	 * Unknown commands fall through every branch and are ignored. The clear-user branch does
	 * nothing when no row is selected. It calls posInitialize before show because the modal show
	 * blocks, and the name field must be filled from the selected row first.
	 */
	public class AdminAction extends AbstractAction {

		@Override
		public void actionPerformed(ActionEvent e) {
			String screenCommand = e.getActionCommand();
			
			if(screenCommand.equals("FRAME_INSTALL")){
				System.out.println(">>>>>>>>>Instalar");
				DlgInstalar frmInstalar = new DlgInstalar(DlgControleChave.this);
				frmInstalar.show();
			} else if(screenCommand.equals("FRAME_UNINSTALL")){
				System.out.println(">>>>>>>>>Desinstalar");
				DlgDesintalar frmDesinstalar = new DlgDesintalar();
				frmDesinstalar.show();
			} else if(screenCommand.equals("FRAME_FIRSTRUN")){
				System.out.println(">>>>>>>>>FirstRun");
				if(!getJTable().getSelectionModel().isSelectionEmpty()){
					DlgFirstRun frmFirstRun = new DlgFirstRun(DlgControleChave.this);
					frmFirstRun.posInitialize();
					frmFirstRun.show();
				}	
			} else if(screenCommand.equals("CANCEL")){
				 // Exits at once with no confirmation, unlike closing the window.
				 System.exit(0);
			}
		}
	}
	
	/**
	 * Strips listeners from the dialog and its parts, then empties them. It expects the lazily
	 * built fields to be set already, which the constructor does through getJPanel.
	 */
	public void removeAll() {
		super.removeAll();
	
		SwingUtils.removeAllListeners(this);
		
		SwingUtils.removeAllListeners(jPanel);
		SwingUtils.removeAllListeners(jPnlInstall);
		SwingUtils.removeAllListeners(jScrollPane);
		SwingUtils.removeAllListeners(jTable);
		
		jPanel.removeAll();
		jPnlInstall.removeAll();
		jScrollPane.removeAll();
		jTable.removeAll();
	}

	private void destoryTable(){
		SwingUtils.removeAllListeners(jTable);
		jTable.removeAll();
		jTable = null;
	}
	
	/**
	 * The steps run in a fixed order: drop the old table, store the new list, build the new table
	 * with getJTable(true), then make it the viewport view. Later row indexes then refer to the
	 * new list.
	 */
	public void rebuildTable(List l){
		destoryTable();
		this.listaUg = l;
		jTable = new MontaTabelaUG(this.listaUg).getJTable(true);
		jScrollPane.setViewportView(jTable);
	}
	
	public static void main(String args[]){
	}


	/**
	 * @param listaUg the list to set
	 */
	public void setListaUg(List listaUg) {
		this.listaUg = listaUg;
	}


	/**
	 * @return the list
	 */
	public List getListaUg() {
		return listaUg;
	}


	/**
	 * @return the Jtable
	 */
	public JTable getJTable() {
		return jTable;
	}
}
