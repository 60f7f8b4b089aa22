/*
 * Presents a TabelaBasica row under inidoneidade-named accessors. Every getter and setter reads or
 * writes the inherited code and description, so the class holds no state of its own, and it turns
 * that pair into a two-column row for list tables.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoInidoneidade extends TabelaBasica implements Serializable, IListTableObject {

    private static final long serialVersionUID = 195159778117267457L;

    public static final long MSG_TIPO_INIDONEIDADE_NAO_ENCONTRADO = 51452;

    public int getCodigoTipoInidoneidade() {
	return super.getCodigo();
    }

    public void setCodigoTipoInidoneidade(int codigo) {
	super.setCodigo(codigo);
    }

    public String getDescricaoTipoInidoneidade() {
	return super.getDescricao();
    }

    public void setDescricaoTipoInidoneidade(String descricao) {
	super.setDescricao(descricao);
    }

    /**
     * The values follow the order of the column keys: the code as a decimal string first, then the
     * description unchanged. Code 7 with description "X" gives {"7", "X"}.
     */
    public String[] getValuesForTable() {
	return new String[] { String.valueOf(getCodigoTipoInidoneidade()), getDescricaoTipoInidoneidade() };
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "Inidoneidade07", "Inidoneidade08" };
    }
}
