/*
 * Wraps a TabelaBasica row as a bidding-participation type. The identifier, code and description
 * accessors all delegate to the superclass, and the list-table methods pair code and description
 * with two column keys.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoParticipacaoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoParticipacaoLicitacao extends TabelaBasica implements
	Serializable, IListTableObject, ITipoParticipacaoLicitacao {

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * The long id is cast to int, so only in-range values come back unchanged from getId.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public int getCodigoTipoParticipacao() {
	return super.getCodigo();
    }

    public void setCodigoTipoParticipacao(int codigoTipoParticipacao) {
	super.setCodigo(codigoTipoParticipacao);
    }

    public String getDescricaoParticipacao() {
	return super.getDescricao();
    }

    public void setDescricaoParticipacao(String descricaoParticipacao) {
	super.setDescricao(descricaoParticipacao);
    }

    /**
     * Values follow the key order: the code in decimal, then the description.
     */
    public String[] getValuesForTable() {
	return new String[] {
		String.valueOf(getCodigoTipoParticipacao()),
		getDescricaoParticipacao() };
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "PnlCadPartLicitacao.12",
		"PnlCadPartLicitacao.11" };
    }

}
