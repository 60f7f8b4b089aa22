/*
 * Reads user profiles through the current Hibernate session, either all of them through a native
 * SQL query or a single one by id through a Criteria query. Both methods print the stack trace and
 * wrap any HibernateException in an application exception with code 27.
 */
package br.gov.sc.tce.esfinge.model.framework.usuario;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PerfilDAO extends SfingeBusinessDAO {
	
	public PerfilDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	public List getPerfils() throws SfingeHibernateException, SfingeApplicationException {
		List perfils = null;
		Query sqlQuery=null;
		try {
			// The {PERFIL.*} placeholder and the {PERFIL} alias let Hibernate expand the select to
			// the mapped Perfil columns, so each row comes back as a Perfil entity.
			String sql = "SELECT {PERFIL.*} FROM PERFIL {PERFIL} ";
			sqlQuery = super.getHibernateSession().createSQLQuery(sql, "PERFIL", Perfil.class);
			perfils = sqlQuery.list();
			
			return perfils;
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(27l, e);
		}
	}


	/**
	 * Traz um perfil dado seu id.
	 * @param idPerfil
	 * @return perfil
	 */
	public Perfil getPerfil(int idPerfil) throws SfingeHibernateException, SfingeApplicationException {
		try{
			// uniqueResult returns null when no profile has this id and throws when more than one
			// does. That error is wrapped below like any other.
			return (Perfil) super.getHibernateSession().createCriteria(Perfil.class).
									add(Expression.eq("id", new Integer(idPerfil))).uniqueResult();
		}catch(HibernateException e){
			e.printStackTrace();
			throw new SfingeApplicationException(27l, e);
		}
	}	
	
}
