/*
 * Reads MotivoLicenca rows through the Hibernate session that TabelaBasicaDAO holds for the given
 * session ID. getMotivoLicenca returns every row with no date filter, unlike the other lookup
 * tables. getChaveUnica finds one row by codigoMotivoLicenca. Both methods wrap a
 * HibernateException in SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.motivoLicenca;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoLicenca;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * DAO de MotivoLicenca Atende os acessos a Base
 */

public class MotivoLicencaDAO extends TabelaBasicaDAO {

    public MotivoLicencaDAO(String sessionID)
            throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    public List getMotivoLicenca() throws SfingeApplicationException, SfingeHibernateException {

        StringBuffer sql = new StringBuffer();
        List list = new ArrayList();

        try {
            sql.append("select m from MotivoLicenca m");
            // Session.iterate runs the HQL with no parameters, and its results are copied into a
            // list, so an empty table gives an empty list.
            Iterator it = super.getHibernateSession().iterate(sql.toString());
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public MotivoLicenca getChaveUnica(int codigoMotivoLicenca) throws SfingeApplicationException, SfingeHibernateException {
        try {
            MotivoLicenca motivoLicenca = null;
            // This returns null when no row has the code; a duplicate code throws from
            // uniqueResult and is wrapped below.
            motivoLicenca =
                    (MotivoLicenca) super.getHibernateSession().createCriteria(MotivoLicenca.class).
                    add(Expression.eq("codigoMotivoLicenca", new Integer(codigoMotivoLicenca))).uniqueResult();
            return motivoLicenca;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
