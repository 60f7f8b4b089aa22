/*
 * A bean that names the columns, and gives the values paired with them by index, that identify
 * its row in a query.
 */
package br.gov.sc.tce;

public interface IBuildQuery {

	public String[] getListaColuna();

	public Object[] getListaValor();
}
