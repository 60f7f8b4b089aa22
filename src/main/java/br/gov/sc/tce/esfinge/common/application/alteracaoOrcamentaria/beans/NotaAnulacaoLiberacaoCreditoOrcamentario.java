/*
 * Holds one cancellation note for a budget-credit release: its number, date, reason and amount,
 * the release date and deadline it refers to, and a link to a NotaLiberacaoCreditoOrcamentario
 * bean. Callers set the fields, then call validate, which turns the dates into day-level numbers
 * and walks the required fields in order, throwing SfingeValidateException with the code of the
 * first failure. The release date it compares against is the dataLiberacao held on this bean, not
 * the one on the linked note. The identifier methods expose id to generic code as an int named
 * "id".
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotaAnulacaoLiberacaoCreditoOrcamentario implements Serializable, IValidator, IObjectIdentifier, INotaAnulacaoLiberacaoCreditoOrcamentario {

	private long id;

	/**
	 * Zero means unset; validate rejects it with 2054.
	 */
	private int numeroNotaAnulacao = 0;

	private Date dataAnulacao = null;

	/**
	 * validate treats only null as missing; an empty string passes.
	 */
	private String descricaoMotivoAnulacao = null;

	private double valorAnulacao;

	private int competencia;

	/**
	 * Carried for callers only; validate never reads it.
	 */
	private NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario = null;

	/**
	 * validate rejects null with 6309, as NotaLiberacaoCreditoOrcamentario does for its release
	 * date, before any field check; it is the date the cancellation is compared against.
	 */
	private Date dataLiberacao = null;

	/**
	 * Like dataLiberacao, it is checked at the very start of validate; null gives 6310.
	 */
	private Date dataTerminoPrazo = null;

	/**
	 * Stored and exposed only; validate does not read it.
	 */
	private int identificadorUnidadeGestora;

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getDataAnulacao()
	 */
	public Date getDataAnulacao() {
		return dataAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getDataLiberacao()
	 */
	public Date getDataLiberacao() {
		return dataLiberacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setDataLiberacao(Date)
	 */
	public void setDataLiberacao(Date dataLiberacao) {
		this.dataLiberacao = dataLiberacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getDataTerminoPrazo()
	 */
	public Date getDataTerminoPrazo() {
		return dataTerminoPrazo;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setDataTerminoPrazo(Date)
	 */
	public void setDataTerminoPrazo(Date dataTerminoPrazo) {
		this.dataTerminoPrazo = dataTerminoPrazo;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setDataAnulacao(java.util.Date)
	 */
	public void setDataAnulacao(Date dataAnulacao) {
		this.dataAnulacao = dataAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getDescricaoMotivoAnulacao()
	 */
	public String getDescricaoMotivoAnulacao() {
		return descricaoMotivoAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setDescricaoMotivoAnulacao(java.lang.String)
	 */
	public void setDescricaoMotivoAnulacao(String descricaoMotivoAnulacao) {
		this.descricaoMotivoAnulacao = descricaoMotivoAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario#setId(long)
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getNotaLiberacaoCreditoOrcamentario()
	 */
	public NotaLiberacaoCreditoOrcamentario getNotaLiberacaoCreditoOrcamentario() {
		return notaLiberacaoCreditoOrcamentario;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setNotaLiberacaoCreditoOrcamentario(br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.
	 *      NotaLiberacaoCreditoOrcamentario)
	 */
	public void setNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario) {
		this.notaLiberacaoCreditoOrcamentario = notaLiberacaoCreditoOrcamentario;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getNumeroNotaAnulacao()
	 */
	public int getNumeroNotaAnulacao() {
		return numeroNotaAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setNumeroNotaAnulacao(int)
	 */
	public void setNumeroNotaAnulacao(int numeroNotaAnulacao) {
		this.numeroNotaAnulacao = numeroNotaAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #getValorAnulacao()
	 */
	public double getValorAnulacao() {
		return valorAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.INotaAnulacaoLiberacaoCreditoOrcamentario
	 *      #setValorAnulacao(double)
	 */
	public void setValorAnulacao(double valorAnulacao) {
		this.valorAnulacao = valorAnulacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
	 */
	public void validate() throws SfingeValidateException {

		// The pattern yyyyMMdd turns a date into an eight-digit number of year, month and day, so
		// two instants on the same calendar day give equal numbers; a new formatter per call
		// avoids sharing SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

		long dataAnul = 0;
		if (this.dataLiberacao == null) {
			throw new SfingeValidateException(6309);
		}
		if (this.dataTerminoPrazo == null) {
			throw new SfingeValidateException(6310);
		}
		long dataLib = Long.parseLong(simpleDateFormat.format(this.dataLiberacao));
		Long.parseLong(simpleDateFormat.format(this.dataTerminoPrazo));

		// Checks run in this order and stop at the first failure; a note missing both number and
		// cancellation date reports 2054.
		if (this.numeroNotaAnulacao == 0) {
			throw new SfingeValidateException(2054);
		}

		if (this.dataAnulacao == null) { // a data da anulação deve ser
			// preenchida
			throw new SfingeValidateException(2055);
		}

		// Formatted only after the null check above, so a missing dataAnulacao is reported as 2055
		// first.
		dataAnul = Long.parseLong(simpleDateFormat.format(this.dataAnulacao));

		// se a data da anulação for menor que a data da liberação (em outro dia) deve lançar uma exceção
		if (this.dataAnulacao.compareTo(this.dataLiberacao) == -1 && (!(dataAnul == dataLib))) {
			throw new SfingeValidateException(2080);
		}

		if (this.descricaoMotivoAnulacao == null) { // a descrição do motivo da
			// anulação deve ser preenchida
			throw new SfingeValidateException(2056);
		}

		// Exact comparison with -1; zero and every other value pass this check.
		if (this.valorAnulacao == -1) {
			throw new SfingeValidateException(2057);
		}
	}

	/**
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// Narrows id to int, keeping the low 32 bits; setIdentificador widens it back, so only ids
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
	 * Field name that generic code uses to locate the identifier.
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
