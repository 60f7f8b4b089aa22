/*
 * Handles the business rules for MetaFiscal records of one management unit, whose id and the
 * session id are fixed at construction and passed to every DAO call. Each write method gets the
 * lazily created DAO, calls it, commits, and on a HibernateException rolls back and turns a
 * unique-key error into business error 1808. Any other HibernateException becomes an application
 * error with a code for that operation. The Hibernate session is closed once the work is done. The
 * import hooks check the LDO year against the released competence and check the unique key before
 * insereImportacao saves and commits the record.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Implementação da regra de negócio da tabela do MetaFiscal.
 */

public class MetaFiscalBO extends SfingeBusinessBO implements IImportacaoBO
{
	/**
	 * Created on first use by getInstancePPABO with the same session and unit as this object.
	 */
	private IdPPABO instancePPABO;

	/**
	 * A instância de negócio que manipula a tabela MetaFiscal.
	 */
	private MetaFiscalDAO	instanceMetaFiscalDAO;

	/**
	 * Created on first use by getCompetenciaBO; verificarRegraImportacao reads the released
	 * competence from it.
	 */
	private CompetenciaBO competenciaBO;
	
	/**
	 * Constrói uma instância de negócio para tabela MetaFiscal.
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 *            O id da UnidadeGestora.
	 */
	public MetaFiscalBO(String sessionID, int identificadorUnidadeGestora)
	{
		// The base class keeps both values, and getSessionID and getIdentificadorUnidadeGestora
		// return them to the DAO and helper BOs built later.
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Retorna a instância para manipulação com o banco da tabela MetaFiscal.
	 * 
	 * @return A instância existente de MetaFiscalDAO.
	 * @throws SfingeApplicationException Caso a sessão seja nula.
	 * @throws SfingeHibernateException Caso ocorra um erro na sessão.
	 */
	public MetaFiscalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException
	{
		// One DAO per BO instance, built on the first call and reused after that, so every method
		// of this object works through the same session id.
		if (this.instanceMetaFiscalDAO == null)
			this.instanceMetaFiscalDAO = new MetaFiscalDAO(super.getSessionID());
		return this.instanceMetaFiscalDAO;
	}

	/**
	 * Inclui uma nova instância de MetaFiscal na base de dados e retorna o MetaFiscal inserido caso
	 * o registro seja inserido com sucesso.
	 * 
	 * @param metaFiscal
	 *            MetaFiscal.
	 * @return O MetaFiscal incluído.
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	public MetaFiscal incluirMetaFiscal(MetaFiscal metaFiscal) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		// The DAO methods declare SfingeApplicationException, which this block does not catch, so
		// it reaches the caller without passing through the rollback below; the finally block
		// still closes the session.
		try
		{
			// Runs the type-and-year query for this unit before the insert; if it throws, the
			// insert is never attempted.
			this.getInstanceDAO().lstMetaFiscal(metaFiscal.getTipoMetaFiscal().getId(), metaFiscal.getAnoMetaFiscal(), super.getIdentificadorUnidadeGestora());
			this.getInstanceDAO().incluirMetaFiscal(metaFiscal, super.getIdentificadorUnidadeGestora());
			// The commit comes only after the DAO call returns, so a failed save is never
			// committed; the same instance that was passed in is returned.
			super.commit();
			return metaFiscal;
		}
		catch (HibernateException e)
		{
			// The rollback comes before the error is mapped. isUniqueError picks business error
			// 1808 for a duplicate key; any other failure becomes 1304 and keeps the cause.
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(1808L);
			throw new SfingeApplicationException(1304L, e);
		}
		finally
		{
			// Runs on success and on every exception, so no call leaves the Hibernate session
			// open.
			super.closeHibernateSession();
		}
	}

	/**
	 * @param metaFiscal
	 * @return O MetaFiscal alterado.
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException 
	 */
	public MetaFiscal alterarMetaFiscal(MetaFiscal metaFiscal) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		try
		{
			// Uses the same commit, rollback and close steps as the insert; a non-duplicate
			// failure maps to 1310.
			this.getInstanceDAO().alterarMetaFiscal(metaFiscal, super.getIdentificadorUnidadeGestora());
			super.commit();
			return metaFiscal;
		}
		catch (HibernateException e)
		{
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(1808L);
			throw new SfingeApplicationException(1310L, e);
		}
		finally
		{
			super.closeHibernateSession();
		}
	}

