/*
 * Reads the Competencia table through the Hibernate session that TabelaBasicaDAO opens for the
 * given session ID. One method returns every row as a list, and the other maps a native SQL select
 * onto a single Competencia. A HibernateException becomes SfingeApplicationException, with code
 * 150 for the list and 1303 for the single record.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.competencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class CompetenciaDAO extends TabelaBasicaDAO
{
   public CompetenciaDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException
   {
      super( sessionID );
   }

   public List getCompetencia() throws SfingeApplicationException, SfingeHibernateException {
	   
	   List competencia = new ArrayList();
	   
	   try {
		// Rows are pulled one at a time through iterate() and copied into the list, so an empty
		// table gives an empty list, never null.
		Iterator it = super.getHibernateSession().iterate("select competencia from Competencia competencia");
		while (it.hasNext()) {
			competencia.add(it.next());
		}
		return competencia;
	} catch (HibernateException e) {
	    throw new SfingeApplicationException(150,e);
	}
   }
    
	public Competencia getRegistroCompetencia() throws SfingeHibernateException, SfingeApplicationException{
		try {
			Query sqlQuery;
			StringBuffer sql = new StringBuffer();

			sql.append("select {competencia.*} from Competencia competencia");
			
			sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
					"competencia",Competencia.class);

			// uniqueResult gives null when the table is empty and throws a HibernateException,
			// reported as code 1303, when there is more than one row.
			return (Competencia)sqlQuery.uniqueResult();

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303, e);
		}
	}
}
