/*
 * One contact shown in DlgContact: a name, a telephone and an e-mail address.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation.beans;

public class ContactBean {

	private String nome;

	private String telefone;

	private String email;

	public ContactBean(String nome, String telefone, String email) {
		this.nome = nome;
		this.telefone = telefone;
		this.email = email;
	}

	public String getNome() {
		return nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getEmail() {
		return email;
	}
}
