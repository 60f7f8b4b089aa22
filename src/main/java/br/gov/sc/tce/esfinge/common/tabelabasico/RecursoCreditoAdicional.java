/*
 * Adapts the generic TabelaBasica record to the resource-for-additional-credit table. Each
 * accessor forwards to the inherited codigo, descricao or identificador, so the class adds no
 * state of its own. The list-table methods return two arrays in the same order, header keys and
 * row values, and getCodigoDescricaoFormatado builds a combined display label from code and
 * description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class RecursoCreditoAdicional extends TabelaBasica implements
		Serializable, IListTableObject, IRecursoCreditoAdicional {

	public int getCodigoRecursoCreditoAdicional() {
        
        return super.getCodigo();
	}

	public void setCodigoRecursoCreditoAdicional(int codigoRecursoCreditoAdicional) {
		super.setCodigo(codigoRecursoCreditoAdicional);
	}

	public String getDescricaoRecursoCreditoAdicional() {
		return super.getDescricao();
	}

	public void setDescricaoRecursoCreditoAdicional(String descricaoRecursoCreditoAdicional) {
		super.setDescricao(descricaoRecursoCreditoAdicional);
	}

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
		// The long id is narrowed to int, so callers must keep it within int range; the cast keeps
		// only the low 32 bits.
		super.setIdentificador((int)id);
	}

	public String[] getColumnNamesForTable() {
		
		String cnlsTabela[] = {"PnlCadFonteRecursoCreditoAdicional.1", "PnlCadFonteRecursoCreditoAdicional.2"};
		return cnlsTabela;
	}

	public String[] getValuesForTable() {
		
		String cnlsTabela[] = {Integer.toString(getCodigoRecursoCreditoAdicional()), getDescricaoRecursoCreditoAdicional()};
		return cnlsTabela;
	}
	
	public String getCodigoDescricaoFormatado(){
		// The code goes through Util.formataZeroEsquerda with width 2, and then " - " and the
		// inherited description are appended. getDescricao and getDescricaoRecursoCreditoAdicional
		// return the same value.
		return Util.formataZeroEsquerda(getCodigoRecursoCreditoAdicional(), 2) + " - " + getDescricao();
	}
}
