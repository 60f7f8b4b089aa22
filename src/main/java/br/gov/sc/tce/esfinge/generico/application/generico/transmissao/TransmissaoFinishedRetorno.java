/*
 * Reply that carries the state of a transmission: finished, failed or cancelled, with the times
 * it started and finished; the message code tells the outcome.
 */
package br.gov.sc.tce.esfinge.generico.application.generico.transmissao;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Date;

public class TransmissaoFinishedRetorno extends RetornoOK {

	private boolean finished;
	private boolean error;
	private boolean canceled;
	private Date hrStarted;
	private Date hrFinished;

	public TransmissaoFinishedRetorno(long messageCode) {
		super(messageCode);
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean hasError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public void setHrStarted(Date hrStarted) {
		this.hrStarted = hrStarted;
	}

	public void setHrFinished(Date hrFinished) {
		this.hrFinished = hrFinished;
	}
}
