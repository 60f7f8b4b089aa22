/*
 * Presents a responsibility type record on top of TabelaBasica. The int code and description pass
 * straight to the superclass and are offered as a two-column list row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoResponsabilidade;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoResponsabilidade extends TabelaBasica implements Serializable , IListTableObject ,ITipoResponsabilidade{

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
        // The long id is narrowed to int, so ids must stay within the int range.
        super.setIdentificador((int)id);

	}

	public int getCodigoTipoResponsabilidade() {
		return super.getCodigo();
	}

	public void setCodigoTipoResponsabilidade(int codigoTipoResponsabilidade) {
		super.setCodigo(codigoTipoResponsabilidade);
	}

	public String getDescricaoTipoResponsabilidade() {
		return super.getDescricao();
	}

	public void setDescricaoTipoResponsabilidade(String descricaoTipoResponsabilidade) {
        super.setDescricao(descricaoTipoResponsabilidade);
	}
	
	public String[] getColumnNamesForTable() {
        // Keys ".0" and ".1" line up with the code and description in getValuesForTable.
        return new String[] {"TipoResponsabilidade.0", "TipoResponsabilidade.1"};
    }

    public String[] getValuesForTable() {
        // String.valueOf renders the int code, so 9 shows as "9".
        return new String[] {String.valueOf(this.getCodigoTipoResponsabilidade()), this.getDescricaoTipoResponsabilidade()};
    }
}
