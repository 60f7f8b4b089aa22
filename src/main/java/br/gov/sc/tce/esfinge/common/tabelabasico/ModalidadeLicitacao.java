/*
 * Presents the code, description and identifier held by TabelaBasica under the
 * IModalidadeLicitacao accessor names, and supplies the code and description as a two-cell list
 * row. Every getter and setter forwards to the parent, so the class adds no fields. Values written
 * by either naming scheme are seen by the other.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Modalidade de Licitacao, atualmante uma tabela de domênio mantida pelo TCE
 * 
 * classe implementada por um bean que possui a Modalidade de Licitacao pertencente a tabela de domênio mantida pelo TCE
 * 
 */

public class ModalidadeLicitacao extends TabelaBasica implements Serializable, IListTableObject, IModalidadeLicitacao {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao#getCodigoModalidade()
     */
    public int getCodigoModalidade() {
        // There is no local copy, so this always returns the same value as getCodigo.
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao#setCodigoModalidade(int)
     */
    public void setCodigoModalidade(int codigoModalidadeLicitacao) {
        // The parameter name differs from the method name, but it writes the same inherited code
        // that getCodigoModalidade reads.
        super.setCodigo(codigoModalidadeLicitacao);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao#getDescricaoModalidade()
     */
    public String getDescricaoModalidade() {
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao#setDescricaoModalidade(java.lang.String)
     */
    public void setDescricaoModalidade(String descricaoModalidadeLicitacao) {
        super.setDescricao(descricaoModalidadeLicitacao);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long, so any value stored by setId reads back
        // exactly.
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeLicitacao#setId(long)
     */
    public void setId(long id) {
        // The cast drops the high 32 bits, so only ids within int range survive a setId and getId
        // round trip.
        super.setIdentificador((int) id);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // The first key labels the code cell and the second the description cell, matching the
        // order of getValuesForTable.
        return new String[] { "PnlCadProcessoLicitatorio.31", "PnlCadProcessoLicitatorio.20" };
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // String.valueOf on the int code gives plain decimal text, e.g. 3 becomes "3".
        return new String[] { String.valueOf(getCodigoModalidade()), getDescricaoModalidade() };
    }

}
