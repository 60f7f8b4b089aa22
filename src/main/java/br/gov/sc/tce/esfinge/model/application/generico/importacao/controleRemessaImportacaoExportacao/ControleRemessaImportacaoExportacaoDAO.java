/*
 * Loads ControleRemessaImportacaoExportacao rows for one competency and one management unit,
 * limited to tipoOperacao 2. It builds a native SQL query, lets Hibernate map the aliased columns
 * to the bean, and turns Hibernate failures into the application's own exception.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.controleRemessaImportacaoExportacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.ControleRemessaImportacaoExportacao;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class ControleRemessaImportacaoExportacaoDAO extends SfingeBusinessDAO {
	
	public ControleRemessaImportacaoExportacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException{
		super(sessionID);
	}
	
	/**
	 * Obter as informacoes do controle de exportacao para a competencia 
	 * 
	 * @return Lista de objetos ControleRemessaImportacaoExportacao de acordo com a competencia informada
	 * @throws SfingeApplicationException
	 */
	public List getControleRemessaInformacoes(long competencia,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {controleRemessaImportacaoExportacao.*} FROM ControleRemessaImportacaoExportacao controleRemessaImportacaoExportacao ");
			sql.append("WHERE controleRemessaImportacaoExportacao.tipoOperacao = 2");
			// Both values are numeric primitives joined straight into the SQL text, so only digits
			// and a possible minus sign can enter the query.
			sql.append(" AND controleRemessaImportacaoExportacao.competencia = " + competencia);
			sql.append(" AND controleRemessaImportacaoExportacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"controleRemessaImportacaoExportacao",ControleRemessaImportacaoExportacao.class);
			return sqlQuery.list();
		}catch (HibernateException e) {
			// Hibernate errors become SfingeApplicationException code 1303; a
			// SfingeHibernateException raised while getting the session passes through unchanged.
			throw new SfingeApplicationException(1303, e);
		}
	}

}
