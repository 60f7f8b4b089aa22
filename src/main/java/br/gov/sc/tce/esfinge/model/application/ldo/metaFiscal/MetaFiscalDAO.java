/*
 * Reads and writes MetaFiscal rows through the Hibernate session that the base class ties to the
 * session id given at construction. Reads use native SQL whose {metaFiscal.*} placeholder
 * Hibernate expands into MetaFiscal's mapped columns, an HQL iterate, or a Criteria lookup, and
 * every query restricts the rows to one management unit. Writes go through the base class salvar,
 * update and delete, passing the unit id along. Nothing here commits, so the caller must commit or
 * roll back. HibernateExceptions are wrapped as SfingeApplicationException with codes 1303 for
 * reads, 1304 for inserts, 1310 for updates and 1309 for deletes; only insereImportacao lets them
 * through.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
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
 * <p>
 * Implementação para manipulação em banco de dados da tabela MetaFiscal do Esfinge.
 * </P>
 *
 * @see MetaFiscal
 */
public class MetaFiscalDAO extends SfingeBusinessDAO
{

	/**
	 * Construtor de uma nova instância de MetaFiscal para a base de dados.
	 * 
	 * @param sessionID
	 *            Cada instânciação de uma classe de negócio terá uma sessão do <i>Hibernate</i> existente.
	 */
	public MetaFiscalDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		// The base class resolves the Hibernate session from this id; getHibernateSession returns
		// it in every method below.
		super(sessionID);
	}

	/** 
	 * Busca todos os MetaFiscal do IdentificadorLeiDiretrizesOrcamentaria de LDO na base de dados.
	 * 
	 * @param idLDO
	 *            O Id da LDO.
	 * @return A lista dos MetaFiscal encontrados na base de dados.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public List listMetaFiscal(long idLDO, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{	
				// The numeric values are appended straight into the SQL; for example, idLDO
				// 7 and unit 3 give "WHERE IdentificadorLeiDiretrizesOrcamentaria = 7  AND
				// IdentificadorUnidadeGestora = 3". The "metaFiscal" alias given to createSQLQuery
				// must match the {metaFiscal} placeholders so that rows map to MetaFiscal.
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT {metaFiscal.*} FROM MetaFiscal {metaFiscal} ");
				sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
				sql.append("  AND IdentificadorUnidadeGestora = " + identificadorUnidadeGestora);
				Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFiscal", MetaFiscal.class);
				return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** 
	 * Busca os MetaFiscal de um tipo e ano na base de dados.
	 * 
	 * @return A lista dos MetaFiscal encontrados na base de dados.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public List lstMetaFiscal(long idTipoMetaFiscal,int anoMetaFiscal,int identificadorUnidadeGestora)  throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			// Selects every record of one type and year in the unit, whatever its LDO; the BO runs
			// this before each manual insert.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {metaFiscal.*} FROM MetaFiscal {metaFiscal} ");
			sql.append("WHERE identificadorTipoMetaFiscal = " + idTipoMetaFiscal);
			sql.append(" AND  anoMetaFiscal = " + anoMetaFiscal);
			sql.append(" AND  identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFiscal", MetaFiscal.class);
			return sqlQuery.list();
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}  
	}
	
	/** 
	 * Busca todos os  MetaFiscal na base de dados.
	 * 
	 * @return A lista de todas os MetaFiscal encontrados; vazia se nenhum tiver sido encontrado na base de dados.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public List getMetaFiscal(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			// An HQL query over the mapped entity rather than the table. The iterator's results
			// are copied into an ArrayList, so the caller gets an empty list, not null, when the
			// unit has no records.
			List metaFiscal = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("select metafiscal from MetaFiscal metafiscal");
			sql.append(" Where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext())
				metaFiscal.add(it.next());
			return metaFiscal;
		} 
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	/**
	 * Insere uma nova instância de MetaFiscal para a base de dados.
	 * 
	 * @param metaFiscal
	 *            A instância de MeatFiscal.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public MetaFiscal incluirMetaFiscal(MetaFiscal metaFiscal,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try
		{
			// Saves through the base class with the unit id; the insert becomes permanent only
			// when the caller commits.
			super.salvar(metaFiscal, identificadorUnidadeGestora);
			return metaFiscal;
		}
		catch(HibernateException e)
		{
			metaFiscal = null;
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Altera uma instância de MetaFiscal da base de dados.
	 * 
	 * @param metaFiscal
	 *            A instância de MetaFiscal.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public MetaFiscal alterarMetaFiscal(MetaFiscal metaFiscal,int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException 
	{
		try
		{
			// Updates through the base class; a HibernateException becomes 1310 and no rollback
			// happens here.
			super.update(metaFiscal, identificadorUnidadeGestora);	
		    return metaFiscal;
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1310L, e);
		} 
	}

	/**
	 * Exclui uma instância de MetaFiscal da base de dados.
	 * 
	 * @param metaFiscal
	 *            A instância de MetaFiscal.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public MetaFiscal excluirMetaFiscal(MetaFiscal metaFiscal,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try
		{
			// Deletes through the base class; a HibernateException becomes 1309.
			super.delete(metaFiscal, identificadorUnidadeGestora);
			return metaFiscal;
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Exclui uma instância de MetaFiscal da base de dados por LDO.
	 * 
	 * @param idLDO
	 *            O ID da LDO.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */	 
	public void excluirMetaFiscalPorLei(long idLDO,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try
		{
			// Hibernate's Session.delete(String) runs this HQL query and deletes every object it
			// returns, so all records of the LDO in the unit are removed. It calls the session
			// directly, not the base delete, and no commit happens here.
			String sql = "select metaFiscal from MetaFiscal metaFiscal where identificadorLeiDiretrizesOrcamentaria = " + idLDO + "   And identificadorUnidadeGestora = " + identificadorUnidadeGestora;			
			super.getHibernateSession().delete(sql);
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Este método retorna a list de MetaFiscal com IdentificadorLeiDiretrizesOrcamentaria e Competencia
	 * 
	 * @param idLDO
	 * @param idCompetencia
	 * @return List de ListMetaFiscal.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public List getListMetaFiscalPorCompetencia(long idLDO, long idCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			// This overload adds the LDO filter to the competence and unit filters.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {metaFiscal.*} FROM MetaFiscal metaFiscal ");
			sql.append("WHERE  IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
			sql.append(" AND  Competencia = " + idCompetencia);
			sql.append(" And IdentificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFiscal", MetaFiscal.class);
			return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Este método retorna a list de MetaFiscal com a Competencia informada
	 * 
	 * @param idCompetencia
	 * @return List de ListMetaFiscal.
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 */
	public List getListMetaFiscalPorCompetencia(long idCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			// Filters on competence and unit only; the BO's getListMetaFiscalPorCompetencia uses
			// this overload.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {metaFiscal.*} FROM MetaFiscal metaFiscal ");
			sql.append("WHERE  Competencia = " + idCompetencia);
			sql.append("  AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFiscal", MetaFiscal.class);
			return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Insere um novo MetaFiscal importado na base de dados.
	 * 
	 * @param metaFiscal
	 * 			A instância do MetaFiscal;
	 * @throws SfingeApplicationException
	 * 			Caso ocorra uma exceção do Hibernate.
	 * @throws HibernateException
	 * 			Caso ocorra uma exceção do Hibernate.
	 */
	public void insereImportacao(MetaFiscal metaFiscal,int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException
	{
		// Unlike incluirMetaFiscal, a HibernateException from salvar is not wrapped here; the BO's
		// insereImportacao turns it into 1304.
		super.salvar(metaFiscal, identificadorUnidadeGestora);
	}	
	
	/**
	 * Get chaveUnica
	 * 
	 * @param idLeiDiretrizesOrcamentaria
	 * @param idtipoMetaFiscal
	 * @param anoMetaFiscal
	 * @throws SfingeApplicationException Caso ocorra uma exceção do <i>Hibernate</i>.
	 * @throws SfingeHibernateException 
	 */
	public MetaFiscal getChaveUnica(long idLeiDiretrizesOrcamentaria,long idtipoMetaFiscal, int anoMetaFiscal, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException 
	{
	  try
    {
      // Four equality restrictions on mapped property paths, with the primitives boxed for
      // Expression.eq. uniqueResult gives null when nothing matches and throws a
      // HibernateException when more than one row matches, which is then wrapped as 1303.
      MetaFiscal metaFiscal = null;
      metaFiscal = (MetaFiscal)super.getHibernateSession()
                                    .createCriteria(MetaFiscal.class)
                                    .add(Expression.eq("anoMetaFiscal",new Integer(anoMetaFiscal)))
                                    .add(Expression.eq("tipoMetaFiscal.id",new Long(idtipoMetaFiscal)))
                                    .add(Expression.eq("leiDiretrizesOrcamentaria.id",new Long(idLeiDiretrizesOrcamentaria)))
                                    .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).uniqueResult();
      return metaFiscal;
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1303L, e);
    }
	}
}
