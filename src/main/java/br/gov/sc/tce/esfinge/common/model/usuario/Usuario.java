/*
 * User account record holding name, access code, password, profile, managing unit and session
 * identifier. validate checks the required fields in a fixed order and then delegates to the
 * profile's own check. The permission helpers derive rights from the profile and treat a missing
 * profile as having none. The managing unit can be set whole or by id alone; setting only the id
 * creates a blank UnidadeGestora to carry it.
 */
package br.gov.sc.tce.esfinge.common.model.usuario;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class Usuario implements Serializable, IValidator, IMessages, IObjectIdentifier{
	private int identificador;
	private Perfil perfil;
	private String nome;
	/**
	 * Also forms the first part of the session identifier that Session builds for this user.
	 */
	private String codigoAcesso;
	private String senha;
	private IUnidadeGestora unidadeGestora;
	private String sessionID;
	
	/**
	 * @return Returns the codigoAcesso.
	 */
	public String getCodigoAcesso() {
		return codigoAcesso;
	}
	
	/**
	 * @param codigoAcesso The codigoAcesso to set.
	 */
	public void setCodigoAcesso(String codigoAcesso) {
		this.codigoAcesso = codigoAcesso;
	}
	
	/**
	 * @return the identificador
	 */
	public int getIdentificador() {
		return identificador;
	}

	/**
	 * @param identificador the identificador to set
	 */
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return Returns the perfil.
	 */
	public Perfil getPerfil() {
		return perfil;
	}
	
	/**
	 * @param perfil The perfil to set.
	 */
	public void setPerfil(Perfil perfil) {
		this.perfil = perfil;
	}
	
	/**
	 * @return Returns the senha.
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * @param senha The senha to set.
	 */
	public void setSenha(char[] senha) {
		// Copies the characters into a String, leaving the caller's array as it was.
		this.senha = new String(senha);
	}	
	
	/**
	 * @param senha The senha to set.
	 */
	public void setSenha(String senha) {
		this.senha = senha;
	}
	
	/**
	 * @return the unidadeGestora
	 */
	public IUnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	/**
	 * @param unidadeGestora the unidadeGestora to set
	 */
	public void setUnidadeGestora(IUnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}	
	
	/**
	 * Recupera o identificador da unidade gestora do usuario
	 */
	public int getIdentificadorUnidadeGestora() {
		// Reports 0 when there is no managing unit, instead of failing.
		return (getUnidadeGestora() == null) ? 0 : (int)getUnidadeGestora().getId();
	}
	
	/**
	 * Seta o identificador da unidade gestora do usuario
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		// Creates a unit on first use so that setting only the id works. Later calls update the id
		// of that same unit.
		if (unidadeGestora == null) {
			unidadeGestora = new UnidadeGestora();
		}
		unidadeGestora.setId(identificadorUnidadeGestora);
	}	
	
	/**
	 * Recupera o identificador da sessão
	 * @return
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Seta o identificador da sessão
	 * @param sessionID
	 */
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}	
	
	public boolean isAdmin() {
		// A user without a profile is never an administrator.
		return (getPerfil() == null) ? false : getPerfil().isAdmin();
	}
	
	/**
	 * Encarregado de verificar se o usuario tem o perfil
	 * de usuario normal ou perfil de administrador
	 */
	public boolean isUserAllowedUpdate() {
		// Allowed for profile id 1 or 2. Any other id, or a missing profile, denies updates.
		if (this.isAdmin()) {
			return true;
		} else {
			if (this.getPerfil() != null && this.getPerfil().isNormalUser()) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public String getIdentificadorAttributeName() {
		// Returns, as text, the name of the field that holds this object's identifier.
		return "identificador";
	}
	
	public void validate() throws SfingeValidateException{
		// Checks run in this order and stop at the first failure, so a user missing both name and
		// access code reports only code 12.
		if((nome == null) || (nome.equals(""))){
			throw new SfingeValidateException(12L);
		}
		
		if((codigoAcesso == null) || (codigoAcesso.equals(""))){
			throw new SfingeValidateException(10L);
		}
		
		if((senha == null) || (senha.equals(""))){
			throw new SfingeValidateException(11L);
		}		
		
		// A missing profile raises code 15, the same code Perfil.validate raises for an id below
		// 1.
		if(perfil == null){
			throw new SfingeValidateException(15L);
		}
		
		// Reached only when a profile is present; the profile's id must be at least 1.
		perfil.validate();
	}
	
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("Usuario[");

		buffer.append("codigoAcesso = ").append(codigoAcesso);
		buffer.append(" nome = ").append(nome);
		buffer.append(" perfil = ").append(perfil);
		// a senha nunca e exposta em texto
		buffer.append(" senha = ").append(senha == null ? null : "****");
		buffer.append(" sessionID = ").append(sessionID);
		
		buffer.append("]");
		return buffer.toString();
	}
}
