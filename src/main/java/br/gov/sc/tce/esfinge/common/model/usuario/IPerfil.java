/*
 * A user profile; the administrator profile may use the administration screens.
 */
package br.gov.sc.tce.esfinge.common.model.usuario;

public interface IPerfil {

	public boolean isAdmin();
}
