/*
 * Reads PeriodoDemonstrativo rows in three ways: by period type, sphere, organ, year and
 * activation window; by the four-part unique key; or by competence alone. The list query is native
 * SQL whose alias p is mapped back to PeriodoDemonstrativo entities, while the other two reads use
 * Criteria on mapped properties. Each one wraps HibernateException in SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.periodoDemonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.PeriodoDemonstrativo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PeriodoDemonstrativoDAO extends TabelaBasicaDAO {

	public PeriodoDemonstrativoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
		
	}

	/**
	 * tipoPeriodo, tipoEsfera and poderOrgao must be non-null, because their ids are read while
	 * the SQL text is built; only the two date strings are bound as parameters.
	 */
	public List getListPeriodoDemonstrativo(TipoPeriodo tipoPeriodo, TipoEsfera tipoEsfera, PoderOrgao poderOrgao, String dataInicioCompetencia, String dataFimCompetencia ,int anoPeriodo) throws SfingeApplicationException, SfingeHibernateException {
			
		try {
			
		StringBuffer sql = new StringBuffer();
		
		// Each bound is the year followed by a two-digit suffix and then parsed as a number. For
		// example, anoPeriodo 2010 gives "201001" and "201006", which parse to 201001 and 201006,
		// so only competence values from 201001 through 201006 match.
		int inicioCompetencia = Integer.parseInt(anoPeriodo+""+ "01");
		int fimCompetencia = Integer.parseInt(anoPeriodo+""+ "06");
		
		sql.append("SELECT {p.*} FROM PeriodoDemonstrativo p ");
		sql.append(" Where p.identificadorTipoPeriodo \t\t= " + tipoPeriodo.getId());
		sql.append(" and   p.identificadorTipoEsfera  \t\t= " + tipoEsfera.getIdentificador()); 
		sql.append(" and   p.identificadorPoderOrgao  \t\t= " + poderOrgao.getIdentificador());
		sql.append(" and   p.competencia\t\t\t\t   >= " + inicioCompetencia);	
		sql.append(" and   p.competencia\t\t\t\t   <= " + fimCompetencia);
		// The activation date must be on or before dataInicioCompetencia, and the deactivation
		// date is compared against dataFimCompetencia.
		sql.append(" and   p.dataAtivacao  \t\t\t\t   <= :dataInicioCompetencia");
		sql.append(" and  (p.dataDesativacao  \t\t\t   >= :dataFimCompetencia");
		sql.append(" or    p.dataDesativacao  \t\t\t    is null)");
		
		// The alias p and the {p.*} placeholder let Hibernate expand the select list to the mapped
		// columns and return PeriodoDemonstrativo objects.
		Query  query = super.getHibernateSession().createSQLQuery(sql.toString(), "p", PeriodoDemonstrativo.class);
		query.setString("dataInicioCompetencia", dataInicioCompetencia);
		query.setString("dataFimCompetencia", dataFimCompetencia);
		return query.list();

		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}


	/**
	 * Pre-Condições: Nenhuma
	 * Descrição: Obter os dados de PeriodoDemonstrativo fornecendo-se a chave única
	 * @return (PeriodoDemonstrativo) Entidade PeriodoDemonstrativo consultada
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public PeriodoDemonstrativo getChaveUnica(int competencia,long idTipoEsfera,long idTipoPeriodo,long idPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		PeriodoDemonstrativo periodoDemonstrativo = null;
		
		try {
			// The sphere and organ ids arrive as long, but the mapped properties are Integer, so
			// each goes through String.valueOf and new Integer. An id beyond the int range throws
			// NumberFormatException, which the generic catch prints, and the method then returns
			// null, as it also does when no row matches.
			periodoDemonstrativo = (PeriodoDemonstrativo) getHibernateSession().createCriteria(PeriodoDemonstrativo.class)
				.add(Expression.eq("competencia",new Integer(competencia)))
				.add(Expression.eq("tipoPeriodo.id",new Long(idTipoPeriodo)))
				.add(Expression.eq("tipoEsfera.identificador",new Integer(String.valueOf(idTipoEsfera))))
				.add(Expression.eq("poderOrgao.identificador",new Integer(String.valueOf(idPoderOrgao))))
				.uniqueResult();
				
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}catch (Exception e) {
			e.printStackTrace();
		}
		return periodoDemonstrativo;
	}
	
	/**
	 * Returns every period with this competence, whatever its type, sphere or organ.
	 */
	public List getPeriodoByCompetencia(int competencia )throws SfingeHibernateException, SfingeApplicationException{
		
		List lista =  null;
		try {
			lista = getHibernateSession().createCriteria(PeriodoDemonstrativo.class)
			.add(Expression.eq("competencia",new Integer(competencia)))
			.list();
			
			return lista;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}
}
