/*
 * Wraps personnel-act types around TabelaBasica. The int code and the description map straight to
 * the inherited fields, and setId narrows its long argument to int.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoAtoPessoal extends TabelaBasica implements
		Serializable, IListTableObject, ITipoAtoPessoal {

	public int getCodigoTipoAtoPessoal() {
		return super.getCodigo();
	}

	public void setCodigoTipoAtoPessoal(int codigoTipoAtoPessoal) {
		super.setCodigo(codigoTipoAtoPessoal);
	}

	public String getDescricaoTipoAtoPessoal() {
		return super.getDescricao();
	}

	public void setDescricaoTipoAtoPessoal(String descricaoTipoAtoPessoal) {
		super.setDescricao(descricaoTipoAtoPessoal);
	}

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long identificador) {
		super.setIdentificador((int)identificador);
	}

	public String[] getColumnNamesForTable() {
		// Returns an empty array, so a list built from this class shows no columns.
		// getValuesForTable is empty too, which keeps the two lengths equal.
		String cnlsTabela[] = new String[0];
		return cnlsTabela;
	}

	public String[] getValuesForTable() {
		String cnlsTabela[] = new String[0];
		return cnlsTabela;
	}

}
