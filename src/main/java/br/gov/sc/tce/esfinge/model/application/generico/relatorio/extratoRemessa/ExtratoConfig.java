/*
 * One table of the remessa statement: the mapped class (its simple name is also the SQL table
 * name), the text shown for it and, when the table has a value column, that column's name so the
 * statement adds it up.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.extratoRemessa;

public class ExtratoConfig {

	private String nomeTabela;
	private String descricao;
	private String campoTotalizado;

	/**
	 * @param nomeTabela simple name of the mapped class, e.g. "PrevisaoReceita"
	 * @param descricao text of the statement's row
	 * @param campoTotalizado value column to add up, or null
	 */
	public ExtratoConfig(String nomeTabela, String descricao, String campoTotalizado) {
		this.nomeTabela = nomeTabela;
		this.descricao = descricao;
		this.campoTotalizado = campoTotalizado;
	}

	public String getNomeTabela() {
		return nomeTabela;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getCampoTotalizado() {
		return campoTotalizado;
	}
}
