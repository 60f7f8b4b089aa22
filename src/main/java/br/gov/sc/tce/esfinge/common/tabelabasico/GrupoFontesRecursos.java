/*
 * Presents TabelaBasica's codigo, descricao and identificador through code and description
 * accessors. Its own methods are not marked as IGrupoFontesRecurso overrides. It renders a
 * two-column list row whose first cell is the plain decimal code.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IGrupoFontesRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Bussiness que representa um objeto de grupo de fontes de recursos na base de dados
 */
public class GrupoFontesRecursos extends TabelaBasica implements Serializable, IListTableObject, IGrupoFontesRecurso {

    public int getCodigoGrupoFontesRecursos() {
        return super.getCodigo();
    }

    public void setCodigoGrupoFontesRecursos(int codigoGrupoFontesRecursos) {
        super.setCodigo(codigoGrupoFontesRecursos);
    }

    public String getDescricaoGrupoFontesRecursos() {
        return super.getDescricao();
    }

    public void setDescricaoGrupoFontesRecursos(String descricaoGrupoFontesRecursos) {
        super.setDescricao(descricaoGrupoFontesRecursos);
    }

    public long getId() {
        return super.getIdentificador();
    }

    public void setId(long id) {
        // The long id is narrowed to int, so only values within int range round-trip through
        // getId.
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        return new String[]{"listagrupoFontesRecurso.0", "listagrupoFontesRecurso.1"};
    }

    public String[] getValuesForTable() {
        // The code comes first and the description second, matching the key order in
        // getColumnNamesForTable.
        return new String[]{this.getCodigoGrupoFontesRecursosFormatado(), this.getDescricaoGrupoFontesRecursos()};
    }

    public String getCodigoGrupoFontesRecursosFormatado() {
        // Uses plain String.valueOf with no Util call, so code 5 gives "5".
        return String.valueOf(this.getCodigoGrupoFontesRecursos());
    }
}
