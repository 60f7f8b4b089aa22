/*
 * Exposes the code, description and identifier held by TabelaBasica through the IOrigemDotacao
 * accessors, and is declared as an IListTableObject. Every getter and setter forwards to the
 * parent, so the class keeps no state. A code written by setCodigoOrigemDotacao is the same value
 * getCodigo returns.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class OrigemDotacao extends TabelaBasica implements Serializable, IListTableObject, IOrigemDotacao {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao#getCodigoOrigemDotacao()
     */
    public int getCodigoOrigemDotacao() {
        // Reads the inherited code. There is no separate field.
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao#setCodigoOrigemDotacao(int)
     */
    public void setCodigoOrigemDotacao(int codigoOrigemDotacao) {
         // Writes the inherited code as given, with no range check here.
         super.setCodigo(codigoOrigemDotacao);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao#getDescricaoOrigemDotacao()
     */
    public String getDescricaoOrigemDotacao() {
        // Returns the inherited description unchanged. It may be null.
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao#setDescricaoOrigemDotacao(java.lang.String)
     */
    public void setDescricaoOrigemDotacao(String descricaoOrigemDotacao) {
        super.setDescricao(descricaoOrigemDotacao);
    }  

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long.
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemDotacao#setId(long)
     */
    public void setId(long id) {
        // The narrowing cast keeps the low 32 bits. For example, 4294967297L is stored as 1, so
        // ids must fit in an int.
        super.setIdentificador((int) id);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        return new String[0];
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {

        return new String[0];
    }
}
