/*
 * Presents a person type record on top of TabelaBasica, mapping its code and description to
 * person-type names. It offers them as a two-column list row whose column keys come from other
 * screens' key families.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoPessoa;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoPessoa  extends TabelaBasica implements  Serializable, IListTableObject,ITipoPessoa{

	public long getId() {
		
		return super.getIdentificador();
	}

	public void setId(long id) {
        super.setIdentificador((int)id);
	}

	public long getCodigoTipoPessoa() {
		return super.getCodigo();
	}

	public void setCodigoTipoPessoa(long codigoTipoPessoa) {
		// Codes outside the int range lose their high bits in this cast.
		super.setCodigo((int) codigoTipoPessoa);
	}

	public String getDescricaoTipoPessoa() {
		return super.getDescricao();
	}

	public void setDescricaoTipoPessoa(String descricaoTipoPessoa) {
        super.setDescricao((descricaoTipoPessoa));
	}
	
	public String[] getValuesForTable() {
		
		// Code first, then description, in the same order as the keys in getColumnNamesForTable.
		return new String[] { Long.toString(this.getCodigoTipoPessoa()), this.getDescricaoTipoPessoa()};
	}

	public String[] getColumnNamesForTable() {
		
		// The second key is the same description key that TipoProcessoPrestacaoTCE uses for its
		// second column.
		return new String[] {"PnlCadEmpenhos.31", "PnlCadPartLicitacao.11"};
	}
	
}
