/*
 * Points the inherited Encrypt task at this remessa's zip file as input, the unit's remessa folder
 * as output, and the unit's key path.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.util.crypto.Encrypt;

public class RemCriptografiaBO extends Encrypt {

	String siglaUnidade = new String();
	String nomeArquivoZip = new String();
	
	public RemCriptografiaBO(String siglaUnidade, String nomeArquivoZip) {
		this.siglaUnidade = siglaUnidade;
		this.nomeArquivoZip = nomeArquivoZip;
	}

	@Override
	public String inPath() {
		// Joined without a separator, so getPathRemessaZip must return a path ending in one.
		return Constants.getPathRemessaZip(siglaUnidade) + nomeArquivoZip; // caminho original do arquivo
	}

	@Override
	public String outPath() {
		return Constants.getPathRemessaZip(siglaUnidade); // pasta destino do arquivo
	}

	@Override
	public String keyPath() {
		return Constants.getPathChave(siglaUnidade);
	}
}
