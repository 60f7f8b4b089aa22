/*
 * Dimension record on top of TabelaBasica: the description and code accessors forward to the
 * inherited fields under dimension-specific names, and only the acronym is stored in this class.
 * The int constructor presets the inherited identifier, while the no-argument one leaves every
 * field at its default.
 */
package br.gov.sc.tce.esfinge.common.tabelabasica.dimensao;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class Dimensao extends TabelaBasica  implements Serializable, IDimensao {

	private String siglaDimensao;

	public Dimensao() {
	}

	public Dimensao(int identificador) {
		super.setIdentificador(identificador);
	}

	public String getDescricaoDimensao() {
		return getDescricao();
	}

	public void setDescricaoDimensao(String descricaoDimensao) {
		super.setDescricao(descricaoDimensao);
	}

	public int getCodigoDimensao() {
		return super.getCodigo();
	}

	public void setCodigoDimensao(int codigo) {
		super.setCodigo(codigo);
	}

	public String getSiglaDimensao() {
		return siglaDimensao;
	}

	public void setSiglaDimensao(String siglaDimensao) {
		this.siglaDimensao = siglaDimensao;
	}
}
