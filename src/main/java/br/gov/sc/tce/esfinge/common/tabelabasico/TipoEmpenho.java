/*
 * Lookup-table entry for a TipoEmpenho backed by TabelaBasica state. Besides the delegating
 * accessors and the list-table row, it offers a clone that rebuilds a new instance through public
 * setters instead of field copying.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoEmpenho extends TabelaBasica implements Serializable, IListTableObject, ITipoEmpenho {
	
	/**
	 * M&eacute;todo que retorna o valor do atributo codigoTipoEmpenho.
	 * @return o valor do atributo codigoTipoEmpenho
	 */
	public int getCodigoTipoEmpenho() {
		return super.getCodigo();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo codigoTipoEmpenho.
	 * @param codigoTipoEmpenho
	 */
	public void setCodigoTipoEmpenho(int codigoTipoEmpenho) {
		super.setCodigo(codigoTipoEmpenho);
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo descricaoTipoEmpenho.
	 * @return o valor do atributo descricaoTipoEmpenho
	 */
	public String getDescricaoTipoEmpenho() {
		return super.getDescricao();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo descricaoTipoEmpenho.
	 * @param descricaoTipoEmpenho
	 */
	public void setDescricaoTipoEmpenho(String descricaoTipoEmpenho) {
		super.setDescricao(descricaoTipoEmpenho);
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo getId
	 * @return o valor do atributo getId
	 */
	public long getId() {
		// The int identificador is widened to long on return.
		return super.getIdentificador();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo getId
	 * @param id
	 */
	public void setId(long id) {
		// The cast keeps only ids within int range; larger ids wrap.
		super.setIdentificador((int)id);
	}
	
    /**
     * The copy is built with new and setters, not super.clone, so no CloneNotSupportedException
     * can arise. Only id, code, activation date, deactivation date and description are carried
     * over.
     */
    public Object clone(){
    	TipoEmpenho clone = new TipoEmpenho();
    	
    	// The id goes through setId's int cast, but because it came from an int identificador it
    	// is preserved exactly.
    	clone.setId(this.getId());
    	clone.setCodigoTipoEmpenho(this.getCodigoTipoEmpenho());
    	// The date values are passed as returned by the getters, so the copy receives whatever
    	// references getDataAtivacao and getDataDesativacao hand back.
    	clone.setDataAtivacao(this.getDataAtivacao());
    	clone.setDataDesativacao(this.getDataDesativacao());
    	clone.setDescricaoTipoEmpenho(this.getDescricaoTipoEmpenho());
    	
    	return clone;
    }

	public String[] getValuesForTable() {
		// The int code is widened to long before formatting, so code 1 becomes "1". The
		// description cell follows it in the same order as the column names.
		return new String[]{Long.toString(getCodigoTipoEmpenho()),getDescricaoTipoEmpenho()};
	}

	public String[] getColumnNamesForTable() {
		return new String[]{"PnlCadEmpenhos.32","PnlCadEmpenhos.33"};
	}
	
}
