/*
 * Persistence for ArquivoTexto records. Every query filters by identificadorUnidadeGestora, so one
 * unit never sees another's rows. It mixes three tools: HQL strings passed to Session.delete,
 * native SQL whose {arquivoTexto.*} placeholder Hibernate expands into the mapped columns so rows
 * come back as ArquivoTexto objects, and Criteria queries. No method commits; callers own the
 * transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.arquivoTexto;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ArquivoTextoDAO extends SfingeBusinessDAO {

	public ArquivoTextoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Saving goes through the base class's salvar with the unit id, and the same instance is
	 * returned.
	 */
	public ArquivoTexto incluiArquivoTexto(ArquivoTexto arquivoTexto, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		super.salvar(arquivoTexto, identificadorUnidadeGestora);
		return arquivoTexto;
	}
	
	/**
	 * Updating uses the base update with the unit id. The caller commits.
	 */
	public ArquivoTexto alteraArquivoTexto(ArquivoTexto arquivoTexto, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		super.update(arquivoTexto, identificadorUnidadeGestora);
		return arquivoTexto;
	}
	
	/**
	 * Session.delete with a query string loads every object the HQL matches and deletes each one.
	 * No match deletes nothing. Filtering by both id and unit keeps the delete inside the caller's
	 * unit.
	 */
	public ArquivoTexto excluiArquivoTexto(ArquivoTexto arquivoTexto, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT at FROM ArquivoTexto at ");
		sql.append(" WHERE at.id = ").append(arquivoTexto.getId());
		sql.append(" AND   at.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
		super.getHibernateSession().delete(sql.toString());
		return arquivoTexto;
	}

	/**
	 * Native SQL on the text's foreign-key column. An empty result gives an empty list, never
	 * null. A Hibernate failure is wrapped as 1303.
	 */
	public List getListArquivoTexto(long idTextoJuridico, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList();
		StringBuffer strSql = new StringBuffer();
		
		try{
			strSql.append("SELECT {arquivoTexto.*} FROM ArquivoTexto arquivoTexto");
			strSql.append(" WHERE IdentificadorTextoJuridico = ").append(idTextoJuridico);
			strSql.append(" AND   IdentificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(),"arquivoTexto", ArquivoTexto.class);		
			list = sqlQuery.list();
		}catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return list;
	}
	
	/**
	 * Removes every file attached to one legal text within the unit, using the same HQL-delete
	 * approach as excluiArquivoTexto. A failure is wrapped as 1309.
	 */
	public void excluiArquivoTextoPorTextoJuridico(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		StringBuffer strSql = new StringBuffer();
		try{
			strSql.append("SELECT arquivoTexto FROM ArquivoTexto arquivoTexto");
			strSql.append(" WHERE IdentificadorTextoJuridico = ").append(identificador);
			strSql.append(" AND   IdentificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
			super.getHibernateSession().delete(strSql.toString());
		}catch(HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Lists the unit's files for one competence through native SQL. A failure is wrapped as 1303.
	 */
	public List getArquivoTextoCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {arquivoTexto.*} FROM ArquivoTexto arquivoTexto");
			sql.append(" WHERE arquivoTexto.competencia = ").append(competencia);
			sql.append(" AND   arquivoTexto.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"arquivoTexto", ArquivoTexto.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * The triple of file name, legal text id and unit is treated as a key. uniqueResult gives null
	 * when nothing matches. If more than one row matches, the resulting HibernateException
	 * surfaces as 1303.
	 */
	public ArquivoTexto getChaveUnica(String nomeArquivo, long idTextoJuridico, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		try{
			ArquivoTexto arquivoTexto = null;
			arquivoTexto = (ArquivoTexto) super.getHibernateSession().createCriteria(ArquivoTexto.class)
			                        .add(Expression.eq("nomeArquivo", nomeArquivo))
			                        .add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico)))
			                        .add(Expression.eq("identificadorUnidadeGestora", new Integer (identificadorUnidadeGestora)))
			                        .uniqueResult();
			return arquivoTexto;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Expression.like acts as equality unless nomeArquivo contains SQL wildcards. A name with no
	 * record for the unit gives 0. Hibernate failures are not wrapped here; ArquivoTextoBO wraps
	 * them.
	 */
	public long getArquivoTexto(String nomeArquivo, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
		
		ArquivoTexto arqTexto = null;
		arqTexto = (ArquivoTexto) super.getHibernateSession().createCriteria(ArquivoTexto.class)
				.add( Expression.like("nomeArquivo", nomeArquivo) )
				.add( Expression.eq("identificadorUnidadeGestora", new Integer (identificadorUnidadeGestora)))
				.uniqueResult();
		
		return arqTexto == null ? 0 : arqTexto.getId();
	}
	
	/**
	 * Matches on the associated TextoJuridico and NaturezaArquivoTexto entities themselves. It
	 * returns null when none match, and Hibernate errors propagate unwrapped.
	 */
	public ArquivoTexto getArquivoTexto(TextoJuridico textoJuridico, NaturezaArquivoTexto naturezaArquivoTexto, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
	
		return (ArquivoTexto) super.getHibernateSession().createCriteria(ArquivoTexto.class)
				.add( Expression.eq("textoJuridico", textoJuridico) )
				.add( Expression.eq("naturezaArquivoTexto", naturezaArquivoTexto))
				.add( Expression.eq("identificadorUnidadeGestora", new Integer (identificadorUnidadeGestora)))
				.uniqueResult();
	}
	
	/**
	 * Like the method above, but it filters on the nature's id and returns every match as a list.
	 */
	public List listArquivoTexto(TextoJuridico textoJuridico, long identificadorNaturezaArquivoTexto, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
	
		return super.getHibernateSession().createCriteria(ArquivoTexto.class)
				.add( Expression.eq("textoJuridico", textoJuridico) )
				.add( Expression.eq("naturezaArquivoTexto.id", new Long(identificadorNaturezaArquivoTexto)) )
				.add( Expression.eq("identificadorUnidadeGestora", new Integer (identificadorUnidadeGestora)))
				.list();
	}

	/**
	 * All of a legal text's files for the unit, with no filter on nature.
	 */
	public List getListArquivoTexto(TextoJuridico textoJuridico, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
	
		return super.getHibernateSession().createCriteria(ArquivoTexto.class)
				.add( Expression.eq("textoJuridico", textoJuridico) )
				.add( Expression.eq("identificadorUnidadeGestora", new Integer (identificadorUnidadeGestora)))
				.list();
	}
}
