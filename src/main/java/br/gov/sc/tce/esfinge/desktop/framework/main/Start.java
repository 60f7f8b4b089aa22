/*
 * Starts the desktop client: main reads the command-line switches, may start an embedded HSQLDB
 * server, and then calls run, which shows a splash, prepares the controller, updates the database
 * and opens either the administrator and logon windows, the key-control dialog or the key
 * generator. The switches are kept in static flags, so verificarParamentros must run before main
 * reads them. The server field is written by StartDb and later handed to FrmLogon, so initDb must
 * come before run for the logon window to receive a started server.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOkAtualizacao;
import br.gov.sc.tce.esfinge.common.model.beans.SystemError;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.controller.rmi.ControllerRMI;
import br.gov.sc.tce.esfinge.desktop.framework.administration.DlgAdministrador;
import br.gov.sc.tce.esfinge.desktop.framework.administration.chave.DlgControleChave;
import br.gov.sc.tce.esfinge.desktop.framework.administration.chave.DlgKeyGen;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlMain;
import br.gov.sc.tce.esfinge.util.file.FileUtils;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.hsqldb.HsqlProperties;
import org.hsqldb.Server;
import org.hsqldb.ServerConfiguration;
import org.hsqldb.lib.FileUtil;

public class Start {

	/**
	 * Application type chosen in main, either CI or UG, and passed to FrmLogon on the default
	 * start path.
	 */
	private String aplicacao = null;

	/**
	 * Stays null unless StartDb.run has executed; the value is passed as is to FrmLogon.
	 */
	private Server serverHSQLDB = null;

	/**
	 * Command-line switches, matched ignoring case; the GERARCHAVE switch is written inline
	 * wherever it is used.
	 */
	private static final String PARAM_CHAVE = "CHAVE";
	private static final String PARAM_STARTDB = "STARTDB";
	private static final String PARAM_SERVIDOR = "SERVIDOR=";

	private static final String PARAM_TIPO_APLICACAO_CI = "CI";
	private static final String PARAM_TIPO_APLICACAO_UG = "UG";

	/**
	 * Set once by verificarParamentros and read only by main; they are static, so one process
	 * handles one set of arguments.
	 */
	private static boolean hasParamChave = false;
	private static boolean hasParamStartDB = false;
	private static boolean hasParamCI = false;
	private static boolean hasParamUG = false;
	private static boolean hasParamGerar = false;
	private static String servidor = null;

	/**
	 * The plain values are compared with the running Java version and the _EXIBIR values are only
	 * shown to the user in the warning text.
	 */
	public static final String JVM_MINIMA_VERSION_PERMITIDA = "1.4.2";
    public static final String JVM_MINIMA_VERSION_PERMITIDA_EXIBIR = "1.4.2r8";
    public static final String JVM_MAXIMA_VERSION_PERMITIDA = "1.8";
    public static final String JVM_MAXIMA_VERSION_PERMITIDA_EXIBIR = "1.8.x";
	public void setAplicacao(String aplicacao) {
		this.aplicacao = aplicacao;
	}

	/**
	 * Passes the mode straight to initialiseApplication; null means the normal start, and
	 * PARAM_CHAVE or GERARCHAVE pick the key tools.
	 */
	public void run(String functionInitilize) throws Exception{	
		initialiseApplication(functionInitilize);
		
	}

	public void initialiseApplication(String functionInitilize)throws Exception{

		JFrame splashFrame = null;
		// Without the image the start goes on with no splash, and the later dispose is skipped
		// because splashFrame stays null.
		URL imageURL = MainClassSplash.class.getResource("/br/gov/sc/tce/esfinge/desktop/images/splash.gif");
		if (imageURL != null) {
			splashFrame = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(imageURL));
		} else {
			System.err.println("Splash image not found");
		}
		// Any Throwable from here on, including a ClassCastException from the casts below, prints
		// its trace and ends the process with status 10.
		try {
			MainClass.setLookAndFeel();
			/*
			 * Registra o controller para servir como fachada.
			 */
			ActionController.controller = ActionController.getController();
			
			ActionController.controller.initialize();

			// The database is brought up to date before any mode runs, so every branch below works
			// on the updated schema.
			atualizarBanco();
			if (functionInitilize == null) {
				//Verifica se é a primeira vez que o sistema é usado
				Retorno retorno = ActionController.controller.firstRun();

				
					// The result is read as RetornoOKUnidadeGestora, and one DlgAdministrador is
					// opened per unit before the logon window.
					if (retorno instanceof RetornoOK) {
						List listaUg = new ArrayList();
						List list = ((RetornoOKUnidadeGestora) retorno).getUnidadeGestoras();

						for (int i = 0; i < list.size(); i++) {
							IUnidadeGestora ug = (IUnidadeGestora)list.get(i);
							listaUg.add(ug);
							System.out.println("ID :::::::"+ug.getId());
							DlgAdministrador frm = new DlgAdministrador(ug);
							frm.show();
							
						}
						
						
					
						
						// Receives the application type and the server started by initDb, which is
						// null when STARTDB was not given.
						FrmLogon logon = new FrmLogon(false,aplicacao,serverHSQLDB);
					
						logon.show();
						
						System.out.println("Dentro");
						
						
						
					} else {
						// A SystemError prints and shows its message and the method goes on to
						// dispose the splash; any other non-OK result ends the process with status 0.
						if (retorno instanceof SystemError) {
							System.out.println(((SystemError) retorno).getMensagem());
							((SystemError) retorno).getSfingeException().getMessage();
							JOptionPaneBR.showMessageDialog(null, ((SystemError) retorno).getMensagem(),
									"ERRO", JOptionPane.ERROR_MESSAGE);
						} else {

							System.out.println("Ultima Opcao>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
							System.exit(0);
						}
					}	
				
			} else if (functionInitilize.equals(PARAM_CHAVE)) {
				//Retorno com todas as unidades Gestora da Base do Cliente
				Retorno retornoChaves = ActionController.controller.getChaves();
				// Same handling as the default path: OK results list the units for
				// DlgControleChave, SystemError falls through, and anything else exits with status
				// 0.
				if (retornoChaves instanceof RetornoOK) {
					List listaUg = new ArrayList();
					List list = ((RetornoOKUnidadeGestora) retornoChaves).getUnidadeGestoras();
					
					for (int i = 0; i < list.size(); i++) {
						IUnidadeGestora ug = (IUnidadeGestora) list.get(i);
						listaUg.add(ug);
					}
			
					
					DlgControleChave frm = new DlgControleChave(listaUg);
					frm.show();
					
					// Unlike the default path, this logon window gets neither the application type
					// nor the server.
					FrmLogon logon = new FrmLogon(false);
					logon.show();
					System.out.println("Dentro");
											
				} else {
					if (retornoChaves instanceof SystemError) {
						((SystemError) retornoChaves).getSfingeException().getMessage();
						JOptionPaneBR.showMessageDialog(null, ((SystemError) retornoChaves).getMensagem(),
								"ERRO", JOptionPane.ERROR_MESSAGE);
					} else {
						System.out.println("Ultima Opcao>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
						System.exit(0);
					}
				}
	
	
			} else if (functionInitilize.equalsIgnoreCase("GERARCHAVE")) {
	
				// This mode only shows the key generator, with no controller call after the
				// initialisation above.
				DlgKeyGen dlgKeyGen = new DlgKeyGen();
				dlgKeyGen.show();
				
			}
	
		} catch (Throwable e) {
			e.printStackTrace();
			System.err.flush();
			System.exit(10);
		}
		// Reached after whichever branch ran has returned, or after a SystemError, so the splash
		// stays visible until then.
		if (splashFrame != null) {
			splashFrame.dispose();
		}
	}
	
	private void checkBetaVersion() {
	    if (DBVersionControlMain.ehVersaoBeta("16.00")) { //mudar para versão da próxima versão do sistema
            int resposta = JOptionPaneBR.showConfirmDialog(null,
                    "VERS\u00c3O TESTE DESTINADA APENAS PARA AS EMPRESAS DE INFORM\u00c1TICA.\n"
                            + "O BANCO DE DADOS UTILIZADO PARA ESTE TESTE N\u00c3O PODER\u00c1 SER \n"
                            + "DISPONIBILIZADO PARA NENHUMA UNIDADE GESTORA, POIS N\u00c3O \n"
                            + "FICAR\u00c1 ACESS\u00cdVEL COM A VERS\u00c3O OFICIAL.",
                    "Aten\u00e7\u00e3o!", JOptionPane.OK_CANCEL_OPTION);
            if (resposta == JOptionPane.NO_OPTION) System.exit(0);
		}
	}
	
	  
	/**
	 * The call with true is used only as a check. Only when its result reports isAlteracao does
	 * the call with false run behind a wait window. A result of type Erro closes the wait window,
	 * shows an error and exits with status 10.
	 */
	private void atualizarBanco() {
		
		RetornoOkAtualizacao okAtualizacao= null; 
		// The cast assumes the check always returns RetornoOkAtualizacao. Any other type throws,
		// and initialiseApplication ends the process with status 10.
		okAtualizacao = (RetornoOkAtualizacao)ActionController.controller.alterarBanco(true);
		if(okAtualizacao.isAlteracao()){
			
			JFrame aguarde = new JFrame();
			SplashAguarde splashAguarde = new SplashAguarde(aguarde);
			splashAguarde.show();
			
			Retorno retorno = ActionController.controller.alterarBanco(false);
			if(retorno instanceof Erro){
				splashAguarde.dispose();
				JOptionPaneBR.showMessageDialog(null, "Erro ao atualizar o banco de dados.",
						"ERRO Fatal!", JOptionPane.ERROR_MESSAGE);
				System.exit(10);
			}
			
			if (splashAguarde != null) {
				splashAguarde.dispose();
			}
		}
	}
	
	
	/**
	 * Exits before any window or database work if the running version is outside the allowed
	 * range.
	 */
	private static void checkJVMVersion() {
	
		String currentVMVersion = System.getProperty("java.version");
		System.getProperty("sun.arch.data.model");
		System.out.println("come\u00e7ando.......");
		// && binds tighter than ||, and compareTo compares text, not numbers. For example,
		// 1.8.0_201 starts with 1.8 and sorts after 1.4.2, so it passes. 11.0.2 sorts after 1.8
		// because '1' > '.', so it is blocked. 1.3.1 sorts before 1.4.2, so it is blocked too.
		if ( (!currentVMVersion.startsWith(JVM_MAXIMA_VERSION_PERMITIDA))&&
				(currentVMVersion.compareTo(JVM_MAXIMA_VERSION_PERMITIDA) > 0)||
			
			(!currentVMVersion.startsWith(JVM_MINIMA_VERSION_PERMITIDA))&& 
			currentVMVersion.compareTo(JVM_MINIMA_VERSION_PERMITIDA) < 0)  {
			JOptionPaneBR.showMessageDialog(null,
					"\n" +
					"Voc\u00ea est\u00e1 utilizando uma vers\u00e3o do Java incompat\u00edvel com o eSfinge: " + currentVMVersion + ".\n\n" +
					"Procure seu suporte t\u00e9cnico para efetuar a instala\u00e7\u00e3o de uma vers\u00e3o compat\u00edvel: entre "+
					JVM_MINIMA_VERSION_PERMITIDA_EXIBIR + " e " + JVM_MAXIMA_VERSION_PERMITIDA_EXIBIR +  											
					".\n\n" + 
					"O download pode ser efetuado pelo site: http://www.oracle.com/technetwork/java/\n\n",
					"Aten\u00e7\u00e3o!",JOptionPane.WARNING_MESSAGE);
			
			System.exit(0);
		}

		
	}
		
	
	
	/** Executa o programa Hypersonic SQL dentro da máquina virtual Java. */
	public void initDb() {
		// run() is called directly, not start(), so the backup and the server startup both finish
		// on the calling thread before initDb returns.
		StartDb db = new StartDb(); 
		db.run();
	}
	
	/**
	 * Inner class so that run can write the enclosing Start's serverHSQLDB field.
	 */
	private class StartDb extends Thread {
		
		private static final String DIR_BACKUP_VERSAO_BANCO = "BackupBancoAntesDaVersao_16.00";
		private static final String EXT_DIR_DURANTE_COPIA = "_tmp";
		
		@Override
		public void run() {
			// The backup runs before the server opens the files under ./banco, so the copy is
			// taken while nothing is writing to them.
			this.fazBackupBanco(false);
			
			// Written in command-line form so HSQLDB's own argument parser turns it into server
			// properties. It points the default database at the TRIBUNAL files in ./banco.
			String[] args  = new String[]{"-database", "." + File.separator + "banco" + File.separator + "TRIBUNAL"};
	        
            // Properties come from a server.properties file in the working directory if one
            // exists, otherwise from an empty set. The arguments above are then laid over them and
            // win on any clash.
            String propsPath = FileUtil.canonicalOrAbsolutePath("server");
            HsqlProperties fileProps 
                = ServerConfiguration.getPropertiesFromFile(propsPath);
            HsqlProperties props = (fileProps == null) ? new HsqlProperties()
                    : fileProps;
            HsqlProperties stringProps = HsqlProperties.argArrayToProps(args, "server");

            if (stringProps != null)
            	props.addProperties(stringProps);

            // Rewrites the default-database and no-system-exit settings into the form the Server
            // reads from its properties.
            ServerConfiguration.translateDefaultDatabaseProperty(props);
            ServerConfiguration.translateDefaultNoSystemExitProperty(props);

            serverHSQLDB = new Server();
            serverHSQLDB.setProperties(props);

            // Prints the path of database 0, the one set through the arguments above.
            System.out.println(serverHSQLDB.getDatabasePath(0, true));
            System.out.println("Startup sequence initiated from main() method");
            
            if (fileProps != null) {
            	
            	System.out.println("Loaded properties from [" + propsPath + ".properties]");
            } else {
            	System.out.println("Could not load properties from file");
            	System.out.println("Using cli/default properties only");
            }

            serverHSQLDB.start();
		}
		
		/**
		 * With force false, as run passes it, an existing backup folder is never touched, so the
		 * backup is made only once. With force true, the folder and its files are deleted first.
		 */
		private void fazBackupBanco(boolean force) {
			//Base de Dados
			String pathBackupBanco = "." + File.separator + DIR_BACKUP_VERSAO_BANCO;
			File destPath = new File(pathBackupBanco);
			
			boolean arquivosDeletados = true;
			if (force ) {
				if (destPath.exists()) {
					File[] files = destPath.listFiles();
					if (files != null && files.length > 0) {
						//Deletar todos os arquivos
						for (int i = 0; i < files.length; i++) {
							if (!files[i].delete()) {
								arquivosDeletados = false;
								break;
							}
						}
					}
					//Deletar o diretório
					arquivosDeletados = destPath.delete();
				}
			}
			
			// The copy goes into a _tmp folder and is renamed only after copying succeeds. An
			// interrupted copy therefore never leaves a folder under the final name, and the
			// leftover _tmp folder is removed on the next start.
			if (!destPath.exists()) {
				if (arquivosDeletados) {
					try {
						String pathTmpBackupBanco = pathBackupBanco + EXT_DIR_DURANTE_COPIA;
						File destPathTMP = new File(pathTmpBackupBanco);
						JOptionPaneBR.showMessageDialog(null, 
								  "O sistema far\u00e1 um backup do banco de dados no diret\u00f3rio:\n" + destPath.getAbsoluteFile() + "\n" +
								  "Isso pode levar alguns minutos. " +
								  "Neste per\u00edodo o sistema ficar\u00e1 oculto.", 
								  "Aten\u00e7\u00e3o!", 
								  JOptionPane.WARNING_MESSAGE);
						
						// If the leftover temporary folder cannot be removed, the process stops
						// with status 0 and the user must delete it by hand.
						if (destPathTMP.exists()) {
							if (!Util.deleteAllDirAndFiles(destPathTMP)) {
								JOptionPaneBR.showMessageDialog(null, 
										  "Erro ao remover o diret\u00f3rio tempor\u00e1rio:\n" + destPathTMP.getAbsoluteFile() + "\n" +
										  " O programa ser\u00e1 terminado. Apague manualmente o diret\u00f3rio.", 
										  "ERRO Fatal!", 
										  JOptionPane.ERROR_MESSAGE);
								System.exit(0);
							}
						}
						
						FileUtils.copyDirectory(new File("." + File.separator + "banco"), destPathTMP);
						//Renomeia o diretório
						destPathTMP.renameTo(destPath);
					} catch (IOException e) {
						// A failed copy is reported and the process stops with status 0, so the
						// server never starts without a backup.
						e.printStackTrace();
						JOptionPaneBR.showMessageDialog(null, 
								  "Erro ao copiar o banco de dados para o diret\u00f3rio:\n" + destPath.getAbsoluteFile() + "\n" +
								  " O programa ser\u00e1 terminado.", 
								  "ERRO Fatal!", 
								  JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
				}
			}
			
		}
		
	}
	public void inserirAdministrador(Usuario usuario){
		
	}

	/**
	 * Any Exception that reaches here prints its trace and ends with status 0. Throwables inside
	 * run are already handled there with status 10.
	 */
	public static void main(String[] args) {
		checkJVMVersion();
		Start start = new Start();
		try {
			verificarParamentros(args);
			setTimeZone();

			// With neither CI nor UG, CI is used. With both, CI also wins, because it is checked
			// first below.
			if (!hasParamCI && !hasParamUG) {
				//Aplicacao nao determinada, defaut CI
				hasParamCI = true;
			}
			
			if (hasParamCI) {
				start.setAplicacao(PARAM_TIPO_APLICACAO_CI);
			} else {
				start.setAplicacao(PARAM_TIPO_APLICACAO_UG);
			}
			
			// The server starts only when asked for. Otherwise serverHSQLDB stays null for
			// FrmLogon.
			if (hasParamStartDB) {
				start.initDb();
			}

			// SERVIDOR=host:port: the client works through the RMI server bound there.
			if (servidor != null) {
				ActionController.controller = new ControllerRMI(servidor.substring(0, servidor.lastIndexOf(':')),
						Integer.parseInt(servidor.substring(servidor.lastIndexOf(':') + 1)));
			}

			// When both are given, CHAVE takes priority over GERARCHAVE. With neither, the normal
			// start runs.
			if (hasParamChave)
			{
			
				start.run(PARAM_CHAVE);
			} else if (hasParamGerar) {
			
				start.run("GERARCHAVE");
			}

			else {
				start.run(null);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			System.exit( 0 );
		}
	}
	
	/**
	 * Unknown arguments are ignored and repeated ones just set the same flag again. Matching
	 * ignores case, so chave and CHAVE are the same.
	 */
	private static void verificarParamentros(String[] args) {
		if (args == null) return;
		
		for (int i = 0; i < args.length; i++) {
			if(args[i].equalsIgnoreCase(PARAM_CHAVE)) {
				hasParamChave = true;
			} else if (args[i].equalsIgnoreCase(PARAM_STARTDB)) {
				hasParamStartDB = true;
			} else if (args[i].equalsIgnoreCase(PARAM_TIPO_APLICACAO_CI)) {
				hasParamCI = true;
			} else if (args[i].equalsIgnoreCase(PARAM_TIPO_APLICACAO_UG)) {
				hasParamUG = true;
			} else if (args[i].equalsIgnoreCase("GERARCHAVE")) {
				hasParamGerar = true;
			} else if (args[i].toUpperCase().startsWith(PARAM_SERVIDOR)) {
				servidor = args[i].substring(PARAM_SERVIDOR.length());
			}
		}
	}
	
	private static void setTimeZone() throws Exception {
		// Both the system property and the JVM default are set, so every later date handling uses
		// GMT, whatever the host's zone.
		System.setProperty("user.timezone", "GMT-0:00");
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-0:00"));
		
		System.out.println("TIMEZONE: " + TimeZone.getDefault().getDisplayName());
	}
	
	
}
