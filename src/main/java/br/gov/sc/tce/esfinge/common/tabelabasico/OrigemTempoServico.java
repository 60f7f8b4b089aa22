/*
 * Maps the code, description and identifier kept by TabelaBasica onto the IOrigemTempoServico
 * accessor names, and renders them as a two-cell code-and-description list row. All accessors
 * forward to the parent, so the class has no fields. A code set through
 * setCodigoOrigemTempoServico is exactly what the row displays.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class OrigemTempoServico extends TabelaBasica implements Serializable, IListTableObject, IOrigemTempoServico {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico#getCodigoOrigemTempoServico()
     */
    public int getCodigoOrigemTempoServico() {
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico#setCodigoOrigemTempoServico(int)
     */
    public void setCodigoOrigemTempoServico(int codigoOrigemTempoServico) {
         // Writes the inherited code read by getCodigoOrigemTempoServico and getValuesForTable.
         super.setCodigo(codigoOrigemTempoServico);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico#getDescricaoOrigemTempoServico()
     */
    public String getDescricaoOrigemTempoServico() {
        // Returns the inherited description as it is. It may be null.
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico#setDescricaoOrigemTempoServico(java.lang.String)
     */
    public void setDescricaoOrigemTempoServico(String descricaoOrigemTempoServico) {
        super.setDescricao(descricaoOrigemTempoServico);
    }
   
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long, so any stored value reads back exactly.
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IOrigemTempoServico#setId(long)
     */
    public void setId(long id) {
        // Only the low 32 bits survive the cast, so ids outside int range do not round-trip
        // through getId.
        super.setIdentificador((int) id);
    }  

     /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // Integer.toString gives plain decimal text, e.g. code 2 becomes "2". The cells are in the
        // same order as the keys from getColumnNamesForTable.
        return new String[] { Integer.toString(getCodigoOrigemTempoServico()), getDescricaoOrigemTempoServico() };
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // The first key labels the code cell and the second the description cell. The order of
        // these two methods in the file does not matter.
        return new String[] {"OrigemTempoServico.1", "OrigemTempoServico.2"};
    }

}
