/*
 * Links a menu interface to an application type: the menu of a type is made of the interfaces
 * linked to it.
 */
package br.gov.sc.tce.esfinge.common.model.beans.menu;

import br.gov.sc.tce.esfinge.common.model.hibernate.HibernateObject;

public class ModuloAplicacao implements HibernateObject {

	private int identificador;
	private int identificadorTipoAplicacao;
	private Interfaces interfase;

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getIdentificadorTipoAplicacao() {
		return identificadorTipoAplicacao;
	}

	public void setIdentificadorTipoAplicacao(int identificadorTipoAplicacao) {
		this.identificadorTipoAplicacao = identificadorTipoAplicacao;
	}

	public Interfaces getInterfase() {
		return interfase;
	}

	public void setInterfase(Interfaces interfase) {
		this.interfase = interfase;
	}
}
