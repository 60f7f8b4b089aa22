/*
 * Marks the screens (frames and inner panels) that work for the logged-in user and unit.
 * AppDesktop.getFrame returns only frames of this type, and the CRUD button setters take one as
 * the owner of the action.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

public interface IEntidadeLogado {

}
