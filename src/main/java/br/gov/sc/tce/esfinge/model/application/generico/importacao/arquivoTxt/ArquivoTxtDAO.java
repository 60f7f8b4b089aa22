/*
 * Reads ArquivoTxt rows through the Hibernate session from SfingeBusinessDAO: all rows through a
 * native SQL query, or a single row by identifier or by file name.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.arquivoTxt;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.ArquivoTxt;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO responsável pelas consultas relacionadas às informações da classe ArquivoTxt
 */
public class ArquivoTxtDAO extends SfingeBusinessDAO {
	
	public ArquivoTxtDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}	
	
	/**
	 * Obtém a lista de arquivo existente na tabela ArquivoTxt
	 * 
	 * @return Lista de todos arquivos existentes na tabela ArquivoTxt
	 */
	public List getListArquivoTxt() throws HibernateException, SfingeHibernateException{
		StringBuffer sql = new StringBuffer();
	    sql.append("SELECT {a.*} FROM ArquivoTxt a ");
		// The alias "a" ties the {a.*} columns to ArquivoTxt, so the list holds mapped beans and
		// not raw rows.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"a",ArquivoTxt.class);
		return sqlQuery.list();	   	
	}

	/**
	 * Obtém o objeto ArquivoTxt por um  determinado ID
	 * 
	 * @return Objeto ArquivoTxt de acordo com o ID informado
	 */
	public ArquivoTxt getArquivoTxt(long identificador) throws HibernateException, SfingeHibernateException{
	   ArquivoTxt arquivoTxt = null;
	   // uniqueResult gives null when no row has this id.
	   arquivoTxt = (ArquivoTxt)super.getHibernateSession().createCriteria(ArquivoTxt.class)
	   			.add(Expression.eq("id",new Long(identificador)))
	   			.uniqueResult();
	   return arquivoTxt;	   	
	}

	/**
	 * Obtém o objeto Arquivo pelo Nome inserido na tabela.
	 */		
	public ArquivoTxt getArquivoTxt(String nomeArquivo) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
		ArquivoTxt arqTxt = null;
		// like is given the name unchanged, so without wildcards it matches the exact name; a name
		// that matches several rows makes uniqueResult throw.
		arqTxt = (ArquivoTxt)super.getHibernateSession().createCriteria(ArquivoTxt.class)
				.add(Expression.like("nomeArquivo",nomeArquivo))
				.uniqueResult();			
		return arqTxt;
	}
	
}
