/*
 * Reads and writes MetaFisicaRealizada records through the Hibernate session inherited from
 * SfingeBusinessDAO, opened for the caller's sessionID. Every read and the delete are limited to
 * one unidade gestora. The list reads use native SQL with an alias placeholder. The unique-key
 * lookup uses a Criteria. Read failures are rethrown as SfingeApplicationException with code 1303.
 * Insert, update and delete let HibernateException reach the caller unwrapped.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe Responsavel pela interação com o banco de dados.
 */
public class MetaFisicaRealizadaDAO extends SfingeBusinessDAO {

    /**
     * The sessionID is handed straight to the superclass, which supplies the Hibernate session
     * used by every method here.
     */
    public MetaFisicaRealizadaDAO(String sessionID)
            throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Carrega todas as Meta Física por Ação Realizada da unidade gestora
     *
     * @return Lista de instancias de objetos do ítem MetaFisicaRealizada
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getListMetaFisicaRealizada(int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {

        try {

            // Recupera todas as Metas Físicas por Ação realizada da unidade gestora
            StringBuffer sql = new StringBuffer();

            // Hibernate expands {metaFisicaRealizada.*} to the mapped columns of the alias, so
            // this alias must match the second argument of createSQLQuery below.
            sql
                    .append("SELECT {metaFisicaRealizada.*} FROM MetaFisicaRealizada metaFisicaRealizada ");
            // The unit number is appended as text to the SQL, so the result holds only rows of
            // that unidade gestora.
            sql.append(" WHERE metaFisicaRealizada.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // The alias and class arguments tell Hibernate to build a MetaFisicaRealizada entity
            // from each row instead of returning raw column arrays.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(
                    sql.toString(), "metaFisicaRealizada",
                    MetaFisicaRealizada.class);

            // Returns an empty list, not null, when the unit has no rows.
            return sqlQuery.list();

        } catch (HibernateException e) {
            // Code 1303 is the same error code used by every read in this class, so callers cannot
            // tell which query failed from the code alone.
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Insere uma nova Meta Física Realizada
     *
     * @param metaFisicaRealizada Objeto MetaFisicaRealizada
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public void incluiMetaFisicaRealizada(MetaFisicaRealizada metaFisicaRealizada, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // Delegates to the inherited salvar together with the unit number; any HibernateException
        // propagates to the caller unchanged.
        super.salvar(metaFisicaRealizada, identificadorUnidadeGestora);
    }

    /**
     * Altera uma Meta Física Realizada
     *
     * @param metaFisicaRealizada Objeto MetaFisicaRealizada
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public void alteraMetaFisicaRealizada(MetaFisicaRealizada metaFisicaRealizada, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // Delegates to the inherited update together with the unit number, with the same unwrapped
        // exceptions as the insert.
        super.update(metaFisicaRealizada, identificadorUnidadeGestora);
    }

    /**
     * Remove uma Meta Física Realizada
     *
     * @param id Identificador da MetaFisicaRealizada
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public void removeMetaFisicaRealizada(long id, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // This is an HQL object query, not SQL; requiring both id and unit means an id that
        // belongs to another unidade gestora matches nothing.
        String sql = "select m from MetaFisicaRealizada m where m.id = " + id;
        sql += " and m.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
        // Session.delete(String) loads every object the query returns and deletes each one, so
        // zero matches deletes nothing and raises no error.
        super.getHibernateSession().delete(sql);
    }

    /**
     * Retorna uma lista de Meta Física Realizada por Competencia
     *
     * @param competencia Competencia
     * @return List PPA
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getMetaFisicaRealizadaPorCompetencia(long competencia, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        List lstPpa = null;
        StringBuffer strSql = new StringBuffer();
        try {
            strSql.append("Select {metaFisica.*} From MetaFisicaRealizada metaFisica ");
            // Filters on the competencia column; the caller's long value is written into the SQL
            // as it is.
            strSql.append("WHERE metaFisica.competencia = " + competencia);
            strSql.append(" AND metaFisica.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // The alias "metaFisica" must match the {metaFisica.*} placeholder above, or Hibernate
            // cannot map the columns.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(
                    strSql.toString(), "metaFisica", MetaFisicaRealizada.class);

            lstPpa = sqlQuery.list();

            return lstPpa;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Retorna uma lista de Meta Física Realizada por Meta Física da Ação
     *
     * @param idMetaFisicaAcao Identificador da Meta Física da Ação
     * @return List PPA
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getMetaFisicaRealizadaporMetaFisicaAcao(long idMetaFisicaAcao, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        List lstPpa = null;
        StringBuffer strSql = new StringBuffer();
        try {
            strSql.append("Select {metaFisica.*} From MetaFisicaRealizada metaFisica ");
            // Matches on the foreign-key column identificadorMetaFisicaAcao, so one MetaFisicaAcao
            // can yield several realized rows, for example one per year.
            strSql.append("WHERE metaFisica.identificadorMetaFisicaAcao = " + idMetaFisicaAcao);
            strSql.append(" AND metaFisica.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(
                    strSql.toString(), "metaFisica", MetaFisicaRealizada.class);

            lstPpa = sqlQuery.list();

            return lstPpa;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Recupera a uma chave única da tabela meta física realizada pela chave
     * estrangeira MetaFisicaAcao e pelo ano de realização.
     *
     * @param metaFisicaAcao - long
     * @param anoRealizacao  - int
     * @return MetaFisicaRealizada
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public MetaFisicaRealizada getChaveUnica(long metaFisicaAcao, int anoRealizacao, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            MetaFisicaRealizada metaFisicaRealizada = null;

            // The three conditions are combined with AND, and "metaFisicaAcao.id" compares the
            // association's key. uniqueResult gives null when nothing matches. It throws a
            // HibernateException, reported as 1303, if more than one row shares action, year and
            // unit.
            metaFisicaRealizada = (MetaFisicaRealizada) super
                    .getHibernateSession()
                    .createCriteria(MetaFisicaRealizada.class)
                    .add(Expression.eq("anoRealizacao",
                            new Integer(anoRealizacao)))
                    .add(Expression.eq("metaFisicaAcao.id", new Long(metaFisicaAcao)))
                    .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                    .uniqueResult();

            return metaFisicaRealizada;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
