/*
 * Reads and writes PlanoPluriAnual records and the TextoJuridico rows linked to them, using the
 * Hibernate session that the base SfingeBusinessDAO provides for the session ID given to the
 * constructor. Most lookups build a native SQL string from numeric arguments and map the {alias.*}
 * columns onto an entity class through createSQLQuery. A few use HQL iterate or Criteria with
 * uniqueResult instead. Almost every query is limited to the caller's identificadorUnidadeGestora.
 * A HibernateException is usually wrapped in a SfingeApplicationException with a numeric code, but
 * insereImportacao, getPlanoPluriAnual and getPPAVigente let it reach the caller. Saving a plan
 * must come before updating its legal text, because the text needs the plan's generated id.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.idPPA;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe de acesso a dados do PPA (Plano Pluri-Anual).
 */

public class IdPPADAO extends SfingeBusinessDAO {

    /**
     * Construtor da IdPPADAO.
     * 
     * @param sessionID sessionID.
     * @throws SfingeApplicationException SfingeApplicationException.
     * @throws SfingeHibernateException SfingeHibernateException.
     */
    public IdPPADAO(final String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        // The session ID is handed to the base DAO, whose getHibernateSession supplies the session
        // used by every method below.
        super(sessionID);
    }

    /**
     * Retorna a lista de PPA por Ente através do seu identificador.
     * 
     * @param idEnte código do ente
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return List
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public List getListPpaPorEnte(final long idEnte, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        // Starts as null but is assigned from list() or the method throws, so the null itself is
        // never returned from the catch path.
        List lstPpa = null;
        try {
            // Hibernate expands {ppa.*} into the PlanoPluriAnual column list for the alias ppa, so
            // this alias must match the one passed to createSQLQuery.
            String sql = "SELECT {ppa.*} FROM PlanoPluriAnual ppa ";
            // The numeric arguments are appended straight into the SQL text; with idEnte 42 and
            // unit 7 the clause reads WHERE IdentificadorEnte = 42 AND IdentificadorUnidadeGestora
            // = 7.
            sql += "WHERE IdentificadorEnte = " + idEnte;
            sql += " AND IdentificadorUnidadeGestora = " + identificadorUnidadeGestora;

            // The alias and entity class passed here make each result row come back as a
            // PlanoPluriAnual instance rather than as raw columns.
            final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "ppa", PlanoPluriAnual.class);

            lstPpa = sqlQuery.list();
        } catch (final HibernateException e) {
            // Any Hibernate failure is rethrown with code 1303, the same code the other read
            // methods in this class use, so callers cannot tell the queries apart by code.
            throw new SfingeApplicationException(1303, e);
        }
        return lstPpa;
    }

    /**
     * Retorna a lista de PPA por Ente e competência.
     * 
     * @param idEnte código do ente
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @param competencia competência.
     * @return List
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public List getListPpaPorEnteCompetencia(long idEnte, int identificadorUnidadeGestora, long competencia)
                    throws SfingeHibernateException, SfingeApplicationException {
        List lstPpa = null;
        try {
            String sql = "SELECT {ppa.*} FROM PlanoPluriAnual ppa ";
            sql += "WHERE IdentificadorEnte = " + idEnte;
            sql += " AND IdentificadorUnidadeGestora = " + identificadorUnidadeGestora;
            // Adds the competencia filter on top of the same ente and unit conditions used by
            // getListPpaPorEnte.
            sql += " and competencia = " + competencia;

            final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "ppa", PlanoPluriAnual.class);

            lstPpa = sqlQuery.list();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
        return lstPpa;

    }

    /**
     * Retorna a lista com todos os textos jurídicos da unidade gestora autenticada que são do tipo Lei e são
     * Originais.
     * 
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return List
     * @throws SfingeApplicationException SfingeApplicationException
     * @throws SfingeHibernateException SfingeHibernateException
     */
    public List getLeis(final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        // Replaced by the query result on success; the initial empty list is never returned,
        // because a failure throws.
        List leis = new ArrayList();

        final StringBuffer strSql = new StringBuffer();

        try {
            strSql.append("Select {txtjur.*} ");
            strSql.append("From TextoJuridico {txtjur}, ");
            // The derived table txtjur2 holds the ids of legal texts that have at least one
            // Publicidade row; the GROUP BY collapses a text with several Publicidade rows into
            // one entry, so the outer join cannot repeat a text.
            strSql.append("(select  publicidade.identificadortextojuridico, jur.identificador ");
            strSql.append("from Publicidade publicidade, TextoJuridico jur ");
            strSql.append("where publicidade.identificadortextojuridico = jur.identificador ");
            strSql.append("and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            strSql.append(" group by publicidade.identificadortextojuridico, jur.identificador) txtjur2");
            // The type and nature codes are fixed. The text must be flagged as an original law and
            // not yet linked to any plan, so texts already bound to a PPA drop out of the list.
            strSql.append(" Where txtjur.identificadorTipoTextoJuridico = 5 And ");
            strSql.append("txtjur.identificadorTipoNatureza = 1 And ");
            strSql.append("txtjur.indicativoLeiOriginal = true And ");
            strSql.append("txtjur.identificadorPlanoPluriAnual is null");
            // Joining on txtjur2 keeps only texts that passed the Publicidade subquery, and the
            // last condition limits them again to the caller's unit.
            strSql.append(" and txtjur2.identificador = txtjur.identificador");
            strSql.append(" and txtjur.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // The FROM clause writes the alias as {txtjur} in braces so that Hibernate substitutes
            // the real table alias that matches the {txtjur.*} column list.
            final Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "txtjur", TextoJuridico.class);

            leis = sqlQuery.list();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return leis;
    }

    /**
     * Retorna a lista com todos os textos jurídicos da unidade gestora autenticada que são do tipo Lei e são
     * Originais.
     * 
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @param numCompetencia número da competência.
     * @return List
     * @throws SfingeApplicationException SfingeApplicationException
     * @throws SfingeHibernateException SfingeHibernateException
     */
    public List getLeisPPA(final int identificadorUnidadeGestora, final long numCompetencia) throws SfingeApplicationException,
            SfingeHibernateException {
        List leis = new ArrayList();

        final StringBuffer strSql = new StringBuffer();

        try {
            // Applies the same law filters as getLeis without requiring a Publicidade row, and
            // narrows the result to a single competencia instead.
            strSql.append("Select {txtjur.*} ");
            strSql.append("From TextoJuridico {txtjur}");
            strSql.append(" Where txtjur.identificadorTipoTextoJuridico = 5 And ");
            strSql.append("txtjur.identificadorTipoNatureza = 1 And ");
            strSql.append("txtjur.indicativoLeiOriginal = true And ");
            strSql.append("txtjur.identificadorPlanoPluriAnual is null And ");
            // For unit 7 and competencia 201001, the tail of the query reads
            // identificadorUnidadeGestora = 7 And txtjur.competencia = 201001.
            strSql.append("txtjur.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
            strSql.append("txtjur.competencia = " + numCompetencia);

            final Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "txtjur", TextoJuridico.class);

            leis = sqlQuery.list();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return leis;
    }

    /**
     * Retorna a lista com todos os Entes contidos na base de dados.
     * 
     * @return List
     * @throws SfingeApplicationException SfingeApplicationException
     * @throws SfingeHibernateException SfingeHibernateException
     */
    public List getEnte() throws SfingeApplicationException, SfingeHibernateException {
        // Returns every Ente with no unit filter, unlike the rest of the class.
        final List listEnte = new ArrayList();

        String strSql = "";

        try {
            strSql = "Select ente from Ente ente";

            // This is HQL, not SQL, so Ente is the mapped entity name. Session.iterate returns the
            // entities lazily, which is why they are copied one by one into a plain list.
            final Iterator it = super.getHibernateSession().iterate(strSql);

            while (it.hasNext()) {
                listEnte.add(it.next());
            }
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return listEnte;
    }

    /**
     * Retorna a lista de Tipos de Esferas através do identificador do tipo de esfera.
     * 
     * @param idTipoEsfera identificador do tipo de esfera
     * @return List
     * @throws SfingeApplicationException SfingeApplicationException
     * @throws SfingeHibernateException SfingeHibernateException
     */
    public List getTipoEsfera(final long idTipoEsfera) throws SfingeApplicationException, SfingeHibernateException {
        // The list holds the TipoEsfera rows whose identifier equals the argument and is empty
        // when none matches.
        final List listTipoEsfera = new ArrayList();
        String strSql = "";

        try {
            strSql = "Select tipoEsfera from TipoEsfera tipoEsfera ";
            // The identifier is concatenated into the HQL as a number.
            strSql += "Where tipoEsfera.identificador = " + idTipoEsfera;

            final Iterator it = super.getHibernateSession().iterate(strSql);

            while (it.hasNext()) {
                listTipoEsfera.add(it.next());
            }
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return listTipoEsfera;
    }

    /**
     * Método para validar se no período da Lei do LDO existe um PPA com as mesmas competências.
     * 
     * @param anoLDO anoLDO
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return List
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    @SuppressWarnings("unchecked")
    public List isExistPPAPeriodoAnoLDO(final int anoLDO, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        // The result holds at most one plan, so callers only need to check whether it is empty.
        final List lstPPA = new ArrayList();
        String strSql = "";

        try {
            strSql = "Select ppa from PlanoPluriAnual ppa ";
            // A plan matches when its range covers the year; for anoLDO 2010, a plan from 2008 to
            // 2011 matches because 2008 <= 2010 and 2011 >= 2010, while one from 2011 to 2014 does
            // not.
            strSql += "Where ppa.anoInicioPPA <= " + anoLDO;
            strSql += " And ppa.anoFimPPA >= " + anoLDO;
            strSql += " And ppa.identificadorUnidadeGestora = " + identificadorUnidadeGestora;

            final Iterator it = super.getHibernateSession().iterate(strSql);

            // Uses if rather than while, so only the first matching plan is kept even when several
            // ranges overlap the year.
            if (it.hasNext()) {
                lstPPA.add(it.next());
                if (it.hasNext()) {
                    Hibernate.close(it);
                }
            }
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return lstPPA;
    }

    /**
     * Método para incluir uma Lei de PPA ligado a um Plano Plurianual.
     * 
     * @param Ppa PlanoPluriAnual
     * @param txtJur TextoJuridico
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return PlanoPluriAnual
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public PlanoPluriAnual incluirPPA(final PlanoPluriAnual Ppa, final TextoJuridico txtJur, final int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        try {
            // The plan must be saved first so that Ppa.getId() holds its generated identifier
            // before the legal text points to it.
            super.salvar(Ppa, identificadorUnidadeGestora);
            // Links the legal text back to the new plan through the plan's id, boxed as a Long.
            txtJur.setIdentificadorPlanoPluriAnual(new Long(Ppa.getId()));
            super.update(txtJur, identificadorUnidadeGestora);
        } catch (final HibernateException e) {
            // Failures during insertion use code 1304 instead of the read code 1303.
            throw new SfingeApplicationException(1304, e);
        }

        // Returns the same object that was passed in, now carrying the id assigned by the save.
        return Ppa;
    }

    /**
     * Método para incluir uma Lei de PPA ligado a um Plano Plurianual.
     * 
     * @param Ppa PlanoPluriAnual
     * @param txtJur TextoJuridico
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @throws SfingeApplicationException SfingeApplicationException
     * @throws HibernateException HibernateException
     * @throws SfingeHibernateException SfingeHibernateException
     */
    public void insereImportacao(final PlanoPluriAnual Ppa, final TextoJuridico txtJur, final int identificadorUnidadeGestora)
            throws SfingeApplicationException, HibernateException, SfingeHibernateException {
        // Runs the same save-then-link sequence as incluirPPA but does not catch anything, so a
        // HibernateException reaches the caller unwrapped.
        super.salvar(Ppa, identificadorUnidadeGestora);
        txtJur.setIdentificadorPlanoPluriAnual(new Long(Ppa.getId()));
        super.update(txtJur, identificadorUnidadeGestora);

    }

    /**
     * Método utilizado para obter um Texto Jurídico em função do seu identificador.
     * 
     * @param txtJurID código do TxtJur
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return TextoJuridico
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public TextoJuridico getTextoJuridico(final long txtJurID, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        TextoJuridico tj = null;
        try {
            // Both the id and the unit must match. uniqueResult returns null when no row exists
            // and throws a HibernateException, wrapped here as 1303, when more than one row
            // matches.
            tj = (TextoJuridico) super.getHibernateSession().createCriteria(TextoJuridico.class).add(Expression.eq("id", new Long(txtJurID)))
                    .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return tj;
    }

    /**
     * Método realiza a chamada do HQL para realizar o delete de um PPA.
     * 
     * @param idPPA IdPPA
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public void removePPA(final long idPPA, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {

        try {
            // Hibernate's Session.delete(String) deletes every object returned by this HQL query;
            // because the unit is part of the condition, an id from another unit deletes nothing.
            String sql = "select ppa from PlanoPluriAnual ppa where ppa.id = " + idPPA;
            sql += " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
            super.getHibernateSession().delete(sql);
        } catch (final HibernateException e) {
            // Delete failures use code 1309.
            throw new SfingeApplicationException(1309, e);
        }
    }

    /**
     * Método realiza o update de um PPA.
     * 
     * @param ppa PlanoPluriAnual
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public void alteraPPA(final PlanoPluriAnual ppa, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // Updates through the base DAO, scoped to the unit; failures use code 1310.
            super.update(ppa, identificadorUnidadeGestora);
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1310, e);
        }
    }

    /**
     * Método realiza a chamada do SQL para obter uma lista de PPA em função do texto jurídico.
     * 
     * @param idTextoJuridico identificador do texto jurídico
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return List
     * @throws SfingeApplicationException SfingeApplicationException
     * @throws SfingeHibernateException SfingeHibernateException
     */
    public List getListaPPAPorTextoJuridico(final long idTextoJuridico, final int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {

        try {
            final StringBuffer sql = new StringBuffer();
            sql.append("SELECT {planoPluriAnual.*} FROM PlanoPluriAnual planoPluriAnual ");
            // Finds plans through their own identificadorTextoJuridico column, which is a
            // different link from the identificadorPlanoPluriAnual column on TextoJuridico that
            // incluirPPA sets.
            sql.append(" WHERE planoPluriAnual.identificadorTextoJuridico = " + idTextoJuridico);
            sql.append(" AND planoPluriAnual.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "planoPluriAnual", PlanoPluriAnual.class);

            // Returns the list from inside the try, so the only other way out is the wrapped
            // exception.
            return sqlQuery.list();

        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

    }

    /**
     * Método realiza a chamada do SQL para obter uma lista de PPA em função da Esfera do Ente.
     * 
     * @param idEsferaEnte identificador da Esfera do Ente
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return List
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public List getListPpaPorEsferaEnte(final long idEsferaEnte, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        final StringBuffer strSql = new StringBuffer();

        try {
            // The derived table ente lists the ids of Entes whose identificadorTipoEsfera equals
            // the argument; joining on it keeps only plans whose ente has that sphere type.
            strSql.append("Select {ppa.*} From PlanoPluriAnual ppa, ");
            strSql.append("(Select e.identificador From Ente e ");
            strSql.append(" Where e.identificadorTipoEsfera = " + idEsferaEnte + ") ente ");
            strSql.append("WHERE ppa.identificadorEnte = ente.identificador ");
            strSql.append(" AND ppa.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            final Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "ppa", PlanoPluriAnual.class);

            return sqlQuery.list();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Método realiza a chamada do SQL para obter uma lista de PPA em função da competência.
     * 
     * @param competencia competência.
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return List
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public List getListPPAPorCompetencia(final long competencia, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        List lstPpa = null;
        final StringBuffer strSql = new StringBuffer();

        try {
            strSql.append("Select {ppa.*} From PlanoPluriAnual ppa ");
            // Matches only on competencia and unit; the unit column is unqualified, which works
            // because only the ppa table is in the FROM clause.
            strSql.append("WHERE ppa.competencia = " + competencia);
            strSql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            final Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "ppa", PlanoPluriAnual.class);

            lstPpa = sqlQuery.list();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return lstPpa;
    }

    /**
     * Método realiza a chamada do SQL para obter uma lista de PPA em função do seu identificador.
     * 
     * @param idPPA identificador do PPA.
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return List
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public List getListIdPPA(final long idPPA, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        List lstPpa = null;
        final StringBuffer strSql = new StringBuffer();

        try {
            strSql.append("Select {ppa.*} From PlanoPluriAnual ppa ");
            // Although it returns a list, the filter is on the plan identifier, so the list holds
            // at most the plans with that id within the unit.
            strSql.append("WHERE ppa.identificador = " + idPPA);
            strSql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            final Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "ppa", PlanoPluriAnual.class);

            lstPpa = sqlQuery.list();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

        return lstPpa;
    }

    /**
     * Verifica se existe algum PPA cadastrado com o mesmo ano início da vigência indicada.
     * 
     * @param anoInicio ano de início da vigência.
     * @param identificadorUnidadeGestora identificado da unidade gestora.
     * @return PlanoPluriAnual
     * @throws SfingeHibernateException SfingeHibernateException
     * @throws SfingeApplicationException SfingeApplicationException
     */
    public PlanoPluriAnual getChaveUnica(final long anoInicio, final int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {

        try {
            PlanoPluriAnual ppa = null;

            // Looks for an existing plan with the same start year in the unit. For anoInicio 2010
            // it returns the stored 2010 plan, or null when the year is free. A second plan with
            // the same year makes uniqueResult throw, which is wrapped as 1303.
            ppa = (PlanoPluriAnual) super.getHibernateSession().createCriteria(PlanoPluriAnual.class).add(Expression.eq("anoInicioPPA", new Long(anoInicio)))
                    .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

            return ppa;
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

    }

    /**
     * Looks up a plan by id alone, without the unit filter the other methods apply; it returns
     * null when no plan has that id.
     */
    public PlanoPluriAnual get(final Long identificador) throws SfingeHibernateException, SfingeApplicationException {
        PlanoPluriAnual ppa = null;
        try {
            ppa = (PlanoPluriAnual) super.getHibernateSession().createCriteria(PlanoPluriAnual.class).add(Expression.eq("id", identificador))
                    .uniqueResult();
        } catch (final HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
        return ppa;

    }

    /**
     * Loads one plan by id and unit with native SQL; HibernateException is declared and passed
     * through instead of being wrapped.
     */
    public PlanoPluriAnual getPlanoPluriAnual(final int identificador, final int identificadorUnidadeGestora) throws HibernateException,
            SfingeHibernateException {
        final StringBuffer sql = new StringBuffer();
        sql.append("select {ppa.*} ");
        sql.append("from PlanoPluriAnual ppa ");
        sql.append("where ppa.identificador = ").append(identificador).append(" ");
        sql.append("and ppa.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);

        final Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "ppa", PlanoPluriAnual.class);
        return (PlanoPluriAnual) query.uniqueResult();
    }

    /**
     * Retorna o PPA cuja vigência abrange o ano de competência informado.
     */
    public PlanoPluriAnual getPPAVigente(final int anoCompetencia, final int identificadorUnidadeGestora) throws HibernateException,
    SfingeHibernateException {
		// Uses the same range test as isExistPPAPeriodoAnoLDO but returns the single plan itself.
		// For year 2012, a plan from 2010 to 2013 qualifies, because 2010 <= 2012 and 2013 >=
		// 2012.
		final StringBuffer sql = new StringBuffer();
		sql.append("select {ppa.*} ");
		sql.append("from PlanoPluriAnual ppa ");
		sql.append("where ppa.anoInicioPPA <= ").append(anoCompetencia).append(" ");
		sql.append("and ppa.anoFimPPA >= ").append(anoCompetencia ).append(" ");
		sql.append("and ppa.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
		final Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "ppa", PlanoPluriAnual.class);
		// Returns null when no plan covers the year; if two plans overlap it, uniqueResult throws
		// a HibernateException, which reaches the caller unwrapped.
		return (PlanoPluriAnual) query.uniqueResult();
}

}
