/*
 * Adapts the code, description and identifier kept by TabelaBasica to the IIndicadorUso accessor
 * names and to the two-column listing used by IListTableObject. Every getter and setter forwards
 * to the inherited value, so the bean holds no state of its own. A code set through
 * setCodigoIndicadorUso is the same value later read by getCodigo or shown in the table row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Atributos integrantes do campo d fita detalhe e armazenados no Indicador de Uso
 * 
 * classe implementada por um bean que possui os atributos integrantes do campo d fita detalhe e armazenados no Indicador de Uso
 * 
 */
public class IndicadorUso extends TabelaBasica implements Serializable, IListTableObject, IIndicadorUso {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso#getCodigoIndicadorUso()
     */
    public int getCodigoIndicadorUso() {
        // Reads the inherited code. There is no separate field, so setCodigo and
        // setCodigoIndicadorUso change the same value.
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso#setCodigoIndicadorUso(int)
     */
    public void setCodigoIndicadorUso(int codigoIndicadorUso) {
        super.setCodigo(codigoIndicadorUso);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso#getDescricaoIndicadorUso()
     */
    public String getDescricaoIndicadorUso() {
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso#setDescricaoIndicadorUso(java.lang.String)
     */
    public void setDescricaoIndicadorUso(String descricaoIndicadorUso) {
        super.setDescricao(descricaoIndicadorUso);
    }

  
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso#getId()
     */
    public long getId() {
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IIndicadorUso#setId(long)
     */
    public void setId(long id) {
        // The cast keeps only the low 32 bits of the long, so an id must stay within int range to
        // read back unchanged through getId. For example, 4294967297L is stored as 1.
        super.setIdentificador((int) id);
    }

    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // Keys are returned in the same order as the cells of getValuesForTable: the code first,
        // the description second. A new array is built on every call.
        return new String[] { "listaIndicadorUso.0", "listaIndicadorUso.1" };
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // The description is passed through as it is, so a null description gives a null second
        // cell.
        return new String[] { getCodigoIndicadorUsoFormatado(), getDescricaoIndicadorUso() };
    }
    
    public String getCodigoIndicadorUsoFormatado(){
        // Gives plain decimal text with no padding or separators. For example, code 7 gives "7"
        // and code -3 gives "-3".
        return String.valueOf(getCodigoIndicadorUso());
    }
}
