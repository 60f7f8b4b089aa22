/*
 * Sample launcher that gives the inherited Encrypt fixed folders and starts runTask; its output
 * folder is DecryptIml's input folder, and both use the same key folder.
 */
package br.gov.sc.tce.esfinge.util.crypto.sample;

import br.gov.sc.tce.esfinge.util.crypto.Encrypt;

public class EncryptImpl extends Encrypt {
	
	public String outPath() {
		// temp folder
		return "C:\\temp\\tce\\crypto";
	}

	public String inPath() {
		// temp folder
		return "C:\\temp\\TempProject";
	}

	public String keyPath() {
		return "C:\\temp\\tce\\keys";
	}
	
	public static void main(String[] args) {
		EncryptImpl app = new EncryptImpl();
		app.runTask();
	}

}
