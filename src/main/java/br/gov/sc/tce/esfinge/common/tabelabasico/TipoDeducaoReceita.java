/*
 * Lookup-table entry for a TipoDeducaoReceita. It displays its TabelaBasica code through a
 * formatted string, and its id accessors use int directly instead of long.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoDeducaoReceita extends TabelaBasica implements Serializable, IListTableObject {

    /** C&oacute;digos de mensagens */
    public static final int MSG_UNICIDADE_REGISTRO = 51312;
    public static final int MSG_TIPO_DEDUCAO_RECEITA_NAO_ENCONTRADA = 51313;

	public TipoDeducaoReceita() {
	}

    /**
     * Construtor
     *
     * @param identificador
     */
	public TipoDeducaoReceita(int identificador) {
		// The identificador is passed straight to TabelaBasica's int constructor.
		super(identificador);
	}

	public String[] getValuesForTable() {
		// The code column shows getCodigoFormatado's text rather than the raw int.
		return new String[]{String.valueOf(getCodigoFormatado()),getDescricao()};
	}

	public String[] getColumnNamesForTable() {
		return new String[]{"TipoDeducaoList.0","TipoDeducaoList.1"};
	}

    /**
     * Unlike the sibling table classes, the id is exposed as int, so no widening or narrowing
     * takes place.
     */
    public int getId() {
        return super.getIdentificador();
    }

    public void setId(int id) {
        super.setIdentificador(id);
    }

    /**
     * M&eacute;todo que retorna o getCodigoFormatado.
     *
     * @return o valor do atributo getCodigoFormatado
     */
    public String getCodigoFormatado() {
        // This delegates to Util.formataZeroEsquerda, passing the inherited codigo with 2 as the
        // second argument.
        return Util.formataZeroEsquerda(getCodigo(), 2);
    }

}
