/*
 * Builds the main window: a navigation bar at the top, a split between the menu tree and the
 * AppDesktop in the middle, and a message panel at the bottom. The constructor takes the logged-in
 * user and competência from LoginAction and ends the process if the given session key doesn't
 * match. initialize must then be called to assemble the content pane and install the close
 * handler. Panels are created lazily by their getters and cached in fields, and several read user
 * and competencia, which must already be set. On a confirmed close the window logs off, shows an
 * exit splash, shuts down the HSQLDB store and exits.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.competencia.RetornoCompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKShutDownCompact;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.IStatusDisplay;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.MenuTree;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.PnlHelpButton;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.PnlMessage;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.PnlNavagation;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.LoginAction;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.desktop.framework.utils.WaitCursorEventQueue;
import br.gov.sc.tce.esfinge.model.framework.hsqldb.shutdown.HsqldbBO;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Main class of application that contains addresses of main panels used 
 * during application's execution. 
 */
@SuppressWarnings("serial")
public class AppMain extends JFrame implements IStatusDisplay {
	public Usuario user;
	public ICompetencia competencia;
	/**
	 * Filled only by getUltimaCompetenciaUtilizada.
	 */
	public ICompetencia UltimaCompetenciaUtilizada;
	private JPanel jContentPane = null;
	private MenuTree menuToolBar = null;
	private PnlMessage messagePanel = null;
	private PnlNavagation pnlNavagation = null;
	private JSplitPane jSplitPane = null;
	private AppDesktop appDesktop = null;
	/**
	 * Initial menu width in pixels, and also the smallest width that showMenu(true) restores.
	 */
	private final int DIVIDER_DEFAULT = 200;
	private JScrollPane jScrollPane = null;
	private JSplitPane splitPneMessage = null;

	public AppMain(String userName, String sessionKey) throws XMLReaderException {
		super();
		// Once pushed onto the system queue, the WaitCursorEventQueue handles all later events for
		// the whole application; 100 is passed to its constructor.
		EventQueue waitQueue = new WaitCursorEventQueue(100);
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(waitQueue);
		this.user = LoginAction.user;
		competencia = LoginAction.competencia;

		// A session ID that differs from the given key ends the JVM immediately, before any window
		// is built.
		if(!user.getSessionID().equals(sessionKey))
			System.exit(0);
	}

	public void initialize() throws XMLReaderException {
		// The window never closes by itself; closing is left entirely to the listener below, which
		// asks for confirmation.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setContentPane(getJContentPane());
		SwingUtils.centerOnScreen(this);
		setTitle(MessagesApplication.getString("FRAMEWORK_APPLICATION_NAME"));
		addWindowListener(new WindowAdapter(){			
			public void windowClosing(WindowEvent e){
				int option = JOptionPaneBR.showConfirmDialog(AppMain.this, MessagesFramework.getString("FRAMEWORK_CLOSE_APPLICATION"),MessagesApplication.getString("AppMain.APPLICATION_NAME"), JOptionPane.OK_CANCEL_OPTION);
				if(option == JOptionPane.OK_OPTION){
					// Logoff uses the session ID while it is still current; only after that is the
					// window disposed.
					ActionController.controller.logoff(user.getSessionID());
					AppMain.this.dispose(); // Dispose the application before System.exit().
					JFrame splashFrame = null;
					// The splash is optional: a missing resource only prints a message, and
					// shutdown continues.
					URL imageURL = MainClassSplash.class.getResource("/br/gov/sc/tce/esfinge/desktop/images/splashExit.gif");
					if(imageURL != null){
						Image splash = Toolkit.getDefaultToolkit().createImage(imageURL);
						splashFrame = SplashWindow.splash(splash);
					}else{
						System.err.println("Splash image not found");
					}		
					// The current time in milliseconds, as a string, is passed to HsqldbBO.
					HsqldbBO hsqldbBO = new HsqldbBO(new Long(System.currentTimeMillis()).toString());
					// A failed database shutdown is swallowed so that the application still exits.
					try {
						hsqldbBO.shutDown();
					} catch (SfingeHibernateException e1) {
						//Não realizar nada
					}
					// The splash stays up during the database shutdown and is removed just before
					// exit.
					if(splashFrame != null)
						splashFrame.dispose();
					System.exit(0);
				}
			}
		});
	}

