/*
 * Holds a region record (id, code, description, abbreviation, activation and deactivation dates
 * kept as plain strings, and a regionalization identifier) and shows it as a one-column table row
 * holding the description. There is no validation: every setter stores its value unchanged.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Bean para Regiao
 */

public class Regiao implements Serializable, IListTableObject{
	private long id;
	private long codigoRegiao;
	private String descricaoRegiao;
	private String sigla;
	private String dataAtivacao;
	private String dataDesativacao;
	private long identificadorRegionalizacao;
	
	public Regiao(){
		super();
	}
	
	/**
	 * Sets only the id and description. The code, abbreviation, dates and regionalization
	 * identifier keep their defaults of 0 or null.
	 */
	public Regiao( long identificador, String descricaoRegiao ){
		this.id =  identificador;
		this.descricaoRegiao = descricaoRegiao;
		
	}
	
	/**
	 * @return the descricaoRegiao
	 */
	public String getDescricaoRegiao() {
		return descricaoRegiao;
	}
	/**
	 * @param descr the descricaoRegiao to set
	 */
	public void setDescricaoRegiao(String descr) {
		this.descricaoRegiao = descr;
	}
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * Método que retorna os nomes de colunas para uma
	 * IListTableObject.
	 */
	
	public String[] getColumnNamesForTable() {
		// Its single entry pairs by position with the description returned by getValuesForTable.
		return new String[]{"PnlCadastroPrograma.11"};
	}

	/**
	 * Método que retorna os valores das colunas para uma
	 * IListTableObject.
	 */
	
	public String[] getValuesForTable() {
		// Returns the description as stored, so the single cell is null if no description was set.
		return new String[]{this.getDescricaoRegiao()};
	}

	/**
	 * @return the codigoRegiao
	 */
	public long getCodigoRegiao() {
		return codigoRegiao;
	}

	/**
	 * @param codigoRegiao the codigoRegiao to set
	 */
	public void setCodigoRegiao(long codigoRegiao) {
		this.codigoRegiao = codigoRegiao;
	}

	/**
	 * @return the dataAtivacao
	 */
	public String getDataAtivacao() {
		return dataAtivacao;
	}

	/**
	 * @param dataAtivacao the dataAtivacao to set
	 */
	public void setDataAtivacao(String dataAtivacao) {
		this.dataAtivacao = dataAtivacao;
	}

	/**
	 * @return the dataDesativacao
	 */
	public String getDataDesativacao() {
		return dataDesativacao;
	}

	/**
	 * @param dataDesativacao the dataDesativacao to set
	 */
	public void setDataDesativacao(String dataDesativacao) {
		this.dataDesativacao = dataDesativacao;
	}

	/**
	 * @return the sigla
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla the sigla to set
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * @return the identificadorRegionalizacao
	 */
	public long getIdentificadorRegionalizacao() {
		return identificadorRegionalizacao;
	}

	/**
	 * @param identificadorRegionalizacao the identificadorRegionalizacao to set
	 */
	public void setIdentificadorRegionalizacao(long identificadorRegionalizacao) {
		this.identificadorRegionalizacao = identificadorRegionalizacao;
	}
}
