/*
 * Maps position types onto TabelaBasica, keeping code, description and id in the inherited fields
 * and narrowing the long setters to int. Its table row holds the code as text and then the
 * description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoCargo extends TabelaBasica implements Serializable, 
            IListTableObject, ITipoCargo{

    
    
    public long getCodigoTipoCargo(){
        return super.getCodigo();
    }

    public void setCodigoTipoCargo(long codigoTipoCargo){
        super.setCodigo((int)codigoTipoCargo);
    }

    public String getDescricaoTipoCargo(){
        return super.getDescricao();
    }

    public void setDescricaoTipoCargo(String descricaoTipoCargo){
        super.setDescricao(descricaoTipoCargo);
    }

    public long getId(){
        return super.getIdentificador();
    }

    public void setId(long id){
        super.setIdentificador((int)id);
    }

    public String[] getColumnNamesForTable(){
        // The header keys list .2 before .1. The value array follows this order, so index 0 holds
        // the code and index 1 the description.
        String cnlsTabela[] = {"TipoCargo.2", "TipoCargo.1"};
        return cnlsTabela;
    }
    
    
    
    public String[] getValuesForTable(){
        String cnlsTabela[] = {String.valueOf(getCodigoTipoCargo()),
            getDescricaoTipoCargo()};
        return cnlsTabela;
    }
}
