/*
 * Data access for TipoTextoJuridico over the inherited Hibernate session. HQL queries select rows
 * by competence date or by period, a native SQL query loads one row by identificador, and Criteria
 * lookups fetch by code. Each list method builds its query text in a StringBuffer, binds dates as
 * strings and copies the iterate results into an ArrayList. All methods convert HibernateException
 * into SfingeApplicationException 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO da Classe {@link TipoTextoJuridico}
 *
 */
public class TipoTextoJuridicoDAO extends TabelaBasicaDAO {
    public TipoTextoJuridicoDAO(String sessionID)
        throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Método que recupera a lista de {@link TipoTextoJuridico} no banco de dados a partir da data de competência
     * @param strDataCompetencia
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getTipoTextoJuridico(String strDataCompetencia)
        throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();

        try {
            strSql.append(
                "Select tipoTextoJuridico From TipoTextoJuridico tipoTextoJuridico ");
            // The OR sits inside the parentheses, so every row must be active by the date; a row
            // with a deactivation date must also not be deactivated before it.
            strSql.append("where tipoTextoJuridico.dataAtivacao <= ?");
            strSql.append(" and (tipoTextoJuridico.dataDesativacao >= ?");
            strSql.append(" or tipoTextoJuridico.dataDesativacao is null) ");

            Query query = super.getHibernateSession().createQuery(strSql.toString());
            // Both placeholders take the same date. For example, a row activated earlier and
            // deactivated later than the date is kept. A row activated later with a null
            // deactivation date is left out, because the activation check covers both branches.
            query.setString(0, strDataCompetencia);
            query.setString(1, strDataCompetencia);
            Iterator it = query.iterate();

            while (it.hasNext()) {
                list.add(it.next());
            }

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * Método que recupera a lista de {@link TipoTextoJuridico} no banco de dados por competência
     * @param strDataCompetencia
     * @param strDataCompetenciaInicial
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getTipoTextoJuridicoPorCompetencia(String strDataCompetencia, String strDataCompetenciaInicial)
        throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();

        try {
            strSql.append(
                "Select tipoTextoJuridico From TipoTextoJuridico tipoTextoJuridico ");
            strSql.append("where (tipoTextoJuridico.dataAtivacao <= ?");
            strSql.append(" and tipoTextoJuridico.dataDesativacao >= ?");
            // Each branch of the OR carries its own activation check against the period start, so
            // an open-ended row must have been active by the period start.
            strSql.append(" ) or (tipoTextoJuridico.dataAtivacao <= ?");
            strSql.append(" and tipoTextoJuridico.dataDesativacao is null)");

            Query query = super.getHibernateSession().createQuery(strSql.toString());
            // The start date fills placeholders 0 and 2 and the end date fills placeholder 1. A
            // dated row must therefore cover the whole period: active by its start and deactivated
            // no earlier than its end.
            query.setString(0, strDataCompetenciaInicial);
            query.setString(1, strDataCompetencia);
            query.setString(2, strDataCompetenciaInicial);
            Iterator it = query.iterate();

            while (it.hasNext()) {
                list.add(it.next());
            }

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Método que recupera {@link TipoTextoJuridico} do banco de dados por data de competência, exceto os de id 4 e 6
     * @param strDataCompetencia
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	public List getTipoTextoJuridicoPorId(String strDataCompetencia)
		throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();

		try {
			strSql.append(
				"Select tipoTextoJuridico From TipoTextoJuridico tipoTextoJuridico ");
			strSql.append("where (tipoTextoJuridico.dataAtivacao <= ?");
			strSql.append(" and (tipoTextoJuridico.dataDesativacao >= ?");
			// The date condition is wrapped as a whole before the id exclusions are ANDed on. Rows
			// with id 4 or 6 are therefore dropped from both branches, including those with no
			// deactivation date.
			strSql.append(" or tipoTextoJuridico.dataDesativacao is null)) ");
			strSql.append("and tipoTextoJuridico.id <> 4");
			strSql.append(" and tipoTextoJuridico.id <> 6");

			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString(0, strDataCompetencia);
			query.setString(1, strDataCompetencia);
			Iterator it = query.iterate();

			while (it.hasNext()) {
				list.add(it.next());
			}

			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

    /**
     * Método que recupera a lista de {@link TipoTextoJuridico} do banco de dados
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
  public List getListTipoTexto() throws SfingeApplicationException,
                                         SfingeHibernateException {
      try {
          List tiposTexto = new ArrayList();
          // Session.iterate with a fixed HQL string returns every row with no date filter. An
          // empty table gives an empty list.
          Iterator it = super.getHibernateSession()
                             .iterate(
                  "select tipotextojuridico from TipoTextoJuridico tipotextojuridico");

          while (it.hasNext()) {
              tiposTexto.add(it.next());
          }

          return tiposTexto;
      } catch (HibernateException e) {
          throw new SfingeApplicationException(1303, e);
      }
  }

  /**
   * Recupera UM objeto TipoTextoJuridico pelo seu identificador
   * 
   * @param identificador identificador
   * @return TipoTextoJuridico
   */
	public TipoTextoJuridico getTipoTextoJuridico(long identificador) throws SfingeApplicationException, SfingeHibernateException {
		try{
			StringBuffer sql = new StringBuffer();
			
			// Native SQL: Hibernate expands the {tipoTextoJuridico.*} placeholder using the alias
			// passed to createSQLQuery, so the two names must match. The long identificador is
			// concatenated into the text rather than bound as a parameter.
			sql.append("SELECT {tipoTextoJuridico.*} FROM TipoTextoJuridico tipoTextoJuridico where identificador = "+identificador);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "tipoTextoJuridico", TipoTextoJuridico.class);
			// Limiting the query to one row means uniqueResult never sees duplicates. It returns
			// the first row the database yields, or null when none exists.
			sqlQuery.setMaxResults(1);
			
			return (TipoTextoJuridico) sqlQuery.uniqueResult();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Método que recupera um {@link TipoTextoJuridico} do banco de dados por chave única
	 * @param codigotipoTextoJuridico
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoTextoJuridico getChaveUnica(int codigotipoTextoJuridico)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoTextoJuridico tipoTextoJuridico = null;
			// Matches the property named tipoTextoJuridico, not codigo, and returns null when
			// nothing matches. More than one match fails inside Hibernate and comes back as 1303.
			tipoTextoJuridico = (TipoTextoJuridico) super.getHibernateSession()
				.createCriteria(TipoTextoJuridico.class)
				.add(Expression.eq("tipoTextoJuridico",
					new Integer(codigotipoTextoJuridico))).uniqueResult();

			return tipoTextoJuridico;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
