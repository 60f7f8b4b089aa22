/*
 * Reads a text file one line at a time through a BufferedReader and, as separate state, writes a
 * new text file through a BufferedWriter; it can also delete files. For reading, hasLinhas()
 * advances and stores the line, lerLinha() returns it, and getLinhaAtual() counts how many lines
 * were read. For writing, the call order is createFile, then appendLine, then closeFile.
 */
package br.gov.sc.tce.esfinge.model.application.generico.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TXTUtilitario {

	private BufferedReader brArquivo = null;
	private File arquivoLeitura;
	private String linha = null;
	private int linhaAtual = 0;
	private String nomeArquivo;
	private String caminhoArquivo;
	private File arquivo;
	private BufferedWriter gravar;

	public File getArquivo() {
		return arquivo;
	}

	public TXTUtilitario(){		
	}
	
	/**
	 * Opens the reader at once and throws FileNotFoundException if the file is missing. The
	 * no-argument constructor leaves brArquivo null, so the read methods need one of these
	 * constructors.
	 */
	public TXTUtilitario(File paramFileNomeArquivo) throws FileNotFoundException{
		arquivoLeitura = paramFileNomeArquivo;
		setFileReader(new FileReader(paramFileNomeArquivo));
	}
	
	public TXTUtilitario(String nomeArquivo) throws FileNotFoundException{
		this(new File(nomeArquivo));
	}
	
	public String lerLinha(){
		return linha;
	}	
	
	/**
	 * For a two-line file, successive calls return true, true and then false, leaving linhaAtual
	 * at 2.
	 */
	public boolean hasLinhas() throws IOException{
		linha = brArquivo.readLine();
		if(linha != null) linhaAtual++;
		if(linha != null){ 
			return true;
		}
		return false;
	}
	
	// Conta as linhas com um BufferedReader proprio, sem alterar a leitura feita por hasLinhas
	public int qtdLinha() throws IOException{ 
		int qtd = 0;
		BufferedReader brContagem = new BufferedReader(new FileReader(arquivoLeitura));
		try{
			while(brContagem.readLine() != null){
				qtd++;
			}
		}finally{
			brContagem.close();
		}
		return qtd;
	}
	
	public int getLinhaAtual(){
		return linhaAtual;
	}	
	
	public void fechar() throws IOException{
		brArquivo.close();
	}

	private void setFileReader(FileReader paramFileReaderNomeArquivo){		
		brArquivo = new BufferedReader(paramFileReaderNomeArquivo);
	}	
	
	/**
	 * The path and name are joined with no separator, so caminhoArquivo must end with one.
	 * FileWriter truncates an existing file.
	 */
	public boolean createFile(String caminhoArquivo, String nomeArquivo) throws IOException
	{	
		this.caminhoArquivo = caminhoArquivo; 
		this.nomeArquivo = nomeArquivo; 
		arquivo = new File(caminhoArquivo + nomeArquivo);	

		arquivo.createNewFile();
		arquivo.canWrite();
		gravar = new BufferedWriter(new FileWriter(arquivo));
		return true;
	}	

	/**
	 * Returns false without writing if the file no longer exists on disk; createFile must have
	 * been called first.
	 */
	public boolean appendLine(String linha) throws IOException
	{	
		if(arquivo.exists()){
			gravar.write(linha);
			gravar.newLine();
		}else{
			return false;
		}		
		return true;
	}	
	
	/**
	 * After this call the writer is null, so further appending needs a new createFile.
	 */
	public boolean closeFile() throws IOException
	{		
		gravar.flush();
		gravar.close();
		gravar = null;
		return true;
	}
	
	public boolean deleteFile(String caminhoArquivo, String nomeArquivo)
	{	
		File arq = new File(caminhoArquivo,nomeArquivo);
		return (deleteFile( arq ));
	}
	
	public boolean deleteFile()
	{	
		// Reuses the path and name from the last createFile. File(parent, child) inserts the
		// separator itself.
		File arq = new File(caminhoArquivo,nomeArquivo);
		return (deleteFile( arq ));
	}	
	
	/**
	 * A missing file also yields true, so true means the file is absent after the call.
	 */
	public boolean deleteFile(File arq)
	{	
		if(arq.exists()){
	        if(arq.delete()){
	        	return true;        	
	        }else{	
	        	return false;        	
	        }        
		}else{
			return true;
		}
	}
	
}
