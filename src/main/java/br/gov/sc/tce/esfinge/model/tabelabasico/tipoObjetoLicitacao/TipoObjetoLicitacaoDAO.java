/*
 * Reads TipoObjetoLicitacao rows through the Hibernate session that the TabelaBasicaDAO parent
 * supplies. One query lists the entries that apply to a competence date, and the other fetches a
 * single entry by its code. Both rethrow any HibernateException as SfingeApplicationException with
 * code 1303, so callers deal with one exception type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoObjetoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Classe de controle da tabela basica TipoObjetoLicitacao
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoObjetoLicitacaoDAO
 * <br/>Class.......: TipoObjetoLicitacaoDAO
 * <br/>Suffix......: BIZ
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao
 * <br/>Class Patterns
 * <br/>Interface...: N/A
 * <br/>Class Father: br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO
 */
public class TipoObjetoLicitacaoDAO extends TabelaBasicaDAO {

		/**
		 * Construtor 
		 * 
		 * @param sessionID
		 */
		public TipoObjetoLicitacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
				// The session ID goes to the parent, whose getHibernateSession supplies the
				// session that both queries below run on.
				super(sessionID);
		}

		public List getTipoObjetoLicitacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
			StringBuffer strSql = new StringBuffer();
			List list = new ArrayList();

			try {
				strSql.append("Select tipoObjetoLicitacao From TipoObjetoLicitacao tipoObjetoLicitacao ");
				// The parentheses enclose only the OR, so every row needs dataAtivacao <= date.
				// A row whose dataDesativacao is null is then returned, while a deactivated row
				// also needs date <= dataDesativacao, that is
				// dataAtivacao <= date <= dataDesativacao.
				strSql.append("where tipoObjetoLicitacao.dataAtivacao <= ?");
				strSql.append(" and (tipoObjetoLicitacao.dataDesativacao >= ?");
				strSql.append(" or tipoObjetoLicitacao.dataDesativacao is null) ");
				
				// The same date string fills both placeholders, bound as STRING. The iterator is
				// drained into a new ArrayList, so a query with no match returns an empty list,
				// not null.
				Iterator it = super.getHibernateSession().iterate(strSql.toString(),
						new Object[] { strDataCompetencia, strDataCompetencia },
						new Type[] { Hibernate.STRING, Hibernate.STRING });
				while (it.hasNext()) {
					list.add(it.next());
				}				
				
				return list;
				
			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303, e);
			}
		}
		
		public TipoObjetoLicitacao getChaveUnica(int codigoTipoObjetoLicitacao) throws SfingeApplicationException, SfingeHibernateException {
			try {
				TipoObjetoLicitacao tipoObjetoLicitacao = null;
				// uniqueResult gives null when no row has this code. If more than one row matches,
				// Hibernate throws, and that failure reaches the caller as code 1303.
				tipoObjetoLicitacao = (TipoObjetoLicitacao) super.getHibernateSession().createCriteria(TipoObjetoLicitacao.class).add(
						Expression.eq("codigoTipoObjetoLicitacao", new Integer(codigoTipoObjetoLicitacao))).uniqueResult();

				return tipoObjetoLicitacao;
			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303, e);
			}
		}

}
