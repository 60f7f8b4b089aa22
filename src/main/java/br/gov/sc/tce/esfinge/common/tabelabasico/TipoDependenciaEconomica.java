/*
 * Lookup-table entry for a TipoDependenciaEconomica backed entirely by TabelaBasica's codigo,
 * descricao and identificador. The named accessors are aliases for these fields. The table methods
 * produce a raw-code and description row. getCodigoFormatado and getCodigoFormatadoCompleto build
 * display text from the same code, and the second method calls the first.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoDependenciaEconomica extends TabelaBasica implements Serializable, IListTableObject {

    /**
     * M&eacute;todo que retorna o valor do atributo descricaoTipoDependenciaEconomica.
     *
     * @return o valor do atributo descricaoTipoDependenciaEconomica
     */
    public String getDescricaoTipoDependenciaEconomica() {
        return super.getDescricao();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo descricaoTipoDependenciaEconomica.
     *
     * @param descricaoTipoDependenciaEconomica
     */
    public void setDescricaoTipoDependenciaEconomica(
            String descricaoTipoDependenciaEconomica) {
        super.setDescricao(descricaoTipoDependenciaEconomica);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo getId
     * @return o valor do atributo getId
     */
    public long getId() {
        // The int identificador is returned widened to long.
        return super.getIdentificador();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo getId
     * @param id
     */
    public void setId(long id) {
        // The cast keeps only ids within int range intact; larger values wrap.
        super.setIdentificador((int)id);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo codigoTipoDependenciaEconomica.
     *
     * @return o valor do atributo codigoTipoDependenciaEconomica
     */
    public int getCodigoTipoDependenciaEconomica() {
        return super.getCodigo();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo codigoTipoDependenciaEconomica.
     *
     * @param tipoDependenciaEconomica
     */
    public void setCodigoTipoDependenciaEconomica(
            int tipoDependenciaEconomica) {
        super.setCodigo(tipoDependenciaEconomica);
    }

	public String[] getColumnNamesForTable() {
		// The generic Codigo.0 and Descricao.0 names are the same pair that TipoDesligamento uses.
		// They pair by index with getValuesForTable.
		return new String[]{"Codigo.0","Descricao.0"};
	}

	public String[] getValuesForTable() {
		// The table shows the raw decimal code, for example "4", not the getCodigoFormatado text.
		return new String[]{Integer.toString(getCodigoTipoDependenciaEconomica()),getDescricaoTipoDependenciaEconomica()};
	}

    /**
     * M&eacute;todo que retorna o getCodigoFormatado.
     *
     * @return o valor do atributo getCodigoFormatado
     */
    public String getCodigoFormatado() {
        // This delegates to Util.formataZeroEsquerda with the inherited codigo and 1 as the second
        // argument. TipoDeducaoReceita passes 2 instead.
        return Util.formataZeroEsquerda(getCodigo(), 1);
    }

    /**
     * M&eacute;todo que retorna o c&oacute;digo formatado seguido da descri&ccedil;&atilde;o.
     *
     * @return o c&oacute;digo formatado e a descri&ccedil;&atilde;o, separados por " - "
     */
    public String getCodigoFormatadoCompleto() {
        // If getCodigoFormatado returns "3" and the description is "D", the result is "3 - D". A
        // null description appears as the text "null" because of string concatenation.
        return getCodigoFormatado() + " - " + getDescricaoTipoDependenciaEconomica();
    }

}
