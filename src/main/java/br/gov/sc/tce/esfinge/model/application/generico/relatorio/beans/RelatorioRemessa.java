/*
 * One row of the remessa log report: the kind of message ("Impeditivo" or "Alerta"), the subject
 * (the file name without its extension, in capitals) and the message. The template reads the
 * getters.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans;

public class RelatorioRemessa {

	private String tipoMensagem;
	private String assunto;
	private String mensagemErro;

	public RelatorioRemessa(String tipoMensagem, String assunto, String mensagemErro) {
		this.tipoMensagem = tipoMensagem;
		this.assunto = assunto;
		this.mensagemErro = mensagemErro;
	}

	public String getTipoMensagem() {
		return tipoMensagem;
	}

	public String getAssunto() {
		return assunto;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}
}
