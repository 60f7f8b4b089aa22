/*
 * Marks a TipoProventosDesconto row; nothing is called through this type, so it declares no
 * members.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface ITipoProventosDesconto {
}
