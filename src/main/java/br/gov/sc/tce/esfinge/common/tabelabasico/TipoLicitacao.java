/*
 * Exposes a TabelaBasica row as a licitacao type. Code, description and identifier live only in
 * the superclass, and these accessors rename them. getValuesForTable and getColumnNamesForTable
 * pair that code and description with two column keys for list display.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoLicitacao extends TabelaBasica implements Serializable,
	IListTableObject, ITipoLicitacao {

    /**
     * The serialVersionUID is fixed explicitly, so streams written with this same value are not
     * rejected for an id mismatch.
     */
    private static final long serialVersionUID = 1809264289559658439L;

    public int getCodigoTipoLicitacao() {
	return super.getCodigo();
    }

    public void setCodigoTipoLicitacao(int codigoTipoLicitacao) {
	super.setCodigo(codigoTipoLicitacao);
    }

    public String getDescricaoTipoLicitacao() {
	return super.getDescricao();
    }

    public void setDescricaoTipoLicitacao(String descricaoTipoLicitacao) {
	super.setDescricao(descricaoTipoLicitacao);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * The int cast keeps only the low 32 bits, so an id above Integer.MAX_VALUE does not read back
     * the same from getId.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    /**
     * Entry i matches column key i: the code as a decimal string, then the description.
     */
    public String[] getValuesForTable() {
	return new String[] { String.valueOf(getCodigoTipoLicitacao()),
		getDescricaoTipoLicitacao() };
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "PnlCadProcessoLicitatorio.34",
		"PnlCadProcessoLicitatorio.35" };
    }

}
