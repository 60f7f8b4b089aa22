/*
 * Reads TipoInidoneidade rows through the Hibernate session from TabelaBasicaDAO. The list query
 * uses native SQL to pick the rows in force on a competence date, and the key lookup uses a
 * Criteria equality on codigoTipoInidoneidade.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoInidoneidade;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoInidoneidadeDAO extends TabelaBasicaDAO {

	public TipoInidoneidadeDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	/**
	 * A row qualifies when dataAtivacao is on or before the date and dataDesativacao is on or
	 * after it or null. The named parameter appears twice, and the single setString fills both.
	 * The {t.*} placeholder with alias "t" lets Hibernate map the native columns onto
	 * TipoInidoneidade. The date is bound as a String, so its text must be one the database can
	 * compare with the date columns.
	 */
	public List getTipoInidoneidade(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();

		try {
			sql.append("Select {t.*} From TipoInidoneidade t ")
			.append("where t.dataAtivacao <= :dataCompetencia")
			.append(" and (t.dataDesativacao >= :dataCompetencia")
			.append("  or t.dataDesativacao is null )");
			
			return super.getHibernateSession().createSQLQuery(sql.toString(), "t", TipoInidoneidade.class)
				.setString("dataCompetencia", strDataCompetencia)
				.list();
			
		}  catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
	}
	
	/**
	 * Unlike the other lookups in these DAOs, a HibernateException is not wrapped and reaches the
	 * caller as is. When no row matches, the result is null.
	 */
	public TipoInidoneidade getChaveUnica(int codigoTipoInidoneidade) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
		return (TipoInidoneidade) super.getHibernateSession().createCriteria(TipoInidoneidade.class)
			.add(Expression.eq("codigoTipoInidoneidade", new Integer(codigoTipoInidoneidade)))
			.uniqueResult();
	}

}
