/*
 * Presents TabelaBasica's codigo, descricao and identificador as an IElementoDespesa and as a
 * two-column list row. The row's first cell is the code passed through Util.formataZeroEsquerda
 * with width 2, and the second is the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Bussiness que representa um objeto de elemento da despesa na base de dados
 */
public class ElementoDespesa extends TabelaBasica implements Serializable, IListTableObject, IElementoDespesa {

    @Override
    public int getCodigoElemento() {
        return super.getCodigo();
    }

    @Override
    public void setCodigoElemento(int codigoElemento) {
        super.setCodigo(codigoElemento);
    }

    @Override
    public String getDescricaoElementoDespesa() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoElementoDespesa(String descricaoElementoDespesa) {
        super.setDescricao(descricaoElementoDespesa);
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long id) {
        // This is a narrowing cast, so only ids within int range come back unchanged from getId.
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        // The keys share the PnlCadDotacao prefix with GrupoNaturezaDespesa's .13 and .14. Their
        // order must match getValuesForTable.
        return new String[]{"PnlCadDotacao.17", "PnlCadDotacao.18"};
    }

    public String[] getValuesForTable() {
        // The code comes first and the description second, matching the column key order.
        return new String[]{this.getCodigoElementoFormatado(), getDescricaoElementoDespesa()};
    }

    public String getCodigoElementoFormatado() {
        return Util.formataZeroEsquerda(this.getCodigoElemento(), 2);
    }
}
