/*
 * Marks the panels that edit a user's data (PnlUsuarioDethales).
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

public interface IPnlUsuario {

}
