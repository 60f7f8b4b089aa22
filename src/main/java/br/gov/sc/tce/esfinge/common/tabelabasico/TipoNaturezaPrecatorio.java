/*
 * Wraps a TabelaBasica row as a precatorio-nature type. Its constructors forward to the
 * superclass, and its id accessors use int directly, so no narrowing happens. The list row
 * combines a formatted code with the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoNaturezaPrecatorio extends TabelaBasica implements Serializable, IListTableObject {

    public static final int MSG_TIPO_NATUREZA_PRECATORIO_NAO_ENCONTRADA = 51432;

    public TipoNaturezaPrecatorio() {
	super();
    }

    /**
     * Passes the identifier straight to the superclass constructor.
     */
    public TipoNaturezaPrecatorio(int identificador) {
	super(identificador);
    }

    public String[] getValuesForTable() {
	return new String[] { String.valueOf(getCodigoFormatado()), getDescricao() };
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "TipoNaturezaPrecatorioList.0", "TipoNaturezaPrecatorioList.1" };
    }

    public int getId() {
	return super.getIdentificador();
    }

    public void setId(int id) {
	super.setIdentificador(id);
    }

    /**
     * Calls Util.formataZeroEsquerda with the code and width 2. That result fills the first table
     * column. There, String.valueOf returns the string itself, or "null" if the result is null.
     */
    public String getCodigoFormatado() {
	return Util.formataZeroEsquerda(getCodigo(), 2);
    }

}
