/*
 * Reads and writes Publicidade rows through the Hibernate session of SfingeBusinessDAO, and every
 * query is limited to one unidade gestora. Reads build native SQL, map the publicidade alias to
 * the Publicidade class and turn any HibernateException into SfingeApplicationException 1303.
 * Inserts, updates and deletes hand the object and unit to the superclass and let
 * HibernateException propagate, so commit, rollback and session closing stay with the caller, as
 * PublicidadeBO does. The minimum and maximum date queries join against a grouped derived table to
 * keep only rows whose publication date equals an aggregate.
 */
package br.gov.sc.tce.esfinge.model.application.generico.publicidade;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PublicidadeDAO extends SfingeBusinessDAO {

	public PublicidadeDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Native SQL over all publicity rows of one legal text in the given unit; Hibernate expands
	 * {publicidade.*} into the mapped columns of the alias.
	 */
	public List getListPublicidade(long idTextoJuridico,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList();
		StringBuffer strSql = new StringBuffer();
		try {
			// Both identifiers are numeric and are appended as literals, so no parameters are
			// bound.
			strSql.append("SELECT {publicidade.*} FROM Publicidade publicidade where IdentificadorTextoJuridico = "+ idTextoJuridico);
			strSql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "publicidade", Publicidade.class);
			list = sqlQuery.list();
			return list;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * Returns the rows of the given legal text and unit whose DataPublicacao equals a minimum date
	 * from the derived table publicidade2. If two rows share the earliest date, both are returned.
	 */
	public List getListMenorDataPublicidade(long idTextoJuridico,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList();
		StringBuffer strSql = new StringBuffer();
		try {
			strSql.append("SELECT {publicidade.*} FROM Publicidade publicidade, ");
			// The derived table holds one row per legal text, with its earliest publication date
			// among this unit's rows.
			strSql.append("(SELECT publicidade1.IdentificadorTextoJuridico, MIN(publicidade1.DataPublicacao) dtPublicacao FROM Publicidade publicidade1 ");
			strSql.append(" WHERE publicidade1.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" GROUP BY publicidade1.IdentificadorTextoJuridico) publicidade2");
			
			strSql.append(" WHERE publicidade.IdentificadorTextoJuridico = "+ idTextoJuridico);
			strSql.append(" AND publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// Equality with the aggregated date is what limits the result to the earliest-dated
			// rows.
			strSql.append(" AND publicidade2.IdentificadorTextoJuridico = publicidade.IdentificadorTextoJuridico");
			strSql.append(" AND publicidade.DataPublicacao = publicidade2.dtPublicacao ");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "publicidade", Publicidade.class);
			list = sqlQuery.list();
			return list;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * Mirror of getListMenorDataPublicidade using MAX, so it returns the latest-dated rows of the
	 * legal text; ties again yield several rows.
	 */
	public List getListMaiorDataPublicidade(long idTextoJuridico,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList();
		StringBuffer strSql = new StringBuffer();
		try {
			strSql.append("SELECT {publicidade.*} FROM Publicidade publicidade, ");
			strSql.append("(SELECT publicidade1.IdentificadorTextoJuridico, MAX(publicidade1.DataPublicacao) dtPublicacao FROM Publicidade publicidade1");
			strSql.append(" WHERE publicidade1.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" GROUP BY publicidade1.IdentificadorTextoJuridico) publicidade2");
			
			strSql.append(" WHERE publicidade.IdentificadorTextoJuridico = "+ idTextoJuridico);
			strSql.append(" AND publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" AND publicidade2.IdentificadorTextoJuridico = publicidade.IdentificadorTextoJuridico");
			strSql.append(" AND publicidade.DataPublicacao = publicidade2.dtPublicacao ");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "publicidade", Publicidade.class);
			list = sqlQuery.list();
			return list;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * Saves through the superclass and lets HibernateException reach the caller, which must commit
	 * or roll back.
	 */
	public Publicidade incluiPublicidade(Publicidade publicidade,int identificadorUnidadeGestora) throws HibernateException,SfingeHibernateException {
		super.salvar(publicidade,identificadorUnidadeGestora);
		return publicidade;
	}
	/**
	 * Updates through the superclass; the caller must commit or roll back.
	 */
	public Publicidade alteraPublicidade(Publicidade publicidade,int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.update(publicidade,identificadorUnidadeGestora);
		return publicidade;
	}

	/**
	 * Deletes through the superclass; the caller must commit or roll back.
	 */
	public Publicidade excluiPublicidade(Publicidade publicidade,int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.delete(publicidade,identificadorUnidadeGestora);
		return publicidade;
	}
	
	/**
	 * Deletes every row of one legal text in the unit in a single call; the string is an HQL query
	 * whose results Session.delete removes, and failures become 1309.
	 */
	public void excluiPublicidadePorTextoJuridico(long identificador,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			String sql = "select publicidade from Publicidade publicidade where IdentificadorTextoJuridico = " + identificador + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			this.getHibernateSession().delete(sql);
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309,e);
		}
	}
	/**
	 * Matches the identificador column of Publicidade against idAudiencia within the unit and
	 * returns a list, which is empty when nothing matches.
	 */
	public List getPublicidadeIdAudiencia(long idAudiencia,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		List lstPublicidade = null;
		StringBuffer strSql = new StringBuffer();
		try {
			strSql.append("Select {publicidade.*} From Publicidade publicidade ");
			strSql.append("WHERE publicidade.identificador = " + idAudiencia);
			strSql.append(" AND  publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(),"publicidade",Publicidade.class);
			lstPublicidade = sqlQuery.list();
			return lstPublicidade;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
	
	/**
	 * Joins each publicity row to its TextoJuridico and filters on the competence column; both
	 * tables are restricted to the same unit.
	 */
	public List getPublicidadePorCompetencia(long competencia,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		List lstPublicidade = null;
		StringBuffer strSql = new StringBuffer();
		try {
			strSql.append("Select {publicidade.*} From Publicidade publicidade, TextoJuridico textoJuridico ");
			strSql.append("WHERE  publicidade.competencia = " + competencia);
			strSql.append(" AND    publicidade.identificadortextojuridico = textojuridico.identificador");
			strSql.append(" AND publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(),"publicidade",Publicidade.class);
			lstPublicidade = sqlQuery.list();
			
			return lstPublicidade;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
	
	/**
	 * Returns every publicity row of the unit; no competence filter is applied despite the method
	 * name.
	 */
	public List getPublicidadeCompetencia(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		List lstPublicidade = null;
		StringBuffer strSql = new StringBuffer();
		try {
			strSql.append("Select {publicidade.*} From Publicidade publicidade ");
			strSql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(),"publicidade",Publicidade.class);
			lstPublicidade = sqlQuery.list();
			
			return lstPublicidade;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
	/**
	 * Criteria lookup on the four fields that form the key, reaching the legal text through the
	 * property path textoJuridico.id.
	 */
	public Publicidade getChaveUnica(int numeroSequencial,long idTextoJuridico,Date dataPublicacao,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try{
			Publicidade publicidade = null;

			publicidade = (Publicidade)super.getHibernateSession().createCriteria(Publicidade.class)
														.add(Expression.eq("numeroSequencial",new Integer(numeroSequencial)))
														.add(Expression.eq("dataPublicacao",dataPublicacao))
														.add(Expression.eq("textoJuridico.id",new Long(idTextoJuridico)))
														.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
												.uniqueResult();
			// uniqueResult gives null when no row matches and throws HibernateException when more
			// than one does, which becomes 1303 below.
			return publicidade;
		}
		catch (HibernateException e) {
			// Prints the message to standard output before wrapping the error.
			System.out.println("**** Erro- " + e.getMessage());
			throw new SfingeApplicationException(1303,e);
		}
	}
}
