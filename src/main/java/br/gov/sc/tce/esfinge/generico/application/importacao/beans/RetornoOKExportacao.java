/*
 * Reply that carries the start of an export; it carries only the message.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKExportacao extends RetornoOK {

	public RetornoOKExportacao(long messageCode) {
		super(messageCode);
	}
}
