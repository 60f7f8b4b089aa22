/*
 * Maps the code, description and identifier kept by TabelaBasica onto the INaturezaDespesaTipica
 * accessor names. Every getter and setter forwards to the parent, so the class has no fields of
 * its own, and values written through either naming scheme are read back by the other. It also
 * declares the IListTableObject methods.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Natureza de despesa tipica, atualmante uma tabela de domênio mantida pelo TCE
 * 
 * classe implementada por um bean que possui a natureza da despesa tipica do licitante mantida pelo TCE
 * 
 */

public class NaturezaDespesaTipica extends TabelaBasica implements Serializable, IListTableObject, INaturezaDespesaTipica {



    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica#getCodigoNaturezaDespesaTipica()
     */
    public int getCodigoNaturezaDespesaTipica() {
        // Returns the value inherited from TabelaBasica. With no local field, this and getCodigo
        // always agree.
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica#setCodigoNaturezaDespesaTipica(int)
     */
    public void setCodigoNaturezaDespesaTipica(int codigoNaturezaDespesaTipica) {
        // Writes the inherited code. There is no range or duplicate check here.
        super.setCodigo(codigoNaturezaDespesaTipica);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica#getDescricaoNaturezaDespesaTipica()
     */
    public String getDescricaoNaturezaDespesaTipica() {
        // Returns the inherited description unchanged. It may be null.
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica#setDescricaoNaturezaDespesaTipica(java.lang.String)
     */
    public void setDescricaoNaturezaDespesaTipica(String descricaoNaturezaDespesaTipica) {
        // Stores the description on the parent as given, with no trimming or null check here.
        super.setDescricao(descricaoNaturezaDespesaTipica);
    }


    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long, so any value stored by setId reads back
        // exactly.
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaDespesaTipica#setId(long)
     */
    public void setId(long id) {
        // The narrowing cast keeps only the low 32 bits. For example, 4294967297L would be stored
        // as 1, so ids must stay within int range.
        super.setIdentificador((int) id);
    }

    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        return null;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        
        return null;
    }

}
