/*
 * Runs the Hibernate queries and writes for Vereador, with every operation limited to one unit
 * identifier passed in by the caller. Reads use Criteria equality filters on
 * identificadorUnidadeGestora, and optionally on competencia and numeroCpf. getLastAddress uses a
 * native SQL query instead. Writes delegate to the inherited salvar, update and delete. Every
 * HibernateException is wrapped in SfingeApplicationException with a code chosen per operation, so
 * callers see only Sfinge exceptions from here.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.vereador;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class VereadorlDAO extends br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO
{
	
    /**
     * The DAO works on the Hibernate session linked to the given Sfinge session ID, which the
     * owning BO later commits, rolls back and closes.
     */
    public VereadorlDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException    
    {
        super(sfingeSessionID);
    }
       
    /**
     * Obtém a lista de vereadores contidas neste banco de dados.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 
     * @return lista de vereadores da unidade gestora
     * @throws SfingeApplicationException
     *  
     */
    public java.util.List getListVereador(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            // One filter only, so records from every competence of the unit are returned.
            return super.getHibernateSession().createCriteria(Vereador.class)
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }    
    
    /**
     * Obtém a lista de vereadores contidas neste banco de dados para uma competencia especifica.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 
     * @return lista de vereadores da competência e unidade gestora
     * @throws SfingeApplicationException
     *  
     */
    public java.util.List getListVereador(int competencia,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            // Both filters must match; a competence with no rows gives an empty list.
            return super.getHibernateSession().createCriteria(Vereador.class)            
            .add(Expression.eq("competencia", new Integer(competencia)))
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }  
    
    /**
     * Obtém a lista de vereadores de uma unidade gestora para uma competencia especifica.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 
     * @return lista de vereadores da competência e unidade gestora
     * @throws SfingeApplicationException
     *  
     */
    public java.util.List getListVereadorPorCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            // Filter order does not change the result, so this returns the same rows as
            // getListVereador(int, int).
            return super.getHibernateSession().createCriteria(Vereador.class)
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .add(Expression.eq("competencia", new Integer(competencia)))
            .list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Insere um Vereador no banco de dados.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 
     * @param vereador
     * @throws SfingeApplicationException
     */
    public void incluir(Vereador vereador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {        
        try
        {
            // The unit identifier goes to the inherited salvar together with the bean; no commit
            // happens here, as the calling BO commits.
            super.salvar(vereador, identificadorUnidadeGestora);
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1304L, e);
        }
    }
    
    /**
     * Altera um Vereador no banco de dados.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 
     * @param vereador
     * @throws SfingeApplicationException
     */
    public void alterar(Vereador vereador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {        
        try
        {
            super.update(vereador, identificadorUnidadeGestora);
        }
        catch (HibernateException e)
        {
            // Update failures map to 1310L, and the BO reports the same code.
            throw new SfingeApplicationException(1310L, e);
        }
    }
    
    /**
     * Exclui um Vereador no banco de dados.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * 
     * @param vereador
     * @throws SfingeApplicationException
     */
    public void excluir(Vereador vereador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {        
        try
        {
            super.delete(vereador, identificadorUnidadeGestora);
        }
        catch (HibernateException e)
        {
            // Delete failures map to 1309L here; the BO's own catch uses 1310L.
            throw new SfingeApplicationException(1309L, e);
        }
    }

	public Vereador verificarChaveUnica(Vereador vereador,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
        try
        {
        	// The key is CPF, competence and unit together, and uniqueResult returns null when no
        	// row matches.
        	return (Vereador) super.getHibernateSession().createCriteria(Vereador.class)
            .add(Expression.eq("numeroCpf", new Long(vereador.getNumeroCpf())))
            .add(Expression.eq("competencia", new Integer(vereador.getCompetencia())))
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .uniqueResult();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
	}
    
    public int countVereador(int numeroCompetencia, int identificadorUnidadeGestora)
    throws SfingeApplicationException, SfingeHibernateException
{
        try
        {
            // Counts by loading all matching rows and taking the list size; for example, 11
            // records in the competence and unit give 11.
            return super
                .getHibernateSession()
                .createCriteria(Vereador.class)                
               .add(Expression.eq("competencia", new Integer(numeroCompetencia)))
               .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))                
                .list().size();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
}
    
    /**
     * Obtém o último endereço registrado para um vereador.
     * 
     * <BR><B>Normas de Implementação:</B><BR>
     * @param numeroCpf
     * @param identificadorUnidadeGestora
     * 
     * @return vereador da maior competência registrada para o CPF
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public Vereador getLastAddress(long numeroCpf, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            // The {vereador.*} placeholder is expanded by Hibernate into the mapped columns of the
            // alias "vereador" given to createSQLQuery. The CPF and unit values are appended to
            // the SQL text as numbers, except the subquery's unit, which is bound as a parameter.
            sql.append("select {vereador.*}")
               .append("  from VEREADOR")
               .append(" where NUMEROCPF = " + numeroCpf)
               .append(   "   and IDENTIFICADORUNIDADEGESTORA = " + (identificadorUnidadeGestora))
               .append(   "   and competencia = (select max(competencia) from VEREADOR where NUMEROCPF = " + numeroCpf + " and IDENTIFICADORUNIDADEGESTORA = ?)"); 

            
            Query sqlQuery = super
                .getHibernateSession()
                  .createSQLQuery(sql.toString(), "vereador", Vereador.class);
            sqlQuery.setInteger(0, identificadorUnidadeGestora);
            // Returns null when nothing matches, and at most one Vereador is expected for a CPF,
            // unit and competence.
            return (Vereador) sqlQuery.uniqueResult();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
