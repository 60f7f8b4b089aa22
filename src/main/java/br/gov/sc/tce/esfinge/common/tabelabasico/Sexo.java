/*
 * Exposes sex entries as TabelaBasica rows by renaming the inherited code, description and id
 * accessors. The code is an int, so it passes through without narrowing, while setId narrows its
 * long argument to int. The table shows one column, the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ISexo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class Sexo extends TabelaBasica implements Serializable, IListTableObject, ISexo {

	public int getCodigoSexo() {
		return super.getCodigo();
	}

	public void setCodigoSexo(int codigoSexo) {
		super.setCodigo(codigoSexo);
	}

	public String getDescricaoSexo() {
		return super.getDescricao();
	}

	public void setDescricaoSexo(String descricaoSexo) {
		super.setDescricao(descricaoSexo);
	}

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long identificador) {
		super.setIdentificador((int)identificador);
	}

	public String[] getColumnNamesForTable() {
		String cnlsTabela[] = {"Sexo.1"};
		return cnlsTabela;
	}

	public String[] getValuesForTable() {
		// One value, to match the single header key at the same index.
		String cnlsTabela[] = {getDescricaoSexo()};
		return cnlsTabela;
	}
	
}
