/*
 * Reads Demonstrativo records through the Hibernate session inherited from TabelaBasicaDAO. One
 * method lists the demonstrativos linked to a given poder/órgão, period type and esfera; the other
 * fetches the single record for a demonstrativo number. Both methods rethrow any
 * HibernateException as SfingeApplicationException with code 1303, so callers handle one exception
 * type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.demonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Demonstrativo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCompetencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class DemonstrativoDAO extends TabelaBasicaDAO {
	
	/**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DemonstrativoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The session ID is handed to TabelaBasicaDAO, whose getHibernateSession() both lookups
		// below depend on.
		super(sessionID);
	}

	/**
	 * @param tipoPeriodo
	 * @param tipoEsfera
	 * @param tipoCompetencia
	 * @param poderOrgao
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListDemonstrativo(TipoPeriodo tipoPeriodo, TipoEsfera tipoEsfera, TipoCompetencia tipoCompetencia, PoderOrgao poderOrgao) throws SfingeApplicationException, SfingeHibernateException{
		try{
			List list =  new ArrayList();
			StringBuffer sql = new StringBuffer();
			// The outer query joins Demonstrativo with a derived table p and keeps only rows whose
			// identificador matches a row of p. Only demonstrativos that have a matching
			// PeriodoDemonstrativo row are returned.
			sql.append("SELECT {d.*} from Demonstrativo d, ");
			sql.append("(SELECT p.* from PeriodoDemonstrativo p ");
			// The identifiers are read while the text is built, so poderOrgao, tipoPeriodo and
			// tipoEsfera must be non-null; a null one throws NullPointerException before any query
			// runs.
			sql.append(" Where p.identificadorPoderOrgao      = " + poderOrgao.getIdentificador());
			sql.append(" and   p.identificadorTipoPeriodo     = " + tipoPeriodo.getId());		
			sql.append(" and   p.identificadorTipoEsfera      = " + tipoEsfera.getIdentificador() + " ) p ");
			sql.append("Where d.identificador = p.identificador ");
			
			// Results are copied from the iterator into a new ArrayList, so no match gives an
			// empty list, never null.
			Iterator it = super.getHibernateSession().createSQLQuery(sql.toString(), "d", Demonstrativo.class).list().iterator();
            while(it.hasNext()){
                list.add( it.next() );
            }
			
			return list;
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}	
	}

	/**
	 * @param numeroDemonstrativo
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Demonstrativo getChaveUnica(int numeroDemonstrativo) throws SfingeApplicationException, SfingeHibernateException{
        try{
            Demonstrativo demonstrativo = null;
            // uniqueResult returns null when no row has this numeroDemonstrativo. When more than
            // one row has it, uniqueResult raises HibernateException, which is rethrown with code
            // 1303.
            demonstrativo = (Demonstrativo) super.getHibernateSession().createCriteria(Demonstrativo.class)
            									.add(Expression.eq("numeroDemonstrativo", new Integer(numeroDemonstrativo)))
                                              	.uniqueResult();

            return demonstrativo;
        }catch(HibernateException e){
            throw new SfingeApplicationException(1303L, e);
        }
	}
}
