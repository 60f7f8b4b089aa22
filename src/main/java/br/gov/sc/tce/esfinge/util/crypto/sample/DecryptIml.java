/*
 * Sample launcher that gives the inherited Decrypt fixed Windows folders for input, output and
 * keys, and then starts its runTask.
 */
package br.gov.sc.tce.esfinge.util.crypto.sample;

import br.gov.sc.tce.esfinge.util.crypto.Decrypt;

public class DecryptIml extends Decrypt {
	
	public String outPath() {
		// temp folder
		return "C:\\temp\\tce\\decrypto";
	}

	public String inPath() {
		// temp folder
		return "C:\\temp\\tce\\crypto";
	}

	public String keyPath() {
		return "C:\\temp\\tce\\keys";
	}
	
	public static void main(String[] args) {
		DecryptIml app = new DecryptIml();
		app.runTask();
	}

}
