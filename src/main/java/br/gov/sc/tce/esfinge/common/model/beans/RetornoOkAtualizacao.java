/*
 * Reply of the database version check: true when the database has (or had) a newer version to
 * apply.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

public class RetornoOkAtualizacao extends RetornoOK {

	private boolean alteracao;

	public RetornoOkAtualizacao(long messageCode) {
		super(messageCode);
	}

	public boolean isAlteracao() {
		return alteracao;
	}

	public void setAlteracao(boolean alteracao) {
		this.alteracao = alteracao;
	}
}
