/*
 * Represents a debt-movement type. Code, description and identifier come from TabelaBasica, and a
 * separately held TipoOperacao link is managed by its own getter and setter. Apart from that link,
 * every accessor forwards to the superclass.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoMovimentoDivida;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoMovimentoDivida extends TabelaBasica implements
	Serializable, IListTableObject, IValidator, ITipoMovimentoDivida {

    /**
     * Holds the linked TipoOperacao. It is null until setTipoOperacao runs, and it stores the
     * caller's reference rather than a copy, since the setter is a plain assignment.
     */
    private TipoOperacao tipoOperacao;

    public int getCodigoTipoMovimentoDivida() {
	return super.getCodigo();
    }

    public void setCodigoTipoMovimentoDivida(int codigoTipoMovimentoDivida) {
	super.setCodigo(codigoTipoMovimentoDivida);
    }

    public String getDescricaoTipoMovimentoDivida() {
	return super.getDescricao();
    }

    public void setDescricaoTipoMovimentoDivida(
	    String descricaoTipoMovimentoDivida) {
	super.setDescricao(descricaoTipoMovimentoDivida);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * Ids beyond int range are truncated by the cast, so only values that fit an int read back
     * unchanged.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public TipoOperacao getTipoOperacao() {
	return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
	this.tipoOperacao = tipoOperacao;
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
