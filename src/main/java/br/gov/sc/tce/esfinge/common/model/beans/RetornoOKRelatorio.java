/*
 * Reply of a report function: the filled report, or only whether a report may be shown.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import net.sf.jasperreports.engine.JasperPrint;

public class RetornoOKRelatorio extends RetornoOK {

	private JasperPrint jasperPrint;
	private boolean exibeRelatorio;

	public RetornoOKRelatorio(long messageCode) {
		super(messageCode);
	}

	public RetornoOKRelatorio(long messageCode, JasperPrint jasperPrint) {
		super(messageCode);
		this.jasperPrint = jasperPrint;
	}

	public JasperPrint getJasperPrint() {
		return jasperPrint;
	}

	public boolean isExibeRelatorio() {
		return exibeRelatorio;
	}

	public void setExibeRelatorio(boolean exibeRelatorio) {
		this.exibeRelatorio = exibeRelatorio;
	}
}
