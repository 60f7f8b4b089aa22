/*
 * Describes a poder or órgão as a standalone bean rather than a TabelaBasica subclass. It keeps
 * its own long id, int code, two descriptions, and activation and deactivation dates, and it
 * declares code constants and a message number. Accessors read and write the fields directly. The
 * listing shows the code and then the description. equals and hashCode are not overridden, so two
 * instances with the same data are still unequal and act as distinct keys in hash collections.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.util.Date;

//TODO equals and hashCode 
@SuppressWarnings("serial")
public class PoderOrgao implements Serializable, IListTableObject {
    

    /**
     * A full long, stored as given. Unlike the TabelaBasica beans, setId does not narrow to int
     * here.
     */
    private long id;
    private int codigoPoderOrgao;
    /**
     * The explicit null initialisers match the default field values, so a new instance has no
     * descriptions or dates.
     */
    private String descricaoPoderOrgao = null;
    private String descricaoUnidadeRepresentante = null;
    private Date dataAtivacao = null;
    private Date dataDesativacao = null;
    
    /**
     * Codes 1 to 8 are for comparing against getCodigoPoderOrgao. setCodigoPoderOrgao does not
     * restrict its input to this set.
     */
    public static final int EXECUTIVO = 1;
    public static final int LEGISLATIVO = 2;
    public static final int JUDICIARIO = 3;
    public static final int MUNICIPIO = 4;
    public static final int TRIBUNAL_CONTAS = 5;
    public static final int MINISTERIO_PUBLICO = 6;
    public static final int ASSEMBLEIA_LEGISLATIVA = 7;
    public static final int ESTADO = 8;
    
    
    public static final long MSG_UNICIDADE_REGISTRO = 24100;
    
    
    /**
     * @return the codigoPoderOrgao
     */
    public int getCodigoPoderOrgao() {
        return codigoPoderOrgao;
    }

    /**
     * @param codigoPoderOrgao
     *            the codigoPoderOrgao to set
     */
    public void setCodigoPoderOrgao(int codigoPoderOrgao) {
        // Any int is stored. The value is what getValuesForTable renders as the first cell.
        this.codigoPoderOrgao = codigoPoderOrgao;
    }

    /**
     * @return the dataAtivacao
     */
    public Date getDataAtivacao() {
       
        return dataAtivacao;
    }

    /**
     * @param dataAtivacao
     *            the dataAtivacao to set
     */
    public void setDataAtivacao(Date dataAtivacao) {
        // java.util.Date is mutable and is kept by reference, so a caller that changes the Date
        // after setting it also changes what getDataAtivacao returns.
        this.dataAtivacao = dataAtivacao;
    }

    /**
     * @return the dataDesativacao
     */
    public Date getDataDesativacao() {
        
        return dataDesativacao;
    }

    /**
     * @param dataDesativacao
     *            the dataDesativacao to set
     */
    public void setDataDesativacao(Date dataDesativacao) {
        // Kept by reference like dataAtivacao. null is accepted and returned as is.
        this.dataDesativacao = dataDesativacao;
    }

    /**
     * @return the descricaoPoderOrgao
     */
    public String getDescricaoPoderOrgao() {
        
        return descricaoPoderOrgao;
    }

    /**
     * @param descricaoPoderOrgao
     *            the descricaoPoderOrgao to set
     */
    public void setDescricaoPoderOrgao(String descricaoPoderOrgao) {
        this.descricaoPoderOrgao = descricaoPoderOrgao;
    }

    public String getDescricaoUnidadeRepresentante() {      
        return descricaoUnidadeRepresentante;
    }

    public void setDescricaoUnidadeRepresentante(String descricaoUnidadeRepresentante) {
        this.descricaoUnidadeRepresentante = descricaoUnidadeRepresentante;
    }

	public long getId() {
		return id;
	}

	public void setId(long id) {
		// Stored without narrowing, so any long, including values beyond int range, reads back
		// exactly.
		this.id = id;
	}

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() { 
        // The first key labels the code cell and the second the description cell, in the order of
        // getValuesForTable.
        return new String[]{ "ListaPoderOrgao.3", "ListaPoderOrgao.1" };
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // The int code is widened to long for Long.toString, which gives the same text
        // Integer.toString would, e.g. 4 becomes "4". A null description stays null.
        return new String[]{Long.toString(getCodigoPoderOrgao()), getDescricaoPoderOrgao()};
    } 
    
}
