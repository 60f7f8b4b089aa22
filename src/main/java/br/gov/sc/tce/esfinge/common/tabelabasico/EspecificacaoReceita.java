/*
 * Presents TabelaBasica's codigo, descricao and identificador through IEspecificacaoReceita names
 * and renders a two-column list row. Two string forms of the code exist: the table cell comes from
 * Util.formataNatureza, and getCodigoFormatado comes from Util.formataZeroEsquerda with width 6.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IEspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Business que representa um objeto de especificacao de receita na base
 */
public class EspecificacaoReceita extends TabelaBasica implements Serializable, IListTableObject, IEspecificacaoReceita {

    @Override
    public int getCodigoEspecificacaoReceita() {
        return super.getCodigo();
    }

    @Override
    public void setCodigoEspecificacaoReceita(int codigoEspecificacaoReceita) {
        super.setCodigo(codigoEspecificacaoReceita);
    }

    @Override
    public String getDescricaoEspecificacaoReceita() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoEspecificacaoReceita(String descricaoEspecificacaoReceita) {
        super.setDescricao(descricaoEspecificacaoReceita);
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long id) {
        // The long id is narrowed to int, so only values within int range round-trip through
        // getId.
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        return new String[]{"PnlCadPrevisaoReceita.8", "PnlCadPrevisaoReceita.9"};
    }

    public String[] getValuesForTable() {
        // The code cell uses Util.formataNatureza, not getCodigoFormatado. The two string forms
        // come from different helpers and need not match.
        return new String[]{Util.formataNatureza(this.getCodigoEspecificacaoReceita()), this.getDescricaoEspecificacaoReceita()};
    }

    public String getCodigoFormatado() {
        // Reads the inherited codigo, the same value getCodigoEspecificacaoReceita returns, and
        // passes width 6.
        return Util.formataZeroEsquerda(this.getCodigo(), 6);
    }
}
