/*
 * Reply that carries a report check: whether the report may be shown.
 */
package br.gov.sc.tce.esfinge.generico.application.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKRelatorio extends RetornoOK {

	private boolean exibeRelatorio;

	public RetornoOKRelatorio(long messageCode) {
		super(messageCode);
	}

	public boolean isExibeRelatorio() {
		return exibeRelatorio;
	}

	public void setExibeRelatorio(boolean exibeRelatorio) {
		this.exibeRelatorio = exibeRelatorio;
	}
}
