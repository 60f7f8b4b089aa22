/*
 * Reads and writes TipoMetaFiscal rows through the Hibernate session inherited from
 * TabelaBasicaDAO. It offers an unfiltered list, a lookup by code, and a save used for import. The
 * two read methods convert HibernateException into SfingeApplicationException with code 1303,
 * while insereImportacao lets HibernateException escape to its caller unchanged.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMetaFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMetaFiscal;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoMetaFiscalDAO extends TabelaBasicaDAO {

	/**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoMetaFiscalDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método para obter a lista de todos os tipos de meta fiscal
	 * 
	 * @return Lista de TipoMetaFiscal
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getTipoMetaFiscal()
			throws SfingeApplicationException,
			SfingeHibernateException {

		try {

			List tipoMetaFiscal = new ArrayList();

			// The query has no where clause, so every TipoMetaFiscal row is returned regardless of
			// activation dates. The iterator is copied into a list, which is empty rather than
			// null when there are no rows.
			Iterator it = super.getHibernateSession()
					.iterate(
							"select tipometafiscal from TipoMetaFiscal tipometafiscal");

			while (it.hasNext()) {
				tipoMetaFiscal.add(it.next());
			}

			return tipoMetaFiscal;

		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	public TipoMetaFiscal getChaveUnica(int tipoMetaFiscal)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			TipoMetaFiscal tipoMeta = null;

			// Matches the tipoMetaFiscal property compared as an Integer. The result is null when
			// no row has that code, and a duplicate code surfaces as error 1303 through
			// uniqueResult.
			tipoMeta = (TipoMetaFiscal) super
					.getHibernateSession()
					.createCriteria(TipoMetaFiscal.class).add(
							Expression.eq("tipoMetaFiscal", new Integer(
									tipoMetaFiscal))).uniqueResult();

			return tipoMeta;

		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
    /**
     * Insere o objeto informado
     * 
     * @param tipoMetaFiscal TipoMetaFiscal
     * 
     * @throws SfingeApplicationException
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public void insereImportacao(
            TipoMetaFiscal tipoMetaFiscal)
            throws SfingeApplicationException, HibernateException, SfingeHibernateException {
        // No uniqueness check is made before saving. When the row reaches the database depends on
        // the session's flush and transaction handling, which lies outside this method.
        super.getHibernateSession().save(tipoMetaFiscal);    
    }
}
