/*
 * STAND-IN FOR A JAVA 1.8 RUNTIME, NOTHING ELSE.
 *
 * Start.main accepts only Java 1.4.2 to 1.8 (it compares the java.version property). This machine
 * has only a newer Java, so this launcher reports java.version "1.8.0" and then calls
 * Start.main(args) with the same arguments. Start's version check itself is unchanged; run Start
 * directly on a real Java 1.8 runtime.
 */
package br.gov.sc.tce.esfinge.stubs;

import br.gov.sc.tce.esfinge.desktop.framework.main.Start;

public class Java18Launcher {

	private Java18Launcher() {
	}

	public static void main(String[] args) {
		System.setProperty("java.version", "1.8.0");
		Start.main(args);
	}
}