	/**
	 * @param metaFiscal
	 * @return Metafiscal
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException 
	 */
	public MetaFiscal excluirMetaFiscal(MetaFiscal metaFiscal) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		try
		{
			// Uses the same steps as the insert; a non-duplicate failure maps to 1309.
			this.getInstanceDAO().excluirMetaFiscal(metaFiscal, super.getIdentificadorUnidadeGestora());
			super.commit();
			return metaFiscal;
		}
		catch (HibernateException e)
		{
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(1808L);
			throw new SfingeApplicationException(1309L, e);
		}
		finally
		{
			super.closeHibernateSession();
		}
	}

	/**
	 * Método que delegará um método da DAO para retornar uma Lista daMetaFiscal de acordo com o Id
	 * da LDO recebida como parâmetro.
	 * 
	 * @param idLDO
	 *            O Id da LDO.
	 * @return A lista de todas os MetaFiscal.
	 * @throws SfingeApplicationException
	 *             Caso o objeto seja nulo.
	 * @throws SfingeHibernateException
	 *             Caso ocorra um erro na sessão.
	 */
	public List getListMetaFiscal(long idLDO) throws SfingeApplicationException, SfingeHibernateException
	{
		List lstMetaFiscal;
		// The DAO compares idLDO with the IdentificadorLeiDiretrizesOrcamentaria column, so it
		// selects every record of one LDO within this unit.
		try
		{
			lstMetaFiscal = this.getInstanceDAO().listMetaFiscal(idLDO, super.getIdentificadorUnidadeGestora());
		}
		finally
		{
			// Read-only, so there is no commit; the session is closed once the query is done.
			super.closeHibernateSession();
		}
		return lstMetaFiscal;
	}

	/**
	 * @param competencia
	 * @return List de ListMetaFiscal
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListMetaFiscalPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
	{
		List lstMetaFiscal;
		// Calls the two-argument DAO overload, which filters only on competence and unit, not on
		// LDO.
		try
		{
			lstMetaFiscal = this.getInstanceDAO().getListMetaFiscalPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		}
		finally
		{
			super.closeHibernateSession();
		}
		return lstMetaFiscal;
	}

	/**
	 * Método que delegará um método da DAO para trazer todas as MetaFiscais.
	 * 
	 * @return A lista de todas as MetaFiscais.
	 * @throws SfingeApplicationException
	 *             Caso o objeto seja nulo.
	 * @throws SfingeHibernateException
	 *             Caso ocorra um erro na sessão.
	 */
	public List getMetaFiscal() throws SfingeApplicationException, SfingeHibernateException
	{
		List lstMetaFiscal;
		try
		{
			lstMetaFiscal = this.getInstanceDAO().getMetaFiscal(super.getIdentificadorUnidadeGestora());
		}
		finally
		{
			super.closeHibernateSession();
		}
		return lstMetaFiscal;
	}

	/**
	 * Verificar regras de negócio com status importado.
	 * 
	 * @param bean
	 *            O objeto que possui a instância do MetaFiscal de sua importação.
	 * @param lstErro
	 *            Lista de erros.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro)
	{
    // Throws ClassCastException if the import passes any other type.
    MetaFiscal metaFiscal = (MetaFiscal)bean;
    int anoAtual = 0;
    
    try{
    	// Takes the first four digits of the released competence as the year; for example, a
    	// competence of 123456 becomes "123456", then "1234", then 1234.
    	anoAtual = Integer.parseInt(String.valueOf(getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));
    }
    catch(SfingeSuperException e){
    	// A failure to read the competence is added to the list as it is, and the year is not
    	// compared.
    	lstErro.add(e);
    	return;
    }
    
    
    // The error is added to the list instead of thrown, so the import can gather all rule errors
    // before it reports them.
    if(metaFiscal.getLeiDiretrizesOrcamentaria().getAnoLDO() != anoAtual){
                      lstErro.add(new SfingeBusinessException(51285L));
    }
 	}

	/**
	 * Verificar regras de negócio com status de remoção do arquivo quando ocorrerem erros em toda
	 * a importação.
	 * 
	 * @param bean
	 *            O objeto que possui a instância do MetaFiscal de sua importação.
	 * @param lstErro
	 *            Lista de erros após a importação.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) 
	{
	}
	
	/**
	 * Retorna a instância de negócio do PPA, criando-a na primeira chamada.
	 * 
	 * @return A instância de IdPPABO.
	 */
	public IdPPABO getInstancePPABO() throws SfingeApplicationException, SfingeHibernateException {
		// Built only once per BO, sharing this object's session id and unit.
		if(instancePPABO == null)
			instancePPABO = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instancePPABO;
	}

	/**
	 * Verificar regras de negócio com status de remoção do arquivo quando ocorrerem erros em toda
	 * a importação.
	 * 
	 * @param lstErro
	 *            Lista de erros após a importação.
	 */
	public void verificarRegraNegocioRem(List lstErro) 
	{
	}
	
	/**
	 * Executa a manipulação das informações importadas para inserir conforme o status de sua importação.
	 * 
	 * @param obj
	 * 			  MetaFiscal.
	 * @throws SfingeBusinessException 
	 */
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
	  try
	  {
	    // The cast is inside the try, so a wrong bean type reaches the ClassCastException handler
	    // below and becomes business error 1312.
	    this.getInstanceDAO().insereImportacao((MetaFiscal)obj,super.getIdentificadorUnidadeGestora());
	    try
      {
        // A commit failure is handled by rollbackEsfingeTransaction and passed on as
        // application error 1304.
        super.commit();
      }
      catch (HibernateException e1)
      {
        super.rollbackEsfingeTransaction();
        throw new SfingeApplicationException(1304L, e1);
      }
	  }
	  catch (SfingeApplicationException e)
    {
	    // A duplicate-key error reported by the DAO becomes business error 1808; any other
	    // SfingeApplicationException is rethrown unchanged.
	    if ( SfingeBusinessDAO.isUniqueError(e) )
	      throw new SfingeBusinessException(1808L); 
	    else
	      throw e;
    }
	  catch (HibernateException e)
    {
	    // The DAO's insereImportacao lets a HibernateException escape unwrapped; here it becomes
	    // application error 1304 with the cause kept.
	    throw new SfingeApplicationException(1304L, e);
    }
	  catch (ClassCastException e)
    {
	    throw new SfingeBusinessException(1312L,e);
    }
	}
	
    /**
     * Returns the record matching LDO, type and year in this unit, or null if there is none; this
     * method does not close the session.
     */
    public MetaFiscal getChaveUnica(long idLeiDiretrizesOrcamentaria,long idtipoMetaFiscal, int anoMetaFiscal) throws SfingeApplicationException, SfingeHibernateException 
    {
      return this.getInstanceDAO().getChaveUnica(idLeiDiretrizesOrcamentaria,idtipoMetaFiscal,anoMetaFiscal, super.getIdentificadorUnidadeGestora());
    }	
    
	@Override
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException 
	{
	  MetaFiscal metaFiscal = (MetaFiscal)obj;
	  // The unique key is LDO id plus type id plus year within the unit; any existing match raises
	  // SfingeUniqueKeyException 1808. A null LDO or type causes a NullPointerException before the
	  // lookup.
	  if ( this.getChaveUnica(metaFiscal.getLeiDiretrizesOrcamentaria().getId(),metaFiscal.getTipoMetaFiscal().getId(),metaFiscal.getAnoMetaFiscal()) != null )
	    throw new SfingeUniqueKeyException(1808L); 
	}

    /**
     * Built on first use with the same session id and unit as this object.
     */
    private CompetenciaBO getCompetenciaBO()throws SfingeHibernateException{
    	if (this.competenciaBO == null)
    		this.competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	return this.competenciaBO;
    }	
	
}
