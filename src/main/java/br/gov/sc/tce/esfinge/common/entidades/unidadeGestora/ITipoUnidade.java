/*
 * The type of a unidade gestora; its code decides the application type.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

public interface ITipoUnidade {

	public int getIdentificador();

	public int getCodigoTipoUnidade();

	public boolean getIndicativoRepresentantePoderOrgao();
}
