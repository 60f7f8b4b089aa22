/*
 * Reads TipoLicitacao entities in HQL through the TabelaBasicaDAO Hibernate session. It offers a
 * list filtered by a competence date and a single record looked up by codigoTipoLicitacao.
 * Hibernate failures become SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoLicitacaoDAO extends TabelaBasicaDAO {

	public TipoLicitacaoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
		
	public List getListTipoLicitacao(String strDataCompetencia)
	throws SfingeApplicationException, SfingeHibernateException {
		List listTipoLicitacao = new ArrayList();

	try{
		StringBuffer sql = new StringBuffer();
		
		// The parentheses group the conditions so a row matches when dataAtivacao <= date holds
		// and either dataDesativacao >= date holds or dataDesativacao is null.
		// Moving the parentheses changes which rows come back. The same named
		// parameter is used twice and is filled by one setString.
		sql.append("Select tipoLicitacao From TipoLicitacao tipoLicitacao");
		sql.append(" where tipoLicitacao.dataAtivacao  <= :dataCompetencia");
		sql.append(" and (tipoLicitacao.dataDesativacao >= :dataCompetencia");
		sql.append(" or tipoLicitacao.dataDesativacao is null )");
		
		// iterate yields entities one at a time, so they are copied into the ArrayList before
		// returning. With no match, the caller gets an empty list.
		Iterator it = super.getHibernateSession().createQuery(sql.toString())
			.setString("dataCompetencia", strDataCompetencia)
			.iterate();

		while( it.hasNext() ){
			listTipoLicitacao.add( it.next() );
		}
		
	}catch(HibernateException e){
		throw new SfingeApplicationException(1303L, e);
	}
		
	return listTipoLicitacao;
}
	
	/**
	 * uniqueResult gives null when nothing matches, and throws (rewrapped as code 1303) when
	 * several rows share the code.
	 */
	public TipoLicitacao getChaveUnica(int codigoTipoLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoLicitacao tipoLicitacao = null;
			tipoLicitacao = (TipoLicitacao)super.getHibernateSession().createCriteria(TipoLicitacao.class)
			.add(Expression.eq("codigoTipoLicitacao", new Integer(codigoTipoLicitacao)))
			.uniqueResult();
			
			return tipoLicitacao;
		}catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
