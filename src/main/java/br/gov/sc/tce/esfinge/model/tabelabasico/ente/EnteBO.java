/*
 * Business object behind the EnteManager service and the LDO rules that look at the unit's ente:
 * lists the entes and returns the one ente of this installation. It needs no unit, only the
 * session.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.ente;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBO;

import java.util.List;

public class EnteBO extends SfingeBO {

	/**
	 * DAO de Ente, criado no primeiro uso por getInstanceDAO.
	 */
	private EnteDAO enteDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 */
	public EnteBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * Lista os entes cadastrados.
	 * 
	 * @return List
	 */
	public List getEnte() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getEnte();
	}

	/**
	 * Retorna o ente da instalação, ou null quando não há nenhum.
	 * 
	 * @return Ente
	 */
	public Ente getEnteAtual() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getEnteAtual();
	}

	/**
	 * Retorna o DAO de Ente, criando-o na primeira chamada com a sessão deste BO.
	 */
	private EnteDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (enteDAO == null) {
			enteDAO = new EnteDAO(sessionID);
		}
		return enteDAO;
	}
}
