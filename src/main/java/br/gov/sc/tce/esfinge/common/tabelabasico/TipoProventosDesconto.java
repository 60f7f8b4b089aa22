/*
 * Presents an earnings/deduction type record on top of TabelaBasica. Its int code and description
 * pass straight through to the superclass and are offered as a two-column list row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoProventosDesconto;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoProventosDesconto extends TabelaBasica implements Serializable, IListTableObject,ITipoProventosDesconto {

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
        super.setIdentificador((int)id);
	}

	public int getCodigoTipoProventoDesconto() {
		return super.getCodigo();
	}

	public void setCodigoTipoProventoDesconto(int codigo) {
        // The code is already an int, so it is stored without narrowing.
        super.setCodigo(codigo);
	}

	public String getDescricaoTipoProventoDesconto() {
		return super.getDescricao();
	}

	public void setDescricaoTipoProventoDesconto(String descricao) {
        super.setDescricao(descricao);
	}
	
	public String[] getValuesForTable() {
        // Integer.toString renders the code, so -5 becomes "-5". The order matches the two keys in
        // getColumnNamesForTable.
        return new String[] { Integer.toString(this.getCodigoTipoProventoDesconto()), this.getDescricaoTipoProventoDesconto()};
	}

	public String[] getColumnNamesForTable() {
        return new String[] {"TipoProventosDesconto.1", "TipoProventosDesconto.2"}; 
	}

}
