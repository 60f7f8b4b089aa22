/*
 * Represents commission types as TabelaBasica rows, renaming the inherited int code and the
 * description, while setId narrows its long argument to int. Only the description is listed, under
 * a single header key.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoComissao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoComissao extends TabelaBasica implements Serializable, 
    IListTableObject, ITipoComissao {
    
    public int getCodigoTipoComissao() {
        return super.getCodigo();
    }

    public void setCodigoTipoComissao(int codigoTipoComissao) {
    	super.setCodigo(codigoTipoComissao);
    }    
    public String getDescricaoTipoComissao() {
        return super.getDescricao();
    }

    public void setDescricaoTipoComissao(String descricaoTipoComissao) {
        super.setDescricao(descricaoTipoComissao);
    }

    public long getId() {
        return super.getIdentificador();
    }

    public void setId(long id) {
    	// Callers must keep ids within int range, because larger values lose their high 32 bits in
    	// the cast.
    	super.setIdentificador((int)id);
    }

    public String[] getColumnNamesForTable() {
      String cnlsTabela[] = {"PnlCadComissaoLicitacao.4"};
      
      return cnlsTabela;
    }

    public String[] getValuesForTable() {
      String cnlsTabela[] = {getDescricaoTipoComissao()};      
      return cnlsTabela;
    }
      
    
}
