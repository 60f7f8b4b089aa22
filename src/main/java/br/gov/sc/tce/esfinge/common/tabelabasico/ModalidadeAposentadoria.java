/*
 * Exposes the code, description and identifier kept by TabelaBasica under the
 * IModalidadeAposentadoria names, renders them as a two-column table row, and classifies a code
 * with isRGPS. Nothing is stored locally. isRGPS reads the same inherited code that
 * setCodigoModalidade writes, so its answer depends on the code being set first.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tabela Modalidade de Aposentadoria, atualmante uma tabela de domênio mantida pelo TCE
 * 
 * classe implementada por um bean que possui a Tabela Modalidade de Aposentadoria pertencente a tabela de domênio mantida pelo TCE
 * 
 */

public class ModalidadeAposentadoria extends TabelaBasica implements Serializable, IListTableObject, IModalidadeAposentadoria {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria#getCodigoModalidade()
     */
    public int getCodigoModalidade() {
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria#setCodigoModalidade(int)
     */
    public void setCodigoModalidade(int codigoModalidade) {
        // Writes the inherited code, which is also the value tested by isRGPS.
        super.setCodigo(codigoModalidade);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria#getDescricaoModalidade()
     */
    public String getDescricaoModalidade() {
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria#setDescricaoModalidade(java.lang.String)
     */
    public void setDescricaoModalidade(String descricaoModalidade) {
        super.setDescricao(descricaoModalidade);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria#getId()
     */
    public long getId() {
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IModalidadeAposentadoria#setId(long)
     */
    public void setId(long id) {

        // Only the low 32 bits of the long are kept, so an id outside int range does not read back
        // unchanged through getId.
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        // The first key labels the code cell and the second the description cell, matching
        // getValuesForTable.
        return new String[] { "ModalidadeAposentadoria.1", "ModalidadeAposentadoria.2" };
    }

    public String[] getValuesForTable() {
        // Integer.toString gives the plain decimal code, e.g. 21 becomes "21". A null description
        // is passed through as null.
        return new String[] { Integer.toString(getCodigoModalidade()), getDescricaoModalidade() };
    }

    public boolean isRGPS() {
        // Each int code is widened to long before it is compared, so the test is exact and only
        // codes 21, 22, 23, 24 and 25 give true. For example, code 23 matches the third comparison
        // and returns true, while 20 or 26 fall through to false. The checks run left to right and
        // stop at the first match.
        if (getCodigoModalidade() == 21L || getCodigoModalidade() == 22L || getCodigoModalidade() == 23L || getCodigoModalidade() == 24L || getCodigoModalidade() == 25L) {
            return true;
        }
        return false;
    }

}
