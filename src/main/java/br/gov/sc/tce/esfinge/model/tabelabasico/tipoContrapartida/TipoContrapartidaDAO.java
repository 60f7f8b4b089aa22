/*
 * Reads TipoContrapartida records through the Hibernate session that TabelaBasicaDAO opens for the
 * constructor's session identifier. Three list methods share one date filter: a record qualifies
 * when it was activated by the start date and is either deactivated no earlier than the end date
 * or not deactivated at all. The three differ only in an extra code filter or in ordering. A
 * fourth method fetches one record by its long code. Every HibernateException becomes
 * SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoContrapartida;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContrapartida;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe <code>TipoContrapartidaDAO</code>, implementa a classe <code>TabelaBasicaDAO</code>.
 * 
 */
public class TipoContrapartidaDAO extends TabelaBasicaDAO {

	/**
	 * Construtor TipoContrapartidaDAO.
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoContrapartidaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	/**
	 * Método que retorna lista de Tipos de Contrapartida conforme data de 
	 * ativação/Desativação informada pelo usuário.
	 * 
	 * @param strDataInicioCompetencia 
	 * @param strDataFimCompetencia 
	 * @return List 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstTipoContrapartidaCompetencia(String strDataInicioCompetencia, String strDataFimCompetencia) throws SfingeApplicationException, SfingeHibernateException {

		// The buffer and list are created outside the try block, so an empty result still returns
		// an empty list.
		StringBuffer strSql = new StringBuffer();
		List lstTipoContrapartida = new ArrayList();		
		
		try {

			strSql.append("SELECT tipoContrapartida FROM TipoContrapartida tipoContrapartida ");
			// There are no outer parentheses here, but AND binds tighter than OR, so this reads as
			// (start test and end test) or (start test and null deactivation). For a January to
			// December range, a record activated before January and deactivated in June fails the
			// end test and is left out, while one activated before January with no deactivation
			// date is kept.
			strSql.append("WHERE  tipoContrapartida.dataAtivacao     <= :dataInicioCompetencia");
			strSql.append(" AND   tipoContrapartida.dataDesativacao  >= :dataFimCompetencia ");
			strSql.append(" OR   (tipoContrapartida.dataAtivacao     <= :dataInicioCompetencia");
			strSql.append(" AND   tipoContrapartida.dataDesativacao  is null)");
			
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			// Both dates are bound as strings, so the database compares them with the date
			// columns. The start date is used in both branches.
			query.setString("dataInicioCompetencia", strDataInicioCompetencia);
			query.setString("dataFimCompetencia", strDataFimCompetencia);
			// The loop copies every element from the iterator into the returned ArrayList, so the
			// caller gets a plain List.
			Iterator it = query.iterate();
			while (it.hasNext()) {
				lstTipoContrapartida.add(it.next());
			}
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstTipoContrapartida;
	}
	
	/**
	 * Método que retorna lista de Descrições do Tipo de Contrapartida conforme data de 
	 * ativação/Desativação informada pelo usuário e pelo código informado.
	 * 
	 * @param strDataInicioCompetencia 
	 * @param strDataFimCompetencia
	 * @param codigoBean 
	 * @return List 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstTipoContrapartidaCompetenciaPorCodigo(String strDataInicioCompetencia, String strDataFimCompetencia, long codigoBean) throws SfingeApplicationException, SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List lstTipoContrapartida = new ArrayList();		
		
		try {

			strSql.append("SELECT tipoContrapartida FROM TipoContrapartida tipoContrapartida ");
			// The long code is joined into the query text instead of being bound, so it can only
			// add a number to the query.
			strSql.append("WHERE  tipoContrapartida.codigoTipoContrapartida = " + codigoBean);
			// The outer parentheses wrap both date branches. Without them, the null-deactivation
			// branch would be ORed past the code test and would return records with other codes.
			strSql.append(" AND ((tipoContrapartida.dataAtivacao    <= :dataInicioCompetencia");
			strSql.append(" AND   tipoContrapartida.dataDesativacao >= :dataFimCompetencia )");
			strSql.append(" OR   (tipoContrapartida.dataAtivacao    <= :dataInicioCompetencia");
			strSql.append(" AND   tipoContrapartida.dataDesativacao is null))");
						
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString("dataInicioCompetencia", strDataInicioCompetencia);
			query.setString("dataFimCompetencia", strDataFimCompetencia);
			Iterator it = query.iterate();
			while (it.hasNext()) {
				lstTipoContrapartida.add(it.next());
			}

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstTipoContrapartida;
	}
	
	/**
	 * Método que retorna lista de Descrições do Tipo de Contrapartida conforme data de 
	 * ativação/Desativação informada pelo usuário, ordenada pelo código.
	 * 
	 * @param strDataInicioCompetencia 
	 * @param strDataFimCompetencia 
	 * @return List 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstTipoContrapartidaCompetenciaCodigo(String strDataInicioCompetencia, String strDataFimCompetencia) throws SfingeApplicationException, SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List lstTipoContrapartida = new ArrayList();		
		
		try {

			strSql.append("SELECT tipoContrapartida FROM TipoContrapartida tipoContrapartida ");
			// This is the same date filter as getLstTipoContrapartidaCompetencia, with explicit
			// grouping.
			strSql.append("WHERE  ((tipoContrapartida.dataAtivacao    <= :dataInicioCompetencia");
			strSql.append(" AND   tipoContrapartida.dataDesativacao >= :dataFimCompetencia )");
			strSql.append(" OR   (tipoContrapartida.dataAtivacao    <= :dataInicioCompetencia");
			strSql.append(" AND   tipoContrapartida.dataDesativacao is null))");
			// Only this list method orders by code; the other two return rows in whatever order
			// the database gives.
			strSql.append(" ORDER BY tipoContrapartida.codigoTipoContrapartida");
						
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString("dataInicioCompetencia", strDataInicioCompetencia);
			query.setString("dataFimCompetencia", strDataFimCompetencia);
			Iterator it = query.iterate();
			while (it.hasNext()) {
				lstTipoContrapartida.add(it.next());
			}

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstTipoContrapartida;
	}	
	
	/**
	 * Método referente a busca da chave única da tabela TipoContrapartida.
	 * 
	 * @param codigo
	 * @return TipoContrapartida
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoContrapartida getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException {
		
		try{
			TipoContrapartida tipoContrapartida = null;		
			// The code is boxed as a Long because this table's key is taken as long, unlike the
			// int keys of the other lookups. No match gives null, and several matches throw an
			// exception that becomes code 1303.
			tipoContrapartida = (TipoContrapartida) super.getHibernateSession().createCriteria(TipoContrapartida.class)
			.add(Expression.eq("codigoTipoContrapartida", new Long(codigo)))
			.uniqueResult();			
			return tipoContrapartida;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
