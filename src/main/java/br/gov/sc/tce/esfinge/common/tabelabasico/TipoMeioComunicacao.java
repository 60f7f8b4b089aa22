/*
 * Wraps a TabelaBasica row as a communication-medium type. The accessors and the two-argument
 * constructor all write into the superclass, and the list-table methods read the code and
 * description back as a two-column row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoMeioComunicacao extends TabelaBasica implements Serializable,
	IListTableObject, ITipoMeioComunicacao {

    /**
     * Declaring the two-argument constructor removes Java's implicit default constructor, so this
     * empty one keeps no-argument instantiation available.
     */
    public TipoMeioComunicacao() {
    }

    /**
     * Sets only the identifier, narrowed to int, and the description. The code keeps whatever the
     * superclass starts with until setCodigoTipoMeioComunicacao is called, and the table row shows
     * that value.
     */
    public TipoMeioComunicacao(long id, String descricaoTipoMeioComunicacao) {
	super.setIdentificador((int) id);
	super.setDescricao(descricaoTipoMeioComunicacao);
    }

    public int getCodigoTipoMeioComunicacao() {
	return super.getCodigo();
    }

    public void setCodigoTipoMeioComunicacao(int codigoTipoMeioComunicacao) {
	super.setCodigo(codigoTipoMeioComunicacao);
    }

    public String getDescricaoTipoMeioComunicacao() {
	return super.getDescricao();
    }

    public void setDescricaoTipoMeioComunicacao(
	    String descricaoTipoMeioComunicacao) {
	super.setDescricao(descricaoTipoMeioComunicacao);
    }

    public long getId() {
	return super.getIdentificador();
    }

    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "listaTipoMeioComunicacao.0",
		"listaTipoMeioComunicacao.1" };
    }

    /**
     * Integer.toString gives the same digits as String.valueOf, so code 3 is shown as "3".
     */
    public String[] getValuesForTable() {

	return new String[] { Integer.toString(getCodigoTipoMeioComunicacao()),
		getDescricaoTipoMeioComunicacao() };
    }

}
