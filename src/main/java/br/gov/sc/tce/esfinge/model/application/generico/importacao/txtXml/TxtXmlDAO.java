/*
 * Reads TxtXml records through the Hibernate session that SfingeBusinessDAO sets up from the
 * session ID given to the constructor. Every method is a read-only query. Two use native SQL with
 * the {alias.*} column placeholder, and the rest build Criteria filtered by id or by an associated
 * ArquivoTxt or Tabela. No state is kept between calls beyond what the superclass holds, so the
 * methods can be called in any order once the DAO exists.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.txtXml;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.ArquivoTxt;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Tabela;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.TxtXml;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TxtXmlDAO extends SfingeBusinessDAO 
{
	public TxtXmlDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException 
	{
		super(sfingeSessionID);
	}
	
	/**
	 * Consome lista txt x xml.
	 * 
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListTxtXml() throws HibernateException, SfingeHibernateException
	{
		final StringBuffer sql = new StringBuffer();

		sql.append("SELECT {t.*} FROM TxtXml t");

		// The alias "t" must match the {t.*} placeholder so Hibernate expands it to every column
		// mapped for TxtXml and builds entities from the rows; an empty table gives an empty list.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "t", TxtXml.class);

		return sqlQuery.list();
	}
	
	/**
	 * Consome um txt x xml por identificador.
	 * 
	 * @param identificador
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public TxtXml getTxtXml(long identificador) throws HibernateException, SfingeHibernateException
	{
		TxtXml txtXml = null;
		
		// uniqueResult gives null when no row has this id, so callers must handle a missing
		// record; the long is boxed because the restriction compares against the mapped Long
		// property.
		txtXml = (TxtXml) super.getHibernateSession().createCriteria(TxtXml.class)
			.add(Expression.eq("id", new Long(identificador)))
			.uniqueResult();

		return txtXml;
	}

	/**
	 * Consome lista txt x xml por identificador de tabela.
	 * 
	 * @param idTabela
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListTxtXmlPorIdTabela(long idTabela) throws HibernateException, SfingeHibernateException
	{
		List txts = null;
		
		// The nested createCriteria joins through the tabela association and applies the id
		// restriction on the Tabela side, so only TxtXml rows linked to that table are listed.
		txts = super.getHibernateSession().createCriteria(TxtXml.class)
			.createCriteria("tabela")
				.add(Expression.eq("id", new Long(idTabela)))
					.list();

		return txts;
	}
	
	/**
	 * Consome lista txt x xml por identificador arquivo txt.
	 * 
	 * @param idArquivoTxt
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListTxtXmlPorIdArquivoTxt(long idArquivoTxt) throws HibernateException, SfingeHibernateException
	{
		List txts = null;
		
		txts = super.getHibernateSession().createCriteria(TxtXml.class)
			.createCriteria("ArquivoTxt")
				.add(Expression.eq("id", new Long(idArquivoTxt)))
					.list();

		return txts;
	}
	
	/**
	 * Consome lista txt x xml por arquivo txt.
	 * 
	 * @param arquivoTxt
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListTxtXml(ArquivoTxt arquivoTxt) throws HibernateException, SfingeHibernateException
	{
		List txts = null;
		
		txts = super.getHibernateSession().createCriteria(TxtXml.class)
			.add(Expression.eq("arquivoTxt", arquivoTxt))
				.list();

		return txts;
	}
	
	/**
	 * Consome lista txt x xml por tabela.
	 * 
	 * @param tabela
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListTxtXml(Tabela tabela) throws HibernateException, SfingeHibernateException
	{
		List txts = null;
		
		txts = super.getHibernateSession().createCriteria(TxtXml.class)
			.add(Expression.eq("tabela", tabela))
				.list();

		return txts;
	}
	
	
	/**
	 * Consome lista txt x xml ordenado por precedência da tabela.
	 * 
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getTxtXmlOrderByNumeroPrecedencia() throws HibernateException, SfingeHibernateException	
	{
		StringBuffer sql = new StringBuffer();
		// Returns one TxtXml per distinct ArquivoTxt name. The innermost subquery takes, for each
		// name, the lowest ArquivoTxt identificador that has TxtXml rows, and the middle one takes
		// the lowest TxtXml identificador for each such file. Example: files 3 and 7 are both
		// named X, and file 3 has TxtXml rows 10 and 12, so only row 10 is kept. The join with
		// Tabela then drops rows without a matching table, and numeroPrecedencia sets the order.
		sql.append("select {txt.*} from TxtXml txt, Tabela tab ");
		sql.append("where txt.identificador in ( "); 
		sql.append("select min(identificador) from TxtXml ");
		sql.append("where identificadorArquivoTxT in ( ");
		sql.append("select min(a.identificador) from ArquivoTxt a, TxtXml t ");
		sql.append("where a.identificador = t.identificadorArquivoTxT ");
		sql.append("group by a.nome) ");
		sql.append("group by identificadorArquivoTxT) ");
		sql.append("and txt.identificadorTabela = tab.identificador ");
		sql.append("order by tab.numeroPrecedencia");
		
		Query query =  super.getHibernateSession().createSQLQuery(sql.toString(), "txt", TxtXml.class);
		
		return query.list(); 
	}

}
