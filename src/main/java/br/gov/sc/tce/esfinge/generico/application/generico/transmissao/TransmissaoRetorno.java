/*
 * Reply that carries the start of a transmission: whether the transmission thread was started.
 */
package br.gov.sc.tce.esfinge.generico.application.generico.transmissao;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class TransmissaoRetorno extends RetornoOK {

	private boolean processStarted;

	public TransmissaoRetorno(long messageCode) {
		super(messageCode);
	}

	public void setProcessStarted(boolean processStarted) {
		this.processStarted = processStarted;
	}
}
