/*
 * Business object behind the PoderOrgaoManager service. It extends the framework PoderOrgaoBO,
 * which keeps the lookups by identificador and code and the list of active values, and adds the
 * lists the service answers, read through this package's PoderOrgaoDAO (which likewise extends the
 * framework DAO).
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.poderOrgao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.List;

public class PoderOrgaoBO extends br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoBO {

	/**
	 * DAO das listas de poder/órgão, criado no primeiro uso por getInstanceListaDAO.
	 */
	private PoderOrgaoDAO poderOrgaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public PoderOrgaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Todos os poderes/órgãos.
	 * 
	 * @return List
	 */
	public List getListaPoderOrgao() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceListaDAO().getListaPoderOrgao();
	}

	/**
	 * Poderes/órgãos válidos na competência, para o cadastro de responsáveis.
	 * 
	 * @param dataCompetencia
	 * @param dataInicioCompetencia
	 * @return List
	 */
	public List getListaPoderOrgaoResponsavel(String dataCompetencia, String dataInicioCompetencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return getInstanceListaDAO().getListaPoderOrgaoResponsavel(dataCompetencia, dataInicioCompetencia);
	}

	/**
	 * Poderes/órgãos com o identificador informado.
	 * 
	 * @param varPoderOrgao
	 * @return List
	 */
	public List getListaPoderOrgaoResponsavelID(int varPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceListaDAO().getListaPoderOrgaoResponsavelID(varPoderOrgao);
	}

	/**
	 * Poderes/órgãos oferecidos ao controle interno.
	 * 
	 * @return List
	 */
	public List getListaPoderOrgaoCI() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceListaDAO().getListaPoderOrgaoCI();
	}

	/**
	 * Retorna o PoderOrgaoDAO deste pacote, criando-o na primeira chamada com a sessão deste BO.
	 */
	private PoderOrgaoDAO getInstanceListaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (poderOrgaoDAO == null) {
			poderOrgaoDAO = new PoderOrgaoDAO(super.getSessionID());
		}
		return poderOrgaoDAO;
	}
}
