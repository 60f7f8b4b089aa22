/*
 * Runs the remittance and database transmissions for one management unit and keeps the last
 * outcome so a remote caller can poll it or cancel it. startTransmision works in this order: it
 * turns the unit's acronym into source and backup folders, checks the source folder, reads the FTP
 * settings and then hands this object to a TransmissaoThread. The thread publishes its result
 * later through setFinishedRetorno. verifyProcess and killProcess read that result and the saved
 * thread. Callers of one session and unit share one instance from getInstance, so each start
 * clears the previous result first.
 */
package br.gov.sc.tce.esfinge.model.application.generico.transmissao;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoFinishedRetorno;
import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoRetorno;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * This service has the responsibility to send the data
 * through FTP.
 **/
public class TransmissaoBO extends SfingeBusinessBO {
	
	/**
	 * One instance per session and unit, created on the first getInstance call for that pair;
	 * every later call with the same pair returns it unchanged.
	 */
	static Hashtable transmissaoBOs = new Hashtable();
	/**
	 * The last remittance thread started, which killProcess needs. It is never cleared, so after a
	 * run ends it still refers to the finished thread.
	 */
	private TransmissaoThread thread = null;
	/**
	 * The database thread of the last start, which killProcess stops instead; a remittance start
	 * clears it.
	 */
	private TransmissaoThreadBD threadBD = null;

	/**
	 * The outcome published by the worker thread or by a failed start. It stays null while a run
	 * is in progress, and verifyProcess reports that as a waiting message.
	 */
	private TransmissaoFinishedRetorno finishedRetorno = null;
	/**
	 * The folder to compact and send. buildTransmissionPath sets it, and the thread's MD5, zip and
	 * upload steps read it.
	 */
	private File sourcePath = null;

	public static Logger log = Logger.getLogger(TransmissaoBO.class);
	static 
	{
		log = null;
	}
	
	
	// valida o caminho da pasta para transmissao
	private boolean businessValidation(File sourcePath) throws SfingeBusinessException
	{
		try {
			
			// A path that does not exist and a path to a plain file both fail here with code
			// 51015.
			if (!sourcePath.isDirectory())
				throw new SfingeBusinessException(51015L);
		
		} catch (SfingeBusinessException e) {
			log.error(e);
			throw e;
		} catch (Exception e) {
			// Any other failure, such as a security error from isDirectory, is wrapped under the
			// same code, so callers see only one error.
			log.error(e);
			throw new SfingeBusinessException(51015L,e);
		}
		return true;
	}
	
	// carrega arquivo de configuracao do ftp - Prestacao de Contas
	private Hashtable loadFtpParams()
	{
		try {
			
			// load properties
			Properties properties = new Properties();
			FileInputStream in = new FileInputStream("./config/transmissaoConfig.properties");
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			// All five keys must be present. Hashtable rejects null values, so a missing property
			// makes put throw NullPointerException, and the catch below rethrows it as a
			// RuntimeException.
			Hashtable params = new Hashtable();
			
			// populate and return
			params.put("ftp_host", properties.getProperty("ftp_host"));
			params.put("ftp_user", properties.getProperty("ftp_user"));
			params.put("ftp_pass", properties.getProperty("ftp_pass"));
			params.put("ftp_change", properties.getProperty("ftp_change"));
			params.put("ftp_pasv_mode", properties.getProperty("ftp_pasv_mode"));
			return params;
			
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException(e);
		}
	}
	
	
	// contrue o caminho a ser usado durante a transmissao
	// tambem construi o caminho para geracao do backup - Prestacao de Contas
	private void buildTransmissionPath() 
		throws SfingeBusinessException, SfingeHibernateException, SfingeApplicationException
	{
		// Looks up the unit by this BO's identifier and uses its acronym to build both folders
		// through Constants.
		String siglaUG = new UnidadeGestoraBO(super.getSessionID()).get(super.getIdentificadorUnidadeGestora()).getSiglaUnidade();
		if (siglaUG == null)
		{
			throw new SfingeBusinessException(51020L);
		}
		log.debug("Sigla da UG: " + siglaUG);
		sourcePath = new File(Constants.getPathTransmissao(siglaUG));
		
		// The backup folder where the thread moves the sent zip and .md5 after a successful
		// upload.
		this.backupPath = new File(Constants.getNewPathTransmissaoBackup(siglaUG));
	}
	
