/*
 * One row of the remessa statement: a table of the package, how many records the unit has in it
 * for the competência and, for tables with a value column, the sum of that column (null
 * otherwise). The template reads the getters.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans;

public class RelatorioExtratoRemessa {

	private String descricao;
	private Integer quantidade;
	private Double valorTotalizado;

	public RelatorioExtratoRemessa(String descricao, Integer quantidade, Double valorTotalizado) {
		this.descricao = descricao;
		this.quantidade = quantidade;
		this.valorTotalizado = valorTotalizado;
	}

	public String getDescricao() {
		return descricao;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public Double getValorTotalizado() {
		return valorTotalizado;
	}
}
