/*
 * Saves PacoteGerado rows through the Hibernate session of SfingeBusinessDAO.
 */
package br.gov.sc.tce.esfinge.model.application.generico.pacoteGerado;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.PacoteGerado;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class PacoteGeradoDAO extends SfingeBusinessDAO {

	public PacoteGeradoDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	public void incluir(PacoteGerado pacoteGerado, int identificadorUnidadeGestora) throws HibernateException,
			SfingeHibernateException {
		super.salvar(pacoteGerado, identificadorUnidadeGestora);
	}

	/**
	 * Date of the latest package of the unit for the competência number (yyyyBB), or null.
	 */
	public Date getDataPacoteGerado(int identificadorUnidadeGestora, long numeroCompetencia) throws HibernateException,
			SfingeHibernateException {
		// Takes the MAX of dataPacoteGerado over the rows joined to the competência with that
		// number, so a unit with several packages for one competência gets only the latest date.
		// When no row matches, the aggregate has no value and the method returns null.
		Query query = super.getHibernateSession().createQuery("SELECT MAX(p.dataPacoteGerado) FROM PacoteGerado p, "
				+ "Competencia c WHERE p.identificadorCompetencia = c.id AND c.numeroCompetencia = ? "
				+ "AND p.identificadorUnidadeGestora = ?");
		// Positional parameters bind in the order of the question marks: index 0 is the
		// competência number and index 1 is the unit. Swapping them would compare each value with
		// the wrong column.
		query.setLong(0, numeroCompetencia);
		query.setInteger(1, identificadorUnidadeGestora);
		return (Date) query.uniqueResult();
	}
}
