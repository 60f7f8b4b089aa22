/*
 * Reads TipoRelatorioFiscal records with the session from TabelaBasicaDAO. One method lists the
 * records matching a given code, another lists those with code 2, and getChaveUnica fetches a
 * single record by code through Criteria. The list methods build HQL text and copy the iterated
 * results into an ArrayList. Every HibernateException becomes SfingeApplicationException with code
 * 1303 and the original cause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoRelatorioFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoRelatorioFiscalDAO extends TabelaBasicaDAO {

	public TipoRelatorioFiscalDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getListaTipoRelatorioFiscalID(int varTipoRelatorioFiscal) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();
			
			// The int is appended straight into the HQL text rather than bound as a parameter. For
			// example, 5 gives "where (tipoRelatorioFiscal.codigoTipoRelatorioFiscal = 5)".
			sql.append("SELECT tipoRelatorioFiscal FROM TipoRelatorioFiscal tipoRelatorioFiscal ") //
			.append(" where (tipoRelatorioFiscal.codigoTipoRelatorioFiscal = ").append(varTipoRelatorioFiscal).append(")");	
			// Session.iterate runs the finished HQL string with no parameters. The loop then
			// copies each entity, so the list is empty when no record has the code.
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext()) {
				list.add(it.next());
			}
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	public List getListaTipoRelatorioFiscalGF() throws SfingeApplicationException, SfingeHibernateException {
		try {			
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT tipoRelatorioFiscal FROM TipoRelatorioFiscal tipoRelatorioFiscal ") //
			.append(" where (tipoRelatorioFiscal.codigoTipoRelatorioFiscal = 2)");
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext()) {
				list.add(it.next());
			}
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public TipoRelatorioFiscal getChaveUnica(long codigoTipoRelatorioFiscal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoRelatorioFiscal tipoRelatorioFiscal = null;

			// The long code is wrapped as a Long to compare with the property. uniqueResult gives
			// null when no record matches.
			tipoRelatorioFiscal = (TipoRelatorioFiscal) super.getHibernateSession().createCriteria(TipoRelatorioFiscal.class).add(Expression.eq("codigoTipoRelatorioFiscal", new Long(codigoTipoRelatorioFiscal)))
					.uniqueResult();

			return tipoRelatorioFiscal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
