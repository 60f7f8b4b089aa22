/*
 * Reply that carries one hearing type.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * The message code goes unchanged to RetornoOK; tipoAudiencia stays null until setTipoAudiencia is
 * called, so callers of getTipoAudiencia must allow for null.
 */
public class RetornoOKTipoAudiencia extends RetornoOK {

	private TipoAudiencia tipoAudiencia;

	public RetornoOKTipoAudiencia(long messageCode) {
		super(messageCode);
	}

	public TipoAudiencia getTipoAudiencia() {
		return tipoAudiencia;
	}

	public void setTipoAudiencia(TipoAudiencia tipoAudiencia) {
		this.tipoAudiencia = tipoAudiencia;
	}
}
