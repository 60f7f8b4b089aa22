/*
 * Holds a regionalization record and shows it as a one-column table with a fixed header and the
 * description as the value.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Bean para Regionalização
 */

public class Regionalizacao implements Serializable, IListTableObject{
	
	/**
	 * Only this field and descricaoRegionalizacao have accessors. The code and the two date
	 * strings are never read or written in this class.
	 */
	private long identificador;
	private long codigoRegionalizacao;
	private String descricaoRegionalizacao;
	private String dataAtivacao;
	private String dataDesativacao;
	/**
	 * @return the identificador
	 */
	public long getIdentificador() {
		return identificador;
	}
	/**
	 * @param identificador the identificador to set
	 */
	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}
	/**
	 * @return the descricaoRegionalizacao
	 */
	public String getDescricaoRegionalizacao() {
		return descricaoRegionalizacao;
	}
	/**
	 * @param descricaoRegionalizacao the descricaoRegionalizacao to set
	 */
	public void setDescricaoRegionalizacao(String descricaoRegionalizacao) {
		this.descricaoRegionalizacao = descricaoRegionalizacao;
	}
	/**
	 * Método que retorna os nomes de colunas para uma
	 * IListTableObject.
	 */
	
	public String[] getColumnNamesForTable() {
		// The header is a literal caption rather than a key like the ones the other beans use.
		return new String[]{"Descrição Regionalização"};
	}

	/**
	 * Método que retorna os valores das colunas para uma
	 * IListTableObject.
	 */
	
	public String[] getValuesForTable() {
		// Returns the description unchanged, so the cell is null if no description was set.
		return new String[]{this.getDescricaoRegionalizacao()};
	}
}
