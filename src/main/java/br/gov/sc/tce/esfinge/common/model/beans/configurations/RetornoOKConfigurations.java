/*
 * Reply that carries the server configurations.
 */
package br.gov.sc.tce.esfinge.common.model.beans.configurations;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Pairs a message code chosen by the caller with one Configurations object. The object stays null
 * until the setter runs, and the setter stores the reference without copying it.
 */
public class RetornoOKConfigurations extends RetornoOK {

	private Configurations configurations;

	public RetornoOKConfigurations(long messageCode) {
		super(messageCode);
	}

	public Configurations getConfigurations() {
		return configurations;
	}

	public void setConfigurations(Configurations configurations) {
		this.configurations = configurations;
	}
}
