/*
 * Entry point FrmLogon calls by reflection after a successful logon, with the access code and the
 * session key; it opens the main window through MainClass. The splash images are looked up
 * relative to this class.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

public class MainClassSplash {

	/**
	 * @param args código de acesso do usuário e chave da sessão
	 */
	public static void main(String[] args) {
		MainClass.main(args);
	}
}
