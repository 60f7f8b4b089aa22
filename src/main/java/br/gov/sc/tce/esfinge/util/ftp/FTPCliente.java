/*
 * Wraps one Apache Commons Net FTPClient in a session that holds the server, user and password
 * given at construction, and exposes connect, login, directory change, list and binary
 * upload/download steps. Callers must follow the order the main method shows: construct,
 * optionally set passive mode and timeout, conectar, login, then transfers, and finally logout and
 * desconectar. Every failure is logged through log4j and rethrown as FTPClienteException, while
 * upload and download also return the library's success flag. Local paths are joined with the
 * platform's separator by formataCaminho, and server names are passed through unchanged.
 */
package br.gov.sc.tce.esfinge.util.ftp;

import br.gov.sc.tce.esfinge.util.ftp.exception.FTPClienteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

public class FTPCliente {

	private String servidor = null;
	private String usuario = null;
	private String senha = null;
	/**
	 * Created once by iniciarVariaveis and reused across connect and disconnect, so a disconnected
	 * instance can call conectar again.
	 */
	private FTPClient ftp = null;
	/**
	 * Defaults to true and, like timeout, is only read inside conectar, so both setters must be
	 * called before connecting to take effect.
	 */
	private boolean isPassiveMode;
	/**
	 * A value of 0 or less keeps the library's socket timeout; a positive value is in
	 * milliseconds, as Socket.setSoTimeout uses.
	 */
	private int timeout;	
	
	public static Logger log = Logger.getLogger(FTPCliente.class);

	public FTPCliente(String servidor, String usuario, String senha){
		this.servidor = servidor;
		this.usuario = usuario;
		this.senha = senha;
		// Without this call every method would dereference a null ftp field.
		iniciarVariaveis();
	}
	
	/**
	 * Altera a propriedade que indica se o modo passivo est&aacute;
	 * ativo.
	 * @param isPassiveMode <code>boolean</code>
	 */
	public void setPassiveMode(boolean isPassiveMode) {
		this.isPassiveMode = isPassiveMode;
	}

	/**
	 * Retorna a propriedade que indica se o modo passivo est&aacute;
	 * ativo.
	 * @return <code>boolean</code>
	 */
	public boolean isPassiveMode() {
		return isPassiveMode;
	}

	/**
	 * Retorna o valor do timeout.
	 * @return <code>int</code>
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Altera o valor do timeout.
	 * Se n&atilde;o for setado ou for zerado ir&aacute; ser
	 * usado o valor default do ftp.
	 * @param timeout <code>int</code>
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Método que conecta o cliente ftp no servidor.
	 * @throws FTPClienteException
	 */
	public void conectar() throws FTPClienteException{
		try{
			log.debug("Conectando no servidor: " + servidor);
			//conectando no servidor
			// "host:porta" connects to that port; a bare host to the FTP port 21
			int posicaoSeparadorPorta = servidor.lastIndexOf(':');
			if (posicaoSeparadorPorta > 0)
				ftp.connect(servidor.substring(0, posicaoSeparadorPorta), Integer.parseInt(servidor.substring(posicaoSeparadorPorta + 1)));
			else
				ftp.connect(servidor);
			
			//olhando o codigo de retorno
			int retorno = ftp.getReplyCode();
			
			// The reply read right after connect is the server's greeting; a code such as 421 is
			// not a positive completion and is treated as a refusal.
			log.debug("Codigo de retorno ok? " + FTPReply.isPositiveCompletion(retorno));
			
			//se o codigo de retorno nao for positivo
			if(!FTPReply.isPositiveCompletion(retorno)){
				// Closes the socket before throwing so a refused connection is not left open.
				desconectar();
				throw new FTPClienteException("Conexao foi refusada pelo servidor.");
			}
			
			log.debug("PASV mode? " + isPassiveMode);
			// The data-connection mode is set after connect because connect resets it to active in
			// Commons Net.
			if(isPassiveMode)
				ftp.enterLocalPassiveMode();
			else
				ftp.enterLocalActiveMode();
			
			log.debug("timeout: " + (timeout > 0 ? timeout : ftp.getSoTimeout()));
			
			// setSoTimeout acts on the open socket, which is why it runs only after a successful
			// connect.
			if(timeout > 0)
				ftp.setSoTimeout(timeout);
			
		}catch(SocketException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}
	}
	
