/*
 * Looks up one TipoUnidade by its code through a Hibernate criteria query and turns Hibernate
 * failures into application error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoUnidade;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoUnidadeDAO extends br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.TipoUnidadeDAO {

    public TipoUnidadeDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    public TipoUnidade getChaveUnica(int codigoTipoUnidade) throws SfingeApplicationException, SfingeHibernateException {
        try {
        	TipoUnidade tipoUnidade = null;
			// uniqueResult gives null when no row has the code and throws HibernateException when
			// more than one does, which the catch below rewraps.
			tipoUnidade = (TipoUnidade) super.getHibernateSession()
					.createCriteria(TipoUnidade.class).add(
							Expression.eq("codigoTipoUnidade", new Integer(codigoTipoUnidade)))
					.uniqueResult();
			return tipoUnidade;
        }catch(HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
    }

}
