/*
 * Reply that carries a budget credit release note, the list of notes and the counts of the rows
 * that refer to a note.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKNotaLiberacaoCreditoOrcamentario extends RetornoOK {

	private NotaLiberacaoCreditoOrcamentario notaLiberacao;
	private List listNotaLiberacao;
	private Map relacionamentoNota;

	public RetornoOKNotaLiberacaoCreditoOrcamentario(long messageCode) {
		super(messageCode);
	}

	public NotaLiberacaoCreditoOrcamentario getNotaLiberacao() {
		return notaLiberacao;
	}

	public void setNotaLiberacao(NotaLiberacaoCreditoOrcamentario notaLiberacao) {
		this.notaLiberacao = notaLiberacao;
	}

	public List getListNotaLiberacao() {
		return listNotaLiberacao;
	}

	public void setListNotaLiberacao(List listNotaLiberacao) {
		this.listNotaLiberacao = listNotaLiberacao;
	}

	public Map getRelacionamentoNota() {
		return relacionamentoNota;
	}

	public void setRelacionamentoNota(Map relacionamentoNota) {
		this.relacionamentoNota = relacionamentoNota;
	}
}
