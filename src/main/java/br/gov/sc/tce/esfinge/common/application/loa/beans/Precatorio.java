/*
 * Holds one precatório entry (its number, its value, the budgeted value, the linked Dotacao,
 * competência and managing unit) and checks it in validate(). validate() is an else-if chain, so
 * only the first failing rule is reported, in this order: number, precatório value, budgeted
 * value, dotação id. The IObjectIdentifier methods read and write the same id field as
 * getId/setId, as an int.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Classe Precatorio 
 * Esta classe define um Businness Object para a
 * manipulação dos dados de precatório.
 */
public class Precatorio implements Serializable, IValidator, IObjectIdentifier, IPrecatorio{
	
	/**
	 * Atributo que define um identificador único para o objeto Precatorio.
	 */
	private long id;
	
	
	/**
	 * Starts null; validate() treats null and the empty string alike and rejects both with 2101.
	 */
	private String numeroPrecatorio = null;
	
	/**
	 * This field and valorOrcado are compared exactly with 0 in validate(); any other value
	 * passes, negatives included.
	 */
	private double valorPrecatorio;
	
	private double valorOrcado;

	
	/**
	 * Atributo que define o ano e o mês de competência da orçamento.
	 */
	private int competencia;

	
	/**
	 * Should be set before validate(); a null dotacao, like one whose id is 0, is rejected
	 * with code 2104.
	 */
	private Dotacao dotacao;
	
	/**
	 * Atributo que define o identificador da unidade gestora.
	 */
	private int identificadorUnidadeGestora;

	
	/**
	 * Método de acesso (getter) para o atributo competencia.
	 * @return int - competencia
	 * @see IPrecatorio#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Método de alteração (setter) para o atributo competencia.
	 * @param competencia atributo a ser estabelecido 
	 * @see IPrecatorio#setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * @return the dotacao
	 */
	public Dotacao getDotacao() {
		return dotacao;
	}

	/**
	 * @param dotacao the dotacao to set
	 */
	public void setDotacao(Dotacao dotacao) {
		this.dotacao = dotacao;
	}

	/**
	 * Método de acesso (getter) para o atributo id.
	 * @return long - id
	 * @see IPrecatorio#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * Método de alteração (setter) para o atributo id.
	 * @param id atributo a ser estabelecido 
	 * @see IPrecatorio#setId(long)
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Método de acesso (getter) para o atributo numeroPrecatorio.
	 * @return String - numeroPrecatorio 
	 * @see IPrecatorio#getNumeroPrecatorio()
	 */
	public String getNumeroPrecatorio() {
		return numeroPrecatorio;
	}

	/**
	 * Método de alteração (setter) para o atributo numeroPrecatorio.
	 * @param numeroPrecatorio atributo a ser estabelecido 
	 * @see IPrecatorio#setNumeroPrecatorio(java.lang.String)
	 */
	public void setNumeroPrecatorio(String numeroPrecatorio) {
		this.numeroPrecatorio = numeroPrecatorio;
	}

	/**
	 * Método de acesso (getter) para o atributo valorOrcado.
	 * @return double - valorOrcado
	 * @see IPrecatorio#getValorOrcado()
	 */
	public double getValorOrcado() {
		return valorOrcado;
	}

	/**
	 * Método de alteração (setter) para o atributo valorOrcado.
	 * @param valorOrcado atributo a ser estabelecido 
	 * @see IPrecatorio#setValorOrcado(double)
	 */
	public void setValorOrcado(double valorOrcado) {
		this.valorOrcado = valorOrcado;
	}

	/**
	 * Método de acesso (getter) para o atributo valorPrecatorio.
	 * @return double - valorPrecatorio
	 * @see IPrecatorio#getValorPrecatorio()
	 */
	public double getValorPrecatorio() {
		return valorPrecatorio;
	}

	/**
	 * Método de alteração (setter) para o atributo valorPrecatorio.
	 * @param valorPrecatorio atributo a ser estabelecido 
	 * @see IPrecatorio#setValorPrecatorio(double)
	 */
	public void setValorPrecatorio(double valorPrecatorio) {
		this.valorPrecatorio = valorPrecatorio;
	}

		
	/**
	 * Método de validação da classe atual, usado pelo framework.
	 * 
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()  
	 */
	public void validate() throws SfingeValidateException  {
		
		// The number is checked first, so it hides every other problem: a record with no number
		// and a zero value reports only 2101.
		if(numeroPrecatorio == null || numeroPrecatorio.equals("")){
			throw new SfingeValidateException(2101L);
		}
		else if(valorPrecatorio == 0){
			// This is an exact double comparison: 0.0 and -0.0 fail, while 0.001 passes.
			throw new SfingeValidateException(2102L);
		}
		else if(valorOrcado == 0){
			throw new SfingeValidateException(2103L);
		}
		else if (this.dotacao == null || this.dotacao.getId() == 0){
			// Reached only when the first three checks pass; a Dotacao whose id is still 0 is
			// rejected here.
			throw new SfingeValidateException(2104L);
		}
	}

	/**
	 * Método de acesso (getter) para o atributo identificador.
	 * @return int - identificador
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// This narrowing cast of the long id drops the high bits of values beyond int range.
		return (int)id;
	}
	
	/**
	 * Método de alteração (setter) para o atributo identificador.
	 * @param identificador - atributo a ser estabelecido
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
	 */
	public void setIdentificador(int identificador) {
		// The int is widened into the id field shared with setId.
		this.id = identificador;
	}

	/**
	 * Método de acesso (getter) para o atributo identificadorAttributeName.
	 * @return String - nome do atributo que define o identificador único do objeto em questão
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorAttributeName()
	 */
	public String getIdentificadorAttributeName() {
		// Names the field that holds the identifier, so it has to follow any rename of id.
		return "id";
	}

	/**
	 * Método de acesso (getter) para o atributo identificadorUnidadeGestora.
	 * @return int - identificadorUnidadeGestora
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorUnidadeGestora()
	 */
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * Método de alteração (setter) para o atributo identificadorUnidadeGestora.
	 * @param identificadorUnidadeGestora atributo a ser estabelecido 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificadorUnidadeGestora(int)
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

}
