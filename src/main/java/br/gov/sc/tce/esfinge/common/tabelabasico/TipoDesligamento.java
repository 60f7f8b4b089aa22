/*
 * Lookup-table entry for a TipoDesligamento. Its named code and description accessors are aliases
 * for TabelaBasica's codigo and descricao, and its id accessors map onto identificador. The table
 * methods return a parallel code-and-description pair for list views.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tipo de desligamento de um empregado. Este tipo estar&aacute; vinculado ao desligamento do servidor p&uacute;blico,
 *  deixando a crit&eacute;rio do gestor a adequa&ccedil;&atilde;o des ta tabela conforme a necessidade da Unidade Jurisdicionada.
 *
 */

public class TipoDesligamento extends TabelaBasica implements Serializable,IListTableObject,ITipoDesligamento {


	public String[] getValuesForTable() {
			// The int code is widened to long before Long.toString, which gives the same digits as
			// Integer.toString, so 9 becomes "9".
			return new String[]{Long.toString(getCodigoTipoDesligamento()),getDescricaoTipoDesligamento()};

	}

	public String[] getColumnNamesForTable() {
	    // Index 0 labels the code column and index 1 labels the description column, in the same
	    // order as getValuesForTable.
	    return new String[]{"Codigo.0","Descricao.0"};
	}

	/**
 	* M&eacute;todo que retorna o valor do atributo id.
 	*
 	* @return o valor do atributo id
 	*/
    public long getId() {
        // The inherited int identificador is returned widened to long.
        return super.getIdentificador();
    }


    /**
     * M&eacute;todo que atribui o valor do atributo id.
     *
     * @param id
     */
    public void setId(long id) {
        // Narrowing cast: only ids within int range round-trip unchanged.
        super.setIdentificador((int) id);
    }

	public int getCodigoTipoDesligamento() {
		return super.getCodigo();
	}

	public void setCodigoTipoDesligamento(int codigoTipoDesligamento) {
		super.setCodigo(codigoTipoDesligamento);
	}

	public String getDescricaoTipoDesligamento() {
		return super.getDescricao();
	}

	public void setDescricaoTipoDesligamento(String descricaoTipoDesligamento) {
		super.setDescricao(descricaoTipoDesligamento);
	}


}
