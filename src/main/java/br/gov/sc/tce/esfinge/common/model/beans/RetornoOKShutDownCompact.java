/*
 * Reply of the request that shuts the database down and compacts it.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

public class RetornoOKShutDownCompact extends RetornoOK {

	public RetornoOKShutDownCompact(long messageCode) {
		super(messageCode);
	}
}
