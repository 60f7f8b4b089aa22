/*
 * Presents an advance-resource type record on top of TabelaBasica. The int code and description
 * pass straight to the superclass and form a two-column list row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoRecursoAntecipado extends TabelaBasica implements Serializable, IListTableObject, ITipoRecursoAntecipado{
	
	public long getId() {
		
		return super.getIdentificador();
	}

	public void setId(long id) {
        super.setIdentificador((int)id);
	}

	public int getTipoRecursoAntecipado(){
		return super.getCodigo();
	}

	public void setTipoRecursoAntecipado(int tipoRecursoAntecipado) {
		// This is an int-to-int pass-through, so any int code is kept exactly.
		super.setCodigo(tipoRecursoAntecipado);
	}

	public String getDescricaoTipoRecursoAntecipado() {
		return super.getDescricao();
	}

	public void setDescricaoTipoRecursoAntecipado(String descricaoTipoRecursoAntecipado) {
        super.setDescricao(descricaoTipoRecursoAntecipado);
	}
	
	 public String[] getColumnNamesForTable() {
        return new String[] {"TipoRecursoAntecipado.0",
        					 "TipoRecursoAntecipado.1" 
        					};
	}

	 /**
	  * The code becomes text through String.valueOf, so 0 shows as "0". The order matches the keys
	  * "TipoRecursoAntecipado.0" and ".1".
	  */
	 public String[] getValuesForTable() {
        return new String[] { String.valueOf(getTipoRecursoAntecipado()), 
				  				this.getDescricaoTipoRecursoAntecipado()
				  	};
	} 

}
