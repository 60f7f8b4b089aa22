/*
 * Holds one budget-credit release note: number, protocol, release and deadline dates, amount,
 * expense description, the names of the decentralizing and executing ordenadores, a FonteRecurso
 * and the decentralizing and executing UnidadeOrcamentaria, exposed through getters and setters
 * for INotaLiberacaoCreditoOrcamentario. Callers fill every field and then call validate, which
 * checks them in a fixed order and throws SfingeValidateException with the code of the first
 * failure. NotaAnulacaoLiberacaoCreditoOrcamentario can hold a reference to one of these notes.
 * The identifier methods expose id to generic code as an int named "id".
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Bean que representa uma nota de liberação de crédito orçamentário.
 */
public class NotaLiberacaoCreditoOrcamentario implements Serializable, IValidator, IObjectIdentifier,
		INotaLiberacaoCreditoOrcamentario {

	/**
	 * Primary key; generic code sees it narrowed to int.
	 */
	private long id = 0;

	/**
	 * Zero means unset; validate rejects it with 6303.
	 */
	private int numeroNotaLiberacao = 0;

	/**
	 * Starts null; validate rejects null or the empty string with 6308.
	 */
	private String numeroProtocoloPadrao = null;

	/**
	 * Only null counts as missing; it is tested near the end of validate, with 6309.
	 */
	private Date dataLiberacaoCredito = null;

	private Date dataTerminoPrazo = null;

	/**
	 * validate compares it exactly with zero; negative amounts pass.
	 */
	private double valorCreditoLiberado = 0d;

	/**
	 * Starts null; validate rejects null or the empty string with 6304.
	 */
	private String discriminacaoDespesa = null;

	/**
	 * This and nomeOrdenadorexecutorCredito follow the same rule as discriminacaoDespesa: null or
	 * empty string rejected, with 6305 and 6306.
	 */
	private String nomeOrdenadorDescentralizadorCredito = null;

	private String nomeOrdenadorexecutorCredito = null;

	/**
	 * Stored and exposed only; validate does not look at it.
	 */
	private int competencia = 0;

	/**
	 * validate counts null or an object whose id is 0 as missing and gives 6302.
	 */
	private FonteRecurso fonteRecurso = null;

	/**
	 * Same rule as fonteRecurso: null or id 0 counts as missing (6317).
	 */
	private UnidadeOrcamentaria unidadeOrcamentariaExecutora = null;

	/**
	 * Checked first in validate; null or id 0 gives 6301.
	 */
	private UnidadeOrcamentaria unidadeOrcamentariaDescentralizadora = null;

	/**
	 * Stored and exposed only; nothing in this class reads it.
	 */
	private int identificadorUnidadeGestora;

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getDataLiberacaoCredito()
	 */
	public Date getDataLiberacaoCredito() {
		return dataLiberacaoCredito;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#setDataLiberacaoCredito(
	 *      java.util.Date)
	 */
	public void setDataLiberacaoCredito(Date dataLiberacaoCredito) {
		this.dataLiberacaoCredito = dataLiberacaoCredito;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getDataTerminoPrazo()
	 */
	public Date getDataTerminoPrazo() {
		return dataTerminoPrazo;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#setDataTerminoPrazo(
	 *      java.util.Date)
	 */
	public void setDataTerminoPrazo(Date dataTerminoPrazo) {
		this.dataTerminoPrazo = dataTerminoPrazo;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getDiscriminacaoDespesa()
	 */
	public String getDiscriminacaoDespesa() {
		return discriminacaoDespesa;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setDiscriminacaoDespesa(java.lang.String)
	 */
	public void setDiscriminacaoDespesa(String discriminacaoDespesa) {
		this.discriminacaoDespesa = discriminacaoDespesa;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getFonteRecurso()
	 */
	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setFonteRecurso(br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso)
	 */
	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#setId(long)
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getNomeOrdenadorDescentralizadorCredito()
	 */
	public String getNomeOrdenadorDescentralizadorCredito() {
		return nomeOrdenadorDescentralizadorCredito;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setNomeOrdenadorDescentralizadorCredito(java.lang.String)
	 */
	public void setNomeOrdenadorDescentralizadorCredito(String nomeOrdenadorDescentralizadorCredito) {
		this.nomeOrdenadorDescentralizadorCredito = nomeOrdenadorDescentralizadorCredito;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getNomeOrdenadorexecutorCredito()
	 */
	public String getNomeOrdenadorexecutorCredito() {
		return nomeOrdenadorexecutorCredito;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setNomeOrdenadorexecutorCredito(java.lang.String)
	 */
	public void setNomeOrdenadorexecutorCredito(String nomeOrdenadorexecutorCredito) {
		this.nomeOrdenadorexecutorCredito = nomeOrdenadorexecutorCredito;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getNumeroNotaLiberacao()
	 */
	public int getNumeroNotaLiberacao() {
		return numeroNotaLiberacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setNumeroNotaLiberacao(int)
	 */
	public void setNumeroNotaLiberacao(int numeroNotaLiberacao) {
		this.numeroNotaLiberacao = numeroNotaLiberacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getNumeroProtocoloPadrao()
	 */
	public String getNumeroProtocoloPadrao() {
		return numeroProtocoloPadrao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #setNumeroProtocoloPadrao(java.lang.String)
	 */
	public void setNumeroProtocoloPadrao(String numeroProtocoloPadrao) {
		this.numeroProtocoloPadrao = numeroProtocoloPadrao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getUnidadeOrcamentariaExecutora()
	 */
	public UnidadeOrcamentaria getUnidadeOrcamentariaExecutora() {
		return unidadeOrcamentariaExecutora;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#
	 *      setUnidadeOrcamentariaExecutora
	 *      (br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria)
	 */
	public void setUnidadeOrcamentariaExecutora(UnidadeOrcamentaria unidadeOrcamentariaExecutora) {
		this.unidadeOrcamentariaExecutora = unidadeOrcamentariaExecutora;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getUnidadeOrcamentariaDescentralizadora()
	 */
	public UnidadeOrcamentaria getUnidadeOrcamentariaDescentralizadora() {
		return unidadeOrcamentariaDescentralizadora;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#
	 *      setUnidadeOrcamentariaDescentralizadora
	 *      (br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria)
	 */
	public void setUnidadeOrcamentariaDescentralizadora(UnidadeOrcamentaria unidadeOrcamentariaDescentralizadora) {
		this.unidadeOrcamentariaDescentralizadora = unidadeOrcamentariaDescentralizadora;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario
	 *      #getValorCreditoLiberado()
	 */
	public double getValorCreditoLiberado() {
		return valorCreditoLiberado;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaLiberacaoCreditoOrcamentario#setValorCreditoLiberado
	 *      (double)
	 */
	public void setValorCreditoLiberado(double valorCreditoLiberado) {
		this.valorCreditoLiberado = valorCreditoLiberado;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
	 */
	public void validate() throws SfingeValidateException {

		// Checks run top to bottom and stop at the first failure, so the reported code is the
		// earliest problem in this order; a note with no number and no dates reports 6303.
		// A reference field left null, or holding an object with id 0, is an empty choice.
		if (unidadeOrcamentariaDescentralizadora == null || unidadeOrcamentariaDescentralizadora.getId() == 0) {
			throw new SfingeValidateException(6301); // Unidade orçamentária
			// descentralizadora deve estar
			// preenchida
		}
		if (unidadeOrcamentariaExecutora == null || unidadeOrcamentariaExecutora.getId() == 0) {
			throw new SfingeValidateException(6317); // Unidade orçamentária
			// executora deve estar
			// preenchida
		}
		if (fonteRecurso == null || fonteRecurso.getId() == 0) {
			throw new SfingeValidateException(6302); // Fonte de recurso deve
			// estar preenchida
		}
		if (numeroNotaLiberacao == 0) {
			throw new SfingeValidateException(6303); // Número da nota de
			// liberação deve estar
			// preenchido
		}
		if (discriminacaoDespesa == null || discriminacaoDespesa.equals("")) {
			throw new SfingeValidateException(6304); // Discriminação da despesa
			// deve estar preenchida
		}
		if (nomeOrdenadorDescentralizadorCredito == null || nomeOrdenadorDescentralizadorCredito.equals("")) {
			throw new SfingeValidateException(6305); // Nome do ordenador
			// descentralizador do crédito
			// deve estar preenchida
		}
		if (nomeOrdenadorexecutorCredito == null || nomeOrdenadorexecutorCredito.equals("")) {
			throw new SfingeValidateException(6306); // Nome do ordenador
			// executor do crédito deve estar
			// preenchida
		}
		// Exact double comparison: 0.0 fails, while 0.01 or a negative amount passes.
		if (valorCreditoLiberado == 0) {
			throw new SfingeValidateException(6307); // Valor do crédito liberado
			// deve estar preenchida
		}
		if (numeroProtocoloPadrao == null || numeroProtocoloPadrao.equals("")) {
			throw new SfingeValidateException(6308); // Número do protocolo deve
			// estar preenchida
		}
		// The dates come last, so a missing date surfaces only once every earlier field is valid.
		if (dataLiberacaoCredito == null) {
			throw new SfingeValidateException(6309); // Data de liberação do
			// crédito deve estar preenchida
		}
		if (dataTerminoPrazo == null) {
			throw new SfingeValidateException(6310); // Data de término do prazo
			// deve estar preenchida
		}
	}

	/**
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// Keeps only the low 32 bits of id; setIdentificador widens the int back, so only ids
		// within int range round-trip.
		return (int) id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
	 */
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Field name that generic code uses to find the identifier.
	 */
	public String getIdentificadorAttributeName() {
		return "id";
	}

	/**
	 * @return o campo identificadorUnidadeGestora
	 */
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * @param identificadorUnidadeGestora
	 *            o campo identificadorUnidadeGestora a ser definido
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

}
