/*
 * Base dos DAOs das tabelas basicas (identificador, codigo, descricao, dataAtivacao,
 * dataDesativacao). As subclasses fazem as suas consultas pela sessao Hibernate herdada; aqui
 * ficam as consultas comuns usadas por TabelaBasicaBO: os valores validos num periodo e a busca
 * de um registro pelo codigo dentro do periodo.
 */
package br.gov.sc.tce.esfinge.model.framework.tabelaBasica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeDAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;
import net.sf.hibernate.type.Type;

public class TabelaBasicaDAO extends SfingeDAO {

	public TabelaBasicaDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * Lista os registros da classe validos durante todo o periodo: ativados ate o inicio e nao
	 * desativados, ou desativados so a partir do fim. A lista vem ordenada pelo codigo.
	 */
	public List getAvailableValores(Class clazz, Date inicio, Date fim) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			Criteria criteria = super.getHibernateSession().createCriteria(clazz);
			adicionarPeriodo(criteria, inicio, fim);
			List lista = new ArrayList(criteria.list());
			ordenarPorCodigo(lista);
			return lista;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Busca o registro da classe cujo atributo campo vale codigo, entre os validos no periodo.
	 * 
	 * @return o registro, ou null se nao ha
	 * @throws SfingeApplicationException se a classe nao tem o atributo campo mapeado, ou em erro
	 *             de consulta
	 */
	public Object getChaveUnica(Class clazz, String campo, int codigo, Date inicio, Date fim)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			ClassMetadata metadata = super.getHibernateSession().getSessionFactory().getClassMetadata(clazz);
			if (metadata == null) {
				throw new SfingeApplicationException(1303L);
			}
			Type tipo = metadata.getPropertyType(campo);
			if (tipo == null) {
				throw new SfingeApplicationException(1303L);
			}

			Criteria criteria = super.getHibernateSession().createCriteria(clazz);
			criteria.add(Expression.eq(campo, converterCodigo(tipo.getReturnedClass(), codigo)));
			adicionarPeriodo(criteria, inicio, fim);

			List lista = criteria.list();
			return lista.isEmpty() ? null : lista.get(0);
		} catch (HibernateException e) {
			// Inclui o atributo nao mapeado, que getPropertyType recusa.
			throw new SfingeApplicationException(1303L, e);
		}
	}

	private void adicionarPeriodo(Criteria criteria, Date inicio, Date fim) {
		criteria.add(Expression.le("dataAtivacao", inicio));
		criteria.add(Expression.or(Expression.isNull("dataDesativacao"), Expression.ge("dataDesativacao", fim)));
	}

	/**
	 * O valor do Criteria tem de ser do tipo mapeado do atributo (Integer, Long, ...).
	 */
	private Object converterCodigo(Class tipo, int codigo) {
		if (Long.class.equals(tipo) || long.class.equals(tipo)) {
			return new Long(codigo);
		}
		if (Short.class.equals(tipo) || short.class.equals(tipo)) {
			return new Short((short) codigo);
		}
		if (String.class.equals(tipo)) {
			return String.valueOf(codigo);
		}
		return new Integer(codigo);
	}

	private void ordenarPorCodigo(List lista) {
		for (int i = 0; i < lista.size(); i++) {
			if (!(lista.get(i) instanceof TabelaBasica)) {
				return;
			}
		}
		Collections.sort(lista, new Comparator() {
			public int compare(Object o1, Object o2) {
				int c1 = ((TabelaBasica) o1).getCodigo();
				int c2 = ((TabelaBasica) o2).getCodigo();
				return c1 < c2 ? -1 : (c1 == c2 ? 0 : 1);
			}
		});
	}

}
