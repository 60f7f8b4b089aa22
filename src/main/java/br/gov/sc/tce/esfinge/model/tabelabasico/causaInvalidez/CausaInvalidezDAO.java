/*
 * Looks up CausaInvalidez rows through the Hibernate session that TabelaBasicaDAO opens from the
 * given session ID. An HQL query selects causes by a competence string bound as Hibernate.STRING,
 * and a Criteria query fetches a single cause by its codigo property. Any HibernateException is
 * rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.causaInvalidez;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CausaInvalidez;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class CausaInvalidezDAO extends TabelaBasicaDAO{

    public CausaInvalidezDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Returns causes whose activation and deactivation dates enclose the competence, including
     * causes active by then whose deactivation date is null. No ordering is applied.
     */
    public List getTipoNatureza(String strDataCompetencia) throws SfingeApplicationException,SfingeHibernateException{
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try{

            strSql.append("Select c From CausaInvalidez c ");
            strSql.append("where c.dataAtivacao <= ?");
            strSql.append(" and (c.dataDesativacao >= ?");
            strSql.append(" or c.dataDesativacao is null) ");
            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] {strDataCompetencia, strDataCompetencia},
                    new Type[] {Hibernate.STRING, Hibernate.STRING});
            // The session's iterator is copied into a new ArrayList before returning.
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        }catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }
    }
    /**
     * Matches on the codigo property; uniqueResult gives null when no cause matches and a
     * HibernateException, wrapped as 1303, when several do.
     */
    public CausaInvalidez getChaveUnica(int codigoInvalidez) throws SfingeApplicationException,SfingeHibernateException{
        try{
            CausaInvalidez causa = null;
            causa =
                 (CausaInvalidez)super.getHibernateSession().createCriteria(CausaInvalidez.class)
                                                                                  .add(Expression.eq("codigo",new Integer(codigoInvalidez)))
                                                                                  .uniqueResult();
            return causa;
        }catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }
}
