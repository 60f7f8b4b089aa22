/*
 * Lookup-table entry for a TipoDivida with no state of its own. The code, description and id
 * accessors read and write TabelaBasica's codigo, descricao and identificador, so each named
 * accessor and its inherited counterpart always see the same value. The class also takes on the
 * list-table and validator contracts.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoDivida;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoDivida extends TabelaBasica implements Serializable, IListTableObject, IValidator, ITipoDivida {

	/**
	 * M&eacute;todo que retorna o valor do atributo codigoTipoDivida.
	 * @return o valor do atributo codigoTipoDivida
	 */
	public int getCodigoTipoDivida() {
		return super.getCodigo();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo codigoTipoDivida.
	 * @param codigoTipoDivida
	 */
	public void setCodigoTipoDivida(int codigoTipoDivida) {
		// This writes the inherited codigo, so a later getCodigo call returns this value.
		super.setCodigo(codigoTipoDivida);
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo descricaoTipoDivida.
	 * @return o valor do atributo descricaoTipoDivida
	 */
	public String getDescricaoTipoDivida() {
		return super.getDescricao();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo descricaoTipoDivida.
	 * @param descricaoTipoDivida
	 */
	public void setDescricaoTipoDivida(String descricaoTipoDivida) {
		// This replaces the shared descricao, which is the same value that getDescricao returns.
		super.setDescricao(descricaoTipoDivida);
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo getId
	 * @return o valor do atributo getId
	 */
	public long getId() {
		// The int identificador is widened to long, so the result always fits in int range.
		return super.getIdentificador();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo getId
	 * @param id
	 */
	public void setId(long id) {
		// Ids outside int range lose their high bits in the cast, so callers must keep them within
		// int range.
		super.setIdentificador((int) id);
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
