/*
 * Runs a background job that zips the database directory supplied by TransmissaoBO into a dated
 * archive, uploads it by FTP together with an empty ".fim" marker file, and reports the outcome
 * through a TransmissaoFinishedRetorno passed back to the BO. start() creates the status object
 * and the thread. run() then validates the source directory, deletes any old zip, compresses,
 * sends and removes the local marker, in that order. Every failure goes through errorRegister,
 * which keeps only the first error code. stop() can be called from another thread to abort the zip
 * or FTP work in progress and mark the result as canceled.
 */
package br.gov.sc.tce.esfinge.model.application.generico.transmissao;

import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoFinishedRetorno;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.log4j.Logger;

public class TransmissaoThreadBD implements Runnable {

	private SfingeZipUtils zipUtils = null;
	
	private FTPCliente ftp = null;
	
	private TransmissaoBO transmissaoBO = null;
	
	/**
	 * Volatile so that stop(), clearing it from another thread, is seen by run(), which checks it
	 * only once at its start and returns if it is null.
	 */
	private volatile Thread responder = null;
	private TransmissaoFinishedRetorno finishedRetorno = null;
	
	/**
	 * Keys read in sendFiles are ftp_host_suporte, ftp_user_suporte, ftp_pass_suporte,
	 * ftp_change_suporte and ftp_pasv_mode_suporte, and each value is cast to String.
	 */
	private Hashtable ftpParams = null;
	
	/**
	 * Cached zip path, so that compressing, sending and deleting all act on the same file name.
	 */
	private String fileName = null; 
	
	/**
	 * Inserted into the zip name between "banco_" and the date.
	 */
	protected String nomeDoBanco = null;

	static {
		// Sets the static logger held by TransmissaoThread, which this class logs through; run()
		// assigns it again.
		TransmissaoThread.log = Logger.getLogger(TransmissaoThread.class);
	}
	
	/**
	 * Builds the path as the database directory plus "banco_", then nome, "_", today's date as
	 * dd-MM-yyyy and ".zip". For nome "x" this gives banco_x_<dd-MM-yyyy>.zip. Only the first call
	 * computes the path, so later calls ignore nome, and a run that crosses midnight keeps the
	 * first date.
	 */
	private String generateZipName(String nome){
		Locale locale = new Locale("pt","BR");
		GregorianCalendar calendar = new GregorianCalendar();		
		SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy", locale);	
	
		if(fileName == null){
			fileName = transmissaoBO.getBancoDeDados().getAbsolutePath()+ File.separator + "banco_" + nome + "_"
	    			+ formatador.format(calendar.getTime()) + ".zip";
		}			
		return fileName;
	}
	
	/**
	 * Only the first error sets the flags, code and time. For example, sendFiles registers 51055
	 * and rethrows, and run() then calls this with 51020, but 51055 remains. The status is always
	 * pushed to the BO.
	 */
	private void errorRegister(Exception e, int msgCode){
		TransmissaoThread.log.error(e);
		if(!finishedRetorno.hasError()){
			finishedRetorno.setError(true);
			finishedRetorno.setFinished(true);
			finishedRetorno.setMessageCode(msgCode);
			finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
		}
		transmissaoBO.setFinishedRetorno(finishedRetorno);
	}
	
	/**
	 * Points the MD5 base class at the database directory as its source path.
	 */
	private class Md5ValidationImpl extends Md5Validation{

		public String sourcePath() {
			return transmissaoBO.getBancoDeDados().getAbsolutePath(); 
		}		
	}
	
	private class Md5GenerationImpl extends Md5Generation{
		public String sourcePath() {
			return transmissaoBO.getBancoDeDados().getAbsolutePath(); 
		}
	}

	
	//*********************************************************************************
	// Compactando arquivos a serem enviados
	
