/*
 * A person in charge (responsável) registered by a management unit in a period (competência): CPF,
 * name, address, registration number and whether the person is a career civil servant. The long
 * id is shared by getId/setId and by the int getIdentificador/setIdentificador pair. As a list row
 * it shows the formatted CPF and the name.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> Responsavel
 * </p>
 * <p>
 * <b>Description:</b> bean do responsável.
 * </p>
 */
public class Responsavel implements Serializable, IObjectIdentifier, IListTableObject {
	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private long numeroCpf;
	private String nomeResponsavel;
	private String numeroMatricula;
	private boolean indicativoServidorEfetivo;
	private String descricaoLogradouro;
	private String descricaoComplementoEndereco;
	private String descricaoBairro;
	private String numeroEdificacao;
	private long numeroCep;

	@Override
	public int getIdentificador() {
		return (int) this.id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCompetencia() {
		return this.competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public long getNumeroCpf() {
		return this.numeroCpf;
	}

	public void setNumeroCpf(long numeroCpf) {
		this.numeroCpf = numeroCpf;
	}

	public String getNomeResponsavel() {
		return this.nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public String getNumeroMatricula() {
		return this.numeroMatricula;
	}

	public void setNumeroMatricula(String numeroMatricula) {
		this.numeroMatricula = numeroMatricula;
	}

	public boolean isIndicativoServidorEfetivo() {
		return this.indicativoServidorEfetivo;
	}

	public void setIndicativoServidorEfetivo(boolean indicativoServidorEfetivo) {
		this.indicativoServidorEfetivo = indicativoServidorEfetivo;
	}

	public String getDescricaoLogradouro() {
		return this.descricaoLogradouro;
	}

	public void setDescricaoLogradouro(String descricaoLogradouro) {
		this.descricaoLogradouro = descricaoLogradouro;
	}

	public String getDescricaoComplementoEndereco() {
		return this.descricaoComplementoEndereco;
	}

	public void setDescricaoComplementoEndereco(String descricaoComplementoEndereco) {
		this.descricaoComplementoEndereco = descricaoComplementoEndereco;
	}

	public String getDescricaoBairro() {
		return this.descricaoBairro;
	}

	public void setDescricaoBairro(String descricaoBairro) {
		this.descricaoBairro = descricaoBairro;
	}

	public String getNumeroEdificacao() {
		return this.numeroEdificacao;
	}

	public void setNumeroEdificacao(String numeroEdificacao) {
		this.numeroEdificacao = numeroEdificacao;
	}

	public long getNumeroCep() {
		return this.numeroCep;
	}

	public void setNumeroCep(long numeroCep) {
		this.numeroCep = numeroCep;
	}

	public String[] getColumnNamesForTable() {
		// Chaves das mensagens usadas como títulos das colunas: CPF e nome
		return new String[] { "Responsavel.0", "Responsavel.1" };
	}

	public String[] getValuesForTable() {
		return new String[] { Util.formataCPF(this.getNumeroCpf()), this.getNomeResponsavel() };
	}
}
