/*
 * Holds one power's percentage share of a LeiDiretrizesOrcamentaria, accepting the percentage
 * either as a double or as text through setNumeroPercentualRLDAux. validate() first requires a
 * PoderOrgao whose identificador is not -1. It then prefers a nonzero numeric value over the text,
 * parses the text into valorPercentualRLD and enforces the range 0 to 100 inclusive. The long id
 * is also exposed as an int identifier.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Bean da entidade Percentual de Participação de Cada Poder
 * 
 */
public class PercentualParticipacaoPoderes implements Serializable,
		IValidator, IObjectIdentifier, IPercentualParticipacaoPoderes {

	private long id;
	private double valorPercentualRLD;
	/** Percentual em texto, convertido e validado em validate() */
	private String numeroPercentualRLDAux = null;
	private int competencia;
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = null;
	/**
	 * validate() calls getIdentificador on this field, so it must be set before validate() runs.
	 */
	private PoderOrgao poderOrgao = null;
	private int identificadorUnidadeGestora;

	public int getCompetencia() {
		return this.competencia;
	}

	public void setCompetencia(int value) {
		this.competencia = value;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long value) {
		this.id = value;
	}

	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() {
		return this.leiDiretrizesOrcamentaria;
	}

	public void setLeiDiretrizesOrcamentaria(
			LeiDiretrizesOrcamentaria value) {
		this.leiDiretrizesOrcamentaria = value;
	}

	public double getValorPercentualRLD() {
		return valorPercentualRLD;
	}

	public void setValorPercentualRLD(double valorPercentualRLD) {
		this.valorPercentualRLD = valorPercentualRLD;
	}

	public PoderOrgao getPoderOrgao() {
		return poderOrgao;
	}

	public void setPoderOrgao(PoderOrgao poderOrgao) {
		this.poderOrgao = poderOrgao;
	}

	public void setNumeroPercentualRLDAux(String numeroPercentualRLDAux) {
		this.numeroPercentualRLDAux = numeroPercentualRLDAux;
	}

	/**
	 * Método responsável por validar os dados inseridos no bean
	 */
	public void validate() throws SfingeValidateException {
		// An identificador of -1 is rejected with 1528 before any percentage check.
		if(this.poderOrgao.getIdentificador() == -1)
			throw new SfingeValidateException(1528);
		
		// A nonzero number overwrites the text; zero falls back to the text, so 0 with text "12.5"
		// ends as 12.5.
		if (this.valorPercentualRLD != 0) {
			this.numeroPercentualRLDAux = String
					.valueOf(this.valorPercentualRLD);
		}
		// A zero number with null or empty text fails with 1529, while text "0" passes here and
		// also passes the range check.
		if (this.numeroPercentualRLDAux == null
				|| (this.numeroPercentualRLDAux.equals(""))) {
			throw new SfingeValidateException(1529);
		}
		// The screen writes the text in pt-BR form, such as "0,00"; text that is no number fails
		// with 1529.
		try {
			this.valorPercentualRLD = Double
					.parseDouble(this.numeroPercentualRLDAux.replace(',', '.'));
			// Both bounds are inclusive: 0 and 100 pass, -0.1 fails with 1537 and 100.5 fails with
			// 1536.
			if (this.valorPercentualRLD < 0) {
				throw new SfingeValidateException(1537);
			} else if (this.valorPercentualRLD > 100) {
				throw new SfingeValidateException(1536);
			}
		} catch (NumberFormatException e) {
			throw new SfingeValidateException(1529);
		}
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
