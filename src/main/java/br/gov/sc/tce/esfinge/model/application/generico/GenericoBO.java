/*
 * Business object for generic lookups scoped to one managing unit, here the cargo list, delegated
 * to a GenericoDAO built on the session ID. Every query closes the Hibernate session in a finally
 * block. verificarChaveUnica satisfies IImportacaoBO with an empty body, so no uniqueness check
 * runs here.
 */
package br.gov.sc.tce.esfinge.model.application.generico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;

import net.sf.hibernate.HibernateException;

public class GenericoBO extends SfingeBusinessBO implements IImportacaoBO {
	
	private GenericoDAO instanceGenericoDAO;
			
	public GenericoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Created on first use and then cached; setInstanceGenericoDAO can replace it, and
	 * getInstanceGenericoDAO returns the cached value, which is null before the first call here.
	 */
	public GenericoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceGenericoDAO == null) {
			this.instanceGenericoDAO =  new GenericoDAO(super.getSessionID());
		}
		return this.instanceGenericoDAO;
	}
	
	public ArrayList getLstCargo() throws SfingeApplicationException, SfingeHibernateException, HibernateException {
		try {
			// The unit identifier comes from inherited state rather than a parameter, so the rows
			// always belong to the unit this object was built for.
			return this.getInstanceDAO().getLstCargo(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			// Application errors are rewrapped as code 1303 with the original as cause, while
			// Hibernate exceptions pass through unchanged.
			throw new SfingeApplicationException(1303, e);			
		} finally {
			// Runs on success and on failure alike, after the DAO has copied every row into the
			// returned list.
			this.closeHibernateSession();
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		
	}

	public GenericoDAO getInstanceGenericoDAO() {
		return instanceGenericoDAO;
	}

	public void setInstanceGenericoDAO(GenericoDAO instanceGenericoDAO) {
		this.instanceGenericoDAO = instanceGenericoDAO;
	}

}
