/*
 * Reply that carries a legal text and the counts of the rows that refer to it.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RetornoOKTextoJuridico extends RetornoOK {

	private TextoJuridico textoJuridico;
	private Map relacionamentoTextoJuridico;

	public RetornoOKTextoJuridico(long messageCode) {
		super(messageCode);
	}

	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	public Map getRelacionamentoTextoJuridico() {
		return relacionamentoTextoJuridico;
	}

	public void setRelacionamentoTextoJuridico(Map relacionamentoTextoJuridico) {
		this.relacionamentoTextoJuridico = relacionamentoTextoJuridico;
	}
}
