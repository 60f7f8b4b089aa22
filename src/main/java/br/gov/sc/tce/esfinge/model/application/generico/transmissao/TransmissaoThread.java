/*
 * Worker that checks, packs, signs and uploads one remittance folder on its own Java thread, then
 * moves the sent files to backup. run performs the steps in a fixed order: folder check, MD5
 * check, removal of old output, zip, MD5 generation, FTP upload and backup move. Each long step
 * keeps its helper in a field only while it runs, so stop can abort whichever step is active.
 * Results go into a private TransmissaoFinishedRetorno that callers see only once it is published
 * through the BO's setFinishedRetorno, and the first error recorded wins.
 */
package br.gov.sc.tce.esfinge.model.application.generico.transmissao;

import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoFinishedRetorno;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.RemConfig;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.util.crypto.Md5Generation;
import br.gov.sc.tce.esfinge.util.crypto.Md5Validation;
import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;
import br.gov.sc.tce.esfinge.util.crypto.exceptions.Md5ValidationException;
import br.gov.sc.tce.esfinge.util.file.zip.SfingeZipUtils;
import br.gov.sc.tce.esfinge.util.file.zip.exception.SfingeZipException;
import br.gov.sc.tce.esfinge.util.ftp.FTPCliente;
import br.gov.sc.tce.esfinge.util.ftp.exception.FTPClienteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class has the responsibility to validate, compact and send
 * the "remessa" files through FTP.
 * For this it validates the MD5 files of the source directory,
 * compacts the files to send, generates the MD5 file and then
 * connects to the remote server using the specific parameters
 * and sends all files to the server.
 **/
public class TransmissaoThread implements Runnable {

	private SfingeZipUtils zipUtils = null;
	/**
	 * Points the MD5 check at the BO's source folder as it is when the check runs.
	 */
	private class Md5ValidationImpl extends Md5Validation
	{
		@Override
		public String sourcePath() {
			return transmissaoBO.getSourcePath().getAbsolutePath();
		}
	}
	private Md5ValidationImpl md5Validation = null;
	private FTPCliente ftp = null;
	/**
	 * Uses the same source folder as the check, so generation works on the folder the zip was just
	 * written into.
	 */
	private class Md5GenerationImpl extends Md5Generation
	{
		@Override
		public String sourcePath() {
			return transmissaoBO.getSourcePath().getAbsolutePath();
		}

	}
	private Md5GenerationImpl md5Generation = null;

	private TransmissaoBO transmissaoBO = null;
	/**
	 * The Java thread that executes run. start sets it and stop clears it; run does nothing if it
	 * is already null when it begins.
	 */
	private volatile Thread responder = null;
	/**
	 * The private result. Until errorRegister, stop or the success path publishes it, the BO keeps
	 * reporting the waiting message.
	 */
	private TransmissaoFinishedRetorno finishedRetorno = null;
	private Hashtable ftpParams = null;
	private int IdUg = 0;
	private String sessionId = null;
	/**
	 * The zip path, built once by generateZipName, so every later step uses the same name.
	 */
	private String fileName = null;

	public volatile static Logger log = Logger.getLogger(TransmissaoThread.class);
	static 
	{
		log = null;
	}

	/**
	 * Must be used instead of running the object directly, because it creates the result with code
	 * 0 and the start time, which both run and stop dereference.
	 */
	public void start()
	{
		this.responder = new Thread(this);
		this.finishedRetorno = new TransmissaoFinishedRetorno(0L);
		this.finishedRetorno.setHrStarted(new Date(System.currentTimeMillis()));
		this.responder.start();
	}

	public Thread getThread()
	{
		return this.responder;
	}

	/**
	 * Runs on the caller's thread from the BO's killProcess. It aborts the helper of the step in
	 * progress, closes the FTP session while ignoring errors, clears responder and interrupts the
	 * worker, then publishes a cancelled result with code 51025. It sets neither finished nor
	 * error, so a later errorRegister from the interrupted worker can still write an error code
	 * into the same object.
	 */
	@SuppressWarnings("deprecation")
	public void stop()
	{
		// forca a parada de todos os processos
		if (this.zipUtils != null)
		{
			this.zipUtils.abort();
			this.zipUtils = null;
		}
		if (this.md5Validation != null)
		{
			this.md5Validation.abort();
			this.md5Validation = null;
		}
		if (this.ftp != null)
		{
			this.ftp.abort();
			try 
			{
				this.ftp.logout();
				this.ftp.desconectar();
			} catch (FTPClienteException e) {
			} finally {
				this.ftp = null;
			}
		}
		if (this.md5Generation != null)
		{
			this.md5Generation.abort();
			this.md5Generation = null;
		}

		// backup current thread
		Thread stoppingThread = this.getThread();

		// actually set to null
		this.responder = null;

		if (stoppingThread != null)
		{
			stoppingThread.interrupt();
		}

		// update status with cancelation
		this.finishedRetorno.setMessageCode(51025L);
		this.finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
		this.finishedRetorno.setCanceled(true);
		this.transmissaoBO.setFinishedRetorno(this.finishedRetorno);
	}

