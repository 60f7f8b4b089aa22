/*
 * Presents a legal text type record on top of TabelaBasica with an int code and description.
 * Unlike its siblings, its list row has only one column, the description. A formatted code is
 * available separately.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.ITipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoTextoJuridico extends TabelaBasica implements Serializable,IListTableObject, ITipoTextoJuridico {
    
	/**
	 * An explicit value makes the serialization version independent of the computed default.
	 */
	private static final long serialVersionUID = 1L;


	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long identificador) {
		super.setIdentificador((int)identificador);
	}

	public int getTipoTextoJuridico() {
		return super.getCodigo();
	}

	public void setTipoTextoJuridico(int codigo) {
		super.setCodigo(codigo);
	}

    public String getDescricaoTipoTexto() {
		return super.getDescricao();
	}

	public void setDescricaoTipoTexto(String descricaoTextoJuridico) {
		super.setDescricao(descricaoTextoJuridico);
	}

    public String[] getColumnNamesForTable() {
        // A single key, matching the one-element array from getValuesForTable.
        return new String[] { "TipoTextoJuridico.1" };
    }

    public String[] getValuesForTable() {
        // The code is left out of the row; only the description is shown, and it may be null.
        return new String[] {this.getDescricaoTipoTexto()};
    }
    
	public String getCodigoFormatado() {
		// This formats the code with Util.formataZeroEsquerda and width 2, the same call
		// TipoSituacaoLicitacao uses.
		return Util.formataZeroEsquerda(this.getCodigo(), 2);
	}



	
}
