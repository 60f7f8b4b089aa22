/*
 * Base of the lookup tables: identifier, code, description and the dates the row became valid and
 * stopped being valid. Each subclass reaches these fields through its own names (for example
 * getCodigoFuncao reads codigo).
 */
package br.gov.sc.tce.esfinge.common.tabelabasica;

import java.io.Serializable;
import java.util.Date;

public abstract class TabelaBasica implements Serializable {

	private int identificador;
	private int codigo;
	private String descricao;
	private Date dataAtivacao;
	private Date dataDesativacao;

	public TabelaBasica() {
	}

	public TabelaBasica(int identificador) {
		this.identificador = identificador;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getDataAtivacao() {
		return dataAtivacao;
	}

	public void setDataAtivacao(Date dataAtivacao) {
		this.dataAtivacao = dataAtivacao;
	}

	public Date getDataDesativacao() {
		return dataDesativacao;
	}

	public void setDataDesativacao(Date dataDesativacao) {
		this.dataDesativacao = dataDesativacao;
	}
}
