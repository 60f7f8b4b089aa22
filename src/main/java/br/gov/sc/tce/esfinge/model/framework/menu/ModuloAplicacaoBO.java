/*
 * Le os modulos (MODULOAPLICACAO: interface do menu por tipo de aplicacao) pelo ModuloAplicacaoDAO.
 */
package br.gov.sc.tce.esfinge.model.framework.menu;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ModuloAplicacaoBO extends SfingeBusinessBO {

	private ModuloAplicacaoDAO instanceDAO = null;

	public ModuloAplicacaoBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * Os modulos (com suas interfaces) do tipo de aplicacao informado.
	 */
	public List listar(int identificadorTipoAplicacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().listar(identificadorTipoAplicacao);
	}

	private ModuloAplicacaoDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new ModuloAplicacaoDAO(getSessionID());
		}
		return instanceDAO;
	}
}
