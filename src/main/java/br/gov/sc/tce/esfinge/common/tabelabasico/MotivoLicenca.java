/*
 * Exposes the code, description and identifier held by TabelaBasica through the IMotivoLicenca
 * accessors, and provides a two-column code-and-description row for list tables. Nothing is stored
 * in this class: each getter and setter forwards to the parent, so values set here are the same
 * ones read by getCodigo and getDescricao.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Motivo da Licenca, atualmante uma tabela de domênio mantida pelo TCE
 * 
 * classe implementada por um bean que possui o Motivo da Licensa  pertencente a tabela de domênio mantida pelo TCE
 * 
 */
public class MotivoLicenca extends TabelaBasica implements Serializable, IListTableObject, IMotivoLicenca {

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca#getCodigoMotivoLicenca()
     */
    public int getCodigoMotivoLicenca() {
        return super.getCodigo();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca#setCodigoMotivoLicenca(int)
     */
    public void setCodigoMotivoLicenca(int codigoMotivoLicenca) {
         // Writes the inherited code that getValuesForTable later renders.
         super.setCodigo(codigoMotivoLicenca);
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca#getDescricaoMotivoLicenca()
     */
    public String getDescricaoMotivoLicenca() {
        // The result is whatever was last set through either naming scheme. It may be null.
        return super.getDescricao();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca#setDescricaoMotivoLicenca(java.lang.String)
     */
    public void setDescricaoMotivoLicenca(String descricaoMotivoLicenca) {
        super.setDescricao(descricaoMotivoLicenca);
    }   
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long.
        return super.getIdentificador();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IMotivoLicenca#setId(long)
     */
    public void setId(long id) {
        // The cast keeps the low 32 bits, so an id outside int range comes back changed from
        // getId.
        super.setIdentificador((int) id);
    } 
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // The first key labels the code cell and the second the description cell, matching
        // getValuesForTable.
        return new String[] { "Codigo.0", "Descricao.0" };
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // The code is rendered by Integer.toString, e.g. 4 becomes "4". The description is passed
        // through unchanged.
        return new String[] { Integer.toString(getCodigoMotivoLicenca()), getDescricaoMotivoLicenca() };
    }

}
