/*
 * Lookup-table entry for a TipoDotacao whose named accessors forward to TabelaBasica's codigo,
 * descricao and identificador. For list tables it supplies matching name and value arrays: code
 * first, then description. Reordering one array without the other would put values under the wrong
 * columns.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoDotacao extends TabelaBasica implements Serializable, IListTableObject, ITipoDotacao {
	

	/**
	 * M&eacute;todo que retorna o valor do atributo codigoTipoDotacao.
	 * @return o valor do atributo codigoTipoDotacao
	 */
	public int getCodigoTipoDotacao() {
		return super.getCodigo();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo codigoTipoDotacao.
	 * @param codigoTipoDotacao
	 */
	public void setCodigoTipoDotacao(int codigoTipoDotacao) {
		super.setCodigo(codigoTipoDotacao);
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo descricaoTipoDotacao.
	 * @return o valor do atributo descricaoTipoDotacao
	 */
	public String getDescricaoTipoDotacao() {
		return super.getDescricao();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo descricaoTipoDotacao.
	 * @param descricaoTipoDotacao
	 */
	public void setDescricaoTipoDotacao(String descricaoTipoDotacao) {
		super.setDescricao(descricaoTipoDotacao);
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo getId
	 * @return o valor do atributo getId
	 */
	public long getId() {
		// The stored int identificador is returned widened to long.
		return super.getIdentificador();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo getId
	 * @param id
	 */
	public void setId(long id) {
		// The cast to int keeps only the low 32 bits of the id, so only ids within int range
		// round-trip.
		super.setIdentificador((int)id);
	}
	

	public String[] getColumnNamesForTable() {
		// The names come from PnlCadDotacao entries. Index 0 goes with the code cell and index 1
		// with the description cell.
		return new String[]{"PnlCadDotacao.9","PnlCadDotacao.10"};
	}

	public String[] getValuesForTable() {
		// Code 2 with description "D" yields {"2", "D"}. A null description is kept as a null
		// cell.
		return new String[]{Integer.toString(getCodigoTipoDotacao()), getDescricaoTipoDotacao()};
	}

}
