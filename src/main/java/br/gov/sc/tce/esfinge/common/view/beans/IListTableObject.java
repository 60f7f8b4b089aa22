/*
 * A row of a list table: the column titles and, in the same order, the texts of this row.
 */
package br.gov.sc.tce.esfinge.common.view.beans;

public interface IListTableObject {

	public String[] getColumnNamesForTable();

	public String[] getValuesForTable();
}
