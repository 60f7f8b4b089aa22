/*
 * Reads TipoAcao records through the inherited Hibernate session by competence date, by period, by
 * id, or by unique code. The HQL methods copy the query iterator into a list. getChaveUnica uses a
 * Criteria query instead. The list methods turn HibernateException into SfingeApplicationException
 * 1303, while getChaveUnica lets HibernateException reach its caller unchanged.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoAcaoDAO extends TabelaBasicaDAO {
	 public TipoAcaoDAO(String sessionID) throws
		      SfingeApplicationException, SfingeHibernateException {
		        super(sessionID);
		    }


		   /**
		    * Rows with a null dataDesativacao come back only when their dataAtivacao is on or
		    * before the competence. All three placeholders receive the same competence string.
		    */
		   public List getTipoAcao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		      StringBuffer strSql = new StringBuffer();
			   List list = new ArrayList();
			   try {
			      strSql.append("Select tipoAcao From TipoAcao tipoAcao ");
			      strSql.append("where (tipoAcao.dataAtivacao <= ?");
			      strSql.append(" and tipoAcao.dataDesativacao >= ?");
			      strSql.append(" ) or (tipoAcao.dataAtivacao <= ? and tipoAcao.dataDesativacao is null) ");

			      Iterator it = super.getHibernateSession().iterate(strSql.toString(),
			              new Object[] { strDataCompetencia, strDataCompetencia, strDataCompetencia },
			              new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });

			      while (it.hasNext()) {
			          list.add(it.next());
			      }

			      return list;
			      } catch (HibernateException e) {
			          throw new SfingeApplicationException(1303, e);
			      }
		      }

	/**
	 * Lists the action types active over the whole period, or activated by its
	 * start and never deactivated.
	 */
	public List getTipoAcaoPorCompetencia(String competenciaInicial, String competenciaFinal)
			throws SfingeApplicationException, SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		List list = new ArrayList();

		try {
			sql.append("Select t ");
			sql.append("from TipoAcao t ");
			// Worked case with start A and end B: a type activated by A and deactivated on or
			// after B is kept. A type deactivated between A and B is dropped. A type never
			// deactivated is kept only if it was activated by A.
			sql.append("where (t.dataAtivacao <= ? ");
			sql.append("and t.dataDesativacao >= ?) ");
			sql.append("or (t.dataAtivacao <= ? ");
			sql.append("and t.dataDesativacao is null)");

			// The parameter order must follow the placeholders: the first and third are
			// competenciaInicial and the second is competenciaFinal.
			Iterator it = super.getHibernateSession().iterate(sql.toString(),
					new Object[] { competenciaInicial, competenciaFinal, competenciaInicial },
					new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });

			while (it.hasNext()) {
				list.add(it.next());
			}

			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}


	/**
	 * Looks up by primary key, with the id concatenated as a long literal. Returns null when no
	 * row matches.
	 */
	public List getTipoAcao(long idTipoAcao)
				throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstTipoAcao = null;
			StringBuffer strSql = new StringBuffer();
			strSql.append("select tipoAcao ");
			strSql.append("from TipoAcao tipoAcao ");
			strSql.append("where tipoAcao.id = " + idTipoAcao);

			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			while (it.hasNext()) {
				lstTipoAcao = new ArrayList();
				lstTipoAcao.add(it.next());
			}
			return lstTipoAcao;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * There is no try/catch here, so HibernateException propagates as is. uniqueResult gives null
	 * for no match and throws when more than one row has the property "tipoAcao" equal to the
	 * code.
	 */
	public TipoAcao getChaveUnica(long codigoTipoAcao) throws SfingeApplicationException, HibernateException, SfingeHibernateException{
		TipoAcao tipo=null;

		tipo =(TipoAcao) super.getHibernateSession().createCriteria(TipoAcao.class).
		                   add (Expression.eq("tipoAcao",new Long(codigoTipoAcao))).uniqueResult();
		return tipo;
	}
}
