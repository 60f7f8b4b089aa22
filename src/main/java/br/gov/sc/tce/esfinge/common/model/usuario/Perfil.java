/*
 * User profile with a numeric id and a description, shown as a one-column table row. Id 1 marks an
 * administrator and id 2 a normal user, and validation rejects ids below 1.
 */
package br.gov.sc.tce.esfinge.common.model.usuario;

import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class Perfil implements Serializable, IValidator, IMessages, IListTableObject, IPerfil{	
	private int id;
	private String descr;
	
	/**
	 * Construtor default
	 */
	public Perfil(){
		super();
	}	
	
	/**
	 * Construtor com o id do perfil
	 */
	public Perfil(final int id){
		this();
		this.id = id;
	}	
	
	/**
	 * @return the descr
	 */
	public String getDescr() {
		return descr;
	}
	
	/**
	 * @param descr the descr to set
	 */
	public void setDescr(String descr) {
		this.descr = descr;
	}
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	public void validate() throws SfingeValidateException{
		if(id < 1){
			// A default-constructed profile has id 0 and fails here. Usuario.validate throws the
			// same code 15 when the profile is missing.
			throw new SfingeValidateException(15L);
		}
	}

	public String[] getColumnNamesForTable() {
		// One column name, paired with the single description value that getValuesForTable
		// returns.
		return new String[]{"FRAMEWORK_USUARIO_PERFIL"};
	}

	public String[] getValuesForTable() {
		return new String[]{getDescr()};
	}

	@Override
	public boolean isAdmin() {
		// Administrator status depends only on the id; the description plays no part.
		if (id == 1) {
			return true;
		}
		return false;
	}

	public boolean isNormalUser() {
		if (id == 2) {
			return true;
		}
		return false;
	}
	
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("Perfil[");
		buffer.append(" id = ").append(id);
		buffer.append("descr = ").append(descr);
		buffer.append("]");
		return buffer.toString();
	}
}
