/*
 * Reads TipoComissaoEquipeApoio records through the Hibernate session that TabelaBasicaDAO opens
 * for the session identifier given to the constructor. One method returns the records that match a
 * competence date, and the other fetches a single record by its code. Both turn any
 * HibernateException into SfingeApplicationException with code 1303, so callers only handle that
 * one exception type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissaoEquipeApoio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoComissaoEquipeApoio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe <code>TipoComissaoEquipeApoioDAO</code>, implementa a classe <code>TabelaBasicaDAO</code>.
 * 
 */
public class TipoComissaoEquipeApoioDAO extends TabelaBasicaDAO {

	/**
	 * Construtor TipoComissaoEquipeApoioDAO.
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoComissaoEquipeApoioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método que retorna lista de Descrições da Comissão conforme data de 
	 * ativação/Desativação informada.
	 * 
	 * @param strDataCompetencia 
	 * @return List 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListDescricaoComissao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		
		// The list is created before the query runs, so a date that matches no record gives an
		// empty list, not null.
		List listDescricaoComissao = new ArrayList();
		
		try{	
			StringBuffer sql = new StringBuffer();
			
			// A record matches when the date is on or after its activation date and either on or
			// before its deactivation date or it has no deactivation date. The parentheses group
			// only the deactivation tests, so the activation bound applies to both of them.
			sql.append("Select tipoComissaoEquipeApoio From TipoComissaoEquipeApoio tipoComissaoEquipeApoio ");
			sql.append("where tipoComissaoEquipeApoio.dataAtivacao <= :dataCompetencia");
			sql.append(" and (tipoComissaoEquipeApoio.dataDesativacao >= :dataCompetencia");
			sql.append(" or tipoComissaoEquipeApoio.dataDesativacao is null) ");
			
			Query query = super.getHibernateSession().createQuery(sql.toString());
			// The one named parameter appears twice in the query, and this single call fills both
			// places. It is bound as a string, so the database compares it against the date
			// columns.
			query.setString("dataCompetencia", strDataCompetencia);
			// Every element from the iterator is copied into the ArrayList, so the caller gets a
			// plain List.
			Iterator it = query.iterate();
			while (it.hasNext()) {
				listDescricaoComissao.add(it.next());
			}
			
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return listDescricaoComissao;
		
	}	

	/**
	 * Método referente a busca da chave única da tabela TipoComissaoEquipeApoio.
	 * 
	 * @param codigoTipoComissaoEquipeApoio
	 * @return TipoComissaoEquipeApoio
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoComissaoEquipeApoio getChaveUnica(int codigoTipoComissaoEquipeApoio) throws SfingeApplicationException, SfingeHibernateException {
		
		try{
			TipoComissaoEquipeApoio tipoComissaoEquipeApoio = null;		
			// uniqueResult gives null when no row has this code and throws a HibernateException
			// when more than one does; that exception becomes code 1303 below.
			tipoComissaoEquipeApoio = (TipoComissaoEquipeApoio) super.getHibernateSession().createCriteria(TipoComissaoEquipeApoio.class)
			.add(Expression.eq("codigoTipoComissaoEquipeApoio", new Integer(codigoTipoComissaoEquipeApoio)))
			.uniqueResult();			
			return tipoComissaoEquipeApoio;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
