/*
 * Plain bean for one interface entry: its name, description, page, parent and system identifiers,
 * ordering, type, validation description and an administrative flag. It only stores values through
 * getters and setters, with no checks, and its text form is just the name.
 */
package br.gov.sc.tce.esfinge.common.model.beans.menu;

import br.gov.sc.tce.esfinge.common.model.hibernate.HibernateObject;

public class Interfaces implements HibernateObject 
{
	/**
	 * Numeric fields start at 0 and text fields at null until set, so an unset identifier cannot
	 * be told apart from an identifier of 0.
	 */
	private int identificador;
	private String nomeInterface;
	private String descricaoInterface;
	private String paginaInterface;
	/**
	 * Nothing here checks that this value matches the identificador of another entry, and any int
	 * is accepted.
	 */
	private int identificadorPai;
	/**
	 * This class only stores the value and applies no ordering among entries.
	 */
	private int ordemInterface;
	private int tipoInterface;
	private String descricaoValidacao;
	private int identificadorSistema;
	/**
	 * Defaults to false when never set.
	 */
	private boolean indicativoAdministrativo;
	
	
	/**
	 * @return Returns the descricaoInterface.
	 */
	public String getDescricaoInterface() {
		return descricaoInterface;
	}
	/**
	 * @param um descricaoInterface para ser definido.
	 */
	public void setDescricaoInterface(String descricaoInterface) {
		this.descricaoInterface = descricaoInterface;
	}
	/**
	 * @return Returns the paginaInterface.
	 */
	public String getPaginaInterface() {
		return paginaInterface;
	}
	/**
	 * @param um paginaInterface para ser definido.
	 */
	public void setPaginaInterface(String paginaInterface) {
		this.paginaInterface = paginaInterface;
	}

	/**
	 * @return Returns the descricaoValidacao.
	 */
	public String getDescricaoValidacao() {
		return descricaoValidacao;
	}
	/**
	 * @param um descricaoValidacao para ser definido.
	 */
	public void setDescricaoValidacao(String descricaoValidacao) {
		this.descricaoValidacao = descricaoValidacao;
	}
	/**
	 * @return Returns the identificador.
	 */
	public int getIdentificador() {
		return identificador;
	}
	/**
	 * @param um identificador para ser definido.
	 */
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}
	/**
	 * @return Returns the identificadorPai.
	 */
	public int getIdentificadorPai() {
		return identificadorPai;
	}
	/**
	 * @param um identificadorPai para ser definido.
	 */
	public void setIdentificadorPai(int identificadorPai) {
		this.identificadorPai = identificadorPai;
	}
	/**
	 * @return Returns the identificadorSistema.
	 */
	public int getIdentificadorSistema() {
		return identificadorSistema;
	}
	/**
	 * @param um identificadorSistema para ser definido.
	 */
	public void setIdentificadorSistema(int identificadorSistema) {
		this.identificadorSistema = identificadorSistema;
	}
	/**
	 * @return Returns the indicativoAdministrativo.
	 */
	public boolean isIndicativoAdministrativo() {
		return indicativoAdministrativo;
	}
	/**
	 * @param um indicativoAdministrativo para ser definido.
	 */
	public void setIndicativoAdministrativo(boolean indicativoAdministrativo) {
		this.indicativoAdministrativo = indicativoAdministrativo;
	}
	/**
	 * @return Returns the nomeInterface.
	 */
	public String getNomeInterface() {
		return nomeInterface;
	}
	/**
	 * @param um nomeInterface para ser definido.
	 */
	public void setNomeInterface(String nomeInterface) {
		this.nomeInterface = nomeInterface;
	}
	/**
	 * @return Returns the ordemInterface.
	 */
	public int getOrdemInterface() {
		return ordemInterface;
	}
	/**
	 * @param um ordemInterface para ser definido.
	 */
	public void setOrdemInterface(int ordemInterface) {
		this.ordemInterface = ordemInterface;
	}
	/**
	 * @return Returns the tipoInterface.
	 */
	public int getTipoInterface() {
		return tipoInterface;
	}
	/**
	 * @param um tipoInterface para ser definido.
	 */
	public void setTipoInterface(int tipoInterface) {
		this.tipoInterface = tipoInterface;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// Returns null when no name has been set, so string concatenation would show "null" and a
		// direct call on the result would throw.
		return this.getNomeInterface();
	}
}
