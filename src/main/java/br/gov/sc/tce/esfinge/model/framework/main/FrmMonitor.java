/*
 * Builds a desktop window that starts and stops an application server and a local HSQLDB database
 * server, shows each one's state as a coloured status icon, and embeds the shared log console. All
 * four buttons report to one actionPerformed handler, which dispatches on the action command
 * string and records each outcome through changeIconServer or changeIconDatabase. Those two
 * methods are the only places that set statusServer and statusDatabse and enable or disable the
 * buttons. Database location and name come from a Configurations object loaded at construction and
 * edited from the Database menu, which saves each change at once. Whether the database is running
 * is judged by opening and closing a JDBC connection to localhost.
 */
package br.gov.sc.tce.esfinge.model.framework.main;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.model.framework.configurations.ConfigurationsBO;
import br.gov.sc.tce.esfinge.model.framework.server.SfingeServerImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Desktop Framework
 * Monitor for Server and Database
 */
public class FrmMonitor extends JFrame implements ActionListener {

	private JPanel jContentPane = null;
    private JPanel pnlServer = null;
    private JPanel pnlDatabase = null;
    private JPanel pnlConsole = null;
    private JPanel pnlServerImage = null;
    private JPanel pnlDatabaseImage = null;

    /**
     * Status icons loaded from class-relative resources; changeIconServer and changeIconDatabase
     * choose among them by status code 0 to 3.
     */
    private ImageIcon imgStatusNone = new ImageIcon(FrmMonitor.class.getResource("images/SemaforoDesligado16.jpg"));
    private ImageIcon imgStatusStart = new ImageIcon(FrmMonitor.class.getResource("images/SemaforoVerde16.jpg"));
    private ImageIcon imgStatusStopped = new ImageIcon(FrmMonitor.class.getResource("images/SemaforoVermelho16.jpg"));
    private ImageIcon imgStatusStopping = new ImageIcon(FrmMonitor.class.getResource("images/SemaforoAmarelo16.jpg"));
    /**
     * Created inside getPnlServerImage, so it stays null until the content pane has been built.
     */
    private JLabel imgServer ;
    private JLabel imgDatabase;
    private JPanel pnlServerControl = null;
    private JPanel pnlDatabaseControl = null;
    private JButton buttStartServer = null;
    private JButton buttStopServer = null;
    private JButton buttStartDatabase = null;
    private JButton buttStopDatabase = null;
    /**
     * Mirrors the server icon state and is true only after status code 1; read by the start
     * handler and the window-closing hook.
     */
    private boolean statusServer = false;
    /**
     * Mirrors the database icon state and is true only after status code 1; SERVER_START reads it
     * to decide whether to offer a database start.
     */
    private boolean statusDatabse = false;
    private PnlConsole pnlConsole1 = null;
    private JPanel pnlControl = null; 
    private JMenuBar jJMenuBar = null;
    private JMenu jMenu1 = null;
    private JMenuItem jMenuItem = null;
    /**
     * Replaced by a new instance on each SERVER_START; SERVER_STOP shuts down whichever instance
     * was assigned last.
     */
    private SfingeServerImpl server = null;
    private ConfigurationsBO configBO;
    /**
     * Loaded once in initialize; the Database menu items change it in memory and then save it back
     * through configBO.
     */
    private Configurations config ;
    private JMenuItem jMenuItem2 = null; 

    
    @Override
    public void paint(Graphics g) {
        // The null check covers paint calls made before getPnlServerImage has created the label.
        super.paint(g);
        if (imgServer != null)
        	imgServer.repaint();
    }
    
