/*
 * Looks up one TipoOperacao by its code, using the Hibernate session held by the TabelaBasicaDAO
 * parent. It returns null when no row matches and rethrows Hibernate failures as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoOperacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoOperacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoOperacaoDAO
 * <br/>Class.......: TipoOperacaoDAO
 * <br/>Suffix......: BIZ
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoOperacao
 * <br/>Class Patterns
 * <br/>Interface...: N/A
 * <br/>Class Father: br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO
 */
public class TipoOperacaoDAO extends TabelaBasicaDAO {

		public TipoOperacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
				super(sessionID);
		}

		/**
		 * The code is a long, wrapped in a Long for the equality criterion on codigoTipoOperacao.
		 * If a second row matches, uniqueResult throws, and the caller sees code 1303.
		 */
		public TipoOperacao getChaveUnica(long codigoTipoOperacao) throws SfingeApplicationException, SfingeHibernateException {
			try {
				TipoOperacao tipoOperacao = null;
				tipoOperacao = (TipoOperacao) super.getHibernateSession().createCriteria(TipoOperacao.class).add(
						Expression.eq("codigoTipoOperacao", new Long(codigoTipoOperacao))).uniqueResult();

				return tipoOperacao;
			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303, e);
			}
		}

}
