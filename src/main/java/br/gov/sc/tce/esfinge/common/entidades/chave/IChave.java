/*
 * A key recorded for a unidade gestora (see Chave); ChaveDAO hands keys out through this type.
 */
package br.gov.sc.tce.esfinge.common.entidades.chave;

public interface IChave {

	public int getSequencial();
}
