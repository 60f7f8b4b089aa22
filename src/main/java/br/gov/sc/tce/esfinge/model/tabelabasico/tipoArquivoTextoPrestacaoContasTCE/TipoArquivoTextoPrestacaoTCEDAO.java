/*
 * Data access for the text-file types of the TCE accounts submission
 * (TipoArquivoTextoPrestacaoTCE), using the Hibernate session obtained from TabelaBasicaDAO. Three
 * HQL queries select the types whose activation window covers a competency range: all such types,
 * only those with a given code, or all of them sorted by code. Each query binds the dates as
 * strings, copies the iterator into a new ArrayList and returns it, which is empty when nothing
 * matches. A fourth method fetches one type by code through Criteria. Every HibernateException is
 * rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoArquivoTextoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoArquivoTextoPrestacaoTCE;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 *
 * <b>Classe: </b>TipoArquivoTextoPrestacaoTCEDAO
 * <p>
 * <b>Objetivo: </b> Classe de acesso aos dados do objeto tipo Arquivo Texto de Prestação de Contas TCE
 * <p>
 *
 */

public class TipoArquivoTextoPrestacaoTCEDAO extends TabelaBasicaDAO
{


	/**
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoArquivoTextoPrestacaoTCEDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}

	/**
	 * Realiza a busca de todos os tipos ativos no período de competência informado.
	 * 
	 * @param strDataInicioCompetencia
	 * @param strDataFimCompetencia
	 * @return List de objetos de TipoArquivoTextoPrestacaoTCE
	 */
	public List getLstTipoArquivoTextoPrestacaoCompetencia(String strDataInicioCompetencia, String strDataFimCompetencia) throws SfingeApplicationException, SfingeHibernateException
	{
		StringBuffer strSql = new StringBuffer();
		List lstTipoArquivoTextoPrestacao = new ArrayList();
		try
		{

			strSql.append("SELECT tipoArquivoTextoPrestacao FROM TipoArquivoTextoPrestacaoTCE tipoArquivoTextoPrestacao ");
			// A type qualifies when it was activated on or before the start and deactivated on or
			// after the end, or activated on or before the start and never deactivated. No outer
			// parentheses are needed because AND binds tighter than OR, so the clause reads as (a
			// AND b) OR (c AND d).
			strSql.append("WHERE  tipoArquivoTextoPrestacao.dataAtivacao     <= ?");
			strSql.append(" AND   tipoArquivoTextoPrestacao.dataDesativacao  >= ? ");
			strSql.append(" OR   (tipoArquivoTextoPrestacao.dataAtivacao     <= ?");
			strSql.append(" AND   tipoArquivoTextoPrestacao.dataDesativacao  is null)");

			// iterate yields an Iterator rather than a List, hence the copy loop below. The
			// parameters are positional: the start date fills the first and third placeholders and
			// the end date fills the second.
			Iterator it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });
			while (it.hasNext())
			{
				lstTipoArquivoTextoPrestacao.add(it.next());
			}

			return lstTipoArquivoTextoPrestacao;
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}

	}

	/**
	 * Método que retorna um List de objetos de TipoArquivoTextoPrestacaoTCE dado o código e o parâmetro de início e termino do período de competência.
	 * 
	 * @param strDataInicioCompetencia
	 * @param strDataFimCompetencia
	 * @param codigoBean
	 * @return List de objetos de TipoArquivoTextoPrestacaoTCE
	 * 
	 * @throws SfingeApplicationException
	 */
	public List getLstTipoArquivoTextoPrestacaoCompetenciaPorCodigo(String strDataInicioCompetencia, String strDataFimCompetencia, long codigoBean) throws SfingeApplicationException, SfingeHibernateException
	{
		StringBuffer strSql = new StringBuffer();
		List lstTipoArquivoTextoPrestacao = new ArrayList();
		try
		{

			strSql.append("SELECT tipoArquivoTextoPrestacao FROM TipoArquivoTextoPrestacaoTCE tipoArquivoTextoPrestacao ");
			// The code is written into the query text as a number, while the dates stay bound
			// placeholders. The three ? marks therefore still map to the same three values as in
			// the method above.
			strSql.append("WHERE  tipoArquivoTextoPrestacao.codigoTipoArquivoTextoPrestacao = " + codigoBean);
			// The outer parentheses apply the code filter to both date branches. Without them, AND
			// would bind first and the open-ended branch would match types of any code.
			strSql.append(" AND ((tipoArquivoTextoPrestacao.dataAtivacao    <= ?");
			strSql.append(" AND   tipoArquivoTextoPrestacao.dataDesativacao >= ? )");
			strSql.append(" OR   (tipoArquivoTextoPrestacao.dataAtivacao    <= ?");
			strSql.append(" AND   tipoArquivoTextoPrestacao.dataDesativacao is null))");

			Iterator it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });
			// An unknown code, or no period active over the range, gives an empty list, never
			// null.
			while (it.hasNext())
			{
				lstTipoArquivoTextoPrestacao.add(it.next());
			}

			return lstTipoArquivoTextoPrestacao;
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Método retorna um List de TipoArquivoTextoPrestacaoTCE filtrando pelos parâmetros mês/ano inicial e final,
	 * ordenado pelo código
	 */
	public List getLstTipoArquivoTextoPrestacaoCompetenciaCodigo(String strDataInicioCompetencia, String strDataFimCompetencia) throws SfingeApplicationException, SfingeHibernateException
	{		
		StringBuffer strSql = new StringBuffer();
		List lstTipoArquivoTextoPrestacao = new ArrayList();
		try
		{
			// Uses the same date window as getLstTipoArquivoTextoPrestacaoCompetencia; only the
			// ordering differs.
			strSql.append("SELECT tipoArquivoTextoPrestacao FROM TipoArquivoTextoPrestacaoTCE tipoArquivoTextoPrestacao ");			
			strSql.append("WHERE  ((tipoArquivoTextoPrestacao.dataAtivacao    <= ?");
			strSql.append(" AND   tipoArquivoTextoPrestacao.dataDesativacao >= ? )");
			strSql.append(" OR   (tipoArquivoTextoPrestacao.dataAtivacao    <= ?");
			strSql.append(" AND   tipoArquivoTextoPrestacao.dataDesativacao is null))");
			// Sorting by code gives callers a stable order, which the two unsorted queries above
			// do not promise.
			strSql.append(" ORDER BY tipoArquivoTextoPrestacao.codigoTipoArquivoTextoPrestacao");
			Iterator it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });

			while (it.hasNext())
			{
				lstTipoArquivoTextoPrestacao.add( it.next());
			}
			return lstTipoArquivoTextoPrestacao;
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}		
	}

	/**
	 * Método que retorna uma instancia de TipoArquivoTextoPrestacaoTCE pela chave única (codigoTipoArquivoTextoPrestacao)
	 * 
	 * @param codigo
	 *            (parâmetro)
	 * @return um objeto TipoArquivoTextoPrestacaoTCE
	 * @throws SfingeApplicationException
	 */
	public TipoArquivoTextoPrestacaoTCE getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			TipoArquivoTextoPrestacaoTCE tipoArquivoTextoPrestacao = null;
			// uniqueResult returns null when no row has this code. Several matching rows make
			// Hibernate throw, and that surfaces as error 1303.
			tipoArquivoTextoPrestacao = (TipoArquivoTextoPrestacaoTCE) super.getHibernateSession().createCriteria(TipoArquivoTextoPrestacaoTCE.class).add(Expression.eq("codigoTipoArquivoTextoPrestacao", new Long(codigo)))
					.uniqueResult();
			return tipoArquivoTextoPrestacao;
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}
	}
}
