/*
 * Reads TipoCompetencia records through the Hibernate session tied to the constructor's session
 * identifier. One method lists every row with a native SQL query mapped to the entity class, and
 * the other fetches a single record by its code through a Criteria query. Both wrap any
 * HibernateException in SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCompetencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCompetencia;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe <code>TipoCompetenciaDAO</code>, implementa a classe <code>TabelaBasicaDAO</code>.
 * 
 */
public class TipoCompetenciaDAO extends TabelaBasicaDAO {

	/**
	 * Construtor TipoCompetenciaDAO.
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoCompetenciaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método que retorna a lista de Tipos de Competência.
	 * 
	 * @return list:
	 *         lista contendo os registros retornados pelo SQL.
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getTipoCompetencia() throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			// This is native SQL. Hibernate replaces {tipoCompetencia.*} with the mapped columns
			// of the entity under that alias, so the alias must stay the same as the one given to
			// createSQLQuery.
			sql.append("select {tipoCompetencia.*} from TipoCompetencia tipoCompetencia");

			// The alias and class arguments make Hibernate build each row into a TipoCompetencia
			// instance instead of returning raw column arrays.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "tipoCompetencia", TipoCompetencia.class);

			// The query has no WHERE clause, so it returns every row, or an empty list when the
			// table is empty.
			return sqlQuery.list();

			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303L, e);
			}

	}


	/**
	 * Método referente a busca da chave única da tabela TipoCompetencia.
	 * 
	 * @param codigoTipoCompetencia
	 * @return TipoCompetencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoCompetencia getChaveUnica(int codigoTipoCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		
		try{
			
			TipoCompetencia tipoCompetencia = null;		
			// Gives null when no row has the code; more than one match throws a
			// HibernateException, which becomes code 1303.
			tipoCompetencia = (TipoCompetencia) super.getHibernateSession().createCriteria(TipoCompetencia.class)
			.add(Expression.eq("codigoTipoCompetencia", new Integer(codigoTipoCompetencia)))
			.uniqueResult();			
			return tipoCompetencia;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
}
