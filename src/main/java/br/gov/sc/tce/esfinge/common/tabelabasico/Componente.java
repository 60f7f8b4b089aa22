/*
 * Component row built on TabelaBasica: description, code and id accessors forward to the inherited
 * fields under component-specific names, while the component name, the standard-account sequence
 * number and the TipoComponente link are stored in this class.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IComponente;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class Componente extends TabelaBasica implements Serializable, IComponente {

	/**
	 * Boxed, so unlike the inherited int code it may hold null.
	 */
	private Integer numeroSequencialContaPadrao;
	private String nomeComponente;
	private TipoComponente tipoComponente;
	
	public Componente() {
		super();
	}

	@Override
	public String getDescricaoComponente() {
		return super.getDescricao();
	}

	@Override
	public void setDescricaoComponente(String descricaoComponente) {
		super.setDescricao(descricaoComponente);
	}
	
	public long getId() {
		return super.getIdentificador();
	}

	/**
	 * The long id is narrowed to int before storing, so values beyond int range wrap.
	 */
	public void setId(long id) {
		super.setIdentificador((int)id);
	}	
		
	public String getNomeComponente() {
		return nomeComponente;
	}

	public void setNomeComponente(String nomeComponente) {
		this.nomeComponente = nomeComponente;
	}

	public Integer getNumeroSequencialContaPadrao() {
		return numeroSequencialContaPadrao;
	}

	public void setNumeroSequencialContaPadrao(
			Integer numeroSequencialContaPadrao) {
		this.numeroSequencialContaPadrao = numeroSequencialContaPadrao;
	}
	
	public TipoComponente getTipoComponente() {
		return tipoComponente;
	}

	public void setTipoComponente(TipoComponente tipoComponente) {
		this.tipoComponente = tipoComponente;
	}
	
	public int getCodigoComponente() {
		return super.getCodigo();
	}

	public void setCodigoComponente(int codigoComponente) {
		super.setCodigo(codigoComponente);
	}
}