	public void compactFilesToSend(){
		try{
			// zipUtils is kept in the field during createZip so that stop() can abort it, and it
			// is cleared afterwards. A failure registers 51045, and the RuntimeException thrown
			// here reaches run(), where the code stays 51045.
			zipUtils = new SfingeZipUtils(generateZipName(nomeDoBanco));
			zipUtils.createZip(transmissaoBO.getBancoDeDados());
			zipUtils = null;
		}catch(SfingeZipException e){
			errorRegister(e, 51045);
			throw new RuntimeException("Was not possible to compact the specified file or directory ["+transmissaoBO.getBancoDeDados().getName()+"]");
		}
	}

	//*********************************************************************************
	// Enviando arquivos
	
	public void sendFiles(){
		File zipFile = null;
		File fileFim = null;
		FTPCliente ftp = null;
		try{			
			String host = (String) ftpParams.get("ftp_host_suporte");
			String user = (String) ftpParams.get("ftp_user_suporte");
			String pass = (String) ftpParams.get("ftp_pass_suporte");
			String changeDir = (String) ftpParams.get("ftp_change_suporte");
			String pasv_mode = (String) ftpParams.get("ftp_pasv_mode_suporte");
			
			// A NullPointerException is a RuntimeException, so the first catch below registers
			// 51055 and rethrows it.
			if (host == null || user == null ||
				pass == null) throw new NullPointerException("Null ftp parameters, " +
																  "operation was aborted");
			ftp = new FTPCliente(host, user, pass);
			this.ftp = ftp;
			
			//Verificar Modo Passivo
			TransmissaoThread.log.info("PASV MODE: "+pasv_mode);
			// Passive mode is turned off only for the value "false", in any case; a missing or
			// other value leaves FTPCliente's own setting.
			if (pasv_mode != null){
				if (pasv_mode.equalsIgnoreCase("FALSE")) {
					TransmissaoThread.log.info("PASV MODE FALSE!!!");
					ftp.setPassiveMode(false);
				}
			}
			
			ftp.conectar();
			ftp.login();
			
			String zip = generateZipName(nomeDoBanco);			
			zipFile = new File(zip);
			TransmissaoThread.log.debug("File Path: " + transmissaoBO.getBancoDeDados().getAbsolutePath() + File.separator);
			TransmissaoThread.log.debug("File name: " + zipFile.getName());
			TransmissaoThread.log.debug("Full Name: " + transmissaoBO.getBancoDeDados().getAbsolutePath() + File.separator + zipFile.getName());
			
			if (changeDir != null) ftp.mudarDiretorio(changeDir);
			// upload takes the local directory and the file name separately. A false result is
			// only logged and does not abort the transfer.
			if (!ftp.upload(transmissaoBO.getBancoDeDados().getAbsolutePath() + File.separator, zipFile.getName()))
				TransmissaoThread.log.info("Failed to send file ["+ zipFile.getAbsolutePath() +"]");					

			if (!ftp.upload(transmissaoBO.getBancoDeDados().getAbsolutePath() + File.separator, zipFile.getName()))
				TransmissaoThread.log.info("Failed to send file ["+ zipFile.getAbsolutePath() +"]");	
			
			// The marker is an empty local file named after the zip path plus ".fim", created and
			// then sent after the zip.
			String fileFimName =  generateZipName(nomeDoBanco) + ".fim";			
			OutputStream out = new FileOutputStream(fileFimName);
			out.close();			
			fileFim = new File(fileFimName);			
			
			if (!fileFim.isFile()) throw new RuntimeException("Failed to create file ["+zipFile.getAbsolutePath()+".fim]");
			if (!ftp.upload(transmissaoBO.getBancoDeDados().getAbsolutePath() + File.separator, zipFile.getName() + ".fim"))
				TransmissaoThread.log.info("Failed to send file ["+ zipFile.getAbsolutePath() +".fim]");	
			ftp.logout();
						
		} catch(RuntimeException e){
			errorRegister(e, 51055);
			throw e;
		} catch (Exception e){
			errorRegister(e, 51055);
			throw new RuntimeException(e);
		} finally {
			// The client is always disconnected, with errors ignored, and the field is cleared so
			// stop() does not act on a closed client.
			if(ftp != null){
				try{
					ftp.desconectar();
				}catch(FTPClienteException e){}
			}
			this.ftp = null;
		}
	}

