/*
 * Reads process types from the database through the Hibernate session that TabelaBasicaDAO
 * supplies for the given session ID. Three methods run HQL that keeps only rows whose activation
 * and deactivation dates cover a competence period, binding the period ends as string parameters.
 * They differ in the entity queried, an extra code filter, and ordering by code. getChaveUnica
 * fetches a single row by code with a Criteria query. Every method turns any HibernateException
 * into SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoProcessoPrestacaoTCE;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Classe com as operações de Select no banco de dados na tabela TipoProcessoPrestacaoTCE
 * 
 */
public class TipoProcessoPrestacaoTCEDAO extends TabelaBasicaDAO {


	/**
	 * Construtor sessão
	 * @param String sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoProcessoPrestacaoTCEDAO(String sessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		// The session ID is handed to TabelaBasicaDAO, whose getHibernateSession() is the only
		// route the queries below use to reach the database.
		super(sessionID);
	}


	/**
         * Retorna uma lista com todos os tipos de processo que estão dentro da competencia
         * @param String strDataInicioCompetencia
         * @param String strDataFimCompetencia
         * @return List<TipoProcessoPrestacaoTCE>
         * @throws SfingeApplicationException
         * @throws SfingeHibernateException
         */

    public List getLstTipoProcessoCompetencia(String strDataInicioCompetencia, String strDataFimCompetencia)
                                                throws SfingeApplicationException, SfingeHibernateException {

        // Results are collected into a new ArrayList so the caller receives a List instead of the
        // Hibernate iterator; an empty result gives an empty list, never null.
        StringBuffer strSql = new StringBuffer();
        List         lstTipoProcesso = new ArrayList();

        try{
            // AND binds tighter than OR, so a row matches when it was activated on or before the
            // start and deactivated on or after the end, or when it was activated on or before the
            // start and has no deactivation date. For example, a type activated before the period
            // and still open matches, while one deactivated midway through the period fails both
            // branches.
            strSql.append( "SELECT tipoProcesso FROM TipoProcessoPrestacaoTCE tipoProcesso ");
            strSql.append( "WHERE  tipoProcesso.dataAtivacao     <= ?");
            strSql.append( " AND   tipoProcesso.dataDesativacao  >= ? ");
            strSql.append( " OR   (tipoProcesso.dataAtivacao     <= ?");
            strSql.append( " AND   tipoProcesso.dataDesativacao  is null)");

            // datas passadas como parâmetros da consulta
            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] {strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia},
                    new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});

            while(it.hasNext())
            {
                 lstTipoProcesso.add(it.next());
            }
            return lstTipoProcesso;
        } catch (HibernateException e) {
             // Any HibernateException raised by the query or the iteration leaves as
             // SfingeApplicationException code 1303, keeping the cause; every method here uses the
             // same code.
             throw new SfingeApplicationException(1303L, e);
        }
    }


    /**
         * Retorna uma lista com os tipos de processo do código informado que estão dentro da competencia
         * @param String strDataInicioCompetencia
         * @param String strDataFimCompetencia
         * @param long codigoBean
         * @return List
         * @throws SfingeApplicationException
         * @throws SfingeHibernateException
         */

    public List getLstTipoProcessoCompetenciaPorCodigo(String strDataInicioCompetencia, String strDataFimCompetencia, long codigoBean)
                                                throws SfingeApplicationException, SfingeHibernateException {

        StringBuffer strSql = new StringBuffer();
        List         lstTipoProcesso = new ArrayList();

        try{
            // This query targets the TipoProcesso entity, and codigoBean is written into the HQL
            // text as a literal, while the dates stay bound parameters in the same order as in the
            // first method.
            strSql.append( "SELECT tipoProcesso FROM TipoProcesso tipoProcesso ");
            strSql.append( "WHERE  tipoProcesso.codigoTipoProcesso = " + codigoBean);
            // The extra outer parentheses make the code filter apply to both date branches;
            // without them, a row of any code with no deactivation date would also match.
            strSql.append( " AND ((tipoProcesso.dataAtivacao    <= ?");
            strSql.append( " AND   tipoProcesso.dataDesativacao >= ? )");
            strSql.append( " OR   (tipoProcesso.dataAtivacao    <= ?");
            strSql.append( " AND   tipoProcesso.dataDesativacao is null))");

            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] {strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia},
                    new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});

            while(it.hasNext())
            {
                 lstTipoProcesso.add(it.next());
            }
            return lstTipoProcesso;
        } catch (HibernateException e) {
             throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
         * Retorna uma lista com todos os tipos de processo que estão dentro da competencia, ordenada pelo código
         * @param String strDataInicioCompetencia
         * @param String strDataFimCompetencia
         * @return List
         * @throws SfingeApplicationException
         * @throws SfingeHibernateException
         */

    public List getLstTipoProcessoCompetenciaCodigo(String strDataInicioCompetencia, String strDataFimCompetencia)
                                                throws SfingeApplicationException, SfingeHibernateException {

        StringBuffer strSql = new StringBuffer();
        List         lstTipoProcesso = new ArrayList();

        try{
            // Same date condition as getLstTipoProcessoCompetenciaPorCodigo but without the code
            // filter; the third parameter again repeats the start date.
            strSql.append( "SELECT tipoProcesso FROM TipoProcesso tipoProcesso ");
            strSql.append( "WHERE  ((tipoProcesso.dataAtivacao    <= ?");
            strSql.append( " AND   tipoProcesso.dataDesativacao >= ? )");
            strSql.append( " OR   (tipoProcesso.dataAtivacao    <= ?");
            strSql.append( " AND   tipoProcesso.dataDesativacao is null))");
            // Ordering by code lets callers rely on ascending codigoTipoProcesso in the returned
            // list.
            strSql.append( " ORDER BY tipoProcesso.codigoTipoProcesso");

            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] {strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia},
                    new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});

            while(it.hasNext())
            {
                 lstTipoProcesso.add(it.next());
            }
            return lstTipoProcesso;
        } catch (HibernateException e) {
             throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Looks up one TipoProcessoPrestacaoTCE by its code, returning null when no row has that code.
     */
    public TipoProcessoPrestacaoTCE getChaveUnica(long codigo)
                                                throws SfingeApplicationException, SfingeHibernateException {

        TipoProcessoPrestacaoTCE tipoProcesso = null;

        try {
            // The long is boxed because Criteria expressions take objects; uniqueResult gives null
            // for no match and throws a HibernateException if several rows share the code, which
            // is rethrown as code 1303.
            tipoProcesso = (TipoProcessoPrestacaoTCE) super.getHibernateSession()
                .createCriteria(TipoProcessoPrestacaoTCE.class)
                .add(Expression.eq("codigoTipoProcesso", new Long(codigo)))
                .uniqueResult();

            } catch (HibernateException e) {
                throw new SfingeApplicationException(1303L, e);
            }

            return tipoProcesso;
    }

}
