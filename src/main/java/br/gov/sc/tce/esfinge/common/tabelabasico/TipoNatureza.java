/*
 * Wraps a TabelaBasica row as a natureza type. Code, description and identifier are delegated to
 * the superclass, and the table view shows only the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoNatureza;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoNatureza extends TabelaBasica implements Serializable,
	IListTableObject, ITipoNatureza {

    public String getDescricaoNatureza() {
	return super.getDescricao();
    }

    public void setDescricaoNatureza(String descNatureza) {
	super.setDescricao(descNatureza);
    }


    public int getCodigoNatureza() {
	return super.getCodigo();
    }

    public void setCodigoNatureza(int codigo) {
	super.setCodigo(codigo);
    }

    public long getId() {
	return super.getIdentificador();
    }

    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    /**
     * Both table arrays have one entry, and they must stay aligned in length. The code is not
     * shown.
     */
    public String[] getColumnNamesForTable() {
	return new String[] { "PnlCadTextoJuridico.22" };
    }

    public String[] getValuesForTable() {
	return new String[] { getDescricaoNatureza() };
    }
}
