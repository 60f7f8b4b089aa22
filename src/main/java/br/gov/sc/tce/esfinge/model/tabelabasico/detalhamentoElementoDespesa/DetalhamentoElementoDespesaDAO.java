/*
 * Runs the Hibernate queries behind the breakdown BO, each on the session the superclass opens for
 * the given session ID. It lists records active on a date string, finds one record by code, sphere
 * and element, lists every record of a sphere, and lists records active across a whole period.
 * Every Hibernate failure is rethrown as SfingeApplicationException with code 1303, so callers see
 * one error type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoElementoDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class DetalhamentoElementoDespesaDAO  extends TabelaBasicaDAO{

    /**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DetalhamentoElementoDespesaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Lista os detalhamentos ativos na data de competência para o tipo de esfera e elemento de despesa
	 */
	public List getDetalhamentoElementoDespesa(String strDataCompetencia, int tipoEsfera, int elementoDespesa) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();
		try{
			strSql.append("Select d ");
			
			strSql.append("From DetalhamentoElementoDespesa d ");
				
			// Active on the date means activated on or before it and deactivated on or after it,
			// or never deactivated. Both placeholders take the same date string.
			strSql.append("where d.dataAtivacao <= ?");
			strSql.append(" and (d.dataDesativacao >= ?");
			strSql.append("  or d.dataDesativacao is null) ");
			// Sphere and element identifiers are ints concatenated into the query text; only the
			// dates are bound as parameters.
			strSql.append(" and identificadorTipoEsfera =  " +  tipoEsfera);
			strSql.append(" and identificadorElementoDespesa =  " +  elementoDespesa);
			
			// The iterator's results are copied into an ArrayList, so the list stays readable
			// after the session closes.
			Iterator it = super.getHibernateSession().iterate(strSql.toString(), new Object[] { strDataCompetencia, strDataCompetencia }, new Type[] { Hibernate.STRING, Hibernate.STRING });
			while (it.hasNext()) {
				list.add(it.next());
			}
		}catch(net.sf.hibernate.HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
		return list;
	}	
		
	/**
	 * Recupera o detalhamento pela chave única
	 * @param codigoDetalhamentoElementoDespesa
	 * @param tipoEsfera
	 * @param elementoDespesa
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DetalhamentoElementoDespesa getChaveUnica(int codigoDetalhamentoElementoDespesa, int tipoEsfera, int elementoDespesa) throws SfingeApplicationException, SfingeHibernateException {
		DetalhamentoElementoDespesa detalhamentoElementoDespesa = null;
		try {
			// uniqueResult gives null when nothing matches and throws when more than one row
			// matches; that throw is wrapped as error 1303.
			detalhamentoElementoDespesa = (DetalhamentoElementoDespesa) super.getHibernateSession().createCriteria(DetalhamentoElementoDespesa.class).add(
				Expression.eq("codigo", new Integer(codigoDetalhamentoElementoDespesa))).add(
					Expression.eq("tipoEsfera.id",new Integer(tipoEsfera))).add(
					Expression.eq("elementoDespesa.id", new Long(elementoDespesa))).uniqueResult();
		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (Exception e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return detalhamentoElementoDespesa;
	}	
	
	/**
	 * Lista de detalhamento elementos
	 * @param tipoEsfera
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getDetalhamentoElementoDespesa(int tipoEsfera) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {obj.*} into the columns mapped for the class under alias obj.
			// There is no date filter, so inactive records are returned too.
			sql.append("SELECT {obj.*}");
			sql.append(" FROM DetalhamentoElementoDespesa obj");
			sql.append(" WHERE identificadorTipoEsfera =  " +  tipoEsfera);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "obj", DetalhamentoElementoDespesa.class);
			
			return sqlQuery.list();			
		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 *  List<DetalhamentoElementoDespesa> lista dos Detalhamentos ativos em relacao à competencia.
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public List listDetalhamentoElementoDespesa(int tipoEsfera, Date comptenciaInicio, Date comptenciaFim, Integer codigoElemento) throws SfingeHibernateException, SfingeApplicationException{
		try {
			// Keeps a record only if it covers the whole period: activated by the start and either
			// deactivated no earlier than the end or never deactivated. For a January period, a
			// record deactivated on 15 January is left out.
			Criteria crt = super.getHibernateSession().createCriteria(DetalhamentoElementoDespesa.class)
			.add(Expression.or( 
						Expression.and(Expression.le("dataAtivacao", comptenciaInicio), Expression.ge("dataDesativacao", comptenciaFim)),
						Expression.and(Expression.le("dataAtivacao", comptenciaInicio), Expression.isNull("dataDesativacao"))
					))
			.add(Expression.eq("tipoEsfera.identificador", new Integer(tipoEsfera)));
			// The join to elementoDespesa is added only when an element code is given; with null,
			// every element of the sphere is returned.
			if (codigoElemento != null)
				crt.createCriteria("elementoDespesa").add(Expression.eq("codigoElemento", codigoElemento));
			return crt.list();
		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
		
	}
}
