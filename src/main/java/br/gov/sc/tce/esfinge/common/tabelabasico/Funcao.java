/*
 * Exposes the function code as a long through IFuncao, but stores it in TabelaBasica's int codigo.
 * The description and id are also kept in TabelaBasica. The list row uses the widened long code,
 * while getCodigoFormatado offers a separate width-2 form.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Bussiness que representa um objeto de Funcao na base de dados
 */
public class Funcao extends TabelaBasica implements Serializable, IListTableObject, IFuncao {
    private long id;

    /**
     * Codigo da funcao
     */
    private long codigoFuncao;

    /**
     * Descricao da Função
     */
    private String descricaoFuncao = null;

    @Override
    public long getCodigoFuncao() {
        // Widens the inherited int, so the result always lies within int range.
        return super.getCodigo();
    }

    @Override
    public void setCodigoFuncao(long codigoFuncao) {
        // The long is cast to int before it is stored, so a code outside int range comes back
        // altered from getCodigoFuncao.
        super.setCodigo((int) codigoFuncao);
    }

    @Override
    public String getDescricaoFuncao() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoFuncao(String descricaoFuncao) {
        super.setDescricao(descricaoFuncao);
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long id) {
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        return new String[]{"listaFuncao.1", "listaFuncao.2"};
    }

    public String[] getValuesForTable() {
        // Long.toString of the widened code, e.g. "12". getCodigoFormatado is not used in the row.
        return new String[]{Long.toString(this.getCodigoFuncao()), this.getDescricaoFuncao()};
    }

    public String getCodigoFormatado() {
        // Passes width 2 to Util.formataZeroEsquerda, reading the same codigo as getCodigoFuncao.
        return Util.formataZeroEsquerda(this.getCodigo(), 2);
    }
}
