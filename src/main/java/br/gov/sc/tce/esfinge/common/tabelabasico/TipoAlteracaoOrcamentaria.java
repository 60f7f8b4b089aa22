/*
 * Models a budget-change type as a TabelaBasica row extended with a linked TipoOperacao. Code,
 * description and id live in the inherited fields, and the long setters narrow to int. The linked
 * operation is held only in this class and is not part of the table row, which shows the code and
 * then the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoAlteracaoOrcamentaria extends TabelaBasica implements Serializable, 
        IListTableObject, ITipoAlteracaoOrcamentaria {

    
    /**
     * Starts null and stays null until setTipoOperacao is called. Nothing here reads it besides
     * its getter, so callers must handle null.
     */
    private TipoOperacao tipoOperacao = null;
    
    
    public long getCodigoTipoAlteracaoOrcamentaria(){
        return super.getCodigo();
    }

    public void setCodigoTipoAlteracaoOrcamentaria(long codigoTipoAlteracaoOrcamentaria){
        super.setCodigo((int)codigoTipoAlteracaoOrcamentaria);
    }

    public String getDescricaoTipoAlteracaoOrcamentaria(){
        return super.getDescricao();
    }

    public void setDescricaoTipoAlteracaoOrcamentaria(String descricaoTipoAlteracaoOrcamentaria){
        super.setDescricao(descricaoTipoAlteracaoOrcamentaria);
    }

    public long getId(){
        return super.getIdentificador();
    }

    public void setId(long id){
        super.setIdentificador((int)id);
    }
    
    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public String[] getColumnNamesForTable(){
        String cnlsTabela[] = {"TipoAlteracaoOrcamentariaList.0", "TipoAlteracaoOrcamentariaList.1"};
        return cnlsTabela;
    }

    public String[] getValuesForTable(){
        // String.valueOf on a long yields the same text as Long.toString, so code 12 becomes "12".
        String cnlsTabela[] = {String.valueOf(getCodigoTipoAlteracaoOrcamentaria()),
                getDescricaoTipoAlteracaoOrcamentaria()};
        return cnlsTabela;
    }

}
