/*
 * Looks up one Regiao by its code within a given regionalização, reading through the Hibernate
 * session inherited from TabelaBasicaDAO and turning Hibernate failures into application error
 * 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.regiao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regiao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class RegiaoDAO extends TabelaBasicaDAO {

	public RegiaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public Regiao getChaveUnica(long codigoRegiao, long identificadorRegionalizacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Regiao regiao = null;
			// Both conditions must hold, so the code is matched only among regions whose
			// regionalizacao.id equals the given identifier. uniqueResult returns null for no
			// match and throws for several, which is reported as 1303.
			regiao = (Regiao) super.getHibernateSession().createCriteria(Regiao.class).add(Expression.eq("codigoRegiao", new Long(codigoRegiao))).add(Expression.eq("regionalizacao.id", new Long(identificadorRegionalizacao))).uniqueResult();
			return regiao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

}