    /**
     * Runs on the event thread, so the dialogs and sleeps inside block the whole window until they
     * return.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // The wait cursor is reset to default at the end of the method; exceptions are caught
        // inside each branch, so that reset is reached.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String actionCmd = actionEvent.getActionCommand();

        if (actionCmd.equals("SERVER_START")) {
            // doClick runs DATABASE_START synchronously through this same method, so statusDatabse
            // is already updated when it is checked again below.
            if (!statusDatabse) { // verifica o status do database antes de iniciar o servidor
                int option = JOptionPaneBR.showConfirmDialog(this, "Start Database ?", "Start Server", JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    getButtStartDatabase().doClick();
                }
            }
            // Checked again rather than using else, so it covers both a database that was already
            // running and one just started; if the user declined or the start failed, the server
            // is not started.
            if (statusDatabse) {
                // The nested DATABASE_START call resets the cursor to default on its way out, so
                // the wait cursor is set again here.
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Status 3 disables both server buttons while the start runs.
                changeIconServer(3);
                try {
                	server = new SfingeServerImpl();
                	server.start(new String[]{});
                    changeIconServer(1);
                } catch (Exception e) {
                	e.printStackTrace();
                	// Any start failure shows the server as stopped (status 2) with Start enabled
                	// again.
                	changeIconServer(2);
                }
            }
        } else if (actionCmd.equals("SERVER_STOP")) {
            // Stop is enabled only by status 1, which is set only after server has been assigned
            // and started.
            changeIconServer(3);
            server.shutdown();
            changeIconServer(2);
            statusServer = false;
        } else if (actionCmd.equals("DATABASE_START")) {
            changeIconDatabase(3);
            // An empty location or name opens the matching menu dialog; the start continues
            // afterwards either way, with whatever value the dialog left in config.
            if (config.getDbLocation().trim().equals("")) {
                JOptionPaneBR
                        .showMessageDialog(this, "No Database Location Defined", "Aviso", JOptionPane.WARNING_MESSAGE);
                getJMenuItem1().doClick();
            }
            if (config.getDbName().trim().equals("")) {
                JOptionPaneBR.showMessageDialog(this, "No Database Defined", "Aviso", JOptionPane.WARNING_MESSAGE);
                getJMenuItem2().doClick();
            }
            try {
                // Launches HSQLDB in a separate JVM with the classpath set to the jar inside the
                // location directory and the database at location/name; for example, location
                // /opt/db and name app give -database /opt/db/app. The child process is not
                // waited on; its output is read and dropped, so a full pipe never blocks it.
                final Process hsqldb = Runtime.getRuntime().exec(new String[] {"java", "-cp", config.getDbLocation() + "/hsqldb.jar", "org.hsqldb.Server", "-database",
                        config.getDbLocation() + "/" + config.getDbName(), "-silent", "false"});
                new Thread() {
                    public void run() {
                        try {
                            byte[] buffer = new byte[4096];
                            while (hsqldb.getInputStream().read(buffer) != -1);
                        } catch (IOException ioEx) {
                        }
                    }
                }.start();
                try {
                    // Fixed 7-second wait for the new server to begin listening before it is
                    // probed; a server not yet accepting connections by then is reported as a
                    // failed start.
                    Thread.sleep(7 * 1000);
                } catch (InterruptedException intEx) {
                    intEx.printStackTrace();
                }
                
            	try {
            		// Success is judged only by whether a JDBC connection opens; status 1 also
            		// sets statusDatabse to true.
            		if (testConnection()) {
            			changeIconDatabase(1);
            		}
            		else {
            			JOptionPaneBR.showMessageDialog(this, "Error Starting Database.", "Aviso", JOptionPane.OK_OPTION);
            			changeIconDatabase(2);
            		}
            	}catch (SQLException sqlEx) {
                    // A refused connection arrives here, and its driver message is shown to the
                    // user.
                    JOptionPaneBR.showMessageDialog(this, "Error Starting Database. \n"+sqlEx.getMessage(), "Aviso", JOptionPane.OK_OPTION);
            		changeIconDatabase(2);
            	}
            	
            } catch (IOException e) {
            	// If the process cannot be launched at all, the icon shows stopped and no dialog
            	// appears.
            	changeIconDatabase(2);
            }
        } else if (actionCmd.equals("DATABASE_STOP")) {
            changeIconDatabase(3);
            // true means the SHUTDOWN statement went through, so the icon shows stopped; otherwise
            // it returns to running.
            if (stopDatabase()) {
                changeIconDatabase(2);
            } else {
                changeIconDatabase(1);
            }
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * This method initializes pnlServer	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlServer() {
        // Built once; later calls return the same panel, with the status image to the west of the
        // start and stop buttons.
        if (pnlServer == null) {
            pnlServer = new JPanel();
            pnlServer.setLayout(new BorderLayout());
            pnlServer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                    "Server Status", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pnlServer.add(getPnlServerImage(), BorderLayout.WEST);
            pnlServer.add(getPnlServerControl(), BorderLayout.CENTER);
        }
        return pnlServer;
    }

    /**
     * This method initializes pnlDatabase	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlDatabase() {
        if (pnlDatabase == null) {
            pnlDatabase = new JPanel();
            pnlDatabase.setLayout(new BorderLayout());
            pnlDatabase.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                    "Database Status", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            // Same layout as the server panel.
            pnlDatabase.add(getPnlDatabaseControl(), BorderLayout.CENTER);
            pnlDatabase.add(getPnlDatabaseImage(), BorderLayout.WEST);
        }
        return pnlDatabase;
    }

    /**
     * This method initializes pnlConsole	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlConsole() {
        if (pnlConsole == null) {
            pnlConsole = new JPanel();
            pnlConsole.setLayout(new BorderLayout());
            pnlConsole.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                    "Console", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pnlConsole.add(getPnlConsole1(), BorderLayout.CENTER);
        }
        return pnlConsole;
    }

    /**
     * This method initializes pnlServerImage	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlServerImage() {
        if (pnlServerImage == null) {
            // imgServer is created here rather than in a field initializer, so changeIconServer
            // can only run after this getter has.
            imgServer = new JLabel(imgStatusNone);
            pnlServerImage = new JPanel();
            pnlServerImage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            pnlServerImage.add(imgServer, null);
        }
        return pnlServerImage;
    }

    /**
     * This method initializes pnlDatabaseImage	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlDatabaseImage() {
        if (pnlDatabaseImage == null) {
            // imgDatabase is created here, so changeIconDatabase can only run after this getter
            // has.
            imgDatabase = new JLabel(imgStatusNone);
            pnlDatabaseImage = new JPanel();
            pnlDatabaseImage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            pnlDatabaseImage.add(imgDatabase, null);
        }
        return pnlDatabaseImage;
    }

    /**
     * This method initializes pnlServerControl	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlServerControl() {
        if (pnlServerControl == null) {
            GridBagConstraints strutConstraints = new GridBagConstraints();
            // The buttons sit stacked in column 0, rows 0 and 1. The strut in column 3 has weightx
            // 1 and the buttons have 0, so all extra width goes to the strut and the buttons stay
            // at the left edge.
            Component strut = Box.createHorizontalStrut(8);
            GridBagConstraints stopServerConstraints = new GridBagConstraints();
            GridBagConstraints startServerConstraints = new GridBagConstraints();
            pnlServerControl = new JPanel();
            pnlServerControl.setLayout(new GridBagLayout());
            pnlServerControl.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            startServerConstraints.gridx = 0;
            startServerConstraints.gridy = 0;
            startServerConstraints.insets = new Insets(5, 5, 5, 5);//(top, left, bottom, right)
            startServerConstraints.anchor = GridBagConstraints.EAST;
            stopServerConstraints.gridx = 0;
            stopServerConstraints.gridy = 1;
            stopServerConstraints.insets = new Insets(5, 5, 5, 5);//(top, left, bottom, right)
            stopServerConstraints.anchor = GridBagConstraints.EAST;
            strutConstraints.gridx = 3;
            strutConstraints.gridy = 0;
            strutConstraints.weightx = 1.0F;
            pnlServerControl.add(getButtStartServer(), startServerConstraints);
            pnlServerControl.add(getButtStopServer(), stopServerConstraints);
            pnlServerControl.add(strut, strutConstraints);
        }
        return pnlServerControl;
    }

    /**
     * This method initializes pnlDatabaseControl	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlDatabaseControl() {
        if (pnlDatabaseControl == null) {
            GridBagConstraints stopDatabaseConstraints = new GridBagConstraints();
            GridBagConstraints startDatabaseConstraints = new GridBagConstraints();
            // Same grid as the server controls, with the buttons anchored WEST inside their
            // column.
            Component strut = Box.createHorizontalStrut(8);
            GridBagConstraints strutConstraints = new GridBagConstraints();
            strutConstraints.gridx = 3;
            strutConstraints.gridy = 0;
            strutConstraints.weightx = 1.0F;
            pnlDatabaseControl = new JPanel();
            pnlDatabaseControl.setLayout(new GridBagLayout());
            pnlDatabaseControl.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            startDatabaseConstraints.gridx = 0;
            startDatabaseConstraints.gridy = 0;
            startDatabaseConstraints.anchor = GridBagConstraints.WEST;
            startDatabaseConstraints.insets = new Insets(5, 5, 5, 5);//(top, left, bottom, right)
            stopDatabaseConstraints.gridx = 0;
            stopDatabaseConstraints.gridy = 1;
            stopDatabaseConstraints.anchor = GridBagConstraints.WEST;
            stopDatabaseConstraints.insets = new Insets(5, 5, 5, 5);//(top, left, bottom, right)
            pnlDatabaseControl.add(getButtStartDatabase(), startDatabaseConstraints);
            pnlDatabaseControl.add(getButtStopDatabase(), stopDatabaseConstraints);
            pnlDatabaseControl.add(strut, strutConstraints);
        }
        return pnlDatabaseControl;
    }

    /**
     * This method initializes buttStartServer	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtStartServer() {
        if (buttStartServer == null) {
        	buttStartServer = new JButton();
        	buttStartServer.setText("Start");
        	// The action command set below is what actionPerformed dispatches on.
        	buttStartServer.addActionListener(this);
        	buttStartServer.setActionCommand("SERVER_START");
        }
        return buttStartServer;
    }

    /**
     * This method initializes buttStopServer	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtStopServer() {
        // Clicked by the window-closing hook when statusServer is true.
        if (buttStopServer == null) {
        	buttStopServer = new JButton();
        	buttStopServer.setText("Stop");
        	buttStopServer.addActionListener(this);
        	buttStopServer.setActionCommand("SERVER_STOP");
        }
        return buttStopServer;
    }

    /**
     * This method initializes buttStartDatabase	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtStartDatabase() {
        // Also clicked from SERVER_START when the user agrees to start the database first.
        if (buttStartDatabase == null) {
        	buttStartDatabase = new JButton();
        	buttStartDatabase.setText("Start");
        	buttStartDatabase.addActionListener(this);
        	buttStartDatabase.setActionCommand("DATABASE_START");
        }
        return buttStartDatabase;
    }

    /**
     * This method initializes buttStopDatabase	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtStopDatabase() {
        // Clicked by the window-closing hook when statusDatabse is true.
        if (buttStopDatabase == null) {
        	buttStopDatabase = new JButton();
        	buttStopDatabase.setText("Stop");
        	buttStopDatabase.addActionListener(this);
        	buttStopDatabase.setActionCommand("DATABASE_STOP");
        }
        return buttStopDatabase;
    }

    /**
     * This method initializes pnlConsole1	
     * 	
     * @return PnlConsole	
     */
    private PnlConsole getPnlConsole1() {
        if (pnlConsole1 == null) {
            // Uses the single PnlConsole instance, so anything passed to PnlConsole.print appears
            // in this frame.
            pnlConsole1 = PnlConsole.getInstance();
        }
        return pnlConsole1;
    }
    
    
    /**
     * This method initializes pnlControl	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnlControl() {
        if (pnlControl == null) {
            // One row of two columns: server panel on the left, database panel on the right.
            GridLayout gridLayout = new GridLayout();
            pnlControl = new JPanel();
            pnlControl.setLayout(gridLayout);
            gridLayout.setRows(1);
            gridLayout.setColumns(2);
            pnlControl.add(getPnlServer(), null);
            pnlControl.add(getPnlDatabase(), null);
        }
        return pnlControl;
    }

    /**
     * This method initializes jJMenuBar	
     * 	
     * @return javax.swing.JMenuBar	
     */
    private JMenuBar getJJMenuBar() {
        if (jJMenuBar == null) {
            jJMenuBar = new JMenuBar();
            jJMenuBar.add(getJMenu1());
        }
        return jJMenuBar;
    }

