/*
 * The request a login sends: an Entrada with the user who logs in and the screen command.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

public class EntradaLogin extends Entrada {

	private static final long serialVersionUID = 1L;

}
