/*
 * Packs the relative directory "pacote" into the archive zip/Pacote.zip through SfingeZipUtils
 * when started from main. Both paths resolve against the working directory.
 */
package br.gov.sc.tce.esfinge.util.compactarUnidade;

import br.gov.sc.tce.esfinge.util.file.zip.SfingeZipUtils;
import br.gov.sc.tce.esfinge.util.file.zip.exception.SfingeZipException;

import java.io.File;

public class CompactarUnidade {

	private final String NOME_ARQUIVO = "Pacote.zip";
	private final String DIRETORIO_ORIGEM = "pacote";
	private final String DIRETORIO_DESTINO = "zip" + File.separator;

	public CompactarUnidade() {
		System.out.println("[CompactarUnidade] Iniciado.");
		try{
			// A SfingeZipException is caught and printed here, so the constructor does not pass it
			// on, and "Finalizado" still prints after a failure.
			criarZip(DIRETORIO_ORIGEM, DIRETORIO_DESTINO);
		}catch (SfingeZipException e) {
			System.out.println("[CompactarUnidade] Erro encontrado!");
			e.printStackTrace();
		}
		System.out.println("[CompactarUnidade] Finalizado.");
	}

	public void criarZip(String dir, String dest) throws SfingeZipException {
		// dest is joined to the name without a separator, so it must end with one: "zip" plus the
		// separator gives zip/Pacote.zip.
		SfingeZipUtils sfingeZipUtils = new SfingeZipUtils(dest + NOME_ARQUIVO);
		File file = new File(dir);
		sfingeZipUtils.createZip(file);
		file = null;
	}

	public static void main(String[] args) {
		new CompactarUnidade();
	}
}
