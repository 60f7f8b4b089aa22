/*
 * Presents a contingent-liability type record on top of the generic TabelaBasica record. The
 * identifier, code and description live in the superclass; these accessors only rename them.
 * Through IListTableObject, the code and description are offered as one two-column row for list
 * views.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoPassivoContingente;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoPassivoContingente extends TabelaBasica implements Serializable, IListTableObject, ITipoPassivoContingente {

	public long getId() {
		return super.getIdentificador();
	}

	/**
	 * The id must fit in an int. The cast keeps only the low 32 bits, so 4294967297L is stored as
	 * 1.
	 */
	public void setId(long identificador) {
        super.setIdentificador((int)identificador);
	}
	
	public int getTipoPassivoContingente() {
		return super.getCodigo();
	}

	public void setTipoPassivoContingente(int codigo) {
        super.setCodigo(codigo);
	}

	public String getDescricaoTipoPassivoContingente() {
		return super.getDescricao();
	}

	public void setDescricaoTipoPassivoContingente(String descricao) {
        super.setDescricao(descricao);
	}
	
	/**
	 * Two column keys, in the same order as the values from getValuesForTable: code first, then
	 * description.
	 */
	public String[] getColumnNamesForTable() {
		return new String[] {"PnlTipoPassivoContingente.2","PnlTipoPassivoContingente.1"};
	}

	public String[] getValuesForTable() {
		// Long.toString widens the int code, so code 7 shows as "7". A null description becomes a
		// null second cell.
		return new String[] {Long.toString(this.getTipoPassivoContingente()), this.getDescricaoTipoPassivoContingente()};
	}
}
