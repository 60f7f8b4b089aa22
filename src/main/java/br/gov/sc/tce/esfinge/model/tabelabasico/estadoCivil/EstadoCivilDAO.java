/*
 * Reads EstadoCivil records through the Hibernate session that TabelaBasicaDAO provides for the
 * given session ID. It returns either every record valid at a competência or one record by its
 * code. Hibernate failures come back as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.estadoCivil;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EstadoCivil;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Acessa o dados - tabela de EstadoCivil (interação com a camada de dados)
 * (DB)
 * 
 */
public class EstadoCivilDAO extends TabelaBasicaDAO {

	/**
	 * Construtor da classe.
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public EstadoCivilDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Consulta Estados Civis ativos.
	 * @param dataCompetencia
	 * @return List
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public List getListEstadoCivil(final String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try
		{
		    List list = new ArrayList();
		    StringBuffer sql = new StringBuffer();
		    // A row is kept when the competência falls between its activation and deactivation
		    // dates, or is on or after its activation date when its deactivation date is null.
		    // The null test sits inside the parentheses, so the activation date is always checked.
		    sql.append("Select estadoCivil From EstadoCivil estadoCivil");
		    sql.append(" where estadoCivil.dataAtivacao  <= :dataCompetencia");
		    sql.append(" and (" + "estadoCivil.dataDesativacao >= :dataCompetencia");
		    sql.append(" or estadoCivil.dataDesativacao is null )");

		    Query query = super.getHibernateSession().createQuery(sql.toString());
		    query.setString("dataCompetencia", dataCompetencia);
		    // Results are copied into an ArrayList, so no match gives an empty list rather than
		    // null.
		    Iterator it = query.iterate();
		    while (it.hasNext()) {
			list.add(it.next());
		    }
		    return list;
		}
		catch (HibernateException e)
		{
		    throw new SfingeApplicationException(1303L, e);
		}
		
	}

	/**
	 * Retorna o objeto informado, dado a chave única
	 * @param codigoEstadoCivil
	 * @return EstadoCivil
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public EstadoCivil getChaveUnica(int codigoEstadoCivil) throws SfingeApplicationException, SfingeHibernateException {

		EstadoCivil estadoCivil = null;

		try
		{
			// Matches the property codigoEstadoCivil against the boxed code. Null means no match,
			// and several matches make uniqueResult throw, which is rewrapped below with code
			// 1303.
			estadoCivil = (EstadoCivil) super.getHibernateSession().createCriteria(EstadoCivil.class)
				.add(Expression.eq("codigoEstadoCivil", new Integer(codigoEstadoCivil)))
					.uniqueResult();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
		return estadoCivil;
	}
}
