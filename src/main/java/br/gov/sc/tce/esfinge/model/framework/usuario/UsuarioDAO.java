/*
 * Persists and queries users through the Sfinge DAO base and the current Hibernate session. Writes
 * go through salvar and update with the management unit id, or through a direct session delete.
 * Reads use Criteria queries that expect at most one row, or native SQL lists. Hibernate failures
 * are wrapped in application exceptions, with code 20 for insert and update, 23 for delete and 24
 * for reads.
 */
package br.gov.sc.tce.esfinge.model.framework.usuario;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.JDBCException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class UsuarioDAO extends SfingeDAO {
	
	public UsuarioDAO(String sessionID) throws SfingeHibernateException {
		super(sessionID);
	}

	public void inserir(Usuario usuario, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The unit id goes to the base class's salvar along with the user.
			super.salvar(usuario, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(UsuarioBO.MSG_ERRO_GRAVAR, e); /* Falha de dados */
		}
	}
	
	public void alterar(Usuario usuario, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(usuario, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(UsuarioBO.MSG_ERRO_GRAVAR, e); /* Falha de dados */
		}
	}
	
	public void excluir(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Deletes through the session directly, without the unit id that insert and update
			// pass to the base class.
			super.getHibernateSession().delete(usuario);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(UsuarioBO.MSG_ERRO_EXCLUIR, e); /* Falha de dados */
		}
	}

	public Usuario getUserByLogin(String login) throws SfingeHibernateException, SfingeApplicationException {
		Usuario usuario = null;
		try {
			
			// Matches codigoAcesso exactly. The result is null when no user has this login, and an
			// error when more than one does.
			usuario = (Usuario) super.getHibernateSession().createCriteria(Usuario.class).add(
					Expression.eq("codigoAcesso", login)).uniqueResult();
			
			return usuario;
		} catch (HibernateException e) {
			// JDBC failures pass on the underlying SQLException as the cause, and other Hibernate
			// errors pass on the Hibernate exception itself.
			if(e instanceof JDBCException)
				throw new SfingeApplicationException(24l, ((JDBCException)e).getSQLException()); /* Falha de dados */
			else
				throw new SfingeApplicationException(24l, e); /* Falha de dados */
		}
	}
	
	public Usuario getUsuarioByID(int idUsuario) throws SfingeHibernateException, SfingeApplicationException {
		Usuario usuario = null;
		try {
			usuario = (Usuario) super.getHibernateSession().createCriteria(Usuario.class).add(
					Expression.eq("identificador", new Integer(idUsuario))).uniqueResult();
			return usuario;
		} catch (HibernateException e) {
			if(e instanceof JDBCException)
				throw new SfingeApplicationException(24l, ((JDBCException)e).getSQLException()); /* Falha de dados */
			else
				throw new SfingeApplicationException(24l, e); /* Falha de dados */
		}
	}
	
	public List getAllUsers() throws SfingeHibernateException, SfingeApplicationException {
		List users = null;
		Query sqlQuery=null;
		try {
			// Maps every USUARIO row to a Usuario entity through the {USUARIO} alias, with no
			// filter.
			String sql = "SELECT {USUARIO.*} FROM USUARIO {USUARIO} ";
			sqlQuery = super.getHibernateSession().createSQLQuery(sql, "USUARIO", Usuario.class);
			users = sqlQuery.list();
			
			return users;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(24l, e); /* Falha de dados */
		}
	}
	
	public List getAllUsersPorUnidadeGestora(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		List users = null;
		Query sqlQuery=null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {USUARIO.*} FROM USUARIO {USUARIO} ");
			// The id is an int, so it is appended straight into the WHERE clause as a number.
			sql.append("WHERE IDENTIFICADORUNIDADEGESTORA = ").append(identificadorUnidadeGestora);
			
			sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "USUARIO", Usuario.class);
			users = sqlQuery.list();
			
			return users;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(24l, e); /* Falha de dados */
		}
	}
	
	/**
	 * Traz o administrador de uma UnidadeGestora dado seu id.
	 * @param idUnidadeGestora
	 * @return usuario
	 */
	public Usuario getUserAdmin(int idUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		Usuario usuario = null;
		try {
			// Filters on two associations, built as new objects from the given unit id and from 1.
			// uniqueResult throws if the unit has more than one matching user.
			usuario = (Usuario) super.getHibernateSession().createCriteria(Usuario.class)
							.add(Expression.eq("unidadeGestora", new UnidadeGestora(idUnidadeGestora)))
							.add(Expression.eq("perfil", new Perfil(1)))
							.uniqueResult();
			return usuario;
		} catch (HibernateException e) {
			if(e instanceof JDBCException)
				throw new SfingeApplicationException(24l, ((JDBCException)e).getSQLException()); /* Falha de dados */
			else
				throw new SfingeApplicationException(24l, e); /* Falha de dados */
		}
	}
	

	public void excluirPorUnidadeGestora(int codigoUnidade) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Hibernate's delete(String) runs this query, then loads and deletes every user it
			// returns, so one call can remove many rows.
			String sql = "Select usuario from Usuario usuario where usuario.unidadeGestora= "+codigoUnidade;
			
			super.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1309L, e); 
			//Falha ao remover Usuário por Unidade Gestora
		}		
	}

}
