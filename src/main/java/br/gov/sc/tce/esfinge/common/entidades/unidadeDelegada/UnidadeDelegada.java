/*
 * Holds a delegated unit: an int id, its description, and a legal basis given as a number, a text
 * and a date. It stores its own fields rather than extending TabelaBasica, and its getters and
 * setters do no validation.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeDelegada;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.util.Date;

public class UnidadeDelegada implements Serializable, IListTableObject, IUnidadeDelegada {

	/**
	 * id and numeroBaseLegal are primitives, so an unset value reads as 0 rather than null.
	 */
	private int id;
	private String descricaoUnidadeDelegada;
	private int numeroBaseLegal;
	private String baseLegal;
	/**
	 * Null until set; the setter keeps the caller's Date reference rather than a copy.
	 */
	private Date dataBaseLegal;

	public String getBaseLegal() {
		return baseLegal;
	}

	public void setBaseLegal(String baseLegal) {
		this.baseLegal = baseLegal;
	}

	public Date getDataBaseLegal() {
		return dataBaseLegal;
	}

	public void setDataBaseLegal(Date dataBaseLegal) {
		this.dataBaseLegal = dataBaseLegal;
	}

	public String getDescricaoUnidadeDelegada() {
		return descricaoUnidadeDelegada;
	}

	public void setDescricaoUnidadeDelegada(String descricaoUnidadeDelegada) {
		this.descricaoUnidadeDelegada = descricaoUnidadeDelegada;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNumeroBaseLegal() {
		return numeroBaseLegal;
	}

	public void setNumeroBaseLegal(int numeroBaseLegal) {
		this.numeroBaseLegal = numeroBaseLegal;
	}

	public String[] getValuesForTable() {
		return null;
	}

	public String[] getColumnNamesForTable() {
		return null;
	}
	
}