	/**
	 * Rethrows MD5 mismatches, which run records under 51050.
	 */
	private void validateMd5()
	{
		try 
		{
			// valida MD5
			md5Validation = new Md5ValidationImpl();
			md5Validation.runTask();
			
			md5Validation = null;

		} catch (Md5ValidationException e) {

			throw e;

		} 
	}

	/**
	 * Failures surface as CryptoRuntimeException, which run records under 50024.
	 */
	private void generateMd5()
	{
		try {

			// compeleta geracao do MD5
			md5Generation = new Md5GenerationImpl();
			md5Generation.runTask();

			md5Generation = null;

		} catch (CryptoRuntimeException e) {
			throw e;
		}

	}

	/**
	 * The first call asks RemConfig for the zip name and joins it to the source folder path; for
	 * example, source /data/UG and name N give /data/UG/N with the platform separator. Later calls
	 * return that same string, so deleteFile, sendFiles and copySendFiles all act on one file.
	 */
	private String generateZipName()
	{
		if (this.fileName == null)
		{
			// cria um gerenciador de config e obtem o nome
			RemConfig config = new RemConfig(sessionId, IdUg, true);
			config.criarNomeZip();		
			// arquivo que sera enviado no ftp
			fileName = this.transmissaoBO.getSourcePath().getAbsolutePath() + 
			File.separator + 
			config.getNomeArquivoZip();
		}

		log.debug("Zip file to send: " + fileName);

		return fileName;
	}

	/**
	 * Writes the zip inside the source folder itself. A zip error records 51045 and is rethrown as
	 * a RuntimeException; because that error is already recorded, run's 51020 handler leaves the
	 * code unchanged.
	 */
	public void compactFilesToSend()
	{
		try {
			// compacta os arquivos na pasta origem
			zipUtils = new SfingeZipUtils(this.generateZipName());
			zipUtils.createZip(this.transmissaoBO.getSourcePath());

			zipUtils = null;

		} catch (SfingeZipException e) {

			// zip file is wrong, log error
			this.errorRegister(e, 51045, null);

			throw new RuntimeException("Was not possible to compact the specified file or directory [" + 
					this.transmissaoBO.getSourcePath().getName() + "]");
		}
	}

	/**
	 * Returns false, with a result already published, when the folder is empty (code 51060, with
	 * no error flag) or holds anything other than complete pairs. Throws NullPointerException when
	 * the path is not a listable directory, and run records that as 51020.
	 */
	public boolean validateFileSource()
	{
		File[] f = this.transmissaoBO.getSourcePath().listFiles();	
		if (this.transmissaoBO.getSourcePath().isDirectory() && f != null)
		{
			// check if has files inside
			if (f.length == 0)
			{
				// update status with no file
				this.finishedRetorno.setMessageCode(51060L);
				this.finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
				this.transmissaoBO.setFinishedRetorno(this.finishedRetorno);

				// send updated status
				return false;
			}
			
			// Copied into a mutable list so that matched files can be removed from it.
			List fileList = new ArrayList(Arrays.asList(f));

			// verifica se os arquivos correspondem:  .zip.eSfinge <--> .zip.eSfinge.md5

			List filesToRemove = new ArrayList();

		files:
			
			for (Iterator fileIterator = fileList.iterator(); fileIterator.hasNext();) 
			{
				File file = (File) fileIterator.next();
				
				// Each name ending in .zip.eSfinge needs a sibling whose name is that name plus
				// .md5. Both files are marked, and continue files moves on to the next candidate.
				if ( file.getName().endsWith(".zip.eSfinge") && !filesToRemove.contains(file) ) 
				{
					for (Iterator md5FileIterator = fileList.iterator(); md5FileIterator.hasNext();) 
					{
						File md5File = (File) md5FileIterator.next();
						
						if ( md5File.getName().equals( file.getName() + ".md5" ) ) 
						{
							// md5 file found!
							filesToRemove.add(file);
							filesToRemove.add(md5File);
							continue files;
						}
					}
				}
			}

			// Whatever remains has no match. Example: a.zip.eSfinge, a.zip.eSfinge.md5 and b.txt
			// leave only b.txt. A lone c.zip.eSfinge.md5 is also left, because only .zip.eSfinge
			// names start a match.
			fileList.removeAll(filesToRemove);
			if (!fileList.isEmpty())
			{
				// unexpected file extensions found
				StringBuffer sb = new StringBuffer("\n[");
				for (Iterator iterator = fileList.iterator(); iterator.hasNext();) 
				{
					File file = (File) iterator.next();
					sb.append(file.getName());
					if (iterator.hasNext()) 
						sb.append(", \n");
				}
				sb.append("].");
				// finished with an specif error
				this.errorRegister(null, 51065, new String[]{sb.toString()});

				return false;
			}
			return true;
		} 
		else 
		{
			// unexpected process error
			throw new NullPointerException("Invalid source directory");
		}
	}

