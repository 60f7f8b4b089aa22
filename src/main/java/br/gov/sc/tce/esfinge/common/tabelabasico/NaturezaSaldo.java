/*
 * Presents the code, description and identifier held by TabelaBasica under the INaturezaSaldo
 * accessor names. It is also declared as an IListTableObject and an IValidator. All getters and
 * setters delegate to the parent, so the bean adds no state, and a value set through
 * setCodigoNaturezaSaldo is the one getCodigo returns.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * atributos integrantes do campo f fita detalhe e armazenados no tamanho da Natureza do Saldo
 * 
 * Classe representada por um bean que possui os atributos integrantes do campo f fita detalhe e armazenados no tamanho da Natureza do Saldo
 * 
 */

public class NaturezaSaldo extends TabelaBasica implements Serializable, IListTableObject, IValidator, INaturezaSaldo {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo#getCodigoNaturezaSaldo()
     */
    public int getCodigoNaturezaSaldo() {
        // Reads the inherited code. There is no local copy that could drift from getCodigo.
        return super.getCodigo();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo#setCodigoNaturezaSaldo(int)
     */
    public void setCodigoNaturezaSaldo(int codigoNaturezaSaldo) {
        // Writes the inherited code as given. Any int is accepted here, including 0 and negatives.
        super.setCodigo(codigoNaturezaSaldo);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo#getDescricaoNaturezaSaldo()
     */
    public String getDescricaoNaturezaSaldo() {
        // Returns the inherited description unchanged. It is null if never set.
        return super.getDescricao();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo#setDescricaoNaturezaSaldo(java.lang.String)
     */
    public void setDescricaoNaturezaSaldo(String descricaoNaturezaSaldo) {
        // Stores the description on the parent without trimming or a null check.
        super.setDescricao(descricaoNaturezaSaldo);
    }

  
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long, so a stored value reads back exactly.
        return super.getIdentificador();
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.INaturezaSaldo#setId(long)
     */
    public void setId(long id) {
        // The cast keeps only the low 32 bits, so an id outside int range comes back from getId as
        // a different number. For example, 4294967297L becomes 1.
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

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
     */
    public void validate() throws SfingeValidateException {
    }

}
