/*
 * Represents a region as a TabelaBasica row plus two fields the base type lacks: a sigla and the
 * Regionalizacao it belongs to. Code, description and id are all stored in the inherited fields,
 * and long parameters are narrowed to int on the way in. The table view shows only the
 * description, and validate accepts every state.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IRegiao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class Regiao extends TabelaBasica implements Serializable, IListTableObject, IValidator, IRegiao {

	private String sigla;
	/**
	 * Reference to the owning Regionalizacao. It is null until set, and nothing in this class
	 * checks it.
	 */
	private Regionalizacao regionalizacao;
	
	public Regiao() {
		super();
	}

	/**
	 * Sets only the id and the description. The code, sigla and regionalizacao keep their defaults
	 * until they are set separately.
	 */
	public Regiao(long identificador, String descricaoRegiao) {
		super.setIdentificador((int)identificador);
		super.setDescricao(descricaoRegiao);
	}

	public String getDescricaoRegiao() {
		return super.getDescricao();
	}

	public void setDescricaoRegiao(String descr) {
		super.setDescricao(descr);	
	}
	
	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
		super.setIdentificador((int)id);
	}

	public String[] getColumnNamesForTable() {
		String cnlsTabela[] = {"PnlCadastroPrograma.11"};
		return cnlsTabela;
	}

	public String[] getValuesForTable() {
		String vlsTabela[] = {getDescricaoRegiao()};
		return vlsTabela;
	}

	public long getCodigoRegiao() {
		return super.getCodigo();
	}

	public void setCodigoRegiao(long codigoRegiao) {
		// Narrowed to int, so a code outside int range loses its high 32 bits.
		super.setCodigo((int)codigoRegiao);
	}
	
	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public Regionalizacao getRegionalizacao() {
		return regionalizacao;
	}

	public void setRegionalizacao(Regionalizacao regionalizacao) {
		this.regionalizacao = regionalizacao;
	}

	public void validate() throws SfingeValidateException {
	}
	
}
