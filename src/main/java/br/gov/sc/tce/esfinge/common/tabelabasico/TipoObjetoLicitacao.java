/*
 * Presents a TabelaBasica row as a licitacao-object type. The accessors rename the inherited code,
 * description and identifier, and the table methods emit them as a two-column row under fixed
 * message keys.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoObjetoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoObjetoLicitacao extends TabelaBasica implements
	Serializable, IListTableObject, ITipoObjetoLicitacao {

    public int getCodigoTipoObjetoLicitacao() {
	return super.getCodigo();
    }

    public void setCodigoTipoObjetoLicitacao(int codigoTipoObjetoLicitacao) {
	super.setCodigo(codigoTipoObjetoLicitacao);
    }

    public String getDescricaoTipoObjetoLicitacao() {
	return super.getDescricao();
    }

    public void setDescricaoTipoObjetoLicitacao(
	    String descricaoTipoObjetoLicitacao) {
	super.setDescricao(descricaoTipoObjetoLicitacao);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * Narrowing to int keeps only the low 32 bits, so setId(4294967301L) stores 5.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "PnlCadProcessoLicitatorio.32",
		"PnlCadProcessoLicitatorio.22" };
    }

    /**
     * The values keep the order of the column keys: the code in decimal, then the description.
     */
    public String[] getValuesForTable() {
	return new String[] { String.valueOf(getCodigoTipoObjetoLicitacao()),
		getDescricaoTipoObjetoLicitacao() };
    }
}
