/*
 * Fetches a single Regionalizacao by its code through the inherited Hibernate session, reporting
 * any Hibernate failure as application error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.regionalizacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regionalizacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class RegionalizacaoDAO extends TabelaBasicaDAO {

	public RegionalizacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public Regionalizacao getChaveUnica(long codigoRegionalizacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Regionalizacao regionalizacao = null;
			// The code is boxed to Long for the Criteria comparison. A missing code yields null,
			// while two rows with the same code make uniqueResult throw, which surfaces as 1303.
			regionalizacao = (Regionalizacao) super.getHibernateSession().createCriteria(Regionalizacao.class).add(Expression.eq("codigoRegionalizacao", new Long(codigoRegionalizacao))).uniqueResult();
			return regionalizacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

}
