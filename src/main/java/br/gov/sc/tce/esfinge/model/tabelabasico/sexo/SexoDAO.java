/*
 * Reads the Sexo basic table. getListSexo returns the entries in force on a competence date
 * through an HQL query, and getChaveUnica fetches one entry by its code with a Criteria query.
 * Both use the session from TabelaBasicaDAO and report Hibernate errors as application error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.sexo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Sexo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class SexoDAO extends TabelaBasicaDAO {

	public SexoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Retorna os sexos vigentes na data de competência.
	 * 
	 * @param dataCompetencia
	 * 
	 * @return List
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListSexo(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {

		try {
			Iterator it;
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();

			sql.append("Select sexo From Sexo sexo");
			sql.append(" where sexo.dataAtivacao  <= ?");
			sql.append(" and (sexo.dataDesativacao >= ?");
			// A row is returned only if it was activated on or before the date and either has no
			// dataDesativacao or was deactivated on or after the date.
			sql.append(" or sexo.dataDesativacao is null )");

			// The same string fills both placeholders and is bound as Hibernate.STRING, so it is
			// compared against the stored activation and deactivation values without any
			// conversion here.
			it = super.getHibernateSession().iterate(sql.toString(), new Object[] { dataCompetencia, dataCompetencia }, new Type[] { Hibernate.STRING, Hibernate.STRING });

			// The iterator from iterate is drained into a plain list, so the caller gets every row
			// already collected before the method returns.
			while (it.hasNext()) {
				list.add(it.next());
			}

			return list;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o sexo com base no atributo <i>codigoSexo</i>.
	 * 
	 * @param codigoSexo
	 *            a ser utilizado na pesquisa
	 * @return Um <i>Data Transfer Object</i>(DTO) do tipo Sexo ou um valor <i>null</i> se a pesquisa não retornar
	 *         resultado
	 * @throws SfingeApplicationException
	 *             quando encontrar mais de um dado como resultado
	 * @throws SfingeHibernateException
	 *             quando ocorrer um erro na tentativa de utilizar o método de busca
	 */
	public Sexo getChaveUnica(int codigoSexo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Sexo sexo = null; 
			// Returns null when no row has this code; more than one row makes uniqueResult throw,
			// reported as 1303.
			sexo = (Sexo) super.getHibernateSession().createCriteria(Sexo.class).add(Expression.eq("codigoSexo", new Integer(codigoSexo))).uniqueResult();
			return sexo;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
