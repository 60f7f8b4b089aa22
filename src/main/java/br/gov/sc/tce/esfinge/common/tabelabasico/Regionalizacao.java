/*
 * Represents a regionalization as a thin view over TabelaBasica, storing id, code and description
 * only in the inherited fields. Long arguments are narrowed to int when stored. Its single table
 * column shows the description, and validate never throws, so every instance passes.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IRegionalizacao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class Regionalizacao extends TabelaBasica implements Serializable, IListTableObject, IValidator, IRegionalizacao {

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
		super.setIdentificador((int)id);
	}

	public String getDescricaoRegionalizacao() {
		return super.getDescricao();
	}

	public void setDescricaoRegionalizacao(String descricaoRegionalizacao) {
		super.setDescricao(descricaoRegionalizacao);
	}

	public String[] getColumnNamesForTable() {
		// This header is a literal written with Unicode escapes for the accented letters, not a
		// dotted key like the sibling tables use.
		String cnlsTabela[] = {"Descri\u00e7\u00e3o Regionaliza\u00e7\u00e3o"};
		return cnlsTabela;
	}

	public String[] getValuesForTable() {
		String vlsTabela[] = {getDescricaoRegionalizacao()};
		return vlsTabela;
	}

	public long getCodigoRegionalizacao() {
		return super.getCodigo();
	}

	public void setCodigoRegionalizacao(long codigoRegionalizacao) {
		super.setCodigo((int)codigoRegionalizacao);
	}

	public void validate() throws SfingeValidateException {
	}
}
