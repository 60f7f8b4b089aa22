/*
 * Holds one social-inclusion entry of an LDO: the beneficiary name, a competencia, the owning
 * LeiDiretrizesOrcamentaria and a management unit id, all under a long identifier. validate checks
 * only the beneficiary name and throws SfingeValidateException with a numeric code at the first
 * rule broken. The table methods return empty arrays, so the entry adds no columns or values to
 * list tables.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class InclusaoSocial implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IInclusaoSocial{

	/**
	 * Shared by getId/setId and getIdentificador/setIdentificador, so both accessor pairs read and
	 * write this same value.
	 */
	private long identificador; 
	private String nomeEnteBeneficiado; 
	private int competencia; 	
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	private int identificadorUnidadeGestora;	

	public long getId() {
		return identificador;
	}

	public void setId(long id) {
		this.identificador = id;
	}

	public String getNomeEnteBeneficiado() {
		return nomeEnteBeneficiado;
	}

	public void setNomeEnteBeneficiado(String nomeEnteBeneficiado) {
		this.nomeEnteBeneficiado = nomeEnteBeneficiado;
	}



	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() {
		return leiDiretrizesOrcamentaria;
	}

	public void setLeiDiretrizesOrcamentaria(
			LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) {
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria;
	}

	public String[] getColumnNamesForTable() {
		return new String[0];
	}

	public String[] getValuesForTable() {
		return new String[0];
	}

	public void validate() throws SfingeValidateException {
		
			// A null or empty name fails with 1809 before the length test, so the length test
			// never runs on null. No trim is applied, so a name of only spaces passes this check.
			if (this.nomeEnteBeneficiado == null || this.nomeEnteBeneficiado.equals(""))
				throw new SfingeValidateException (1809);
			else{
				// Thirty characters is the longest name accepted; a 31-character name fails with
				// 1811.
				if (this.nomeEnteBeneficiado.length() > 30)
					throw new SfingeValidateException (1811);
			}
			
	}
	
	/**
	 * Retorna o identificador deste objeto. 
	 */
	public int getIdentificador() {
		// The cast to int gives back the stored id unchanged only while that id fits in int range.
		return (int)this.identificador;
	}
	
	/**
	 * Define o identificador deste objeto. 
	 */
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * Nome do atributo de identificação deste objeto.
	 */
	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}	

}
