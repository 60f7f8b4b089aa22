/*
 * The name of the file an import is reading now, shared between the import and the screen
 * thread (ImpThread) that shows it. The import sets "FIM" when it is done; the screen then puts
 * back the empty name, so the next import starts clean.
 */
package br.gov.sc.tce.esfinge.generico.application;

public class ImpControleArquivo {

	private static volatile String nomeArquivo = "";

	private ImpControleArquivo() {
	}

	public static String getNomeArquivo() {
		return nomeArquivo;
	}

	public static void setNomeArquivo(String nome) {
		// Never null, because ImpThread compares the name with "FIM" on every poll.
		nomeArquivo = (nome == null) ? "" : nome;
	}
}
