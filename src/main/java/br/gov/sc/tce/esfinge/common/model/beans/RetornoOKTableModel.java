/*
 * Reply that carries the list of rows for a table.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import java.util.List;

public class RetornoOKTableModel extends RetornoOK {

	private List list;

	public RetornoOKTableModel(long messageCode) {
		super(messageCode);
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
