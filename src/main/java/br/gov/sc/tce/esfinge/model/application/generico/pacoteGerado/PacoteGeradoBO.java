/*
 * Records the packages the remessa generates (PACOTEGERADO): one row a package, with its date,
 * competência and unit.
 */
package br.gov.sc.tce.esfinge.model.application.generico.pacoteGerado;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.PacoteGerado;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;

import net.sf.hibernate.HibernateException;

public class PacoteGeradoBO extends SfingeBusinessBO {

	private static final long MSG_ERRO_INCLUIR = 1304L;

	private PacoteGeradoDAO pacoteGeradoDAO = null;

	public PacoteGeradoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private PacoteGeradoDAO getInstanceDAO() throws SfingeHibernateException {
		if (pacoteGeradoDAO == null) {
			pacoteGeradoDAO = new PacoteGeradoDAO(super.getSessionID());
		}
		return pacoteGeradoDAO;
	}

	public void incluirPacoteGerado(PacoteGerado pacoteGerado) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			getInstanceDAO().incluir(pacoteGerado, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(MSG_ERRO_INCLUIR, e);
		}
	}

	/**
	 * Date of the unit's package for the competência number (yyyyBB); null when none was generated
	 * or the query fails, as the statement's other figures.
	 */
	public Date getDataPacoteGerado(long competencia) {
		try {
			return getInstanceDAO().getDataPacoteGerado(super.getIdentificadorUnidadeGestora(), competencia);
		} catch (Exception e) {
			return null;
		}
	}
}
