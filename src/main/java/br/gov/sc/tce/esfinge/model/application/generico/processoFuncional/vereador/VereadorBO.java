/*
 * Applies the business rules for Vereador records on top of VereadorlDAO, scoping every DAO call
 * to the unit identifier held by the inherited SfingeBusinessBO. Query methods delegate to the DAO
 * and always close the Hibernate session in finally. Write methods follow DAO call, commit,
 * rollback on HibernateException and close the session. The IImportacaoBO methods let an import
 * process insert beans, test the unique key and collect validation errors into a caller's list
 * instead of throwing. The batch rule CON506 counts the records of the current competence and
 * reports an error when there are fewer than nine.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.vereador;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class VereadorBO extends br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO implements IImportacaoBO
{
	/**
	 * The DAO is created on first use by getInstanceDAO and then reused for the life of this BO,
	 * which in practice lasts a single request.
	 */
	private VereadorlDAO dao = null;

	public VereadorBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

    /**
     * Lazy creation ties the DAO to this BO's session ID, so every later call here works on the
     * same Hibernate session until closeHibernateSession runs.
     */
    public VereadorlDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException
    {
        if (dao == null)
            dao = new VereadorlDAO(super.getSessionID());
        return dao;
    }

    /**
     * Obtém a lista de vereadores da unidade gestora atual
     * <BR><B>Normas de Implementação:</B><BR>
     * 1 - Fechar a sessão do Hibernate após o uso do mesmo.
     * 
     * </PRE>
     * 
     * @return List como a lista de vereadores da unidade gestora atual
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public java.util.List getListVereador() throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // Returns every Vereador of the current unit, across all competences.
            return this.getInstanceDAO().getListVereador(this.getIdentificadorUnidadeGestora());
        }
        finally
        {
            // The session is closed even when the query throws, so the exception reaches the
            // caller only after cleanup.
            super.closeHibernateSession();
        }
    }
    
    /**
     * Obtém a lista de vereadores associados a uma Competencia
     * <BR><B>Normas de Implementação:</B><BR>
     * 1 - Fechar a sessão do Hibernate após o uso do mesmo.
     * 
     * </PRE>
     * 
     * @return List como a lista de vereadores da competência informada
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public java.util.List getListVereador(int competencia) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // Filters by both the given competence and the current unit; an int competence with no
            // records gives an empty list, not an exception.
            return this.getInstanceDAO().getListVereador(competencia,this.getIdentificadorUnidadeGestora());
        }
        finally
        {
            super.closeHibernateSession();
        }
    }    

    /**
     * Persiste o bean Vereador no banco de dados.
     * <BR><B>Normas de Implementação:</B><BR>
     * 1 - Controlar a Transação com o Hibernate
     * 2 - Fechar a sessão do Hibernate. 
     * </PRE>
     * 
     * @param vereador
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     *                
     */
    public void incluir(Vereador vereador) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try
        {

            // The DAO call and the commit sit in one try block, so a failure in either is rolled
            // back.
            this.getInstanceDAO().incluir(vereador,this.getIdentificadorUnidadeGestora()); 
            super.commit();
            
        }
        catch (HibernateException e)
        {
            super.rollback();
            // The rollback runs before the unique-key check, so either exception leaves the
            // transaction undone; a unique violation maps to 51473L and any other Hibernate error
            // to 1304L.
            if (super.isUniqueError(e))
                throw new SfingeApplicationException(51473L);
            throw new SfingeApplicationException(1304L);
        }
        finally
        {
            this.closeHibernateSession();
        }

    }

    /**
     * Realiza a atualização do bean Vereador no banco de dados com as informaçõs atuais do bean passado como parâmetro
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 1 - Controlar a Transação com o Hibernate
     * 2 - Fechar a sessão do Hibernate. 
     * </PRE>
     * 
     * @param vereador
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public void alterar(Vereador vereador) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try
        {

            this.getInstanceDAO().alterar(vereador,this.getIdentificadorUnidadeGestora());
            super.commit();
        }
        catch (HibernateException e)
        {
            super.rollback();
            // Alter uses the same error code 1310L for every Hibernate failure, with no separate
            // unique-key case.
            throw new SfingeApplicationException(1310L);
        }
        finally
        {
            this.closeHibernateSession();
        }            
    }    

    /**
     * excluir o bean Vereador no banco de dados.
     * <BR><B>Normas de Implementação:</B><BR>
     * 1 - Controlar a Transação com o Hibernate
     * 2 - Fechar a sessão do Hibernate. 
     * </PRE>
     * 
     * @param vereador
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     *                
     */
    public void excluir(Vereador vereador) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try
        {
            this.getInstanceDAO().excluir(vereador,this.getIdentificadorUnidadeGestora());           
            super.commit();
            
        }
        catch (HibernateException e)
        {
            super.rollback();
            // Delete also reports 1310L here, although the DAO's own delete wrapper uses 1309L.
            throw new SfingeApplicationException(1310L);
        }
        finally
        {
            this.closeHibernateSession();
        }

    }
    
    /**
     * Obtém a lista de vereadores associados a uma Competencia
     * <BR><B>Normas de Implementação:</B><BR>
     * 1 - Fechar a sessão do Hibernate após o uso do mesmo.
     * 
     * </PRE>
     * 
     * @return List como a lista de vereadores da competência informada
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public java.util.List getListVereadorPorCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // Gives the same rows as getListVereador(int), with the DAO filters applied in the
            // opposite order.
            return this.getInstanceDAO().getListVereadorPorCompetencia(competencia, this.getIdentificadorUnidadeGestora());
        }
        finally
        {
            super.closeHibernateSession();
        }
    }     

	/**
	 * Import path for one bean, which must be a Vereador. A failed commit is rolled back through
	 * rollbackEsfingeTransaction and reported as SfingeApplicationException 1304L, and this method
	 * does not close the Hibernate session itself.
	 */
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException
	{
        try
        {
            
            this.getInstanceDAO().incluir((Vereador)obj, this.getIdentificadorUnidadeGestora());
            try
            {
                super.commit();
            } 
            catch (HibernateException e)
            {
                super.rollbackEsfingeTransaction();
                throw new SfingeApplicationException(1304L, e);
            }
        }
        catch (SfingeApplicationException e)
        {
        	// The DAO wraps Hibernate errors in SfingeApplicationException, so the unique-key test
        	// runs on that wrapper and turns a duplicate into SfingeBusinessException 51473L;
        	// other errors are rethrown unchanged.
        	if(SfingeBusinessDAO.isUniqueError(e))
        		throw new SfingeBusinessException(51473L);
            throw e;
        }
        catch(ClassCastException e)
        {
            // A bean of another class fails the cast on the DAO call and is reported as business
            // error 1312L with the cause attached.
            throw new SfingeBusinessException(1312L, e);
        }
	}


	/**
	 * Throws when a record already exists with the same CPF, competence and current unit; when
	 * nothing matches, the DAO returns null and the method returns normally.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
	{
		if(this.getInstanceDAO().verificarChaveUnica((Vereador)obj,this.getIdentificadorUnidadeGestora())!= null)
			throw new SfingeUniqueKeyException(51473L);
	}

	
	public void verificarRegraImportacao(Object bean, List lstErro)
	{
		// The cast is outside the try, so a non-Vereador bean throws ClassCastException to the
		// caller and is not added to the list.
		Vereador vereador = (Vereador)bean;
		
		try
		{
			vereador.validate();
		}
		catch(SfingeValidateException e)
		{
			// Each validation failure is turned into a SfingeBusinessException with the same error
			// code and appended, so the import can gather all errors for a bean rather than stop
			// at the first.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
  
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro)
	{
	}
	
	public boolean verificarRegraIndividual() 
	{
		return false;
	}	

	/**
	 * The whole-batch check consists of rule CON506 alone, which appends to lstErro when the rule
	 * fails.
	 */
	public void verificarRegraNegocioRem(List lstErro)
	{
		con506(lstErro);
	}


	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		return null;
	}


	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		return null;
	}


	public void iniciar() throws ImpExpException
	{
		
	}


	public List getListaConfig()
	{
		return null;
	}


	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException
	{
		
	}


	public void finalizar() throws ImpExpException
	{
		
	}


	public String getNomeArquivoIntermediario()
	{
		return null;
	}
	
	// Regra CON506: a competência atual deve ter ao menos 9 vereadores cadastrados
	private void con506(List lstErros)
	{
		int countVereador;
		try
		{
			countVereador = getInstanceDAO().countVereador(getInstanceCompetencia().getCompetenciaAtual().getNumeroCompetencia(), this.getIdentificadorUnidadeGestora());
			if (countVereador < 9)
			{
				// The message arguments are the rule name, the actual count and the required
				// minimum; for example, 7 records give {"CON506", "7", "9"}, while 9 or more add
				// nothing.
				lstErros.add(new SfingeBusinessException(51459L, new String[] { "CON506", (new StringBuilder(String.valueOf(countVereador))).toString(), "9" }, 1));
			}
		}
		catch (SfingeSuperException e)
		{
			// A failure while counting is printed and added to lstErros as a blocking business error
			// with its own code (the remessa reads only those), so the batch is not passed unchecked.
			e.printStackTrace();
			lstErros.add(new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters(), e));
		}
	}
	
    /**
     * Obtém o último endereço registrado do vereador.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * @return Vereador
     * @throws SfingeApplicationException 
     * @throws SfingeUniqueKeyException 
     * @throws SfingeHibernateException 
     */ 
    public Vereador getLastAddress(long numeroCpf) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
    {
        // Delegates straight to the DAO with the current unit and returns null when no record
        // matches.
        return getInstanceDAO().getLastAddress(numeroCpf, this.getIdentificadorUnidadeGestora());
    }
}