	/**
	 * Returns as soon as the worker starts, so the final result must be polled with verifyProcess.
	 * Failures while building the path or validating the folder are thrown to the caller, but a
	 * settings failure is stored in finishedRetorno instead. While the worker of the last start (as
	 * killProcess picks it) is alive and has not published, nothing is started and 51075 is
	 * returned, so polling and cancelling keep following that worker.
	 */
	public RetornoOK startTransmision()	
		throws SfingeBusinessException, SfingeHibernateException, SfingeApplicationException 
	{
		Hashtable params = null;
		
		// se a transmissao anterior ainda esta em andamento nao inicia outra; a verificacao segue a anterior
		if (emAndamento())
			return new TransmissaoRetorno(51075L);
		
		// descarta retorno anterior
		this.finishedRetorno = null;
		this.threadBD = null;
		
		// monta o caminho para transmissao
		buildTransmissionPath();
		
		// valida se o caminho da pasta eh valida
		businessValidation(this.sourcePath);
		
		// mensagem de retorno do inicio da transmissao
		TransmissaoRetorno retorno = new TransmissaoRetorno(51040L);
		
		// If the settings fail to load, the returned message keeps processStarted false and error
		// 51308 is stored, so the next verifyProcess reports it.
		try
		{
			// carrega os parametros do arquivo de properties
			params = loadFtpParams();
			
		} catch (RuntimeException e) {
			
			// registra o erro
			this.finishedRetorno = new TransmissaoFinishedRetorno(51308L);
			this.finishedRetorno.setError(true);
			this.finishedRetorno.setFinished(true);
			this.finishedRetorno.setMessageCode(51308L);
			this.finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
			
			// retorna o erro
			return retorno;
		}
		
		// start transmission in other thread
		this.thread = new TransmissaoThread(this, params, super.getIdentificadorUnidadeGestora(), super.getSessionID());
		this.thread.start();
		
		retorno.setProcessStarted(true);
		
		return retorno;
	}
		
	/**
	 * Until the worker publishes, finishedRetorno is null and a fresh 51075 message is returned.
	 * After that, every call returns the same published object until a new start clears it.
	 */
	public RetornoOK verifyProcess() throws SfingeBusinessException 
	{
		try 
		{
			// se nao terminou retorna mensagem de aguardar
			if (this.finishedRetorno == null)
				return new TransmissaoFinishedRetorno(51075L);
			
			return this.finishedRetorno;
			
		} catch (Exception e) {
			
			// If an exception occurs, an error result that was already recorded is returned;
			// otherwise business error 51020 is thrown.
			if (this.finishedRetorno == null || !this.finishedRetorno.hasError())
				throw new SfingeBusinessException(51020L); 
		}
		return this.finishedRetorno;		
	}

	/**
	 * Delegates to the thread's stop, which aborts the running step and publishes a cancelled
	 * result with code 51025, so that result is what is returned. Throws 51035 if no remittance
	 * thread was ever started. When the last start was startTransmisionBD, its thread is stopped
	 * instead.
	 */
	public RetornoOK killProcess() throws SfingeBusinessException 
	{
		// se esta com alguma thread ativa
		if (this.threadBD != null)
		{
			this.threadBD.stop();
		}
		else if (this.thread != null)
		{
			// forca o termino
			this.thread.stop();
		}
		else
		{
			// se nao existe thread para terminar, 
			// lanca erro indicando que nao existe thread
			throw new SfingeBusinessException(51035L);
		}
		return this.finishedRetorno;		
	}
	
	/**
	 * True while the worker of the last start (the one killProcess stops) is alive and has not
	 * published its result.
	 */
	private boolean emAndamento()
	{
		Thread anterior = this.threadBD != null ? this.threadBD.getThread() : this.thread != null ? this.thread.getThread() : null;
		return this.finishedRetorno == null && anterior != null && anterior.isAlive();
	}
	
	public File getSourcePath() {
		return sourcePath;
	}
	
	public void setSourcePath(File sourcePath) {
		this.sourcePath = sourcePath;
	}
	
	public TransmissaoFinishedRetorno getFinishedRetorno() {
		return finishedRetorno;
	}
	
	public void setFinishedRetorno(TransmissaoFinishedRetorno finishedRetorno) {
		this.finishedRetorno = finishedRetorno;
	}
	