	/**
	 * M&eacute;todo que desconecta o cliente ftp do servidor.
	 * @throws FTPClienteException
	 */
	public void desconectar() throws FTPClienteException{
		try{
			log.debug("desconectando do servidor: " + servidor);
			// Closes the control connection without sending QUIT; main calls logout first for an
			// orderly close.
			ftp.disconnect();
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}
	}	
	
	/**
	 * M&eacute;todo que faz o logout do cliente ftp.
	 * @throws FTPClienteException
	 */
	public void logout() throws FTPClienteException{
		try{
			log.debug("logout do servidor: " + servidor);
			ftp.logout();
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}
	}

	/**
	 * M&eacute;todo que faz o login do usu&aacute;rio no servidor.
	 * @throws FTPClienteException
	 */
	public void login() throws FTPClienteException{
		try{
			log.debug("login do usuario: " + usuario);
			//efetuando o login
			if (!ftp.login(usuario, senha))
				throw new IOException(ftp.getReplyString());
			//definindo o tipo do arquivo para binario
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}
	}

	/**
	 * M&eacute;todo para mandar um arquivo do cliente para o servidor.
	 * Lembre-se que o separador de caminho no servidor &eacute; '/'.
	 * @param caminhoLocal Caminho no lado do cliente onde se localiza o arquivo a ser enviado
	 * @param nomeArquivo Nome do arquivo a ser enviado
	 * @return <code>true</code> se o arquivo foi enviado <code>false</code> se ocorreu um erro
	 * @throws FTPClienteException
	 */
	public boolean upload(String caminhoLocal, String nomeArquivo) throws FTPClienteException{
		boolean retorno = false;
		FileInputStream fis = null;
		try{
			log.debug("UPLOAD --> caminhoLocal: " + caminhoLocal + " | nomeArquivo: + " + nomeArquivo);
			caminhoLocal = formataCaminho(caminhoLocal);
			//criando o fluxo para o arquivo
			fis = new FileInputStream(caminhoLocal + nomeArquivo);
			//se o nome do arquivo poder ter o caminho mas tem que ser com / e não \
			retorno = ftp.storeFile(nomeArquivo,fis);
			int replyCode = ftp.getReplyCode();
			// Reply codes from 532 to 553, such as 550 or 553, become an exception carrying the
			// server's reply text, so those rejections throw instead of returning false.
			if (replyCode >= 532 && replyCode <= 553) {
	            throw new IOException(ftp.getReplyString());
	        }
		}catch(FileNotFoundException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}finally{
			// Runs on both success and failure; a close error is only logged so it cannot replace
			// the transfer's result or exception.
			try { if(fis != null) fis.close(); } catch (IOException e1) { log.error(e1); }
		}
		return retorno;
    }
	
	/**
	 * M&eacute;todo para receber um arquivo do servidor.
	 * Lembre-se que o separador de caminho no servidor &eacute; '/'.
	 * @param caminhoLocal Caminho no lado do cliente para onde o arquivo ser&aacute; file
	 * @param nomeArquivo Nome do arquivo a ser baixado
	 * @return <code>true</code> se o arquivo foi baixado <code>false</code> se ocorreu um erro
	 * @throws FTPClienteException
	 */
	public boolean download(String caminhoLocal, String nomeArquivo) throws FTPClienteException{
		boolean retorno = false;
		FileOutputStream fos = null;
		try{
			log.debug("DOWNLOAD --> caminhoLocal: " + caminhoLocal + " | nomeArquivo: + " + nomeArquivo);
			caminhoLocal = formataCaminho(caminhoLocal);
			//criando o fluxo para o arquivo
			fos = new FileOutputStream(caminhoLocal+nomeArquivo);
			// Unlike upload, no reply code is inspected here, so a server refusal yields false
			// rather than an exception.
			retorno = ftp.retrieveFile(nomeArquivo,fos);
		}catch(FileNotFoundException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}finally{
			try { if(fos != null) fos.close(); } catch (IOException e1) { log.error(e1); }
		}
		return retorno;	
	}

