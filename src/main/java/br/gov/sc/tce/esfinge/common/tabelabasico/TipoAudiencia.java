/*
 * Models a hearing type as a TabelaBasica row, storing id, code and description in the inherited
 * fields and narrowing long values to int. A two-argument constructor fills in the id and
 * description only. The table has one column, the description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoAudiencia;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoAudiencia extends TabelaBasica implements Serializable, IListTableObject, ITipoAudiencia {

	
	public TipoAudiencia() {
		super();
	}

	/**
	 * The code keeps its default until setTipoTipoAudiencia is called.
	 */
	public TipoAudiencia(long id, String descricaoTipoAudiencia) {
		super.setIdentificador((int)id);
		super.setDescricao(descricaoTipoAudiencia);
	}

	public String getDescricaoTipoAudiencia(){
		return super.getDescricao();
	}
	
	public void setDescricaoTipoAudiencia(String descricaoTipoAudiencia){
		super.setDescricao(descricaoTipoAudiencia);
	}

	public long getId(){
		return super.getIdentificador();
	}
	
	public void setId(long id) {
		super.setIdentificador((int)id);
	}

	public String[] getColumnNamesForTable(){
		String cnlsTabela[] = {"listaTipoAudiencia.1"};
		return cnlsTabela;
	}
	
	public String[] getValuesForTable(){
		String vlsTabela[] = {getDescricaoTipoAudiencia()};
		return vlsTabela;
	}

	public long getTipoTipoAudiencia() {
		return super.getCodigo();
	}

	public void setTipoTipoAudiencia(long tipoTipoAudiencia) {
		super.setCodigo((int)tipoTipoAudiencia);
	}
}