	/**
	 * Built once. The order of the adds places navigation north, the menu/desktop split in the
	 * center and the message split south. Building it also creates the menu tree, which is where
	 * XMLReaderException can come from.
	 */
	private JPanel getJContentPane() throws XMLReaderException {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPnlNavagation(), BorderLayout.NORTH);
			jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
			jContentPane.add(getSplitPneMessage(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	public MenuTree getMenuToolBar() throws XMLReaderException{
		if(menuToolBar == null){
			// Cached until getMenuToolBarUpdate replaces it with a freshly built tree.
			menuToolBar = new MenuTree(this);			
		}
		return menuToolBar;
	}

	

	/**
	 * Returns the messagePanel.
	 * @return PnlMessage
	 */
	public PnlMessage getMessagePanel() {
		if (messagePanel == null) {
			messagePanel = new PnlMessage();
			// The welcome text uses the user's name, so user must be non-null when the panel is
			// first requested.
			messagePanel.setInformationMessage("Logon para eSfinge com Sucesso. Bem-Vindo "+user.getNome()+".","");
		}

		return messagePanel;
	}

	private PnlNavagation getPnlNavagation() {
		if (pnlNavagation == null) {
			// Captures the access code, unit name, competência description, version and unit id on
			// the first call. Later changes reach the panel only through setCompetencia or
			// setDisplayCompetencia.
			pnlNavagation = new PnlNavagation(user.getCodigoAcesso(),user.getUnidadeGestora().getNomeUnidade(),competencia.getDescricaoCompetencia(),competencia.getVersao(), (int)user.getUnidadeGestora().getId());
		}
		return pnlNavagation;
	}

	/**
	 * This method initializes jSplitPane
	 * A separação entre o JScrolPane e o AppDesktop é gerenciada aqui
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane() throws XMLReaderException {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setLeftComponent(getLeftPanel());
			jSplitPane.setRightComponent(getAppDesktop());
			jSplitPane.setOneTouchExpandable(true);
			// The menu starts DIVIDER_DEFAULT (200) pixels wide.
			jSplitPane.setDividerLocation(DIVIDER_DEFAULT);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes appDesktop	
	 * 	
	 * @return br.gov.sc.tce.esfinge.desktop.framework.main.AppDesktop	
	 */
	public AppDesktop getAppDesktop() {
		if (appDesktop == null) {
			appDesktop = new AppDesktop();
		}
		return appDesktop;
	}

	public void showMenu(boolean visible) throws XMLReaderException{		
		// Showing restores the last divider position but never less than DIVIDER_DEFAULT: a last
		// location of 50 becomes 200, while 350 stays 350. Hiding puts the divider at 0 and
		// disables dragging and the one-touch arrows, so the user can't drag the menu open.
		// jSplitPane must already exist, which means initialize has run.
		int location;	
		if(visible== true){			
			location = jSplitPane.getLastDividerLocation();
			if(location<DIVIDER_DEFAULT)
				location = DIVIDER_DEFAULT;			
		}else{
			location = 0;
		}
		jSplitPane.setEnabled(visible);
		jSplitPane.setOneTouchExpandable(visible);
		jSplitPane.setDividerLocation(location);
	}

	/**
	 * This method initializes leftPanel	
	 * JPanel que encapsula o painel de menu
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLeftPanel() throws XMLReaderException {
		// Unlike the other getters this builds a new panel on every call; getJSplitPane's null
		// check makes it run only once.
		JPanel leftPanel = new JPanel();		
		leftPanel.setLayout(new BorderLayout());
		leftPanel.add(BorderLayout.CENTER,getJScrollPane());
		
		//Cria o painel para inserir botão de ajuda
		PnlHelpButton pnlHelp = new PnlHelpButton();
		leftPanel.add(BorderLayout.NORTH,pnlHelp);

		return leftPanel;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane() throws XMLReaderException {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.getViewport().add(getMenuToolBar().getTree());
		}
		return jScrollPane;
	}

	/**
	 * Strips listeners from each cached component and then removes their children. Every lazy
	 * field must already exist, meaning initialize and getMenuToolBar have run, because none of
	 * them is null-checked here.
	 */
	public void removeAll(){
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jContentPane);
		SwingUtils.removeAllListeners(messagePanel);
		SwingUtils.removeAllListeners(pnlNavagation);
		SwingUtils.removeAllListeners(jSplitPane);
		SwingUtils.removeAllListeners(jScrollPane);
		SwingUtils.removeAllListeners(jScrollPane.getViewport());
		SwingUtils.removeAllListeners(appDesktop);

		
		jContentPane.removeAll();	
		jSplitPane.removeAll();		
		menuToolBar.removeAll();
		messagePanel.removeAll();
		pnlNavagation.removeAll();
		jScrollPane.removeAll();
		jScrollPane.getViewport().removeAll();
		appDesktop.removeAll();
		
	}

	/**
	 * Swaps the menu tree in the viewport: it builds a new tree that also replaces the cached
	 * menuToolBar, then removes the first child and adds the new tree. Requires MainClass.appMain
	 * to be set. An XML read failure is only printed, and the old tree stays in place.
	 */
	public static void updateMenuToolBar(){
		try {
			MenuTree novoMenu = MainClass.appMain.getMenuToolBarUpdate();
			MainClass.appMain.getJScrollPane().getViewport().remove(0);
			MainClass.appMain.getJScrollPane().getViewport().add(novoMenu.getTree());
		} catch (XMLReaderException xml) {
			xml.printStackTrace();
		}
	}
	
	private MenuTree getMenuToolBarUpdate() throws XMLReaderException{		
		menuToolBar = new MenuTree(this);		
		return menuToolBar;
	}
	
	/**
	 * Only the bottom component, the message panel, is set; Move slides it by shifting this
	 * split's divider.
	 */
	public JSplitPane getSplitPneMessage() {
		if (splitPneMessage == null) {
			splitPneMessage = new JSplitPane();
			splitPneMessage.setOrientation(JSplitPane.VERTICAL_SPLIT);
			splitPneMessage.setBottomComponent(getMessagePanel());
			splitPneMessage.setTopComponent(null);
		}
		return splitPneMessage;
	}

	
	public void inlcudeEffect(String msg, String icon){
		
	}
	
	/**
	 * Animates a message change. It pushes the message split's divider down in 5-pixel steps for
	 * about the panel's height, sets the new message, then moves the divider back by the same
	 * amount. For example, a 42-pixel panel gives 42/5 = 8 steps, so the divider moves 40 pixels
	 * each way. Every step repaints through MainClass.update.
	 */
	public class Move implements Runnable{
		private String message;
		private String icon;

		public Move(String message, String icon){
			this.message = message;
			this.icon = icon;
		}
		
		public void run(){
			
			getSplitPneMessage().setFocusable(true);
			getSplitPneMessage().getDividerLocation();			
			// A panel shorter than 5 pixels gives zero steps, so the message is set without any
			// movement.
			int ht = messagePanel.getHeight();
			int move = 5;
			int qtd = ht/move;			
			
			// increment			
			for(int i=0; i<qtd; i++){		
				getSplitPneMessage().setDividerLocation(getSplitPneMessage().getDividerLocation()+move);
				MainClass.update(MainClass.appMain.getGraphics());
			}				
			
			// Create the Message
			getMessagePanel().setMessage(message, "", icon);
			
			// decrement
			for(int i=0; i<qtd; i++){			
				getSplitPneMessage().setDividerLocation(getSplitPneMessage().getDividerLocation()-move);
				MainClass.update(MainClass.appMain.getGraphics());
			}
			
		}
		
	}

	/**
	 * Each message setter delegates to the lazily created message panel, so calling one creates
	 * that panel if needed.
	 */
	public void setErrorMessage(Erro error) {
		this.getMessagePanel().setErrorMessage(error);
	}

	public void setErrorMessage(String errorMessage, String action) {
		getMessagePanel().setErrorMessage(errorMessage, action);
	}

	public void setInformationMessage(String message, String action) {
		getMessagePanel().setInformationMessage(message, action);
	}

	public void setWarningMessage(String warningMessage, String action) {
		getMessagePanel().setWarningMessage(warningMessage, action);
	}

	public void setWarningMessage(Warning warning) {
		getMessagePanel().setWarningMessage(warning);
	}

	/**
	 * Stores the new value but displays getCompetencia(), whereas setCompetencia displays
	 * getDescricaoCompetencia().
	 */
	public void setDisplayCompetencia(ICompetencia agora){
		this.competencia=agora;
		getPnlNavagation().setCompetencia(agora.getCompetencia());
	}
	
	/**
	 * Reads from the currently stored competencia, which the setters above replace.
	 */
	public int getCompetenciaLiberada(){
		return competencia.getNumeroCompetencia();
	}
	/**
	 * Atualiza a competência exibida no painel de navegação.
	 * @param agora - competência selecionada
	 */
	public void setCompetencia(ICompetencia agora){
		this.competencia=agora;
		getPnlNavagation().setCompetencia(agora.getDescricaoCompetencia());
	}
	/**
	 * Fetches the controller again and re-runs its initialize, ignoring any failure. It then asks
	 * for the last competência used by the user's unit and caches it in
	 * UltimaCompetenciaUtilizada. The result is cast to RetornoCompetencia, so any other return
	 * type throws ClassCastException.
	 */
	public ICompetencia getUltimaCompetenciaUtilizada(){
		ActionController.controller = ActionController.getController();
		try {
			ActionController.controller.initialize();
		} catch (Exception e) {}
		RetornoCompetencia retornoCompetencia = (RetornoCompetencia)ActionController.controller.getUltimaCompetenciaUtilizada((int)user.getUnidadeGestora().getId());
		UltimaCompetenciaUtilizada = retornoCompetencia.getCompetencia();
		return UltimaCompetenciaUtilizada;
	}
	/**
	 * The controller's return value is cast to RetornoOKShutDownCompact, so any other return type
	 * throws ClassCastException.
	 */
	public void shutDownCompact(){ 
		RetornoOKShutDownCompact retorno = (RetornoOKShutDownCompact)ActionController.controller.shutDownCompact();
	}
}
