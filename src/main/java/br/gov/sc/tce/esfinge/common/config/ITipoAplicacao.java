/*
 * Gives the application type a unidade gestora works in.
 */
package br.gov.sc.tce.esfinge.common.config;

public interface ITipoAplicacao {

	public int getTipoAplicacao();
}
