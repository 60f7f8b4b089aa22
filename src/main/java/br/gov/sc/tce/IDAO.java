/*
 * A data access object that can tell whether a row with the given column values exists for a
 * unidade gestora.
 */
package br.gov.sc.tce;

public interface IDAO {

	public boolean findJDBC(IBuildQuery bean, int identificadorUnidadeGestora);
}
