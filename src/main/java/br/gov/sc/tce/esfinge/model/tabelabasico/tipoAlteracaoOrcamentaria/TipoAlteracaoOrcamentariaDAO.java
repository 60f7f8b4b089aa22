/*
 * Reads budget-change types (TipoAlteracaoOrcamentaria) through the Hibernate session that
 * TabelaBasicaDAO opens from a session ID. One query lists the types that are active over a whole
 * competency range. The other fetches a single type by its code and returns null when none
 * matches.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAlteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoAlteracaoOrcamentariaDAO extends TabelaBasicaDAO{

	public TipoAlteracaoOrcamentariaDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}
	
	/**
	 * Método que retorna todos os tipos de Alteração Orçamentária ativos entre a compentencia inicial e final 
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return lista de TipoAlteracaoOrcamentaria
	 * @throws HibernateException
	 * @throws SfingeHibernateException 
	 */
	public List listTipoAlteracaoOrcamentaria(String competenciaInicial, String competenciaFinal) throws HibernateException, SfingeHibernateException {
		// This is native SQL. A type qualifies when it was activated on or before the initial
		// competency and either was deactivated on or after the final competency or has never been
		// deactivated. For example, activation before the start with deactivation after the end
		// matches the first branch, and a null deactivation matches the second.
		StringBuffer sql = new StringBuffer();
		sql.append("select {t.*} ");
		sql.append("from TipoAlteracaoOrcamentaria t ");
		sql.append("where (t.dataAtivacao <= ? ");
		sql.append("and t.dataDesativacao >= ?) ");
		sql.append("or (t.dataAtivacao <= ? ");
		sql.append("and t.dataDesativacao is null)");
		// The alias "t" ties {t.*} to the mapped entity, so each row comes back as a
		// TipoAlteracaoOrcamentaria. HibernateException is not caught in this method and reaches
		// the caller unwrapped.
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(),"t",TipoAlteracaoOrcamentaria.class);
		query.setString(0, competenciaInicial);
		query.setString(1, competenciaFinal);
		// The third placeholder takes the initial competency again, because the open-ended branch
		// only checks activation against the start.
		query.setString(2, competenciaInicial);
		return query.list();
	}
	
    /**
     * Metodo que retorna o Tipo Alteração Orcamentária correspondente ao código
     * @param codigoTipoAlteracaoOrcamentaria
     * @return o TipoAlteracaoOrcamentaria encontrado, ou null
     * @throws SfingeHibernateException 
     * @throws SfingeApplicationException 
     */
    public TipoAlteracaoOrcamentaria getChaveUnica(long codigoTipoAlteracaoOrcamentaria) throws SfingeApplicationException, SfingeHibernateException {
    	try {
    		TipoAlteracaoOrcamentaria tipoAlteracaoOrcamentaria = null;    	
    		// uniqueResult gives null when no row has this code. More than one matching row makes
    		// Hibernate throw, and the catch below turns that into error 1303.
    		tipoAlteracaoOrcamentaria = (TipoAlteracaoOrcamentaria) super.getHibernateSession().createCriteria(TipoAlteracaoOrcamentaria.class).add(
    				Expression.eq("codigoTipoAlteracaoOrcamentaria", new Long(codigoTipoAlteracaoOrcamentaria))).uniqueResult();
			return tipoAlteracaoOrcamentaria;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		
    }
    
	
}
