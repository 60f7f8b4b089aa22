/*
 * A package a Tabela belongs to, with its name and description. Metadata shared by every
 * management unit.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> Pacote
 * </p>
 * <p>
 * <b>Description:</b> bean dos pacotes a que pertencem as tabelas.
 * </p>
 */
public class Pacote implements Serializable {
	private long id;
	private String nome;
	private String descricao;

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
