/*
 * Saves PacoteGerado rows through the Hibernate session of SfingeBusinessDAO.
 */
package br.gov.sc.tce.esfinge.model.application.generico.pacoteGerado;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.PacoteGerado;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import net.sf.hibernate.HibernateException;

public class PacoteGeradoDAO extends SfingeBusinessDAO {

	public PacoteGeradoDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	public void incluir(PacoteGerado pacoteGerado, int identificadorUnidadeGestora) throws HibernateException,
			SfingeHibernateException {
		super.salvar(pacoteGerado, identificadorUnidadeGestora);
	}
}
