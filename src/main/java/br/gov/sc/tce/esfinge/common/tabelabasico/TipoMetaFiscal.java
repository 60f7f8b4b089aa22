/*
 * Presents a fiscal-goal type over TabelaBasica. Note that getTipoMetaFiscal and setTipoMetaFiscal
 * carry the code, not a nested object. Description and identifier are also delegated, and the code
 * and description form the list-table row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoMetaFiscal;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoMetaFiscal extends TabelaBasica implements Serializable,
	IListTableObject, IValidator, ITipoMetaFiscal {

    public int getTipoMetaFiscal() {
	return super.getCodigo();
    }

    public void setTipoMetaFiscal(int tipoMetaFiscal) {
	super.setCodigo(tipoMetaFiscal);
    }


    public String getDescricaoTipoMetaFiscal() {
	return super.getDescricao();
    }


    public void setDescricaoTipoMetaFiscal(String descricaoTipoMetaFiscal) {
	super.setDescricao(descricaoTipoMetaFiscal);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * The id is cast to int before storage, so values outside int range are truncated to their low
     * 32 bits.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "PnlTipoMetaFiscal.2", "PnlTipoMetaFiscal.1" };
    }

    /**
     * Long.toString widens the int code without changing its digits, so 12 becomes "12". The
     * values stay in the same order as the keys in getColumnNamesForTable.
     */
    public String[] getValuesForTable() {
	return new String[] { Long.toString(getCodigo()),
		getDescricaoTipoMetaFiscal() };
    }

    public void validate() throws SfingeValidateException {
    }
}
