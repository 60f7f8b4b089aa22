/*
 * Adapts TabelaBasica's generic codigo and descricao to sphere-specific names, storing nothing of
 * its own. It also supplies a one-column row for list tables.
 */
package br.gov.sc.tce.esfinge.common.entidades.ente;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoEsfera extends TabelaBasica implements Serializable, ITipoEsfera, IListTableObject {

	public String getDescricaoEsfera() {
		return super.getDescricao();
	}
	public void setDescricaoEsfera(String descricaoEsfera) {
		super.setDescricao(descricaoEsfera);
	}
	public int getTipoEsfera() {
		return super.getCodigo();
	}
	@Override
	public void setTipoEsfera(int tipoEsfera) {
		super.setCodigo(tipoEsfera);
	}	
	//Métodos para Display do Objeto
	public String[] getValuesForTable() {
		return new String[] {getDescricaoEsfera()};
	}
	public String[] getColumnNamesForTable() {
		return new String[] {"TipoEsfera.1"};
	}
	
}
