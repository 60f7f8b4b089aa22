/*
 * Represents a goods-movement type. Code, description and identifier are delegated to
 * TabelaBasica. The one field kept here links the type to a TipoOperacao row, which callers set
 * and read through plain accessors, independently of the inherited data.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoMovimentoBens extends TabelaBasica implements Serializable,
	IListTableObject, IValidator, ITipoMovimentoBens {

    /**
     * This is the only state not held by the superclass. It stays null until setTipoOperacao is
     * called, and the assignment stores the caller's reference, so later changes to that
     * TipoOperacao show through here.
     */
    private TipoOperacao tipoOperacao;

    public int getCodigoTipoMovimentoBens() {
	return super.getCodigo();
    }

    public void setCodigoTipoMovimentoBens(int codigoTipoMovimentoBens) {
	super.setCodigo(codigoTipoMovimentoBens);
    }

    public String getDescricaoTipoMovimentoBens() {
	return super.getDescricao();
    }

    public void setDescricaoTipoMovimentoBens(String descricaoTipoMovimentoBens) {
	super.setDescricao(descricaoTipoMovimentoBens);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * Narrowed to int like the other ids, so setId(4294967301L) stores identifier 5.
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
