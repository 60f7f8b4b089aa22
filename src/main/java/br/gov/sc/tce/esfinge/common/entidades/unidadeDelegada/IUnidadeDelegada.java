/*
 * A unidade delegada (a unit acting by delegation, on a legal basis).
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeDelegada;

public interface IUnidadeDelegada {

}