	/**
	 * Opens the FTP session and uploads, from the source folder and in this order, the zip, its
	 * .md5 and an empty .fim marker created locally. An upload the server refuses throws, so the
	 * step fails there. Any exception records 51055 with its message and is rethrown.
	 * The finally block always disconnects and clears the field, so stop no longer sees the
	 * session.
	 */
	public void sendFiles()
	{
		OutputStream out = null;
		File f = null;
		File fileFim = null;
		FTPCliente ftp = null;
		try {

			// inicia envio via FTP
			String host = (String)this.ftpParams.get("ftp_host");
			String user = (String)this.ftpParams.get("ftp_user");
			String pass = (String)this.ftpParams.get("ftp_pass");
			String changeDir = (String)this.ftpParams.get("ftp_change");
			String pasv_mode = (String)this.ftpParams.get("ftp_pasv_mode");

			// A missing host, user or password aborts the upload; the other two settings are
			// optional.
			if ( host == null || user == null || pass == null ) {
				throw new NullPointerException("Null ftp parameters, operation was aborted");
			}

			ftp = new FTPCliente(host, user, pass);
			this.ftp = ftp;

			log.info("PASV MODE: " + pasv_mode);

			// Passive mode is turned off only when the value is FALSE, in any letter case;
			// otherwise the client's default is kept.
			if (pasv_mode != null && pasv_mode.equalsIgnoreCase("FALSE")) {
				log.info("PASV MODE FALSE!!!");
				ftp.setPassiveMode(false);
			}

			ftp.conectar();
			ftp.login();

			// nome do arquivo .zip
			String zip = this.generateZipName();
			
			f = new File(zip);

			log.debug("File Path: " + this.transmissaoBO.getSourcePath().getAbsolutePath() + File.separator);
			log.debug("File name: " + f.getName());
			log.debug("Full Name: " + this.transmissaoBO.getSourcePath().getAbsolutePath() + File.separator + f.getName());

			// muda para o diretorio caso esteja configurado no properties de transmissao
			if (changeDir != null)
				ftp.mudarDiretorio(changeDir);

			// upload do arquivo .zip
			if (!ftp.upload(this.transmissaoBO.getSourcePath().getAbsolutePath() + File.separator, f.getName()))
			{
				throw new RuntimeException("Failed to send file [" + f.getAbsolutePath() + "]");
			}

			// upload do arquivo .zip.md5
			if (!ftp.upload(this.transmissaoBO.getSourcePath().getAbsolutePath() + File.separator, f.getName() + ".md5"))
			{
				throw new RuntimeException("Failed to send file [" + f.getAbsolutePath() + ".md5" + "]");
			}

			// cria arquivo .fim
			String fileFimName = generateZipName() + ".fim";
			// Opening and closing the stream leaves an empty file, or empties a file left by an
			// earlier run.
			out = new FileOutputStream(fileFimName);
			out.close();

			fileFim = new File(fileFimName);
			
			// check if exist
			if (!fileFim.isFile())
			{
				throw new RuntimeException("Failed to create file [" + f.getAbsolutePath() + ".fim" + "]");
			}
			
			// upload do arquivo .fim
			if (!ftp.upload(this.transmissaoBO.getSourcePath().getAbsolutePath() + File.separator, f.getName() + ".fim"))
			{
				throw new RuntimeException("Failed to send file [" + f.getAbsolutePath() + ".fim" + "]");
			}

			ftp.logout();

		} catch (RuntimeException e) {
			// register error
			this.errorRegister(e, 51055, new String[]{"\n" + e.getMessage()});
			// throw again
			throw e;

		} catch (Exception e) {
			// caso ocorra uma falha original do sistema
			// register generic error
			this.errorRegister(e, 51055, new String[]{"\n" + e.getMessage()});
			// throw again
			throw new RuntimeException(e);
		} finally {
			// garante o desligamento da conexao com servidor ftp
			if (ftp != null) {
				try {
					ftp.desconectar();
				} catch (FTPClienteException e) {}//ignora 
			}

			this.ftp = null;
		}
	}

	

