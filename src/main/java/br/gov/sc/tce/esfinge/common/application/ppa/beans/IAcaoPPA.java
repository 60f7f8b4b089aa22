/*
 * Marks AcaoPPA; nothing is called through this type, so it declares no members.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

public interface IAcaoPPA {
}
