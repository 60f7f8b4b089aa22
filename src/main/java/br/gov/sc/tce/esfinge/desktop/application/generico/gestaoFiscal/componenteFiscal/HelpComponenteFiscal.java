/*
 * Modal help dialog that shows the notice.html file from the working directory in a read-only
 * editor pane inside a scroll pane. The no-argument constructor builds the content, sizes the
 * dialog, fixes its size and centers it on screen. The panel is created lazily, and a page that
 * fails to load is reported on standard error.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Janela de dialogo que exibe o help do sistema de gestão fiscal.
 * 
 */
public class HelpComponenteFiscal extends JDialog {

	/**
	 * Construtor modal.
	 * @exception java.awt.HeadlessException
	 */
	public HelpComponenteFiscal() throws HeadlessException {
		super();
		super.setModal(true);
		this.initialize();
		// pack sizes the dialog from its components' preferred sizes, replacing the 700 by 900
		// size set in initialize.
		this.pack();
		this.setResizable(false);
		// Centering happens after pack so that the final size is used.
		SwingUtils.centerOnScreen(this);
		
	}

	/**
	 * Inicializa o JDialog.
	 */
	private void initialize() {

		this.setContentPane(this.getJPanel());
		this.setSize(700, 900);
		this.setTitle("Help");
		
	}
	private JPanel jPanel = null;
	/**
	 * Metodo que retorna o painel principal.
	 * @return JPanel painel de cima
	 */
	private JPanel getJPanel() {
		// The panel is built only on the first call; later calls return the same instance.
		if (jPanel == null) {
			jPanel = new JPanel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			JLabel lblAjuda = new JLabel("");
			JEditorPane  textPane = new JEditorPane();
	        String urlAjuda = null;
			try {
	            // The URL is made from "file:", the user.dir property, the platform separator and
	            // "notice.html".
	            urlAjuda = "file:"+System.getProperty("user.dir")+System.getProperty("file.separator")+"notice.html";
	            URL helpURL = new URL(urlAjuda);
	            textPane.setSize(500, 300);
	            textPane.setPage(helpURL);
	        } catch (Exception e) {
	            System.err.println("Couldn't create help URL: " + urlAjuda);
	        }
	        textPane.setEditable(false);
	        JScrollPane scrollPane = new JScrollPane(textPane, 
	                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);	        
	        // This preferred size is what pack uses, so the visible area is 500 by 300.
	        scrollPane.setPreferredSize(new Dimension(500, 300));	          
	        jPanel.add(scrollPane, gridBagConstraints1);		}
		return jPanel;
	}

	/**
	 * Construtor 
	 * @param owner frame dono do dialogo
	 * @exception java.awt.HeadlessException
	 */
	public HelpComponenteFiscal(Frame owner) throws HeadlessException {
		super(owner);
		super.setModal(true);
		this.initialize();
		this.pack();
		this.setResizable(false);
		SwingUtils.centerOnScreen(this);
	}
	private String ler(){
	  StringBuffer texto = new StringBuffer();	
	  try {
		  BufferedReader in = 
		        new BufferedReader(
		               new FileReader("C:\\eclipse2\\notice.html"));
		  String linha;
		  while ((linha = in.readLine()) != null) { 			 
			  texto.append(linha).append("\n");  
		  }
		  in.close();
		  
		  
		  
	  }catch (IOException ex){
			
		}
	  return texto.toString();
		
	}
}