	/**
	 * Private, so instances come only from getInstance. It also assigns the logger, which the
	 * static block leaves null.
	 */
	private TransmissaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
		log = Logger.getLogger(TransmissaoBO.class);
	}
	
	
	/**
	 * Example: a first call with session abc and unit 7 builds a BO bound to abc_TRANSMISSAO and
	 * unit 7. A later call with session abc and unit 7 returns that same BO, so polling and
	 * cancelling reach the running transmission; another session or unit gets a BO of its own.
	 */
	public static TransmissaoBO getInstance(String sessionID, int identificadorUnidadeGestora)
	{
		String chave = sessionID + "_TRANSMISSAO_" + identificadorUnidadeGestora;
		if (transmissaoBOs.get(chave) == null)
			transmissaoBOs.put(chave, new TransmissaoBO(sessionID + "_TRANSMISSAO", identificadorUnidadeGestora));
		
		return (TransmissaoBO) transmissaoBOs.get(chave);
	}
	
	public static void main(String[] args) 
	{
		TransmissaoBO app = TransmissaoBO.getInstance("", 1);
		try 
		{
			app.startTransmision();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// caminho para backup da prestacao de contas
	private File backupPath = null;
	/**
	 * Null until a remittance start has built the paths.
	 */
	public File getBackupPath() {
		return backupPath;
	}
	
	
	/**
	 * Caminho de origem do banco de dados primario
	 */
	private File bancoDeDados = null;
	
	/**
	 * Null until startTransmisionBD builds it.
	 */
	public File getBancoDeDados() {
		return this.bancoDeDados;
	}
	
	// carrega arquivo de configuracao do ftp - Banco de dados
	private Hashtable loadFtpParamsBD()
	{
		try {
			
			// load properties
			Properties properties = new Properties();
			// Reads the same file as loadFtpParams but with the _suporte keys; each key must be
			// present for the same Hashtable reason.
			FileInputStream in = new FileInputStream("./config/transmissaoConfig.properties");
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			Hashtable params = new Hashtable();
			
			// populate and return
			params.put("ftp_host_suporte", properties.getProperty("ftp_host_suporte"));
			params.put("ftp_user_suporte", properties.getProperty("ftp_user_suporte"));
			params.put("ftp_pass_suporte", properties.getProperty("ftp_pass_suporte"));
			params.put("ftp_change_suporte", properties.getProperty("ftp_change_suporte"));
			params.put("ftp_pasv_mode_suporte", properties.getProperty("ftp_pasv_mode_suporte"));
			
			return params;
			
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Mirrors buildTransmissionPath but sets only bancoDeDados; sourcePath and backupPath keep
	 * whatever an earlier remittance start left in them.
	 */
	private void buildTransmissionPathBD() 
		throws SfingeBusinessException, SfingeHibernateException, SfingeApplicationException
	{
		String siglaUG = new UnidadeGestoraBO(super.getSessionID()).get(super.getIdentificadorUnidadeGestora()).getSiglaUnidade();
		if (siglaUG == null)
		{
			throw new SfingeBusinessException(51020L);
		}
		log.debug("Sigla da UG: " + siglaUG);
		
		this.bancoDeDados = new File(Constants.getPathBancoDados(siglaUG));
	}

	/**
	 * Inicia a transmissao da base de dados.
	 */
	public RetornoOK startTransmisionBD() throws SfingeBusinessException,
			SfingeHibernateException, SfingeApplicationException {
		
		// se a transmissao anterior ainda esta em andamento nao inicia outra; a verificacao segue a anterior
		if (emAndamento())
			return new TransmissaoRetorno(51075L);
		
		// descarta retorno anterior
		this.finishedRetorno = null;
		
		// monta o caminho para transmissao
		buildTransmissionPathBD();
		
		// valida se o caminho da pasta eh valida
		businessValidation(this.bancoDeDados);
		
		// mensagem de retorno do inicio da transmissao
		TransmissaoRetorno retorno = new TransmissaoRetorno(51040L);
		
		// carrega os parametros do arquivo de properties
		Hashtable params;
		try {
			// A failure here stores 51308 in finishedRetorno and returns the start message without
			// processStarted.
			params = loadFtpParamsBD();
			
		} catch (RuntimeException e) {
			
			// registra o erro
			this.finishedRetorno = new TransmissaoFinishedRetorno(51308L);
			this.finishedRetorno.setError(true);
			this.finishedRetorno.setFinished(true);
			this.finishedRetorno.setMessageCode(51308L);
			this.finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
			
			// retorna o erro
			return retorno;
		}
		
		// start transmission in other thread
		TransmissaoThreadBD tT = new TransmissaoThreadBD(this, params, super.getSessionID());
		this.threadBD = tT;
		tT.start();
		
		retorno.setProcessStarted(true);
		return retorno;
	
	}
	
}
