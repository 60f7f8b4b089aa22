/*
 * Wraps the action-type table in TabelaBasica, renaming the inherited code to tipoAcao and keeping
 * description and id in the base fields. The long setters narrow to int. Rows show the code and
 * then the description, and getCodigoFormatado passes the code with width 2 to
 * Util.formataZeroEsquerda.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.ITipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoAcao extends TabelaBasica implements Serializable, IListTableObject, ITipoAcao {

    public String getDescricaoTipoAcao(){
    	return super.getDescricao();
    }

    public void setDescricaoTipoAcao(String descricaoTipoAcao){
        super.setDescricao(descricaoTipoAcao);
    }

    public long getId(){
    	return super.getIdentificador();
    }
	
	public void setId(long id) {
		super.setIdentificador((int)id);
	}

	public long getTipoAcao() {
		return super.getCodigo();
	}

	public void setTipoAcao(long tipoAcao) {
		super.setCodigo((int)tipoAcao);
	}

	public String[] getColumnNamesForTable(){
		String cnlsTabela[] = {"Codigo.0", "Descricao.0"};
		return cnlsTabela;
    }

    public String[] getValuesForTable(){
    	// No padding helper is applied here, unlike in getCodigoFormatado, so code 5 appears as
    	// "5".
    	String vlsTabela[] = {Long.toString(getTipoAcao()), getDescricaoTipoAcao()};
    	return vlsTabela;
    }

    public String getCodigoFormatado(){
    	return Util.formataZeroEsquerda(getCodigo(), 2);
    }
}
