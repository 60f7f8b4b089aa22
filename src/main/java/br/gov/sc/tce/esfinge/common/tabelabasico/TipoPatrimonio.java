/*
 * Presents a property type record on top of TabelaBasica, renaming its code and description. Code
 * and description are exposed as a two-column list row through IListTableObject.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoPatrimonio;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoPatrimonio extends TabelaBasica implements Serializable, IListTableObject,ITipoPatrimonio {
	
	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long identificador) {
        // The id must fit in an int, because the cast drops the high 32 bits of the long.
        super.setIdentificador((int)identificador);
	}
	
	public long getTipoTipoPatrimonio() {
		return super.getCodigo();
	}

	public void setTipoTipoPatrimonio(long codigo) {
        // The long code is narrowed to the int the superclass stores. For example, 4294967298L is
        // stored as 2.
        super.setCodigo((int)codigo);
	}

	public String getDescricaoTipoPatrimonio() {
		return super.getDescricao();
	}

	public void setDescricaoTipoPatrimonio(String descricao) {
        super.setDescricao(descricao);
	}
	
	public String[] getColumnNamesForTable() {
		return new String[] {"ListaTipoPatrimonio.2","ListaTipoPatrimonio.1"};
	}

	public String[] getValuesForTable() {
		// The row order matches getColumnNamesForTable: code first, then description.
		return new String[] {Long.toString(this.getTipoTipoPatrimonio()), this.getDescricaoTipoPatrimonio()};
	}

}