    /**
     * This method initializes jMenu1	
     * 	
     * @return javax.swing.JMenu	
     */
    private JMenu getJMenu1() {
        if (jMenu1 == null) {
            jMenu1 = new JMenu();
            jMenu1.setText("Database");
            jMenu1.add(getJMenuItem1());
            jMenu1.add(getJMenuItem2());
        }
        return jMenu1;
    }

    /**
     * This method initializes jMenuItem	
     * 	
     * @return javax.swing.JMenuItem	
     */
    private JMenuItem getJMenuItem1() {
        if (jMenuItem == null) {
            jMenuItem = new JMenuItem();
            jMenuItem.setText("Database Location");
            jMenuItem.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // cria JFileChoser para escolher o diretório do b.d
                    String dbLocation = config.getDbLocation();
                    // Opens the chooser at the current location if that path exists; otherwise it
                    // opens at the chooser's default directory.
                    File f = new File(dbLocation);
                    JFileChooser dirLocater = null;
                    if (f.exists()) {
                        dirLocater = new JFileChooser(f);
                    } else {
                        dirLocater = new JFileChooser();
                    }
                    dirLocater.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    int select = dirLocater.showOpenDialog(FrmMonitor.this);
                    // Cancel leaves config unchanged. On approve, the absolute path is stored in
                    // config before saving, so it stays in memory even if the save fails.
                    if (select == JFileChooser.APPROVE_OPTION) {
                        f = dirLocater.getSelectedFile();
                        config.setDbLocation(f.getAbsolutePath());
                        try {
							saveConfigurations();
						} catch (SfingeBusinessException sb) {
							// saveConfigurations has already shown the error dialog, so the action
							// just ends.
							return;
						}
                    }
                }
            });
        }
        return jMenuItem;
    }

	/**
	 * Shows an error dialog and then rethrows, so callers only have to decide whether to go on;
	 * both menu actions simply stop.
	 */
	private void saveConfigurations() throws SfingeBusinessException {
		try {
			configBO.saveConfigurations(config);
		} catch (SfingeBusinessException sb) {
			JOptionPaneBR.showMessageDialog(FrmMonitor.this, "Error saving configurations. CAUSE" + sb.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			throw sb;
		}
	}

    /**
     * This method initializes jMenuItem2	
     * 	
     * @return javax.swing.JMenuItem	
     */
    private JMenuItem getJMenuItem2() {
        if (jMenuItem2 == null) {
            jMenuItem2 = new JMenuItem();
            jMenuItem2.setText("Database Name");
            jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The dialog is prefilled with the current name.
                    String dbName = (String) JOptionPane.showInputDialog(FrmMonitor.this, "Database Name",
                            "Enter the Database Name", JOptionPane.QUESTION_MESSAGE, null, null, config.getDbName());
                    // dialogo cancelado: mantém o nome atual
                    if (dbName == null) {
                        return;
                    }
                    // An empty string is accepted and saved; DATABASE_START will then ask for a
                    // name again.
                    config.setDbName(dbName);
                    try {
						saveConfigurations();
					} catch (SfingeBusinessException sb) {
						return;
					}
                }
            });
        }
        return jMenuItem2;
    }
    
    public static void main(String[] args) {
        // Set before any component is created so that the frame picks up the system look and feel.
        FrmMonitor.setLookAndFeel();
        FrmMonitor frm = new FrmMonitor();
        frm.show();
    }

    /**
     * This is the default constructor
     */
    public FrmMonitor() {
        super("Console Administração - eSfinge Server");
        // initialize builds the content before sizing. The frame then takes the screen size minus
        // 25 pixels of height and is centred.
        initialize();
        this.setSize(this.getScreenSize());
        this.centerOnScreen();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
    	// Configuration must be loaded before any component is built, because the menu actions and
    	// testConnection read config.
    	configBO = new ConfigurationsBO("SERVER@");
    	config = configBO.loadConfigurations();
        // The closing hook added below calls System.exit itself after stopping the running
        // services.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setJMenuBar(getJJMenuBar());
        this.setResizable(true);
        this.setContentPane(getJContentPane());
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The server is stopped before the database, through the same button handlers,
                // each of which runs synchronously.
                if (statusServer) {
                    getButtStopServer().doClick();
                }
                if (statusDatabse) {
                    getButtStopDatabase().doClick();
                }
                try {
                    // Fixed 3-second pause before the window is disposed and the JVM exits.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException inEx) {
                    inEx.printStackTrace();
                }
                FrmMonitor.this.dispose();
                System.exit(0);
            }
        });
        /*
         * Inicia os ícones de status com base na conexão com o banco.
         */
        try {
        	// A database left running from an earlier session shows as started (1) at launch; any
        	// failure shows no status (0).
        	if (testConnection())
        		changeIconDatabase(1);
        	else
        		changeIconDatabase(0);
        } catch(SQLException sqlEx) {
        	changeIconDatabase(0);
        }
        // The server always starts with no status; this must follow setContentPane so that
        // imgServer exists.
        changeIconServer(0);
    }

    /**
     * This method initializes jContentPane	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            // The console fills the centre and grows with the window, while the control row stays
            // on top.
            jContentPane.add(getPnlConsole(), java.awt.BorderLayout.CENTER);
            jContentPane.add(getPnlControl(), java.awt.BorderLayout.NORTH);
        }
        return jContentPane;
    }

    private static void setLookAndFeel() {
        try {
            // If the system look and feel cannot be set, the default one stays in place without
            // any message.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
    }

    public Dimension getScreenSize() {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Only the height is reduced, by 25 pixels; for example, a 1280x800 screen gives 1280x775.
        dim.setSize(dim.getWidth(), dim.getHeight() - 25);
        return dim;
    }

    /**
     * Centraliza formulário
     */
    public void centerOnScreen() {
        Dimension dimension = getScreenSize();
        // Centres against the reduced screen size. Because the constructor sizes the frame to that
        // same dimension, both offsets come out 0; for example, (1280 - 1280) / 2 = 0.
        int xPos = (dimension.width - this.getSize().width) / 2;
        int yPos = (dimension.height - this.getSize().height) / 2;
        setLocation(xPos, yPos);
    }

    /*
     * Status: 0 - No Status 1 - Start 2 - Stopped 3 - Stopping
     */
    public void changeIconServer(int status) {
        // Each code sets the icon, statusServer and both buttons together. Only 1 sets
        // statusServer to true and enables Stop; 3 disables both buttons; an unknown code changes
        // nothing but still repaints.
        switch (status) {
        case 0:
            imgServer.setIcon(imgStatusNone);
            statusServer = false;
            this.getButtStopServer().setEnabled(false);
            this.getButtStartServer().setEnabled(true);
            break;
        case 1:
            imgServer.setIcon(imgStatusStart);
            statusServer = true;
            this.getButtStopServer().setEnabled(true);
            this.getButtStartServer().setEnabled(false);
            break;
        case 2:
            imgServer.setIcon(imgStatusStopped);
            statusServer = false;
            this.getButtStopServer().setEnabled(false);
            this.getButtStartServer().setEnabled(true);
            break;
        case 3:
            imgServer.setIcon(imgStatusStopping);
            statusServer = false;
            this.getButtStopServer().setEnabled(false);
            this.getButtStartServer().setEnabled(false);
            break;

        default:
            break;
        }
        // Forces an immediate repaint, which also repaints imgServer, so the icon changes while
        // actionPerformed is still holding the event thread.
        paint(getGraphics());
    }

    /*
     * Status: 0 - No Status 1 - Start 2 - Stopped 3 - Stopping
     */
    public void changeIconDatabase(int status) {
        // Same code table as changeIconServer: only 1 sets statusDatabse to true and enables Stop,
        // and 3 locks both buttons.
        switch (status) {
        case 0:
            imgDatabase.setIcon(imgStatusNone);
            statusDatabse = false;
            this.getButtStopDatabase().setEnabled(false);
            this.getButtStartDatabase().setEnabled(true);
            break;
        case 1:
            imgDatabase.setIcon(imgStatusStart);
            statusDatabse = true;
            this.getButtStopDatabase().setEnabled(true);
            this.getButtStartDatabase().setEnabled(false);
            break;
        case 2:
            imgDatabase.setIcon(imgStatusStopped);
            statusDatabse = false;
            this.getButtStopDatabase().setEnabled(false);
            this.getButtStartDatabase().setEnabled(true);
            break;
        case 3:
            imgDatabase.setIcon(imgStatusStopping);
            statusDatabse = false;
            this.getButtStopDatabase().setEnabled(false);
            this.getButtStartDatabase().setEnabled(false);
            break;

        default:
            break;
        }
        // Immediate repaint so the database icon changes before the slow start or stop work that
        // follows.
        paint(getGraphics());
    }
    
    /**
     * Sends HSQLDB's SHUTDOWN statement over a connection from getConnection. Returns true if it
     * ran without an exception and false on any failure, including a database that was not
     * running.
     */
    private boolean stopDatabase() {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection();

			stmt = conn.createStatement();
			rs = stmt.executeQuery("SHUTDOWN");

		} catch (SQLException sqlEx) {
			return false;
		} catch (Exception ex) {
			return false;
		} finally {
			// Resources are closed in reverse order of opening, and close errors are ignored so
			// that the result depends only on the SHUTDOWN call.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqlEx) {
				}
				rs = null;
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqlEx) {
				}
				stmt = null;
			}

			// This local reference is the same object as the conn field, so the field now holds a
			// closed connection; getConnection checks isClosed and opens a new one next time.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqlEx) {
				}
				conn = null;
			}
		}
		return true;
	}

	/**
	 * Cached connection used by getConnection; testConnection always closes it and sets it to null
	 * after each check.
	 */
	private Connection conn = null;

	/**
	 * Returns true when getConnection succeeds, and the connection is then closed. A refused
	 * connection reaches the caller as an SQLException; a missing driver class prints a trace and
	 * returns false.
	 */
	private boolean testConnection() throws SQLException {
		try {
			conn = getConnection();
			if (conn != null || !conn.isClosed()) {
				return true;
			}
		} catch(ClassNotFoundException classEx) {
			classEx.printStackTrace();
		}finally {
			// The finally block always closes the field and sets it to null, so the next
			// getConnection opens a fresh connection.
			if (conn != null) {
				try {
					conn.close();
				} catch(SQLException sqlEx) {
				}finally {
					conn = null;
				}					
			}
		}
		return false;
	}

	private Connection getConnection() throws SQLException, ClassNotFoundException {
		// Reuses conn unless it is null or closed. Otherwise it loads the HSQLDB driver and
		// connects to the network server on localhost; no port is given, so the driver's default
		// port is used, with the user and password taken from config.
		if (conn == null || conn.isClosed()) {
			Class.forName("org.hsqldb.jdbcDriver");
			conn = DriverManager.getConnection(
					"jdbc:hsqldb:hsql://"+"localhost",
					config.getDbUser(),
					config.getDbPass());
		}
		return conn;
	}
  
}
