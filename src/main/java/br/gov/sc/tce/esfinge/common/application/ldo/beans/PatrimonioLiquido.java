/*
 * Holds a net-equity record tied to a LeiDiretrizesOrcamentaria and a TipoPatrimonio, whose year
 * and final value can arrive either as numbers or as text through the Aux setters. validate()
 * reconciles the two forms: a nonzero number overwrites its text copy, and the text is then
 * checked and parsed into the numeric field. Callers that set only the text form must call
 * validate() before reading the numbers. The long id is also exposed as an int through
 * getIdentificador and setIdentificador.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPatrimonio;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Bean da entidade Patrimonio Líquido
 * 
 */
public class PatrimonioLiquido implements Serializable, IValidator,
		IObjectIdentifier, IPatrimonioLiquido {

	/**
	 * Also read and written by getIdentificador and setIdentificador, which narrow it to int.
	 */
	private long id;
	private long anoPatrimonio;
	private double valorPatrimonioFinal;
	private int competencia;
	private int identificadorUnidadeGestora;
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = null;
	private TipoPatrimonio tipoPatrimonio = null;

	/** Valores em texto, convertidos e validados em validate() */
	private String anoPatrimonioAux = null;
	/**
	 * Text form of the final value; validate() fills it from valorPatrimonioFinal whenever that is
	 * nonzero.
	 */
	private String valorPatrimonioFinalAux = null;

	public long getAnoPatrimonio() {
		return this.anoPatrimonio;
	}

	public void setAnoPatrimonio(long value) {
		this.anoPatrimonio = value;
	}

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

	public double getValorPatrimonioFinal() {
		return this.valorPatrimonioFinal;
	}

	public void setValorPatrimonioFinal(double value) {
		this.valorPatrimonioFinal = value;
	}

	public TipoPatrimonio getTipoPatrimonio() {
		return this.tipoPatrimonio;
	}

	public void setTipoPatrimonio(TipoPatrimonio value) {
		this.tipoPatrimonio = value;
	}

	public void setAnoPatrimonioAux(String anoPatrimonioAux) {
		this.anoPatrimonioAux = anoPatrimonioAux;
	}

	public void setValorPatrimonioFinalAux(String valorPatrimonioFinalAux) {
		this.valorPatrimonioFinalAux = valorPatrimonioFinalAux;
	}

	/**
	 * Método responsável por validar os dados inseridos no bean
	 */
	public void validate() throws SfingeValidateException {
		// The type is checked first, so a bean missing both type and year fails with 1532, not
		// 1533.
		if (this.tipoPatrimonio == null) {
			throw new SfingeValidateException(1532);
		}
		// A nonzero numeric year replaces any text set earlier; zero means the text is used. For
		// example, anoPatrimonio 1234 with text "5678" leaves the text as "1234".
		if (this.anoPatrimonio != 0) {
			this.anoPatrimonioAux = String.valueOf(this.anoPatrimonio);
		}
		if (this.anoPatrimonioAux == null
				|| (this.anoPatrimonioAux.equals(""))) {
			throw new SfingeValidateException(1533);
		}
		// Length counts characters, so "12345" fails here while any four-character text passes
		// this check.
		if (anoPatrimonioAux.length() != 4) {
			throw new SfingeValidateException(1535);
		}
		try {
			// Writes the checked text back so the numeric year matches what was validated.
			this.anoPatrimonio = Long.parseLong(this.anoPatrimonioAux);
		} catch (NumberFormatException e) {
			throw new SfingeValidateException(1535);
		}

		// Same precedence as the year: a nonzero number replaces the text, for example 1500.0
		// becomes "1500.0".
		if (this.valorPatrimonioFinal != 0) {
			this.valorPatrimonioFinalAux = String
					.valueOf(this.valorPatrimonioFinal);
		}
		// Zero is rejected whichever form it came in, for example text "0.00" parses to 0 and
		// fails with 1534.
		try {
			if (this.valorPatrimonioFinalAux == null
					|| (this.valorPatrimonioFinalAux.equals(""))
					|| (Double.parseDouble(this.valorPatrimonioFinalAux) == 0)) {
				throw new SfingeValidateException(1534);
			}
		} catch (NumberFormatException e) {
			throw new SfingeValidateException(1534);
		}
		try {
			this.valorPatrimonioFinal = Double
					.parseDouble(this.valorPatrimonioFinalAux);
		} catch (NumberFormatException e) {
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
