/*
 * Reply of a successful login: the user, now holding its session id, and the competence released
 * for its unidade gestora.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

public class RetornoLogon extends RetornoOK {

	private ICompetencia competenciaLiberada;

	public RetornoLogon(Usuario user) {
		super(5L);
		setUser(user);
	}

	public ICompetencia getCompetenciaLiberada() {
		return competenciaLiberada;
	}

	public void setCompetenciaLiberada(ICompetencia competenciaLiberada) {
		this.competenciaLiberada = competenciaLiberada;
	}
}
