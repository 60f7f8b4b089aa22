/*
 * Adds an ElementoDespesa link and a TipoEsfera to TabelaBasica's codigo, descricao and
 * identificador, and exposes them through IDetalhamentoElementoDespesa. It also renders a
 * two-column table row. Unlike most classes here it has a constructor that hands an identificador
 * to TabelaBasica. Its table row shows the code as returned by getCodigoFormatado.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.interfaces.IDetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Bussiness que representa um objeto de detalhamento do elemento da despesa na base de dados
 */
public class DetalhamentoElementoDespesa extends TabelaBasica implements Serializable, IListTableObject, IDetalhamentoElementoDespesa {
    private ElementoDespesa elementoDespesa;
    private TipoEsfera tipoEsfera;

    public DetalhamentoElementoDespesa() {
    }

    public DetalhamentoElementoDespesa(int identificador) {
        // Hands the value to TabelaBasica's int constructor; the no-argument constructor leaves
        // the identifier to a later setId call.
        super(identificador);
    }

    public String[] getValuesForTable() {
        // Uses getCodigoFormatado, so code 7 shows zero-padded like the sibling lists.
        return new String[]{
            getCodigoFormatado(),
            getDescricao()
        };
    }

    public String[] getColumnNamesForTable() {
        return new String[]{"DetalhamentoElementoDespesaList.0", "DetalhamentoElementoDespesaList.1"};
    }

    @Override
    public ElementoDespesa getElementoDespesa() {
        return this.elementoDespesa;
    }

    @Override
    public void setElementoDespesa(ElementoDespesa elementoDespesa) {
        this.elementoDespesa = elementoDespesa;
    }

    @Override
    public TipoEsfera getTipoEsfera() {
        return this.tipoEsfera;
    }

    @Override
    public void setTipoEsfera(TipoEsfera tipoEsfera) {
        this.tipoEsfera = tipoEsfera;
    }

    @Override
    public String getDescricaoDetalhamentoElementoDespesa() {
        // Delegates to the inherited descricao, the same value the table row shows in its second
        // cell.
        return getDescricao();
    }

    @Override
    public void setDescricaoDetalhamentoElementoDespesa(String descricao) {
        setDescricao(descricao);
    }

    @Override
    public int getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(int id) {
        super.setIdentificador(id);
    }

    @Override
    public String getCodigoFormatado() {
        // Passes width 2 to Util.formataZeroEsquerda; getValuesForTable shows this result.
        return Util.formataZeroEsquerda(this.getCodigo(), 2);
    }
}
