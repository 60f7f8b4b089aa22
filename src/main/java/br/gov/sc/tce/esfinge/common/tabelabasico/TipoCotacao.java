/*
 * Lookup-table entry for a TipoCotacao. All of its data lives in TabelaBasica: the code and
 * description accessors are thin aliases, and the id accessors convert between the long id of the
 * list interfaces and the int identificador. For tables it returns a column-name array and a value
 * array of equal length, paired by position.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoCotacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tipo de Cota&ccedil;&atilde;o que tem como premissa identificar qual a forma dos valores cotados
 * para a escolha do Fornecedor. Tal organiza&ccedil;&atilde;o ser&aacute; de exclusiva exist&eacute;ncia MTI - Municipal.
 *
 */
public class TipoCotacao extends TabelaBasica implements Serializable,
	IListTableObject, ITipoCotacao {

    /**
     * M&eacute;todo que retorna o valor do atributo codigoTipoCotacao.
     * @return o valor do atributo codigoTipoCotacao
     */
    public int getCodigoTipoCotacao() {
	return super.getCodigo();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo codigoTipoCotacao.
     * @param codigoTipoCotacao
     */
    public void setCodigoTipoCotacao(int codigoTipoCotacao) {
	super.setCodigo(codigoTipoCotacao);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo descricaoTipoCotacao.
     * @return o valor do atributo descricaoTipoCotacao
     */
    public String getDescricaoTipoCotacao() {
	return super.getDescricao();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo descricaoTipoCotacao.
     * @param descricaoTipoCotacao
     */
    public void setDescricaoTipoCotacao(String descricaoTipoCotacao) {
	super.setDescricao(descricaoTipoCotacao);
    }

    /**
     * M&eacute;todo que retorna o valor do atributo getId
     * @return o valor do atributo getId
     */
    public long getId() {
	// The int identificador is widened to long, so the result never exceeds int range.
	return super.getIdentificador();
    }

    /**
     * M&eacute;todo que atribui o valor do atributo getId
     * @param id
     */
    public void setId(long id) {
	// The cast to int drops the upper bits of ids outside int range.
	super.setIdentificador((int) id);
    }

	public String[] getColumnNamesForTable() {
		// These names come from PnlCadProcessoLicitatorio entries rather than from
		// TipoCotacao-specific names. Element 0 goes with the code cell and element 1 with the
		// description cell.
		return new String[]{"PnlCadProcessoLicitatorio.30", "PnlCadProcessoLicitatorio.21"};
	}

	public String[] getValuesForTable() {
		// The code is turned into text with String.valueOf, so code 3 becomes "3". The description
		// is copied as is, including null.
		return new String[]{String.valueOf(getCodigoTipoCotacao()), getDescricaoTipoCotacao()};
	}

}