	@Override
	public void run()
	{
		// The static block leaves log null, so it is set here before any step logs.
		log = Logger.getLogger(TransmissaoThread.class);
		// This is false when stop ran before the worker began, so a cancelled run does no work.
		if (this.responder != null)
		{
			// informacao de retorno
			try {

				// valida formato dos arquivos constantes na pasta de origem
				if (this.validateFileSource())
				{
					// valida MD5
					this.validateMd5();
					
					// APAGA QUALQUER ARQUIVO EXISTENTE
					this.deleteFile();

					// compacta todos os arquivos da pasta de origem
					this.compactFilesToSend();

					// completa geracao do MD5
					this.generateMd5();

					// envia os arquivos para o servidor FTP
					this.sendFiles();

					// move arquivos enviados para o backup
					this.copySendFiles();

					// success
					this.finishedRetorno.setFinished(true);
					// Success is published only after the backup move, so 51030 appears only once
					// the files are in the backup folder.
					this.finishedRetorno.setMessageCode(51030L);
					this.finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
					this.transmissaoBO.setFinishedRetorno(this.finishedRetorno);
				} 
				else
				{
					// erro de validacao
					this.finishedRetorno.setFinished(true);
				}

			} catch (Md5ValidationException e) {

				// md5 now wrong, error
				this.errorRegister(e, 51050, new String[]{"\n" + e.getMessage()});

			} catch (CryptoRuntimeException e) {
				// default error
				this.errorRegister(e, 50024, null);
			
			} catch (RuntimeException e){
				
				// erro geral
				this.errorRegister(e, 51020, null);
				StackTraceElement[] ste = e.getStackTrace();
				for (int i = 0; i < ste.length; i++) {
					log.error("-->>>> " + ste[i].toString());
				}
			} catch (Exception e) {
				// erro desconhecido
				this.errorRegister(e, 51020, null);

			} 

			// APAGA QUALQUER ARQUIVO EXISTENTE
			deleteFile();
		}
	}
	

	/**
	 * Metodo para excluir arquivos de transmissao no caminho de origem
	 */
	private void deleteFile()
	{
		// Also called at the end of every run, so the local zip and .md5 do not remain after a
		// failure. After a success they have already been moved and nothing is found.
		File file = new File( generateZipName() );
		if ( file.exists() )
		{
			file.delete();	
		}
		File md5 = new File( generateZipName() + ".md5" );
		if ( md5.exists() )
			md5.delete();
	}

	/**
	 * Move .zip e .zip.md5 files to the backup directory.
	 */
	private void copySendFiles() {

		// The zip and .md5 must both still be in the source folder; otherwise a RuntimeException
		// is thrown and run records 51020, even though the upload has already happened. The backup
		// folder is created when needed, and the local .fim marker is removed.
		final String nomeZip = generateZipName();
		File fileZip = new File(nomeZip);
		File fileMd5 = new File(nomeZip + ".md5"); 
		File fileFim = new File(nomeZip + ".fim"); 
		File pathBackup = transmissaoBO.getBackupPath();
		File fileBackupZip = new File(pathBackup.getAbsolutePath() + Constants.SEP + fileZip.getName());
		File fileBackupMd5 = new File(pathBackup.getAbsolutePath() + Constants.SEP + fileMd5.getName());

		if (fileZip.exists() && fileMd5.exists()) {

			// faz o backup dos arquivos
			pathBackup.mkdirs();

			fileZip.renameTo(fileBackupZip);
			fileMd5.renameTo(fileBackupMd5);
			if (fileFim.exists())
				fileFim.delete();
		}
		else
		{
			throw new RuntimeException("Arquivo zip [" + fileZip.getAbsolutePath() + "] e" +
					" md5 [" + fileMd5.getAbsolutePath() + "] nao foi encontrado]");
		}
	}  

	/**
	 * The first call sets error, finished, code, end time and parameters. Later calls only
	 * republish the same object, so the earliest code survives; for example, a zip failure records
	 * 51045, and run's later call with 51020 changes nothing. The exception and the parameters may
	 * be null.
	 */
	private void errorRegister(Exception e, int msgCode, String[] parametros) {

		log.error(e);
		
		// se o erro ainda nao foi registrado
		// registra o erro
		if (!this.finishedRetorno.hasError()) 
		{
			this.finishedRetorno.setError(true);
			this.finishedRetorno.setFinished(true);
			this.finishedRetorno.setMessageCode(msgCode);
			this.finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
			// define os parametros de acordo com o tipo de msg de erro
			this.finishedRetorno.getMensagem().setParametros(parametros);
		}
		// update status
		this.transmissaoBO.setFinishedRetorno(this.finishedRetorno);
	}


	/**
	 * Stores the BO whose folders and result it shares, the FTP settings, and the session and unit
	 * used to name the zip. Nothing runs until start is called.
	 */
	public TransmissaoThread(TransmissaoBO transmissaoBO, Hashtable ftpParams, int idUG, String sessionId)
	{
		this.transmissaoBO = transmissaoBO;
		this.ftpParams = ftpParams;
		this.IdUg = idUG;
		this.sessionId = sessionId;
	}

}
