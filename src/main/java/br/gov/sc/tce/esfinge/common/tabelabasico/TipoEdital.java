/*
 * Lookup-table entry for a TipoEdital. It presents its code as long while TabelaBasica stores it
 * as int, and its description and id are forwarded to the inherited descricao and identificador.
 * The two table methods give list views a code column and a description column, paired by index.
 * Because of the int storage, any long code or id passed in must fit in int range to be read back
 * unchanged.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoEdital;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tipo de Edital estabelecido a partir do Cadastrado no Sistema de Publica&ccedil;&atilde;o contido na Licita&ccedil;&atilde;o Eletr&ocirc;nica.
 * Aplic&aacute;vel somente aos &oacute;rg&atilde;os e Entidades Municipais Jurisdicionados ao Tribunal de Contas do Estado de Santa Catarina.
 *
 */
public class TipoEdital extends TabelaBasica implements Serializable, IListTableObject, ITipoEdital{


    /**
     * M&eacute;todo que retorna o valor do atributo codigoTipoEdital.
     *
     * @return o valor do atributo codigoTipoEdital
     */
    public long getCodigoTipoEdital() {
        // The inherited int codigo is widened to long, so this getter never returns a value
        // outside int range.
        return super.getCodigo();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo codigoTipoEdital.
     *
     * @param codigoTipoEdital
     */
    public void setCodigoTipoEdital(long codigoTipoEdital) {
        // The cast drops the high bits. For example, 4294967301L is stored as 5, and
        // getCodigoTipoEdital then returns 5.
        super.setCodigo((int)codigoTipoEdital);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo descricaoTipoEdital.
     *
     * @return o valor do atributo descricaoTipoEdital
     */
    public String getDescricaoTipoEdital() {
        return super.getDescricao();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo descricaoTipoEdital.
     *
     * @param descricaoTipoEdital
     */
    public void setDescricaoTipoEdital(String descricaoTipoEdital) {
        super.setDescricao(descricaoTipoEdital);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo getId
     * @return o valor do atributo getId
     */
    public long getId() {
        // The int identificador is returned widened to long.
        return super.getIdentificador();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo getId
     * @param id
     */
    public void setId(long id) {
        // Narrowing cast: ids must fit in int or they wrap.
        super.setIdentificador((int)id);
    }

	public String[] getValuesForTable() {
		// The long code is rendered in decimal, so 8 becomes "8". The description cell holds
		// whatever getDescricaoTipoEdital returns, including null.
		return new String[]{Long.toString(getCodigoTipoEdital()),
        	getDescricaoTipoEdital()};
	}

	public String[] getColumnNamesForTable() {
	    // Element 0 names the code column and element 1 names the description column, matching
	    // getValuesForTable.
	    return new String[]{"TipoEdital.1","TipoEdital.2"};
	}

}
