/*
 * Wraps a TabelaBasica row as a precatorio-origin type. It has forwarding constructors and
 * int-based id accessors, and it builds a list row from the formatted code and the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoOrigemPrecatorio extends TabelaBasica implements Serializable, IListTableObject {

    public static final int MSG_TIPO_ORIGEM_PRECATORIO_NAO_ENCONTRADA = 51431;

    public TipoOrigemPrecatorio() {
	super();
    }

    /**
     * Hands the identifier directly to the superclass constructor.
     */
    public TipoOrigemPrecatorio(int identificador) {
	super(identificador);
    }

    public String[] getValuesForTable() {
	return new String[] { String.valueOf(getCodigoFormatado()), getDescricao() };
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "TipoOrigemPrecatorioList.0", "TipoOrigemPrecatorioList.1" };
    }

    public int getId() {
	return super.getIdentificador();
    }

    public void setId(int id) {
	super.setIdentificador(id);
    }

    /**
     * Passes the code and width 2 to Util.formataZeroEsquerda. The first table column shows that
     * string, or "null" if it is null.
     */
    public String getCodigoFormatado() {
	return Util.formataZeroEsquerda(getCodigo(), 2);
    }

}