	/**
	 * Removes a zip left at the cached path so that createZip starts fresh; the result of delete
	 * is ignored.
	 */
	private void deleteFile(){
		File file = new File(generateZipName(nomeDoBanco));
	  	if (file.exists()) file.delete();
	}
	
	//*********************************************************************************
	// Metodos controladores da Thread
	
	public void start(){
		responder = new Thread(this);
		// The status object must exist before the thread starts, because run() and errorRegister
		// write to it.
		finishedRetorno = new TransmissaoFinishedRetorno(0);
		finishedRetorno.setHrStarted(new Date(System.currentTimeMillis()));
		
		responder.start();
	}
	
	/**
	 * Aborts the zip, then the FTP transfer (logout and disconnect errors are ignored), clears
	 * responder, interrupts the thread, and records 51025 as canceled without setting the finished
	 * flag.
	 */
	public void stop(){
		if(zipUtils != null){
			zipUtils.abort();
			zipUtils = null;
		}
		if(ftp != null){
			ftp.abort();
			try {
				ftp.logout();
				ftp.desconectar();
			} catch(FTPClienteException e){
			} finally {
				ftp = null;
			}
		}
		Thread stoppingThread = getThread();
		responder = null;
		if(stoppingThread != null) stoppingThread.interrupt();
		finishedRetorno.setMessageCode(51025);
		finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
		finishedRetorno.setCanceled(true); 
		transmissaoBO.setFinishedRetorno(finishedRetorno);
	}

	public boolean validateFileSource(){		
		
		File[] files = transmissaoBO.getBancoDeDados().listFiles();

		// A path that is not a directory makes listFiles return null, which is reported as a
		// NullPointerException. An empty directory records 51060 and returns false, and run() then
		// marks the job finished.
		if(!transmissaoBO.getBancoDeDados().isDirectory() || files == null)
			throw new NullPointerException("Invalid source directory");
			
		if(files.length == 0){
			finishedRetorno.setMessageCode(51060);
			finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
			transmissaoBO.setFinishedRetorno(finishedRetorno);
			return false;
		}
		
		return true;
	}
	
	public TransmissaoThreadBD(TransmissaoBO transmissaoBO, Hashtable ftpParams, String sessionId){
		this.transmissaoBO = transmissaoBO;		
		this.ftpParams = ftpParams;
	}
	
	public void run(){

		TransmissaoThread.log = Logger.getLogger(TransmissaoThread.class);
		
		if(responder == null) return;
		
		try{
			// Once a step fails, the later steps do not run, because each failing step has already
			// registered its code and thrown.
			if(validateFileSource()){	
				deleteFile();
				compactFilesToSend();
				sendFiles();
				deleteFim();
				finishedRetorno.setFinished(true);
				finishedRetorno.setMessageCode(51030);
				finishedRetorno.setHrFinished(new Date(System.currentTimeMillis()));
				transmissaoBO.setFinishedRetorno(finishedRetorno); 
			}else{
				finishedRetorno.setFinished(true);
			}
		} catch(Md5ValidationException e){
			errorRegister(e, 51050);
		} catch(CryptoRuntimeException e){
			errorRegister(e, 50024);
		} catch(RuntimeException e){
			errorRegister(e, 51020);			
			// Only runtime failures have their stack frames logged, one line per frame.
			StackTraceElement[] ste = e.getStackTrace();
			for(int i=0;i<ste.length;i++){
				TransmissaoThread.log.error("-->>>> "+ ste[i].toString());
			}
			return;
		} catch(Exception e){
			errorRegister(e, 51020);
		}
	}
	
	public Thread getThread(){ 
		return responder;
	}	
	
	/**
	 * Removes only the local ".fim" marker; the zip file is left in place.
	 */
	private void deleteFim(){
		String nomeZip = generateZipName(nomeDoBanco);
		File file = new File(nomeZip);
		File fileFim = new File(nomeZip + ".fim");
	  	if (fileFim.exists()) fileFim.delete();
	}
}
