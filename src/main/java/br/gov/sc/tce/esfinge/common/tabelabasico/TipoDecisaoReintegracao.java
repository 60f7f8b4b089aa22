/*
 * Lookup-table entry for a TipoDecisaoReintegracao. The code accessors are named
 * getCodigoTipoDecisao and setCodigoTipoDecisao, without the Reintegracao suffix that the
 * description accessors carry. Both pairs forward to TabelaBasica's codigo and descricao. The id
 * accessors map onto the inherited identificador, and the two table methods produce a parallel
 * code-and-description row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoDecisaoReintegracao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tipo de decis&atilde;o de reintegra&ccedil;&atilde;o. Representa a decis&atilde;o de reintegrar o servidor aos seus cargos
 *  atrav&eacute;s de uma decis&atilde;o escrita publicada no &oacute;rg&atilde;o de imprensa oficial, quando n&atilde;o houver mais
 *   possibilidade de recurso &agrave; senten&ccedil;a originalmente proferida, deixando a exclusivo crit&eacute;rio do gestor
 *    a adequa&ccedil;&atilde;o da referida tabela de acordo com as particularidades da Unidade Jurisdicionada.
 *
 */
public class TipoDecisaoReintegracao extends TabelaBasica implements Serializable, IListTableObject, ITipoDecisaoReintegracao
{

	/**
	 * M&eacute;todo que retorna o valor do atributo codigoTipoDecisao.
	 * @return o valor do atributo codigoTipoDecisao
	 */
	public int getCodigoTipoDecisao()
	{
		// This reads the same inherited codigo that getCodigo returns, so the two can never
		// disagree.
		return super.getCodigo();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo codigoTipoDecisao.
	 * @param codigoTipoDecisao
	 */
	public void setCodigoTipoDecisao( int codigoTipoDecisao )
	{
		super.setCodigo( codigoTipoDecisao );
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo descricaoTipoDecisaoReintegracao.
	 * @return o valor do atributo descricaoTipoDecisaoReintegracao
	 */
	public String getDescricaoTipoDecisaoReintegracao()
	{
		return super.getDescricao();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo descricaoTipoDecisaoReintegracao.
	 * @param descricaoTipoDecisaoReintegracao
	 */
	public void setDescricaoTipoDecisaoReintegracao( String descricaoTipoDecisaoReintegracao )
	{
		// This writes the shared descricao field, so it replaces any value set through
		// setDescricao.
		super.setDescricao( descricaoTipoDecisaoReintegracao );
	}

	/**
	 * M&eacute;todo que retorna o valor do atributo getId
	 * @return o valor do atributo getId
	 */
	public long getId()
	{
		// The stored int identificador is returned widened to long.
		return super.getIdentificador();
	}

	/**
	 * M&eacute;todo que atribui o valor do atributo getId
	 * @param id
	 */
	public void setId( long id )
	{
		// Narrowing cast: an id of 2147483648L would be stored as Integer.MIN_VALUE, so ids must
		// stay within int range.
		super.setIdentificador( (int) id );
	}

	public String[] getColumnNamesForTable() {
		// These two names pair by index with the cells from getValuesForTable: the code first,
		// then the description.
		return new String[]{"TipoDecisaoReintegracao.0","TipoDecisaoReintegracao.1"};
	}

	public String[] getValuesForTable() {
		// For example, code 5 with description "D" gives {"5", "D"}. The extra parentheses around
		// the description call have no effect.
		return new String[]{String.valueOf(getCodigoTipoDecisao()),(getDescricaoTipoDecisaoReintegracao())};
	}

}
