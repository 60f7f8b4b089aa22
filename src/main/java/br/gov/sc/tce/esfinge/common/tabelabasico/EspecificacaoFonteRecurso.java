/*
 * Presents TabelaBasica's codigo, descricao and identificador through IEspecificacaoFonteRecurso
 * names and renders them as a two-column list row. The first cell is the code passed through
 * Util.formataZeroEsquerda with width 2, and the second is the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IEspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Business que representa um objeto de especificacao de fonte recurso na base de dados
 */
public class EspecificacaoFonteRecurso extends TabelaBasica implements Serializable, IListTableObject, IEspecificacaoFonteRecurso {

    @Override
    public int getCodigoEspecificacaoFonteRecurso() {
        return super.getCodigo();
    }

    @Override
    public void setCodigoEspecificacaoFonteRecurso(int codigoEspecificacaoFonteRecurso) {
        super.setCodigo(codigoEspecificacaoFonteRecurso);
    }

    @Override
    public String getDescricaoEspecificacaoFonteRecurso() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoEspecificacaoFonteRecurso(String descricaoEspecificacaoFonteRecurso) {
        super.setDescricao(descricaoEspecificacaoFonteRecurso);
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long id) {
        // The cast to int means ids beyond int range come back changed from getId.
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        // The key order must match the value order in getValuesForTable: code first, description
        // second.
        return new String[]{"listaespecFontesRecurso.0", "listaespecFontesRecurso.1"};
    }

    public String[] getValuesForTable() {
        // The table uses the formatted code, so changing the width in
        // getCodigoEspecificacaoFonteRecursoFormatado changes what the list shows.
        return new String[]{this.getCodigoEspecificacaoFonteRecursoFormatado(), this.getDescricaoEspecificacaoFonteRecurso()};
    }

    public String getCodigoEspecificacaoFonteRecursoFormatado() {
        return Util.formataZeroEsquerda(this.getCodigoEspecificacaoFonteRecurso(), 2);
    }
}
