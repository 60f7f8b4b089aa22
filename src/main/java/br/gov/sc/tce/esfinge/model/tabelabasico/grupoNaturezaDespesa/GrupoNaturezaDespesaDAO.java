/*
 * Reads GrupoNaturezaDespesa records through the Hibernate session that it inherits from
 * TabelaBasicaDAO. Two list methods filter records by their validity dates, binding the competence
 * strings as positional parameters. A third finds one record by its code, and a fourth returns
 * every record through native SQL. Every HibernateException is rethrown as
 * SfingeApplicationException with code 1303, so callers see only that error type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.grupoNaturezaDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class GrupoNaturezaDespesaDAO extends TabelaBasicaDAO{

    /**
     * Construtor da classe.
     * 
     * @param sessionID   ID da sessão.
     * @throws SfingeApplicationException  Exceção de aplicação.
     * @throws SfingeHibernateException   Exceção interna do hibernate.
     */
    public GrupoNaturezaDespesaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        // Passes the session ID to TabelaBasicaDAO; every query below takes its session from there
        // through getHibernateSession.
        super(sessionID);
    }
    
    /**
     * Retorna a listagem de grupo de natureza com data de ativação igual ou anterior a data
     * de competência e com data de desativação igual ou superior a data de competência
     * ou com data de desativação nula.
     * 
     * @param strDataCompetencia Data de Competência.
     * @return Lista de grupo de Natureza de despesa.
     * @throws SfingeApplicationException Exceção de aplicação.
     * @throws SfingeHibernateException   Exceção do hibernate.
     */
    public List getGrupoNatureza(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        
        StringBuffer strSql = new StringBuffer();
        List         list = new ArrayList();
        
        try {

            strSql.append("Select grupoNaturezaDespesa ");
            strSql.append("From GrupoNaturezaDespesa grupoNaturezaDespesa ");
            // All three placeholders receive the same competence string, so the first branch keeps
            // a record whose activation is on or before that date and whose deactivation is on or
            // after it, and the second one activated by then and never deactivated.
            strSql.append("where (grupoNaturezaDespesa.dataAtivacao <= ?");
            strSql.append(" and grupoNaturezaDespesa.dataDesativacao >= ? )");
            strSql.append(" or (grupoNaturezaDespesa.dataAtivacao <= ?");
            strSql.append(" and grupoNaturezaDespesa.dataDesativacao is null )");

            Query query = super.getHibernateSession().createQuery(strSql.toString());
            query.setString(0, strDataCompetencia);
            query.setString(1, strDataCompetencia);
            query.setString(2, strDataCompetencia);
            // iterate() yields the matches one at a time; copying them into an ArrayList gives the
            // caller a plain list, which is empty rather than null when nothing matches.
            Iterator it = query.iterate();
            
            while (it.hasNext()) {
                list.add(it.next());
            }
            
            return(list);
        } 
        catch(HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    
    /**
	 * Metodo que retorna os grupos de natureza de acordo com a competencia
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getGrupoNaturezaPorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();

		try {

			  strSql.append("Select grupoNaturezaDespesa ");
			  strSql.append("From GrupoNaturezaDespesa grupoNaturezaDespesa ");
			  // Parameters 0 and 2 take competenciaInicial and parameter 1 takes competenciaFinal.
			  // A record activated by the start matches if it is deactivated no earlier than the
			  // end, or never deactivated. For example, a group deactivated after the start but
			  // before the end is left out.
			  strSql.append("where (grupoNaturezaDespesa.dataAtivacao <= ?");
			  strSql.append(" and grupoNaturezaDespesa.dataDesativacao >= ? )");
			  strSql.append(" or (grupoNaturezaDespesa.dataAtivacao <= ?");
			  strSql.append(" and grupoNaturezaDespesa.dataDesativacao is null )");
			
			
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString(0, competenciaInicial);
			query.setString(1, competenciaFinal);
			query.setString(2, competenciaInicial);
			Iterator it = query.iterate();
			while (it.hasNext()) {
				list.add(it.next());
			}

			return (list);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
    
    
    /**
     * Retorna o grupo de natureza pelo seu código.
     * @param codigoGrupoNatureza Código.
     * @return Chave Única do grupo de natureza.
     * @throws SfingeApplicationException   Exceção de aplicação.
     * @throws SfingeHibernateException  Exceção interna do hibernate.
     */
    public GrupoNaturezaDespesa getChaveUnica(int codigoGrupoNatureza) throws SfingeApplicationException, SfingeHibernateException {

        try {
            GrupoNaturezaDespesa grupoNaturezaDespesa = null;
            // Criteria query with equality on codigoGrupoNatureza. uniqueResult returns null when
            // no row has the code and throws a HibernateException when several do, which surfaces
            // here as error 1303.
            grupoNaturezaDespesa = (GrupoNaturezaDespesa) super.getHibernateSession().createCriteria(GrupoNaturezaDespesa.class).add(
                Expression.eq("codigoGrupoNatureza", new Integer(codigoGrupoNatureza))).uniqueResult();

            return grupoNaturezaDespesa;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * Retorna todos os Grupos de Natureza
     * 
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getGrupoNaturezaDespesa() throws SfingeHibernateException,
	    SfingeApplicationException {
	try {
	    StringBuffer sql = new StringBuffer();
	    // {obj.*} lets Hibernate expand the alias into the columns mapped for
	    // GrupoNaturezaDespesa, so the native query yields entities; there is no date filter, so
	    // every row is returned.
	    sql.append("SELECT {obj.*}");
	    sql.append(" FROM GrupoNaturezaDespesa obj");
	    Query sqlQuery = super.getHibernateSession().createSQLQuery(
		    sql.toString(), "obj", GrupoNaturezaDespesa.class);
	    return sqlQuery.list();
	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303, e);
	}
    }

}
