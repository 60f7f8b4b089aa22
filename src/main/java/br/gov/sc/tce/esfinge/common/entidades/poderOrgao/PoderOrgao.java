/*
 * Maps a poder/orgao's code and description onto TabelaBasica's codigo and descricao and adds its
 * own representative-unit description. It also renders a two-column row for list tables.
 */
package br.gov.sc.tce.esfinge.common.entidades.poderOrgao;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class PoderOrgao extends TabelaBasica implements Serializable, IListTableObject, IPoderOrgao {
	
	/**
	 * Kept only in this class, unlike the code and description, and null until set.
	 */
	private String descricaoUnidadeRepresentante = null;
	
	public int getCodigoPoderOrgao() {
		return super.getCodigo();
	}
	@Override
	public void setCodigoPoderOrgao(int codigoPoderOrgao) {
		super.setCodigo(codigoPoderOrgao);
	}
	public String getDescricaoPoderOrgao() {
		return super.getDescricao();
	}
	@Override
	public void setDescricaoPoderOrgao(String descricaoPoderOrgao) {
		super.setDescricao(descricaoPoderOrgao);
	}
	
	/**
	 * Implementação da Interface IPoderOrgao
	 */
	public String getDescricaoUnidadeRepresentante() {
		return descricaoUnidadeRepresentante;
	}
	/**
	 * Implementação da Interface IPoderOrgao
	 */
	public void setDescricaoUnidadeRepresentante(String descricaoUnidadeRepresentante) {
		this.descricaoUnidadeRepresentante = descricaoUnidadeRepresentante;
	}
	
	/**
	 * Métodos para Display do Objeto
	 */
	public String[] getColumnNamesForTable() {
		return new String[] {"ListaPoderOrgao.1", "ListaPoderOrgao.2"};
	}
	/**
	 * Values follow the column order of getColumnNamesForTable: the code converted to text, then
	 * the description. For example, code 7 with description X gives ["7", "X"].
	 */
	public String[] getValuesForTable() {
		return new String[] {String.valueOf(getCodigo()), getDescricaoPoderOrgao()};
	}

}
