/*
 * Shows an AWT window where four buttons switch a CardLayout between the panels named
 * "Instalacao", "Virada", "Desbloqueio" and "Retorno". A "Gerar Chave" button writes the chosen
 * panel's geraChave() result into a text field. FirstHandler shows the card named by the pressed
 * button's command and copies that command onto the generate button, whose listener then selects
 * the matching panel. Card names, selector commands and the generate listener's case-insensitive
 * comparisons must therefore agree. Closing asks for confirmation and ends the process.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DlgKeyGen extends Frame {
	Panel central = new Panel();

	/**
	 * Shared by the constructor and FirstHandler; cards are found by the name given when each
	 * panel was added to central.
	 */
	CardLayout cl = new CardLayout();

	private JpanelInstalacao panelInstalacao = null;

	private JpanelVirada panelVirada = null;

	private JpanelRetorno panelRetorno = null;

	private JpanelDesbloqueio panelDesbloqueio = null;
	
		private JTextField jtxtChave = null;
	
		private JButton button = null; 

	private JpanelInstalacao getPanelInstalacao() {
		if (panelInstalacao == null) {
			panelInstalacao = new JpanelInstalacao();
		}
		return panelInstalacao;
	}
	
	private JpanelVirada getPanelVirada() {
		if (panelVirada == null) {
			panelVirada = new JpanelVirada();
		}
		return panelVirada;
	}
	
	private JpanelRetorno getPanelRetorno() {
		if (panelRetorno == null) {
			panelRetorno = new JpanelRetorno();
		}
		return panelRetorno;
	}
	
	private JpanelDesbloqueio getPanelDesbloqueio() {
		if (panelDesbloqueio == null) {
			panelDesbloqueio = new JpanelDesbloqueio();
		}
		return panelDesbloqueio;
	}
	
	public JTextField getJtxtChave() {
		if (jtxtChave == null) {
			jtxtChave = new JTextField();
			jtxtChave.setPreferredSize(new Dimension(200,20));
		}
		return jtxtChave;
	}

	public JButton getButton() {
		if (button == null) {
			button = new JButton("Gerar Chave");
			// Starts as "Instalacao" because CardLayout first shows the first card added, the
			// installation panel, so the button matches the visible card before any selector is
			// pressed.
			button.setActionCommand("Instalacao");
			button.addActionListener(
					    new ActionListener() {
					        public void actionPerformed(ActionEvent e) {
					            if (e.getActionCommand().equalsIgnoreCase("Instalacao")) {
					            	// The getters return the same instances held in central, so
					            	// the key comes from the panel the user sees.
					            	getJtxtChave().setText(getPanelInstalacao().geraChave());
					            }
					            else if (e.getActionCommand().equalsIgnoreCase("Virada")) {
					            	getJtxtChave().setText(getPanelVirada().geraChave());
					            }
					            else if (e.getActionCommand().equalsIgnoreCase("Desbloqueio")) {
					            	getJtxtChave().setText(getPanelDesbloqueio().geraChave());
					            }
					            else if (e.getActionCommand().equalsIgnoreCase("Retorno")) {
					            	getJtxtChave().setText(getPanelRetorno().geraChave());
					            }
					        }
					    }					        
					);
		}
		return button;
	}

	class FirstHandler implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// For example, pressing "Virada" shows the panel added under "Virada", and the next
			// "Gerar Chave" click calls getPanelVirada().geraChave().
			cl.show(central, ae.getActionCommand());
			getButton().setActionCommand(ae.getActionCommand());
		}
	}

	class LastHandler implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			cl.last(central);
		}
	}

	class NextHandler implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			cl.next(central);
		}
	}

	class PreviousHandler implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			cl.previous(central);
		}
	}

	
	public DlgKeyGen() {
		setTitle("Gerador de Chaves");
		
		setSize(400,400);
		setLayout(new GridBagLayout());
		
		GridBagConstraints gbc1 = new GridBagConstraints();
		GridBagConstraints gbc2 = new GridBagConstraints();
		GridBagConstraints gbc3 = new GridBagConstraints();
		GridBagConstraints gbc4 = new GridBagConstraints();
		GridBagConstraints gbc5 = new GridBagConstraints();
		GridBagConstraints gbc6 = new GridBagConstraints();
		GridBagConstraints gbc7 = new GridBagConstraints();
		
		// Row 0 holds the card panel across five columns; row 1 holds Desbloqueio, Retorno, Virada
		// and Instalacao in columns 0 to 3; row 2 holds the generate button in column 0 and the
		// key field across columns 1 to 4.
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		gbc1.gridwidth = 5;
		
		gbc2.gridx = 0;
		gbc2.gridy = 1;
		
		gbc3.gridx = 1;
		gbc3.gridy = 1;
		
		gbc4.gridx = 2;
		gbc4.gridy = 1;
		
		gbc5.gridx = 3;
		gbc5.gridy = 1;
		
		gbc6.gridx = 0;
		gbc6.gridy = 2;
		
		gbc7.gridx = 1;
		gbc7.gridy = 2;
		gbc7.gridwidth = 4;
		
		gbc1.insets = new Insets( 5, 5, 5, 5);
		gbc2.insets = new Insets( 5, 5, 5, 5);
		gbc3.insets = new Insets( 5, 5, 5, 5);
		gbc4.insets = new Insets( 5, 5, 5, 5);
		gbc5.insets = new Insets( 5, 5, 5, 5);
		
		JButton next = new JButton("Instalacao");
		next.setActionCommand("Instalacao");
		next.addActionListener(new FirstHandler());
		JButton previous = new JButton("Virada");
		previous.setActionCommand("Virada");
		previous.addActionListener(new FirstHandler());
		JButton first = new JButton("Desbloqueio");
		first.setActionCommand("Desbloqueio");
		first.addActionListener(new FirstHandler());
		JButton last = new JButton("Retorno");
		last.setActionCommand("Retorno");
		last.addActionListener(new FirstHandler());

		this.add(first, gbc2);
		this.add(last, gbc3);
		this.add(previous, gbc4);
		this.add(next, gbc5);
		this.add(central,gbc1);
		this.add(getButton(),gbc6);
		this.add(getJtxtChave(),gbc7);
		
		// The layout must be set before the cards are added, so that CardLayout records each panel
		// under its string name; the Panel's default layout would drop those names.
		central.setLayout(cl);
		central.add(getPanelInstalacao(),"Instalacao");
		central.add(getPanelVirada(),"Virada");
		central.add(getPanelDesbloqueio(),"Desbloqueio");
		central.add(getPanelRetorno(),"Retorno");
		addEvents();
	}


	/**
	 * Only YES hides, disposes and exits with status 0; any other answer returns, and since an AWT
	 * Frame does not close by itself, the window stays open.
	 */
	protected void dlgAdministradorClosing(WindowEvent e) {
		int i = JOptionPaneBR.showConfirmDialog(DlgKeyGen.this,
		        "Esta ação irá finalizar a aplicação. \nDeseja prosseguir?",
		        "Confirmação",
		        JOptionPane.YES_NO_OPTION);
		 if (i == JOptionPane.YES_OPTION) {
			 	this.setVisible(false);
			 	this.dispose();
			 	System.exit(0); 
		 }
	}
	
	private void addEvents() {

		// Only windowClosing does any work; the other callbacks are empty and exist only to
		// satisfy WindowListener.
		this.addWindowListener(new WindowListener() {
			public void windowOpened(WindowEvent e) {

			}

			/**
			 * Windows Closing
			 * 
			 * Pega o evento de fechamento da janela, e abre uma dialog de
			 * confirmacao antes de fechar a aplicacao
			 * 
			 * @param e Evento de fechamento da janela
			 */
			public void windowClosing(WindowEvent e) {

				dlgAdministradorClosing(e);
			}

			public void windowClosed(WindowEvent e) {

			}

			public void windowDeactivated(WindowEvent e) {

			}

			public void windowIconified(WindowEvent e) {

			}

			public void windowDeiconified(WindowEvent e) {

			}

			public void windowActivated(WindowEvent e) {

			}

		});

	}
	
	public static void main(String[] args) {
		DlgKeyGen jc = new DlgKeyGen();
		jc.setVisible(true);
	}
}
