/*
 * Economic expense category backed by TabelaBasica fields: code and description accessors forward
 * to the inherited ones, and the IListTableObject methods expose code and description as two table
 * columns whose headers are message keys.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.ICategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class CategoriaEconomicaDespesa extends TabelaBasica implements Serializable, IListTableObject, ICategoriaEconomicaDespesa {
	
	public CategoriaEconomicaDespesa() {
		super();
	}

	public int getCodigoCategoriaEconomica() {
		return super.getCodigo();
	}

	public void setCodigoCategoriaEconomica(int codigoCategoriaEconomica) {
		super.setCodigo(codigoCategoriaEconomica);
	}

	public String getDescricaoCategoriaEconomica() {
		return super.getDescricao();
	}

	public void setDescricaoCategoriaEconomica(String descricaoCategoriaEconomica) {
		super.setDescricao(descricaoCategoriaEconomica);
	}

	public long getId() {				
		return super.getIdentificador();
	}

	/**
	 * The long id is narrowed to int, so values outside int range wrap.
	 */
	public void setId(long id) {
		super.setIdentificador((int)id);
	}

	public String[] getColumnNamesForTable() {
		return new String[] {"PnlCadDotacao.11","PnlCadDotacao.12"};
	}

	public String[] getValuesForTable() {
		// Values line up with the two header keys from getColumnNamesForTable.
		return new String[] {Integer.toString(this.getCodigoCategoriaEconomica()), this.getDescricaoCategoriaEconomica()};
	}	
		
	public String getCodigoFormatado(){
    	// Formats the inherited code through Util.formataZeroEsquerda with width argument 1.
    	return Util.formataZeroEsquerda(this.getCodigo() , 1);    	
    }
}
