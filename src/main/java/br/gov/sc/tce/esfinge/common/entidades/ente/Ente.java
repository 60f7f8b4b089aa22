/*
 * Holds the data of an ente: two numeric codes, its name, its sphere type, and the legal
 * references for its internal control and its semiannual option, each kept as a number or text
 * plus a date. All state sits in plain fields behind getters and setters with no validation. The
 * only logic is the constructor, which gives every new instance an empty TipoEsfera.
 */
package br.gov.sc.tce.esfinge.common.entidades.ente;

import java.io.Serializable;
import java.util.Date;

public class Ente implements Serializable, IEnte {

	/**
	 * identificador and codigoEnte are separate longs with no link between them, and both read 0
	 * until set.
	 */
	private long identificador;
	private long codigoEnte;
	private String nome;
	private ITipoEsfera tipoEsfera;
	private String leiInstituicaoControleInterno;
	/**
	 * The Date fields start as null, and their setters keep the passed reference, so a caller that
	 * later mutates that Date also changes this object.
	 */
	private Date dataLeiInstituicaoControleInterno;
	private Date dataOpcaoSemestralidade;
	private String numeroFundamentoOpcaoSemestralidade;
	private Date dataTerminoOpcaoSemestralidade;
	private String numeroDecretoRegulamentacaoCI;
	private Date dataDecretoRegulamentacaoCI;	
	private String descricaoEmailOrgaoCentralCI;
	/**
	 * An Integer rather than an int, so it can be null, unlike the primitive codes above.
	 */
	private Integer identificadorTipoTextoJuridicoOpcaoSemestralidade;
	
	public Date getDataLeiInstituicaoControleInterno() {
		return dataLeiInstituicaoControleInterno;
	}

	public void setDataLeiInstituicaoControleInterno(
			Date dataLeiInstituicaoControleInterno) {
		this.dataLeiInstituicaoControleInterno = dataLeiInstituicaoControleInterno;
	}

	public String getLeiInstituicaoControleInterno() {
		return leiInstituicaoControleInterno;
	}

	public void setLeiInstituicaoControleInterno(
			String leiInstituicaoControleInterno) {
		this.leiInstituicaoControleInterno = leiInstituicaoControleInterno;
	}

	/**
	 * Pre-creating a TipoEsfera means getTipoEsfera returns a non-null object on a fresh instance.
	 * Callers can then set its code and description directly; only setTipoEsfera(null) undoes
	 * this.
	 */
	public Ente() {
		this.tipoEsfera = new TipoEsfera();
	}
	
	public long getCodigoEnte() {
		return codigoEnte;
	}
	
	public void setCodigoEnte(long codigoEnte) {
		this.codigoEnte = codigoEnte;
	}
	
	public long getIdentificador() {
		return identificador;
	}
	
	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	public ITipoEsfera getTipoEsfera() {
		return tipoEsfera;
	}
	
	/**
	 * Replaces the instance created by the constructor; the old TipoEsfera is dropped, not
	 * updated.
	 */
	public void setTipoEsfera(ITipoEsfera tipoEsfera) {
		this.tipoEsfera = tipoEsfera;
	}

	public Date getDataDecretoRegulamentacaoCI() {
		return dataDecretoRegulamentacaoCI;
	}

	public void setDataDecretoRegulamentacaoCI(Date dataDecretoRegulamentacaoCI) {
		this.dataDecretoRegulamentacaoCI = dataDecretoRegulamentacaoCI;
	}

	public Date getDataOpcaoSemestralidade() {
		return dataOpcaoSemestralidade;
	}

	public void setDataOpcaoSemestralidade(Date dataOpcaoSemestralidade) {
		this.dataOpcaoSemestralidade = dataOpcaoSemestralidade;
	}

	public Date getDataTerminoOpcaoSemestralidade() {
		return dataTerminoOpcaoSemestralidade;
	}

	public void setDataTerminoOpcaoSemestralidade(
			Date dataTerminoOpcaoSemestralidade) {
		this.dataTerminoOpcaoSemestralidade = dataTerminoOpcaoSemestralidade;
	}

	public String getDescricaoEmailOrgaoCentralCI() {
		return descricaoEmailOrgaoCentralCI;
	}

	public void setDescricaoEmailOrgaoCentralCI(String descricaoEmailOrgaoCentralCI) {
		this.descricaoEmailOrgaoCentralCI = descricaoEmailOrgaoCentralCI;
	}

	public Integer getIdentificadorTipoTextoJuridicoOpcaoSemestralidade() {
		return identificadorTipoTextoJuridicoOpcaoSemestralidade;
	}

	public void setIdentificadorTipoTextoJuridicoOpcaoSemestralidade(
			Integer identificadorTipoTextoJuridicoOpcaoSemestralidade) {
		this.identificadorTipoTextoJuridicoOpcaoSemestralidade = identificadorTipoTextoJuridicoOpcaoSemestralidade;
	}

	public String getNumeroDecretoRegulamentacaoCI() {
		return numeroDecretoRegulamentacaoCI;
	}

	public void setNumeroDecretoRegulamentacaoCI(
			String numeroDecretoRegulamentacaoCI) {
		this.numeroDecretoRegulamentacaoCI = numeroDecretoRegulamentacaoCI;
	}

	public String getNumeroFundamentoOpcaoSemestralidade() {
		return numeroFundamentoOpcaoSemestralidade;
	}

	public void setNumeroFundamentoOpcaoSemestralidade(
			String numeroFundamentoOpcaoSemestralidade) {
		this.numeroFundamentoOpcaoSemestralidade = numeroFundamentoOpcaoSemestralidade;
	}
}
