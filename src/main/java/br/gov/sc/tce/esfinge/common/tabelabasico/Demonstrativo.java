/*
 * Maps the demonstrativo number, description and id onto TabelaBasica's codigo, descricao and
 * identificador, and adds only a header-title string of its own. Every accessor is an
 * IDemostrativo override, so callers through that interface never see the inherited names.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IDemostrativo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class Demonstrativo extends TabelaBasica implements Serializable, IDemostrativo {

    private String descricaoTituloCabecalho;

    @Override
    public String getDescricaoDemonstrativo() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoDemonstrativo(String descricaoDemonstrativo) {
        super.setDescricao(descricaoDemonstrativo);
    }

    @Override
    public String getDescricaoTituloCabecalho() {
        return descricaoTituloCabecalho;
    }

    @Override
    public void setDescricaoTituloCabecalho(String descricaoTituloCabecalho) {
        this.descricaoTituloCabecalho = descricaoTituloCabecalho;
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long id) {
        // The cast to int means only ids within int range come back unchanged from getId.
        super.setIdentificador((int) id);
    }

    @Override
    public int getNumeroDemonstrativo() {
        // Reads the inherited codigo, so setNumeroDemonstrativo and TabelaBasica.setCodigo change
        // the same value.
        return super.getCodigo();
    }

    @Override
    public void setNumeroDemonstrativo(int numeroDemonstrativo) {
        super.setCodigo(numeroDemonstrativo);
    }
}
