/*
 * Deletes a management unit by its numeric code through the Hibernate session that
 * SfingeBusinessDAO provides for the session ID given at construction.
 */
package br.gov.sc.tce.esfinge.model.application.ug;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import net.sf.hibernate.HibernateException;

public class UnidadeGestoraGenericDAO extends SfingeBusinessDAO {

    public UnidadeGestoraGenericDAO(String sfingeSessionID)
            throws SfingeHibernateException {
        super(sfingeSessionID);
    }

    public void excluirUnidadeGestora(int codUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            // The int code is appended straight into the HQL text, so 42 gives "... where
            // unidadeGestora.codigoUnidade = 42". Session.delete(String) then loads every object
            // that query returns and deletes each one.
            String sql = new StringBuilder(
                    "Select unidadeGestora from UnidadeGestora unidadeGestora where unidadeGestora.codigoUnidade = ")
                    .append(codUnidadeGestora).toString();

            System.out.println(sql);

            getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            e.printStackTrace();
            throw new SfingeApplicationException(1309, e);
        }

    }
}
