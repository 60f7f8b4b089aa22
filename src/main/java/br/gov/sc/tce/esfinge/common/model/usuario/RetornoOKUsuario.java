/*
 * Reply of the user functions: a list of users, or the one user asked about.
 */
package br.gov.sc.tce.esfinge.common.model.usuario;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKUsuario extends RetornoOK {

	private List usarios;
	private Usuario usuarioConsultar;

	public RetornoOKUsuario(long messageCode) {
		super(messageCode);
	}

	public List getUsarios() {
		return usarios;
	}

	public void setUsarios(List usarios) {
		this.usarios = usarios;
	}

	public Usuario getUsuarioConsultar() {
		return usuarioConsultar;
	}

	public void setUsuarioConsultar(Usuario usuarioConsultar) {
		this.usuarioConsultar = usuarioConsultar;
	}
}
