/*
 * Lookup-table entry for a TipoConvenio, with no state of its own. The named code, description and
 * id accessors forward to TabelaBasica's codigo, descricao and identificador.
 * getColumnNamesForTable and getValuesForTable return parallel two-element arrays, so a list table
 * can show the code in the first column and the description in the second. Changing the order in
 * one method means changing it in the other as well.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoConvenio;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tipo de Conv&ecirc;nio que define o receptor dos recursos ou bens que ser&atilde;o
 * entregues atrav&eacute;s do Tipo de Conv&eacute;nio.
 *
 */
public class TipoConvenio extends TabelaBasica implements Serializable, IListTableObject, ITipoConvenio{

    /**
     * M&eacute;todo que retorna o valor do atributo codigoTipoConvenio.
     * @return o valor do atributo codigoTipoConvenio
     */
    public int getCodigoTipoConvenio() {
        return super.getCodigo();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo codigoTipoConvenio.
     * @param codigoTipoConvenio
     */
    public void setCodigoTipoConvenio(int codigoTipoConvenio) {
        super.setCodigo(codigoTipoConvenio);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo descricaoTipoConvenio.
     * @return o valor do atributo descricaoTipoConvenio
     */
    public String getDescricaoTipoConvenio() {
        return super.getDescricao();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo descricaoTipoConvenio.
     * @param descricaoTipoConvenio
     */
    public void setDescricaoTipoConvenio(String descricaoTipoConvenio) {
        super.setDescricao(descricaoTipoConvenio);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo getId
     * @return o valor do atributo getId
     */
    public long getId() {
        // The inherited int identificador is returned widened to long.
        return super.getIdentificador();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo getId
     * @param id
     */
    public void setId(long id) {
        // Narrowing cast: ids beyond int range lose their high bits, so callers must stay within
        // int range.
        super.setIdentificador((int)id);
    }

	public String[] getColumnNamesForTable() {
		// Index 0 names the code column and index 1 names the description column, matching
		// getValuesForTable.
		return new String[]{"TipoConvenio.0","TipoConvenio.1"};
	}

	public String[] getValuesForTable() {
		// For code 12 and description "D", the result is {"12", "D"}. A null description stays
		// null in the array.
		return new String[]{String.valueOf(getCodigoTipoConvenio()),getDescricaoTipoConvenio()};
	}
}
