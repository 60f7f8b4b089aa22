/*
 * Exposes TabelaBasica's codigo, descricao and identificador under IDetalhamentoDestinacaoRecurso
 * names and keeps a TipoEsfera of its own. It also renders itself as a two-column row for
 * IListTableObject. The row pairs the formatted code with the description, in the same order as
 * the keys from getColumnNamesForTable.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.interfaces.IDetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Bussiness que representa um objeto de detalhamento da destinacao de recursos na base de dados
 */
public class DetalhamentoDestinacaoRecurso extends TabelaBasica implements Serializable, IListTableObject, IDetalhamentoDestinacaoRecurso {
    private TipoEsfera tipoEsfera;

    @Override
    public int getCodigoDetalhamentoDestinacaoRecurso() {
        return super.getCodigo();
    }

    @Override
    public void setCodigoDetalhamentoDestinacaoRecurso(
            int codigoDetalhamentoDestinacaoRecurso) {
        super.setCodigo(codigoDetalhamentoDestinacaoRecurso);
    }

    @Override
    public String getDescricaoDetalhamentoDestinacaoRecurso() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoDetalhamentoDestinacaoRecurso(
            String descricaoDetalhamentoDestinacaoRecurso) {
        super.setDescricao(descricaoDetalhamentoDestinacaoRecurso);
    }

    @Override
    public int getId() {
        // Here the id is an int in both directions, unlike the long-based ids of most classes in
        // this package, so no narrowing happens.
        return super.getIdentificador();
    }

    @Override
    public void setId(int id) {
        super.setIdentificador(id);
    }

    @Override
    public TipoEsfera getTipoEsfera() {
        return this.tipoEsfera;
    }

    @Override
    public void setTipoEsfera(TipoEsfera tipoEsfera) {
        this.tipoEsfera = tipoEsfera;
    }

    public String[] getColumnNamesForTable() {
        // These are literal keys in column order. Index 0 pairs with the code and index 1 with the
        // description in getValuesForTable, so both arrays must change together.
        return new String[]{"DetalhamentoDestinacaoRecursoList.0", "DetalhamentoDestinacaoRecursoList.1"};
    }

    public String[] getValuesForTable() {
        // String.valueOf on a String result changes nothing except turning null into the text
        // "null".
        return new String[]{String.valueOf(this.getCodigoDetalhamentoDestinacaoRecursoFormatado()), this.getDescricaoDetalhamentoDestinacaoRecurso()};
    }

    public String getCodigoDetalhamentoDestinacaoRecursoFormatado() {
        // Passes width 6 to Util.formataZeroEsquerda, where ElementoDespesa and
        // EspecificacaoFonteRecurso pass 2.
        return Util.formataZeroEsquerda(this.getCodigoDetalhamentoDestinacaoRecurso(), 6);
    }
}
