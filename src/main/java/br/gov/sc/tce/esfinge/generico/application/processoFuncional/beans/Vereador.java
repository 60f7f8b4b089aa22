/*
 * A councillor (vereador) registered by a management unit in a period (competência): CPF, name and
 * address. Its column titles head ConsultarVereadorTableModel. The long id is shared by
 * getId/setId and by the int getIdentificador/setIdentificador pair. validate has no field rule of
 * its own: the import checks a councillor only for a repeated CPF in the same period and unit
 * (VereadorBO.verificarChaveUnica).
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> Vereador
 * </p>
 * <p>
 * <b>Description:</b> bean do vereador.
 * </p>
 */
public class Vereador implements Serializable, IValidator, IObjectIdentifier {
	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private long numeroCpf;
	private String nome;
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

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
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

	/**
	 * Chaves das mensagens usadas como títulos das colunas da tabela de vereadores: CPF, nome e
	 * competência, na ordem em que ConsultarVereadorTableModel mostra os valores.
	 */
	public String[] getColumnNamesForTable() {
		return new String[] { "Vereador.0", "Vereador.1", "Vereador.2" };
	}

	@Override
	public void validate() throws SfingeValidateException {
		// Nenhuma regra de campo: a importação verifica apenas a chave única (CPF, competência e
		// unidade gestora) no VereadorBO.
	}
}
