/*
 * Presents TabelaBasica's codigo, descricao and identificador through IEstadoCivil names. It
 * renders them as a two-column list row holding the plain decimal code and the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IEstadoCivil;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Business que representa um objeto de estado civil na base de dados
 */
public class EstadoCivil extends TabelaBasica implements Serializable, IListTableObject, IEstadoCivil {

    @Override
    public int getCodigoEstadoCivil() {
        return super.getCodigo();
    }

    @Override
    public void setCodigoEstadoCivil(int codigoEstadoCivil) {
        super.setCodigo(codigoEstadoCivil);
    }

    @Override
    public String getDescricaoEstadoCivil() {
        return super.getDescricao();
    }

    @Override
    public void setDescricaoEstadoCivil(String descricaoEstadoCivil) {
        super.setDescricao(descricaoEstadoCivil);
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long identificador) {
        // The cast to int keeps only the low 32 bits, so large ids are not preserved.
        super.setIdentificador((int) identificador);
    }

    public String[] getColumnNamesForTable() {
        // The keys run ".2" then ".1". Column 0 still holds the code and column 1 the description
        // in getValuesForTable, so both arrays must be reordered together.
        return new String[]{"EstadoCivil.2", "EstadoCivil.1"};
    }

    public String[] getValuesForTable() {
        // No formatting helper is used: code 3 becomes "3".
        return new String[]{String.valueOf(this.getCodigoEstadoCivil()), this.getDescricaoEstadoCivil()};
    }

}
