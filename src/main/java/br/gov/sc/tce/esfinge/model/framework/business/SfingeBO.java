/*
 * Raiz dos objetos de negocio do servidor: guarda o identificador da sessao Sfinge em que o objeto
 * trabalha. As sessoes Hibernate e as transacoes sao abertas por esse identificador.
 */
package br.gov.sc.tce.esfinge.model.framework.business;

public abstract class SfingeBO {

	/**
	 * Identificador da sessao Sfinge (ou de uma sessao interna do servidor) deste objeto.
	 */
	protected String sessionID;

	public SfingeBO(String sessionID) {
		this.sessionID = sessionID;
	}

}
