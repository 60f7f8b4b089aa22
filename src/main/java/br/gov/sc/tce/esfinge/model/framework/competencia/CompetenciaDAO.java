/*
 * Reads and writes competencia records and their per-unidade-gestora control records through the
 * Hibernate session that SfingeBusinessDAO supplies, using Criteria queries on
 * FrameworkCompetencia and FrameworkControleCompetencia. Each instance is bound to the session ID
 * given at construction, and every method works through that one session. Error handling differs
 * by method: some wrap HibernateException into SfingeApplicationException, the others let it
 * propagate. Compound operations such as
 * excluirControleCompetencia(int, int) chain the lookups here, first resolving the competencia by
 * its number and then its control record.
 */
package br.gov.sc.tce.esfinge.model.framework.competencia;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.FrameworkControleCompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.IControleCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CompetenciaDAO extends SfingeBusinessDAO {

	/**
	 * Private, so instances come only from getInstance; the session ID goes to SfingeBusinessDAO,
	 * which may throw SfingeHibernateException.
	 */
	private CompetenciaDAO( String sfingeSessionID ) throws SfingeHibernateException
	{
		super(sfingeSessionID);
	}
	
	/**
	 * Builds a new DAO on every call and caches nothing, so two calls with the same session ID
	 * give separate objects.
	 */
	public static CompetenciaDAO getInstance( String sessionID ) throws SfingeHibernateException
	{
		return new CompetenciaDAO(sessionID);
	}

	/**
	 * Looks up the competencia whose numeroCompetencia equals the argument and returns null when
	 * none matches. HibernateException is not caught here, including the one uniqueResult raises
	 * when more than one row matches.
	 */
	public ICompetencia getCompetencia( int numeroCompetencia ) throws HibernateException, SfingeHibernateException
	{
		ICompetencia competencia = null;
		
		competencia = (FrameworkCompetencia) super.getHibernateSession().createCriteria(FrameworkCompetencia.class)
															  .add(Expression.eq("numeroCompetencia", new Integer(numeroCompetencia)))
															  .uniqueResult();
		
		
		return competencia;
	}
	
	/**
	 * Saves a new competencia through the inherited salvar. Any HibernateException is replaced by
	 * SfingeApplicationException(0L), and the original exception is not attached.
	 */
	public void inserir( ICompetencia competencia ) throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{						
			super.salvar(competencia);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 0L );
		}
	}
	
	/**
	 * Same save path and error mapping as inserir, applied to a control record.
	 */
	public void inserirControleCompetencia( IControleCompetencia competencia ) throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{						
			super.salvar(competencia);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 0L );
		}
	}

	/**
	 * Returns every FrameworkCompetencia row, unfiltered and in no set order. A HibernateException
	 * becomes SfingeApplicationException(1307L), which carries the cause.
	 */
	public List getCompetencias() throws SfingeApplicationException, SfingeHibernateException
	{
		List competencias = null;
		
		try
		{
			competencias = super.getHibernateSession().createCriteria(FrameworkCompetencia.class)
														  .list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 1307L, e );
		}
		
		return competencias;
	}
	
	/**
	 * Finds the single unlocked control record (indicativotravado false) for the unidade gestora.
	 * If none exists the result is null. If several are unlocked, uniqueResult fails and the
	 * HibernateException is passed on to the caller.
	 */
	public IControleCompetencia getCompetenciaLiberada( int identificadorUnidadeGestora ) throws SfingeHibernateException, HibernateException
	{
		FrameworkControleCompetencia competencia = null;
		try
		{
			competencia = (FrameworkControleCompetencia) super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.eq("indicativotravado", new Boolean( false )))
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUnidadeGestora )))
				  .uniqueResult();
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		return competencia;
	}
	
	/**
	 * Lists the control records of the unidade gestora whose lock flag equals isTravada, ordered
	 * descending on the competencia property. A HibernateException is passed on to the caller.
	 */
	public List getCompetencia( int identificadorUnidadeGestora, boolean isTravada ) throws SfingeHibernateException, HibernateException
	{
		List competencias = null;
		try
		{
			competencias = super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.eq("indicativotravado", new Boolean( isTravada )))
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUnidadeGestora )))
				  .addOrder(Order.desc("competencia"))
				  .list();
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		return competencias;
	}
	
	/**
	 * Returns the control records of the unidade gestora whose linked competencia number lies
	 * between ano plus 01 and ano plus 06, inclusive. For example, ano 2005 gives the range 200501
	 * to 200506. The nested createCriteria moves the two number restrictions onto the joined
	 * competencia. A non-numeric ano makes new Integer throw NumberFormatException, which the
	 * HibernateException catch does not handle.
	 */
	public List getCompetencia( int identificadorUnidadeGestora, String ano ) throws SfingeHibernateException, SfingeApplicationException
	{
		List competencias = null;		
		try
		{
			competencias = super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUnidadeGestora )))
				  .createCriteria("competencia")
				  .add(Expression.ge("numeroCompetencia", new Integer( ano.concat("01"))))
				  .add(Expression.le("numeroCompetencia", new Integer( ano.concat("06")))).list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 1307L, e );
		}
		return competencias;
	}
	
	/**
	 * Fetches the control record of a UG for the competencia with the given identificador. The
	 * FrameworkCompetencia built here has only its identifier set and serves as the value compared
	 * against the competencia association. The result is null when nothing matches; a failed
	 * query throws HibernateException.
	 */
	public IControleCompetencia getControleCompetencia( int identificadorUG, int identificadorCompetencia ) throws SfingeHibernateException, HibernateException
	{
		FrameworkControleCompetencia competencia = null;
		FrameworkCompetencia frameWork = new FrameworkCompetencia();
		frameWork.setIdentificador(identificadorCompetencia);
		try
		{
			competencia = (FrameworkControleCompetencia) 
				super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)				
				  .add(Expression.eq("competencia", frameWork))
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUG )))
				  .uniqueResult();
		}
		catch(HibernateException e)
		{
			throw e;
		}
		return competencia;
	}

	/**
	 * Uses update, which reattaches an instance that already has a persistent identity. Failures
	 * become SfingeApplicationException(0L).
	 */
	public void alterar( ICompetencia competencia) throws SfingeApplicationException, SfingeHibernateException {
		try
		{
			super.getHibernateSession().update(competencia);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 0L );
		}
	}
	
	/**
	 * Unlike the ICompetencia overload, this uses saveOrUpdate, so a control record with no
	 * identity yet is inserted.
	 */
	public void alterar( IControleCompetencia competencia) throws SfingeApplicationException, SfingeHibernateException {
		try
		{
			super.getHibernateSession().saveOrUpdate(competencia);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 0L );
		}
	}

	/**
	 * Deletes the control record that links the UG to the competencia numbered numeroCompetencia.
	 * For example, 200503 is first resolved to that competencia's identificador, which
	 * getControleCompetencia then matches together with the UG. If either lookup finds nothing,
	 * the method returns without changes.
	 */
	public void excluirControleCompetencia( int numeroCompetencia, int identificadorUG ) throws SfingeApplicationException, SfingeHibernateException {
		try
		{
			ICompetencia competencia = getCompetencia(numeroCompetencia);
			if(competencia != null)
			{
				IControleCompetencia cc = getControleCompetencia( identificadorUG, competencia.getIdentificador());
				if(cc != null)
				{
					super.getHibernateSession().delete(cc);
				}
			}
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 0L );	
		}
	}

	/**
	 * Returns all competencias sorted ascending by versao, so the highest version is the last
	 * element; an empty table gives an empty list.
	 */
	public List getUltimaVersao() throws HibernateException, SfingeHibernateException {
		List competencia = null;
		
		
		competencia = super.getHibernateSession().createCriteria(FrameworkCompetencia.class)
			.addOrder(Order.asc("versao"))
			.list();
				
		return competencia;
	}

	/**
	 * Returns the control record with the largest identificador for the UG, taken as the first
	 * element of a list sorted in descending order.
	 */
	public IControleCompetencia getCompetenciaAtual(int identificadorUnidadeGestora) throws SfingeHibernateException,
			HibernateException {
		List list = null;
		FrameworkControleCompetencia competencia = null;
		try
		{
			list = super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUnidadeGestora )))
				  .addOrder(Order.desc("identificador"))
				  .list();
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		
		return list.isEmpty() ? null : (FrameworkControleCompetencia)list.get(0);		
	}

	/**
	 * Orders the UG's control records ascending on competencia and keeps one row, so uniqueResult
	 * sees at most one. Returns null if the UG has none.
	 */
	public IControleCompetencia getPrimeiraCompetencia(
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			HibernateException {
		FrameworkControleCompetencia competencia = null;
		try
		{
			competencia = (FrameworkControleCompetencia) super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUnidadeGestora )))
				  .addOrder(Order.asc("competencia"))
				  .setMaxResults(1)
				  .uniqueResult();
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		return competencia;	
	}

	/**
	 * Like getCompetenciaLiberada, but ordered by identificador and capped at one row. When
	 * several records are unlocked, it returns the one with the lowest identificador instead of
	 * failing.
	 */
	public IControleCompetencia getMenorCompetenciaLiberada(
			int identificadorUnidadeGestora) throws SfingeHibernateException, HibernateException {
		FrameworkControleCompetencia competencia = null;
		try
		{
			competencia = (FrameworkControleCompetencia) super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.eq("indicativotravado", new Boolean( false )))
				  .add(Expression.eq("identificadorunidadegestora", new Integer( identificadorUnidadeGestora )))
				  .addOrder(Order.asc("identificador"))
				  .setMaxResults(1)
				  .uniqueResult();
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		return competencia;
	}

	/**
	 * Lists the UG's control records whose identificador is greater than cc's, highest
	 * identificador first.
	 */
	public List getCompetenciaPosterior(IControleCompetencia cc)
			throws SfingeHibernateException, HibernateException {
		List competencias = null;
		try
		{
			competencias = super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.gt("identificador", cc.getIdentificador()))
				  .add(Expression.eq("identificadorunidadegestora", cc.getIdentificadorunidadegestora()))
				  .addOrder(Order.desc("identificador"))				  
				  .list();			
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		return competencias;
		
	}

	/**
	 * Finds other control records of the same UG that point at the same competencia as cc, leaving
	 * cc out by its identificador. The nested criteria filters on the competencia's identificador.
	 */
	public List getControleCompetenciaRepetido(IControleCompetencia cc)
			throws SfingeHibernateException, HibernateException {
		List competencias = null;
		try
		{
			competencias = super.getHibernateSession().createCriteria(FrameworkControleCompetencia.class)
				  .add(Expression.not(Expression.eq("identificador", cc.getIdentificador())))
				  .add(Expression.eq("identificadorunidadegestora", cc.getIdentificadorunidadegestora()))
				  .addOrder(Order.desc("identificador"))
				  .createCriteria("competencia")
				  .add(Expression.eq("identificador", new Integer(cc.getCompetencia().getIdentificador())))
				  .list();			
		}
		catch(HibernateException e)
		{	
			throw e;
		}
		return competencias;
	}

	/**
	 * Deletes cc directly. Unlike the overload above, failures become
	 * SfingeHibernateException(0L).
	 */
	public void excluirControleCompetencia(IControleCompetencia cc) throws SfingeHibernateException {
		try
		{
			super.getHibernateSession().delete(cc);
		}
		catch (HibernateException e)
		{
			throw new SfingeHibernateException( 0L );	
		}
		
	}
}
