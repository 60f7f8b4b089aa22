/*
 * Business object behind the TipoEsferaManager service. It extends the framework TipoEsferaBO,
 * which keeps the lookups by identificador and code and the list of active values, and adds the
 * list by identifier read through this package's TipoEsferaDAO (which likewise extends the
 * framework DAO).
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEsfera;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.List;

public class TipoEsferaBO extends br.gov.sc.tce.esfinge.model.framework.entidades.ente.TipoEsferaBO {

	/**
	 * DAO da lista por identificador, criado no primeiro uso por getInstanceListaDAO.
	 */
	private TipoEsferaDAO tipoEsferaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoEsferaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de esfera com o identificador informado.
	 * 
	 * @param idTipoEsfera
	 * @return List
	 */
	public List getTipoEsfera(long idTipoEsfera) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceListaDAO().getTipoEsfera(idTipoEsfera);
	}

	/**
	 * Retorna o TipoEsferaDAO deste pacote, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoEsferaDAO getInstanceListaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoEsferaDAO == null) {
			tipoEsferaDAO = new TipoEsferaDAO(super.getSessionID());
		}
		return tipoEsferaDAO;
	}
}
