/*
 * Exposes certificate types as TabelaBasica rows, with code, description and id kept in the
 * inherited fields under type-specific names. The long setters narrow to int. The table shows the
 * code and then the description, and each header key pairs with the value at the same index.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoCertidao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoCertidao extends TabelaBasica implements Serializable, 
	IListTableObject, ITipoCertidao {
	
    public long getCodigoTipoCertidao() {
      return super.getCodigo();
    }

    public void setCodigoTipoCertidao(long codigoTipoCertidao) {
    	super.setCodigo((int)codigoTipoCertidao);
    }
  
    
    public String getDescricaoTipoCertidao() {
        return super.getDescricao();
    }

    public void setDescricaoTipoCertidao(String descricaoTipoCertidao) {
    	super.setDescricao(descricaoTipoCertidao);
    }

    public long getId() {
    	return super.getIdentificador();
    }

    public void setId(long id) {
    	super.setIdentificador((int)id);
    }

    public String[] getColumnNamesForTable() {
      String cnlsTabela[] = {
        "PnlCadastroCertidaoConveniados.7", "PnlCadastroCertidaoConveniados.8"};
      return cnlsTabela;
    }

    public String[] getValuesForTable() {
      // The code is formatted with Long.toString, so 7 becomes "7", with no padding.
      String cnlsTabela[] = {
          Long.toString(getCodigoTipoCertidao()), 
          getDescricaoTipoCertidao()};
      return cnlsTabela;
    }
}
