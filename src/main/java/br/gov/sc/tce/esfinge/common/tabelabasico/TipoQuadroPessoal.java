/*
 * Presents a staff-roster type record on top of TabelaBasica, renaming its identifier, code and
 * description. The code and description are shown as a two-column list row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoQuadroPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoQuadroPessoal extends TabelaBasica implements Serializable, IListTableObject,ITipoQuadroPessoal {

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long identificador) {
		super.setIdentificador((int)identificador);
	}

	public long getCodigoTipoQuadro() {
		return super.getCodigo();
	}

	public void setCodigoTipoQuadro(long codigoTipoQuadro) {
		// The long code is narrowed to int. A value like 2147483648L wraps to -2147483648.
		super.setCodigo((int) codigoTipoQuadro); 
	}

	public String getDescricaoTipoQuadro() {
		return super.getDescricao();
	}

	public void setDescricaoTipoQuadro(String descricao) {
		super.setDescricao(descricao);
	}
	
	public String[] getColumnNamesForTable() {
        return new String[] {"TipoQuadroPessoal.1", "TipoQuadroPessoal.2"};
	}

	public String[] getValuesForTable() {
        // String.valueOf on the widened long gives the same text as the int code, for example
        // "12".
        return new String[] {String.valueOf(this.getCodigoTipoQuadro()), this.getDescricaoTipoQuadro()};
	}

}
