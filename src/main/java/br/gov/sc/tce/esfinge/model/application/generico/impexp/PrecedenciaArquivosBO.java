/*
 * Lists the names of every entry in a directory. It rejects a path that is not a directory with
 * ImpExpException 50012. A file filter is also defined here that accepts regular files whose name
 * ends in "txt".
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/*
 * Classe responsável por montar uma lista dos nomes dos arquivos
 * de uma pasta.
 */
public class PrecedenciaArquivosBO {
	
	
	/**
	 * Accepts only regular files whose lower-cased name ends with "txt". No dot is required, so
	 * "datatxt" passes as well as "DATA.TXT".
	 */
	private static final FileFilter FILTRO_ARQUIVO = new FileFilter() {
		
		public boolean accept(File arquivo) {
			
			if (!arquivo.isFile()) {
				// Se o arquivo não for do tipo "file", o mesmo é descartado.
				return false;
			} else {
			
			String nomeArquivo=arquivo.getName();		
				return nomeArquivo.toLowerCase().endsWith("txt");
			
			}	
		}
	};
	
	/**
	 * Esse metodo ira carregar todos os arquivos de uma determinada Pasta.
	 * @param caminhoArquivos caminho da pasta
	 */
	public List carregarArquivos(String caminhoArquivos) throws ImpExpException {	
		File[] arrayArquivos = null;
		List lstarquivos = new ArrayList();
		File filCaminhoImportacao = new File(caminhoArquivos);
	
		// Covers both a missing path and a path to a plain file, since isDirectory is false in
		// both cases.
		if (!filCaminhoImportacao.isDirectory()) {
			throw new ImpExpException(50012L);
		}
		
		// The unfiltered listing, so subdirectories and non-text files are included too. The entry
		// order comes from listFiles, which does not sort.
		arrayArquivos = filCaminhoImportacao.listFiles();
		String nomeArquivoIntermediario;	
		for (int xx=0;xx<arrayArquivos.length;xx++){
			nomeArquivoIntermediario = arrayArquivos[xx].getName();
			// xx always equals the list's current size, so each name is appended and the list
			// keeps the array's order.
			lstarquivos.add(xx,nomeArquivoIntermediario);
			}
		return lstarquivos;
	}
	
	
	
}
