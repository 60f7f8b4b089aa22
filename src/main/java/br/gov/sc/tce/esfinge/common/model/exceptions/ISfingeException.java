/*
 * What every application exception offers: its message code and the parameters for the message.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public interface ISfingeException {

	public long getErrorCode();

	public String[] getMessageParameters();

	public boolean hasMessageParameters();
}
