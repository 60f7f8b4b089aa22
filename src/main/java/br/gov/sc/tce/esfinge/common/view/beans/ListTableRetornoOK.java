/*
 * Reply of a list function: the records found, each usually an IListTableObject. Without a code
 * it answers with message 5 (success).
 */
package br.gov.sc.tce.esfinge.common.view.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Collection;

public class ListTableRetornoOK extends RetornoOK {

	private Collection listResults;

	public ListTableRetornoOK() {
		super(5L);
	}

	public Collection getListResults() {
		return listResults;
	}

	public void setListResults(Collection listResults) {
		this.listResults = listResults;
	}
}
