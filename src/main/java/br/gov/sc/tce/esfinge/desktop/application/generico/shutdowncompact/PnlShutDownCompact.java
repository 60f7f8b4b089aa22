/*
 * Panel that asks the user to confirm compacting the database and then hands the request to the
 * framework. It stacks three notice labels and a Compactar button in one column, and the button
 * reports to this panel as its own listener with the command SHUTDOWNCOMPACT. On OK, the panel
 * shows an exit splash image when the resource is found and passes the same command to
 * executeAction. The confirmation dialog warns the user that the system will close when the
 * process ends.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.shutdowncompact;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClassSplash;
import br.gov.sc.tce.esfinge.desktop.framework.main.SplashWindow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PnlShutDownCompact extends PnlInner implements ActionListener 
{
	
	/* ******* Construtores e Métodos abertos ******************************/
	
	public PnlShutDownCompact(FrmGeneric frmGeneric) 
	{
		super(frmGeneric);
		initialize();
	}
	
	private void initialize() 
	{
		this.add(getPnlPrincipal());
	}
	
	

	private JPanel pnlPrincipal = null;
	private JButton jtxtCompactar= null;
	
	private JPanel getPnlPrincipal()
	{
		if (pnlPrincipal == null) 
		{			
			JLabel lblCompactar = null;
			JLabel lblCopia = null;
			JLabel lblSistemaFechado = null;
			
			lblCompactar = new JLabel("Compactar base de dados");
			lblCopia = new JLabel("É recomendável que seja feita uma cópia " +
			"da pasta 'Banco' antes de executar esta operação.");
			lblSistemaFechado = new JLabel("Para obter uma cópia do 'Banco' com sucesso " +
			"você deve estar com o sistema fechado." );
			
			pnlPrincipal = new JPanel();
			pnlPrincipal.setLayout(new GridBagLayout());//abaixo é tentativa de deixar o componente no centro do painel
			// GridBagLayout keeps its own copy of the constraints on each add, so one object is
			// reused with only gridy changed to put each component on its own row, from 0 to 3.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.insets = new Insets(5, 5, 5, 5);
			pnlPrincipal.add(lblCompactar,constraints );
			
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.insets = new Insets(5, 5, 5, 5);
			pnlPrincipal.add(lblCopia, constraints);
			
			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.insets = new Insets(5, 5, 5, 5);
			pnlPrincipal.add(lblSistemaFechado, constraints);
			
			constraints.gridx = 0;
			constraints.gridy = 3;
			constraints.insets = new Insets(5, 5, 5, 5);
			pnlPrincipal.add(getJtxtCompactar(), constraints);
		}
		return pnlPrincipal;		
	}
	
	private JButton getJtxtCompactar()
	{
		if (jtxtCompactar == null) 
		{
			jtxtCompactar=  new JButton("Compactar");
			// This command is what actionPerformed matches on, and it is also the name passed on
			// to executeAction.
			jtxtCompactar.addActionListener(this);	
			jtxtCompactar.setActionCommand("SHUTDOWNCOMPACT");
		}	
		
		return jtxtCompactar;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		String event = e.getActionCommand();
		JFrame splashFrame = null;
		
		try 
		{
			if (event.equals("SHUTDOWNCOMPACT")) 
			{
				// A null parent centers the dialog on the screen. Only OK continues; Cancel or
				// closing the dialog leaves everything as it was.
				int resposta = JOptionPane.showConfirmDialog(null, "O sistema será encerrado ao término do processo. " +
					"Deseja continuar?", "Confirmação", JOptionPane.OK_CANCEL_OPTION);
				
				if(resposta==JOptionPane.OK_OPTION)
				{
					splashFrame = null;
					// The path starts with a slash, so it is resolved from the classpath root and
					// not from MainClassSplash's package. A missing image only prints a message,
					// and the compaction still runs.
					URL imageURL = MainClassSplash.class.getResource("/br/gov/sc/tce/esfinge/desktop/images/splashExit.gif");
		        
					if (imageURL != null) 
					{
						splashFrame = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(imageURL));
					} 
					else 
					{
					     System.err.println("Splash image not found");
					}
					
					// The splash is shown before this call, so it is already visible while the
					// action runs; if it fails, the splash is closed (the action itself reports the
					// failure).
					super.executeAction(event);
				}
			}
		} 
		catch (SfingeScreenException e1) 
		{
			e1.printStackTrace();
			if (splashFrame != null)
			{
				splashFrame.dispose();
			}
		}
		
    }
	
	@Override
	public GenericPnlInit getPnlInnerInit()	{return null;}

	@Override
	public void clearFields() {}

	@Override
	public void enableComponents(boolean opcao) {}

	@Override
	public void editableComponents(boolean opcao) {}
	
	@Override
	public void postInitialize() {}
	
	@Override
	public void deselectObjectFromTable(String parameter) {}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,String parameter) {}

	
}
