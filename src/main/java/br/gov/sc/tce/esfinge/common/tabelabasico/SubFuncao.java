/*
 * Models a subfunction record on top of TabelaBasica, keeping code, description and id in the
 * inherited fields and narrowing the long setters to int. The table lists the code and then the
 * description. getCodigoFormatado gives the code through Util.formataZeroEsquerda with width 3.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.ISubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class SubFuncao extends TabelaBasica implements Serializable, 
	IListTableObject, ISubFuncao  {

	

	public long getCodigoSubFuncao() {
	      return super.getCodigo();
	}

	public void setCodigoSubFuncao(long codigoSubFuncao) {
	  super.setCodigo((int)codigoSubFuncao);
	}

	
	public String getDescricaoSubFuncao() {
		return super.getDescricao();
	}

	public void setDescricaoSubFuncao(String descricaoSubFuncao) {
		super.setDescricao(descricaoSubFuncao);
	}

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
		super.setIdentificador((int)id);
	}

	public String[] getColumnNamesForTable() {
	      String cnlsTabela[] = {"listaSubFuncao.1", "listaSubFuncao.2"};
	      return cnlsTabela;
	}

	public String[] getValuesForTable() {
	      // The code is rendered with plain Long.toString, so 8 appears as "8". The width-3 form
	      // comes only from getCodigoFormatado.
	      String cnlsTabela[] = {
	    	  Long.toString(getCodigoSubFuncao()), 
	          getDescricaoSubFuncao()};
	      return cnlsTabela;
	}
	
	public String getCodigoFormatado(){
		return Util.formataZeroEsquerda(getCodigo(), 3);
	}
}
