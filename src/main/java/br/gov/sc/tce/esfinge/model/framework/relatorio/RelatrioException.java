/*
 * Falha ao compilar ou preencher um relatorio (RelatorioGenerator); a mensagem diz qual relatorio
 * e a causa guarda a excecao do JasperReports.
 */
package br.gov.sc.tce.esfinge.model.framework.relatorio;

public class RelatrioException extends Exception {

	private static final long serialVersionUID = 1L;

	public RelatrioException(String message, Throwable cause) {
		super(message, cause);
	}

}
