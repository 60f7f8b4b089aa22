/*
 * Lookup-table entry for a TipoContaContabil that stores nothing itself. The code, description and
 * id accessors all delegate to the inherited TabelaBasica state, so setting through the named
 * setter or through setCodigo or setDescricao changes the same value. The class also declares the
 * IValidator and IListTableObject contracts that list and validation code call.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoContaContabil;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoContaContabil extends TabelaBasica implements Serializable, IListTableObject,
        IValidator, ITipoContaContabil {

    /**
     * M&eacute;todo que retorna o valor do atributo codigoTipoContaContabil.
     * @return o valor do atributo codigoTipoContaContabil
     */
    public int getCodigoTipoContaContabil() {
        return super.getCodigo();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo codigoTipoContaContabil.
     * @param codigoTipoContaContabil
     */
    public void setCodigoTipoContaContabil(int codigoTipoContaContabil) {
        // This writes the inherited codigo, so getCodigo and getCodigoTipoContaContabil always
        // agree after this call.
        super.setCodigo(codigoTipoContaContabil);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo descricaoTipoContaContabil.
     * @return o valor do atributo descricaoTipoContaContabil
     */
    public String getDescricaoTipoContaContabil() {
        return super.getDescricao();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo descricaoTipoContaContabil.
     * @param descricaoTipoContaContabil
     */
    public void setDescricaoTipoContaContabil(String descricaoTipoContaContabil) {
        super.setDescricao(descricaoTipoContaContabil);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo getId
     * @return o valor do atributo getId
     */
    public long getId() {
        // The inherited int identificador is widened to long here, so the returned value never
        // leaves int range.
        return super.getIdentificador();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo getId
     * @param id
     */
    public void setId(long id) {
        // The id is narrowed to int. For example, 4294967297L is stored as 1, so callers must keep
        // ids within int range.
        super.setIdentificador((int)id);
    }

	public void validate() throws SfingeValidateException {
	}
	
	public String[] getValuesForTable() {
		return null;
	}

	public String[] getColumnNamesForTable() {
		return null;
	}

}