	/**
	 * Método muda o diretorio do servidor.
	 * Lembre-se que o separador de caminho no servidor &eacute; '/'.
	 * @param caminhoServidor Caminho a ser mudado o diretorio
	 * @throws FTPClienteException
	 */	
	public void mudarDiretorio(String caminhoServidor) throws FTPClienteException{
		try{
			log.debug("mudando pasta do servidor --> caminhoServidor: " + caminhoServidor);
			// The boolean result is discarded, so a directory that does not exist raises nothing
			// and later relative names resolve against the unchanged directory.
			ftp.changeWorkingDirectory(caminhoServidor);
		}catch(IOException e){
			log.error(e);
			throw new FTPClienteException(e);
		}catch(Exception e){
			log.error(e);
			throw new FTPClienteException(e);
		}
	}

	/**
	 * M&eacute;todo para inicializar as vari&aacute;veis.
	 */
	private void iniciarVariaveis(){
		ftp = new FTPClient();
		isPassiveMode = true;
		timeout = 0;
	}
	
	/**
	 * M&eacute;todo que cancela a conexao com o ftp
	 * @return <code>true</code> se o abort foi efetuado com sucesso <code>false</code> caso contr&aacute;rio
	 */
	public boolean abort(){
		try {
			// Unlike the other operations, an IOException becomes false instead of an
			// FTPClienteException.
			return ftp.abort();
		} catch (IOException e) {
			log.error(e);
			return false;
		}
	}
	
	/**
	 * M&eacute;todo para formatar o caminho do lado do cliente
	 * adicionando o separador da plataforma no final do caminho.
	 * @param caminho
	 * @return
	 */
	private String formataCaminho(String caminho){
		String retorno = "";
		// On Windows "c:\temp\" is returned as is, and "C:\tmp" becomes "C:\tmp\". An empty string makes
		// posicao -1, so charAt throws, and upload and download wrap that through their Exception
		// branch.
		int posicao = caminho.length() - 1; 
		if(caminho.charAt(posicao) == File.separatorChar)
			retorno = caminho;
		else
			retorno = caminho+File.separator;
		
		return retorno;
	}
	
	public List listarArquivos(String caminhoServidor) throws FTPClienteException {
		List retorno = null;		
		try {
			// Lists through LIST and keeps only each entry's name in a raw List; an IOException is
			// wrapped without being logged.
			FTPFile[] ftpFile = ftp.listFiles(caminhoServidor);
			retorno = new ArrayList();
			for (int i = 0; i < ftpFile.length; i++) {
				retorno.add(ftpFile[i].getName());
			}
		} catch (IOException e) {
			throw new FTPClienteException(e);
		}		
		return retorno;
	}
	
	public String[] listar() throws FTPClienteException{		
		String[] retorno = null;
		try{			
			// Names come from NLST on the current server directory; Commons Net returns null when
			// no list could be obtained, and that null is passed straight to the caller.
			retorno = ftp.listNames();			
		}catch(IOException e){
			throw new FTPClienteException(e);			
		}
		return retorno;
	}
	
	public static void main(String[] args) throws FTPClienteException {
		
		FTPCliente ftp = new FTPCliente("ftp.example","USUARIO_PLACEHOLDER","SENHA_PLACEHOLDER");				
		try {
			System.out.println("conectando...");
			ftp.conectar();
			System.out.println("login...");
			ftp.login();
			System.out.println("mudando diretorio...");
			ftp.mudarDiretorio("FTP_EXEMPLO\\Public\\E-Sfinge");
			System.out.println("enviando arquivo...");
			boolean enviou = ftp.upload("C:\\User Files\\usuario\\Install\\tmp","msg.zip");						
			System.out.println("enviou: " + enviou);
			System.out.println("recebendo o arquivo...");
			boolean recebeu = ftp.download("c:\\temp\\","leiautes eSFINGE versao 1.3.pdf");
			System.out.println("recebeu: " + recebeu);
			
		}catch (FTPClienteException e) {
			// Rethrows the same exception after the finally block runs. If logout throws there,
			// desconectar is skipped and the logout exception replaces this one.
			throw e;
		}finally {
			System.out.println("logout...");
			ftp.logout();
			System.out.println("disconectando...");
			ftp.desconectar();
		}
	}
}
