/*
 * Wraps the code, description and identifier stored by TabelaBasica in the IMotivoDesligamento
 * accessor names, and renders them as a code-and-description table row. All accessors delegate to
 * the parent, so the class keeps no state. A code set through setCodigoMotivoDesligamento appears
 * unchanged in getValuesForTable.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IMotivoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Motivo do Desligamento, atualmante uma tabela de domênio mantida pelo TCE
 * 
 * classe implementada por um bean que possui o Motivo do Desligamento  pertencente a tabela de domênio mantida pelo TCE
 * 
 */
public class MotivoDesligamento extends TabelaBasica implements Serializable, IListTableObject, IMotivoDesligamento {
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoDesligamento#getCodigoMotivoDesligamento()
     */
    public int getCodigoMotivoDesligamento() {
        return super.getCodigo();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoDesligamento#setCodigoMotivoDesligamento(int)
     */
    public void setCodigoMotivoDesligamento(int codigoMotivoDesligamento) {
        // Stores into the inherited code. getCodigo and getCodigoMotivoDesligamento both read this
        // value.
        super.setCodigo(codigoMotivoDesligamento);
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoDesligamento#getDescricaoMotivoDesligamento()
     */
    public String getDescricaoMotivoDesligamento() {       
        // Returns the inherited description as it is. It may be null if none was set.
        return super.getDescricao();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoDesligamento#setDescricaoMotivoDesligamento(java.lang.String)
     */
    public void setDescricaoMotivoDesligamento(String descricaoMotivoDesligamento) {
        super.setDescricao(descricaoMotivoDesligamento);
    }   
    
    public long getId() {
        // Widens the inherited int identifier to long, so any value stored by setId reads back
        // exactly.
        return super.getIdentificador();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoDesligamento#setId(long)
     */
    public void setId(long id) {
        // The narrowing cast keeps only the low 32 bits. For example, 4294967297L is stored as 1,
        // so ids must stay within int range.
        super.setIdentificador((int) id);
    }
    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // The two keys label the code and description cells, in the same order as
        // getValuesForTable.
        return new String[] { "PnlCadastroExoneracao.15", "PnlCadastroExoneracao.16" };
    }  

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
       // Integer.toString gives plain decimal text, e.g. code 12 becomes "12". A null description
       // becomes a null second cell.
       return new String[] { Integer.toString(getCodigoMotivoDesligamento()), getDescricaoMotivoDesligamento() };
    }    

}
