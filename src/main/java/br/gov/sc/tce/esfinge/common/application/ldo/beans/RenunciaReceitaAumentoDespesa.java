/*
 * Holds one revenue-waiver or expense-increase entry of a LeiDiretrizesOrcamentaria, made of a
 * sequence number, a description and a value. validate() checks these fields in a fixed order:
 * sequence number, description present, description length and then value. The first rule that
 * fails decides the error code. The description length limit depends on competencia. For table
 * display the bean reports no columns and no values, and it exposes its long id as an int
 * identifier.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Bean da entidade Renuncia de Receita ou Aumento de Despesa
 * 
 */
public class RenunciaReceitaAumentoDespesa implements Serializable,
		IListTableObject, IValidator, IObjectIdentifier, IRenunciaReceitaAumentoDespesa {

	private long id;
	private int competencia;
	private double valor;
	private String descricao;
	/**
	 * Zero counts as not set; validate() rejects it with 1887.
	 */
	private int numerosequencial;
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	private int identificadorUnidadeGestora;


	public long getId() {
		return this.id;
	}

	public void setId(long value) {
		this.id = value;
	}

	public int getCompetencia() {
		return this.competencia;
	}

	public void setCompetencia(int value) {
		this.competencia = value;
	}

	/**
	 * Valor da renuncia de receita ou aumento de despesa.
	 */
	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}

	/**
	 * Descrição da renuncia de receita ou aumento de despesa.
	 */
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() {
		return this.leiDiretrizesOrcamentaria;
	}

	public void setLeiDiretrizesOrcamentaria(
			LeiDiretrizesOrcamentaria value) {
		this.leiDiretrizesOrcamentaria = value;
	}

	/**
	 * Método que retorna os nomes das colunas que devem ser apresentados na
	 * tabela.
	 */
	public String[] getColumnNamesForTable() {
		// Both table methods return empty arrays, so the column and value counts agree at zero.
		return new String[] {  };
	}

	/**
	 * Método que retorna os valores dos atributos que devem ser apresentados na
	 * tabela.
	 */
	public String[] getValuesForTable() {
		return new String[] {  };
	}

	/**
	 * Método responsável por validar os dados inseridos no bean
	 */
	public void validate() throws SfingeValidateException {
		// Checked first, so a bean with sequence 0 and no description fails with 1887.
		if (this.numerosequencial == 0) {
			throw new SfingeValidateException(1887);
		}
		
		// This null check must come before the length checks below, which call length() on
		// descricao.
		if (this.descricao == null || this.descricao.equals("")) {
			throw new SfingeValidateException(1836);
		}
		
		// From 200801 up the limit is 400 characters, below it 255; a 300-character description
		// passes at 200801 but fails with 1837 at 200712.
		if (this.competencia >= 200801) {
			if (this.descricao.length() > 400) {
				throw new SfingeValidateException(1837);
			}
		}
		else {
			if (this.descricao.length() > 255) {
				throw new SfingeValidateException(1837);
			}
		}
		// Only an exact zero is rejected; negative values pass.
		if (this.valor == 0) {
			throw new SfingeValidateException(1838);
		}
	}
	
	public int getNumerosequencial() {
		return numerosequencial;
	}

	public void setNumerosequencial(int numerosequencial) {
		this.numerosequencial = numerosequencial;
	}

	/**
	 * Narrows the long id to int; ids outside the int range wrap around.
	 */
	public int getIdentificador() {
		return (int) this.id;
	}

	public void setIdentificador(int value) {
		this.id = value;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

}
