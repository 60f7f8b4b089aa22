/*
 * Presents a period type record on top of TabelaBasica, with accessors that rename its identifier,
 * code and description. Unlike most sibling types, both table methods return null instead of
 * arrays. clone builds the copy by hand from the inherited fields, including the activation and
 * deactivation dates.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoPeriodo extends TabelaBasica implements Serializable , IListTableObject , ITipoPeriodo {

	public long getId() {
		
		return super.getIdentificador();
	}

	public void setId(long identificador) {
        super.setIdentificador((int)identificador);
	}
	
	public long getCodigoTipoPeriodo(){
        return super.getCodigo();    
	}

	public void setCodigoTipoPeriodo(long codigoTipoPeriodo) {
		// The long code is narrowed to int, so only values within the int range survive unchanged.
		super.setCodigo((int) codigoTipoPeriodo);
	}

	public String getDescricaoTipoPeriodo() {
		return super.getDescricao();
	}

	public void setDescricaoTipoPeriodo(String descricaoTipoPeriodo) {
        super.setDescricao(descricaoTipoPeriodo);
	}
	
	public String[] getValuesForTable() {
		
		return null;
	}

	public String[] getColumnNamesForTable() {
		
		return null;
	}

    /**
     * The copy is built through the setters instead of super.clone(). Only id, code, description
     * and the two dates are carried over, and any other superclass state keeps the default that
     * new TipoPeriodo() gives it.
     */
    public Object clone() {
        TipoPeriodo clone = new TipoPeriodo();
        // The int identifier is widened to long and narrowed back by setId, so a value such as 42
        // arrives unchanged.
        clone.setId(super.getIdentificador());
        clone.setCodigoTipoPeriodo(super.getCodigo());
        clone.setDescricaoTipoPeriodo(super.getDescricao());
        // The date values are passed exactly as the getters return them. Whether the copy shares
        // them with this object depends on TabelaBasica.
        clone.setDataAtivacao(super.getDataAtivacao());
        clone.setDataDesativacao(super.getDataDesativacao());
        return clone;
    }

}
