/*
 * The sphere of an ente: 1 state, 2 municipal.
 */
package br.gov.sc.tce.esfinge.common.entidades.ente;

public interface ITipoEsfera {

	public int getIdentificador();

	public int getCodigo();

	public int getTipoEsfera();

	public void setTipoEsfera(int tipoEsfera);
}
