/*
 * Runs the Hibernate work for asset-sale application records, with every method scoped by the
 * management unit id it receives. Writes go through the inherited salvar, update and delete
 * helpers and nothing here commits; the calling BO commits, rolls back and closes the session.
 * Reads use three styles: HQL through Session.iterate, native SQL through createSQLQuery with the
 * {aplicacaoAlienacaoBem.*} alias mapped to the entity class, and a Criteria lookup for the unique
 * key. HibernateExceptions are wrapped in SfingeApplicationException with one code per kind of
 * operation: 1304 insert, 1310 update, 1309 delete, 1303 read. insereImportacao is the exception,
 * and lets them propagate unwrapped.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe de acesso a base de dados relativas a Aplicacao Alienacao Bem.
 * 
 */
public class AplicacaoAlienacaoBemDAO extends SfingeBusinessDAO {

	/**
	 * Construtor padrao da classe AplicacaoAlienacaoBemDAO.
	 * 
	 * @param sessionID -  Identificador unico da sessao.
	 * @throws SfingeHibernateException - Erros especificos do Hibernate.
	 */
	public AplicacaoAlienacaoBemDAO(String sessionID) throws SfingeHibernateException {
		// The session id goes to SfingeBusinessDAO, which supplies the getHibernateSession used by
		// every query here.
		super(sessionID);
	}

