/*
 * Reply that carries a note cancelling a budget credit release and the list of such notes.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Holds one cancellation note and a list of them on top of RetornoOK; the two are set separately
 * and neither setter checks or touches the other.
 */
public class RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario extends RetornoOK {

	private NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario;
	private List listNotaAnulacaoLiberacaoCreditoOrcamentario;

	/**
	 * Forwards the message code to RetornoOK; the note and list are left null.
	 */
	public RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario(long messageCode) {
		super(messageCode);
	}

	public NotaAnulacaoLiberacaoCreditoOrcamentario getNotaAnulacaoLiberacaoCreditoOrcamentario() {
		return notaAnulacaoLiberacaoCreditoOrcamentario;
	}

	/**
	 * Accepts null and keeps the reference without copying.
	 */
	public void setNotaAnulacaoLiberacaoCreditoOrcamentario(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario) {
		this.notaAnulacaoLiberacaoCreditoOrcamentario = notaAnulacaoLiberacaoCreditoOrcamentario;
	}

	/**
	 * Gives back the list passed to the setter, or null if none was set; its raw type leaves casts
	 * to the caller.
	 */
	public List getListNotaAnulacaoLiberacaoCreditoOrcamentario() {
		return listNotaAnulacaoLiberacaoCreditoOrcamentario;
	}

	public void setListNotaAnulacaoLiberacaoCreditoOrcamentario(List listNotaAnulacaoLiberacaoCreditoOrcamentario) {
		this.listNotaAnulacaoLiberacaoCreditoOrcamentario = listNotaAnulacaoLiberacaoCreditoOrcamentario;
	}
}
