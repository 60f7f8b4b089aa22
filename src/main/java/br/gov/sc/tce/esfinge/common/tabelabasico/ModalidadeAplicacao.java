/*
 * Maps the code, description and identifier inherited from TabelaBasica onto the
 * IModalidadeAplicacao accessors, and turns them into a two-cell row for list tables. Every
 * accessor delegates to the parent, so the object has no fields of its own. The code can be
 * rendered two ways: the table row uses plain Integer.toString, while getCodigoFormatado goes
 * through Util.formataZeroEsquerda.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Valor que consta do campo Modalidade de Aplicacao do licitante, atualmente uma tabela de domênio mantida pelo TCE
 * 
 * classe implementada por um bean que possui o valor que consta do Modalidade de Aplicacao  do licitante mantida pelo TCE
 * 
 */
public class ModalidadeAplicacao extends TabelaBasica implements Serializable, IListTableObject, IModalidadeAplicacao {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao#getCodigoModalidadeAplicacao()
     */
    public int getCodigoModalidadeAplicacao() {
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao#setCodigoModalidadeAplicacao(int)
     */
    public void setCodigoModalidadeAplicacao(int codigoModalidadeAplicacao) {
        // Writes the same inherited code that getCodigo, getCodigoFormatado and the table row
        // read.
        super.setCodigo(codigoModalidadeAplicacao);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao#getDescricaoModalidadeAplicacao()
     */
    public String getDescricaoModalidadeAplicacao() {
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao#setDescricaoModalidadeAplicacao(java.lang.String)
     */
    public void setDescricaoModalidadeAplicacao(String descricaoModalidadeAplicacao) {
        super.setDescricao(descricaoModalidadeAplicacao);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao#getId()
     */
    public long getId() {
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAplicacao#setId(long)
     */
    public void setId(long id) {
        // The cast keeps only the low 32 bits, so an id reads back unchanged through getId only
        // when it is within int range. For example, 4294967297L would be stored as 1.
        super.setIdentificador((int) id);
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // Keys are in the same order as getValuesForTable: the first labels the code cell and the
        // second the description cell.
        return new String[] { "PnlCadDotacao.15", "PnlCadDotacao.16" };
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // Uses the unformatted code, so code 5 appears here as "5" whatever getCodigoFormatado
        // returns.
        return new String[] { Integer.toString(getCodigoModalidadeAplicacao()), getDescricaoModalidadeAplicacao() };
    }


    public String getCodigoFormatado() {       
        // Passes the inherited code and the number 2 to Util.formataZeroEsquerda.
        // getValuesForTable does not use this result.
        return Util.formataZeroEsquerda(getCodigo(), 2);
    }
}
