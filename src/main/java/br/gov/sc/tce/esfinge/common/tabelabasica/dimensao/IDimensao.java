/*
 * A dimension lookup row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasica.dimensao;

public interface IDimensao {

}
