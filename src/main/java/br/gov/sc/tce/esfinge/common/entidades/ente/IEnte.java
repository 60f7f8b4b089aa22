/*
 * The public entity (município, estado) a unidade gestora belongs to, with its sphere.
 */
package br.gov.sc.tce.esfinge.common.entidades.ente;

public interface IEnte {

	public long getIdentificador();

	public void setIdentificador(long identificador);

	public ITipoEsfera getTipoEsfera();
}
