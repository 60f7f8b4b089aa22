/*
 * Sets the folder used by the inherited MD5 generation to the remessa folder of the given unit.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.util.crypto.Md5Generation;

public class GeracaoMD5 extends Md5Generation {

	String siglaUnidade = new String();
	
	
	public GeracaoMD5(String siglaUnidade) {
		this.siglaUnidade = siglaUnidade;
	}
	
	@Override
	public String sourcePath() {
		return Constants.getPathRemessaZip(siglaUnidade); // pasta dos arquivos da remessa
	}

}