	/**
	 * Recebe uma entidade e a salva na base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade a ser salva.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @return <code>AplicacaoAlienacaoBem</code> - A entidade salva.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 */
	public AplicacaoAlienacaoBem incluirAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The unit id goes to salvar with the bean, and the same instance passed in is
			// returned, not a reloaded copy.
			super.salvar(aplicacaoAlienacaoBem, identificadorUnidadeGestora);
			return aplicacaoAlienacaoBem;
		} catch (HibernateException e) {
			aplicacaoAlienacaoBem = null;
			throw new SfingeApplicationException(1304, e);
		}
	}

	/**
	 * Atualiza os dados da Aplicacao Alienacao Bem na base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade sendo atualizada.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @return <code>AplicacaoAlienacaoBem</code> - A entidade atualizada.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 */
	public AplicacaoAlienacaoBem alterarAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Update is scoped by the same unit id; failures leave as code 1310.
			super.update(aplicacaoAlienacaoBem, identificadorUnidadeGestora);
			return aplicacaoAlienacaoBem;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * Exclui a entidade passada da base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade a ser excluida.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @return <code>AplicacaoAlienacaoBem</code> - A entidade excluida.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 */
	public AplicacaoAlienacaoBem excluirAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Failures leave as code 1309, the same code the bulk delete by LDO uses.
			super.delete(aplicacaoAlienacaoBem, identificadorUnidadeGestora);
			return aplicacaoAlienacaoBem;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Retorna todas as Aplicacao Alienacao Bem da base de dados.
	 * 
	 * @param identificadorUnidadeGestora -
	 *            Identificador da Unidade da Gestora.
	 * @return <code>List</code> - Lista de AplicacaoAlienacaoBem.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public List getAplicacaoAlienacaoBem(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			// Session.iterate returns a lazy iterator, so the results are copied into an ArrayList
			// while the session is still open; the BO closes the session right after this call.
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("Select aplicacaoalienacaobem ");
			sql.append("From AplicacaoAlienacaoBem aplicacaoalienacaobem ");
			// No ordering is requested, so the list order is whatever the database returns.
			sql.append(" Where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext()) {
				list.add(it.next());
			}
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Exclui as Aplicacao Alienacao Bem que pertencem a uma Lei das Diretrizes Orcamentarias especifica da base de dados.
	 * 
	 * @param idLDO -
	 *            Identificador da Lei das Diretrizes Orcamentarias.
	 * @param identificadorUnidadeGestora -
	 *            Identificador da Unidade da Gestora.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 */
	public void excluirAplicacaoAlienacaoBemPorLei(long idLDO, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Selects every record of the given LDO in this unit. Hibernate's
			// Session.delete(String) loads each match and deletes it, and no commit happens here.
			String sql = "select aplicacaoAlienacaoBem from AplicacaoAlienacaoBem aplicacaoAlienacaoBem where identificadorLeiDiretrizesOrcamentaria = " + idLDO + " and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}
	
	/**
	 * Retorna o somatorio dos valores de aplicacao das alienacoes de bens de um determinado ano.
	 * 
	 * @param idAno -
	 *            Ano da aplicacao em alienacao de bens.
	 * @param identificadorUnidadeGestora -
	 *            Identificador da Unidade da Gestora.
	 * @return <code>double</code> - Somatorio, ou 0 quando nao houver valor.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public double getAplicacaoAlienacaoBemValorAplicacao(int idAno, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// Stays 0.0 when no rows match, because SUM then yields null and fails the instanceof
		// check below; a sum returned as another numeric type also leaves 0.0.
		double valor = 0.0;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select sum(ab.valorAplicacao) ");
			sql.append("from AplicacaoAlienacaoBem ab ");
			// idAno is compared with the record's year field, so the total covers every LDO of
			// that year within the unit.
			sql.append("where ab.anoAplicacaoAlienacao = " + idAno);
			sql.append("  and ab.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			// An aggregate query yields one row, so only the first element is read.
			if (it.hasNext()) {
				
				Object obj = it.next();
				
				if ( (obj instanceof Double) == true )
					valor = ((Double) obj).doubleValue();
			}
			return valor;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Pesquisa no banco as entidades de uma Lei de Diretrizes Orcamentarias.
	 * 
	 * @param idLDO -
	 *            Identificador da Lei de Diretrizes Orcamentarias.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @return <code>List</code> - Lista de AplicacaoAlienacaoBem.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public List listAplicacaoAlienacaoBem(long idLDO, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			// Native SQL: Hibernate expands {aplicacaoAlienacaoBem.*} into the entity's columns
			// for the alias registered in createSQLQuery, so the WHERE clause names table columns
			// rather than mapped properties.
			sql.append("SELECT {aplicacaoAlienacaoBem.*} FROM AplicacaoAlienacaoBem {aplicacaoAlienacaoBem} ");
			// The parameter is matched against the LDO identifier column, so the result holds
			// every record of that LDO in the unit.
			sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
			sql.append("  and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "aplicacaoAlienacaoBem", AplicacaoAlienacaoBem.class);
			// list() returns loaded entities rather than a lazy iterator, so no copy is needed
			// before the session closes.
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Retorna as alienacoes de bens da competencia informada.
	 * 
	 * @param competencia -
	 *            Competencia.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @return <code>List</code> - Lista de alienacao de bens de acordo com o parametro informado.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public List listAplicacaoAlienacaoBemPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {aplicacaoAlienacaoBem.*} FROM AplicacaoAlienacaoBem {aplicacaoAlienacaoBem} ");
			// Filters on the competencia column by exact value, then on the unit id below.
			sql.append("WHERE competencia = " + competencia);

			sql.append("  and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "aplicacaoAlienacaoBem", AplicacaoAlienacaoBem.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Retorna a AplicacaoAlienacaoBem de acordo com a chave unica.
	 * 
	 * @param anoAplicacaoAlienacao -
	 *            Ano da aplicacao da alienacao.
	 * @param idLeiDiretrizesOrcamentaria -
	 *            Lei de diretrizes orcamentarias.
	 * @param numeroSequencial -
	 *            Numero sequencial referente ao registro informado.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @return <code>AplicacaoAlienacaoBem</code> - Retorna AplicacaoAlienacaoBem de acordo com a chave unica informada.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public AplicacaoAlienacaoBem getChaveUnica(int anoAplicacaoAlienacao, long idLeiDiretrizesOrcamentaria, int numeroSequencial, int identificadorUnidadeGestora) throws SfingeApplicationException,
		SfingeHibernateException {
		try {
			
			AplicacaoAlienacaoBem alienacao = null;
			
			// Each Expression.eq adds an AND condition on a mapped property, and
			// leiDiretrizesOrcamentaria.id compares the key of the linked LDO. uniqueResult gives
			// null when nothing matches and throws a HibernateException, reported as code 1303,
			// when more than one row matches.
			alienacao = (AplicacaoAlienacaoBem) super.getHibernateSession()
	                                       .createCriteria(AplicacaoAlienacaoBem.class)
	                                       .add(Expression.eq("anoAplicacaoAlienacao", new Integer(anoAplicacaoAlienacao)))
	                                       .add(Expression.eq("leiDiretrizesOrcamentaria.id", new Long(idLeiDiretrizesOrcamentaria)))
	                                       .add(Expression.eq("numeroSequencial", new Integer(numeroSequencial)))
	                                       .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
	                                       .uniqueResult();
			
			return alienacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Recebe uma entidade e a salva na base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade a ser salva.
	 * @param identificadorUnidadeGestora -
	 * 				Id do orgao do usuario.
	 * @throws HibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeApplicationException -
	 *             Classe de tratamento de excecoes genericas.
	 */
	public void insereImportacao(AplicacaoAlienacaoBem aplicacaoAlienacaoBem, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
		// Unlike incluirAplicacaoAlienacaoBem, a HibernateException from the save is not wrapped
		// here; BO.insereImportacao turns it into code 1304 itself.
		super.salvar(aplicacaoAlienacaoBem, identificadorUnidadeGestora);
	}	
}
