/*
 * The accessors of AlienacaoBem that belong to this type: those AlienacaoBem marks with @Override
 * or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

public interface IAlienacaoBem {

	void setAnoAlienacaoAux(String anoAlienacaoAux);
	void setValorAlienacaoAux(String valorAlienacaoAux);
}
