/*
 * Reads DetalhamentoDestinacaoRecurso records through the Hibernate session inherited from
 * TabelaBasicaDAO. Two list lookups select the records of one esfera that are active on a date or
 * across a date range, where a null dataDesativacao counts as still active. A unique-key lookup
 * fetches one record by code and esfera. Every method rethrows HibernateException as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Classe DetalhamentoDestinacaoRecursoDAO
 * 
 */
public class DetalhamentoDestinacaoRecursoDAO extends TabelaBasicaDAO {

	/**
	 * Construtor da classe
	 * @param sessionID String
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DetalhamentoDestinacaoRecursoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	/**
	 * Getter Detalhamento Destinacao Recurso
	 * @param strDataCompetencia String
	 * @param tipoEsfera int
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getDetalhamentoDestinacaoRecurso(String strDataCompetencia, int tipoEsfera)
		throws SfingeApplicationException, SfingeHibernateException {
		
		StringBuffer strSql = new StringBuffer();
		List list =  new ArrayList();
		
		try {
			strSql.append("Select d ");
			strSql.append("From DetalhamentoDestinacaoRecurso d ");
			// A record matches when dataAtivacao is on or before the competence date and
			// dataDesativacao is on or after it or null. A record with no deactivation is
			// therefore returned for every date from its activation on.
			strSql.append("where d.dataAtivacao <= ?");
			strSql.append(" and (d.dataDesativacao >= ?");
			strSql.append("  or d.dataDesativacao is null) ");
			strSql.append(" and identificadorTipoEsfera =  " + tipoEsfera);
			// a data de competencia e passada como parametro para nao ser concatenada na consulta
			Iterator it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] { strDataCompetencia, strDataCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING });
            // Results are copied into a new ArrayList, so no match gives an empty list rather than
            // null.
            while (it.hasNext()) {
                list.add( it.next() );
            }
            return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Busca o Detalhamento Destinacao Recurso pela chave unica
	 * @param codigoDetalhamentoDestinacaoRecurso int
	 * @param tipoEsfera int
	 * @return DetalhamentoDestinacaoRecurso
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DetalhamentoDestinacaoRecurso getChaveUnica(int codigoDetalhamentoDestinacaoRecurso, int tipoEsfera)
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
            DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso = null;
            // The lookup keys on code and esfera together. uniqueResult gives null when nothing
            // matches and raises HibernateException, rethrown with code 1303, when more than one
            // record does.
            detalhamentoDestinacaoRecurso = (DetalhamentoDestinacaoRecurso) super.getHibernateSession().createCriteria(DetalhamentoDestinacaoRecurso.class)
            									.add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(codigoDetalhamentoDestinacaoRecurso)))
            									.add(Expression.eq("tipoEsfera.id", new Integer(tipoEsfera)))
                                              	.uniqueResult();

            return detalhamentoDestinacaoRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/***
	 * Retorna uma lista de objetos Detalhamento Destinacao Recurso.
	 * @param identificadorTipoEsfera int
	 * @param startDate Date
	 * @param endDate Date
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getDetalhamentoDestinacaoRecurso(int identificadorTipoEsfera, Date startDate, Date endDate) 
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			// A record must cover the whole range: activated on or before startDate, and either
			// deactivated on or after endDate or never deactivated. For a range from day 10 to day
			// 20, a record active from day 5 and deactivated on day 15 is excluded, while one
			// deactivated on day 25 is kept.
			Criteria crt = super.getHibernateSession().createCriteria(DetalhamentoDestinacaoRecurso.class)
				.add(Expression.or(
						Expression.and(
								Expression.le("dataAtivacao", startDate),
								Expression.ge("dataDesativacao", endDate)
						),
						Expression.and(
								Expression.le("dataAtivacao", startDate),
								Expression.isNull("dataDesativacao")
						)
				))
				.add(Expression.eq("tipoEsfera.identificador", new Integer(identificadorTipoEsfera)));
			// crt.list() returns the matching records directly, without the iterator copy used by
			// the string-dated overload.
			return crt.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

}
