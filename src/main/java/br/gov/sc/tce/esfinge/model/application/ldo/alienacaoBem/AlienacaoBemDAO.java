/*
 * Provides Hibernate data access for AlienacaoBem records; every method takes the managing-unit
 * identifier and passes it on or filters by it. Insert, update and delete go through the
 * SfingeBusinessDAO helpers and turn a HibernateException into SfingeApplicationException 1304,
 * 1310 or 1309. Lookups turn failures into 1303. Lists use native SQL mapped back to the entity,
 * totals and bulk deletion use HQL, and the unique-key lookup uses a Criteria query. Nothing here
 * commits or closes the session; AlienacaoBemBO does that after these calls.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Silences the unchecked warnings raised by the raw List and Iterator types Hibernate returns.
 */
@SuppressWarnings("unchecked")
public class AlienacaoBemDAO extends SfingeBusinessDAO {

    public AlienacaoBemDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Método responsável pela inclusão de AlienacaoBem
     */
    public AlienacaoBem incluirAlienacaoBem(AlienacaoBem alienacaoBem, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

        try {

            super.salvar(alienacaoBem, identificadorUnidadeGestora);

            return alienacaoBem;

        } catch (HibernateException e) {
            alienacaoBem = null;
            throw new SfingeApplicationException(1304L, e);
        }
    }

    /**
     * Método responsável pela alteração de AlienacaoBem passado por parâmetro.
     */
    public AlienacaoBem alterarAlienacaoBem(AlienacaoBem alienacaoBem, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {

            super.update(alienacaoBem, identificadorUnidadeGestora);

            return alienacaoBem;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
    }

    /**
     * Método responsável pela remoção de AlienacaoBem
     */
    public AlienacaoBem excluirAlienacaoBem(AlienacaoBem alienacaoBem, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

        try {

            super.delete(alienacaoBem, identificadorUnidadeGestora);

            return alienacaoBem;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309L, e);
        }
    }

    /**
     * Método responsável por retornar uma lista do AlienacaoBem.
     * 
     * @throws SfingeApplicationException
     *             Caso não for possivel pesquisar.
     * @throws SfingeHibernateException
     *             Caso não for possivel obter a sessao.
     */
    public List listAlienacaoBem(long idLDO, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {alienacaoBem.*} FROM AlienacaoBem {alienacaoBem} ");
            // The value is compared with the LDO identifier column, so the result is every
            // disposal of that LDO in the unit. Both values are numbers written directly into the
            // SQL text.
            sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
            sql.append("  and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // The alias alienacaoBem ties the {alienacaoBem.*} and {alienacaoBem} placeholders to
            // the AlienacaoBem mapping, so rows come back as entities.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "alienacaoBem", AlienacaoBem.class);

            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método responsável por retornar uma lista do AlienacaoBem por competência.
     * 
     * @throws SfingeApplicationException
     *             Caso não for possivel pesquisar.
     * @throws SfingeHibernateException
     *             Caso não for possivel obter a sessao.
     */
    public List listAlienacaoBemPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {alienacaoBem.*} FROM AlienacaoBem {alienacaoBem} ");
            // Filters on the competencia column instead of the LDO, still limited to the unit.
            sql.append("WHERE competencia = " + competencia);
            sql.append("  and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "alienacaoBem", AlienacaoBem.class);

            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Método responsável pela a exclusão de todos os alienacaoBem que estiverem atrelados a uma Lei de Diretrizes orçamentaria
     * que está sendo excluída
     */
    public void excluirAlienacaoBemPorLei(long idLDO, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

        try {

            // This is HQL over the mapped entity and property names, not native SQL.
            String sql = "select alienacaoBem from AlienacaoBem alienacaoBem where identificadorLeiDiretrizesOrcamentaria = " + idLDO + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

            // Hibernate's Session.delete(String) loads every object the query returns and deletes
            // each one. The count it returns is ignored, and zero matches is not an error.
            getHibernateSession().delete(sql);

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309L, e);
        }
    }
    
    /**
     * Método responsável por retornar o valor da alienação para o ano passado como parâmetro.
     * 
     * @param idAno
     * @param identificadorUnidadeGestora
     * @return double - soma do valor da alienação, ou 0.0 se não houver.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public double getAlienacaoBemValorAlienacao(int idAno, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
        try{
            StringBuffer sql = new StringBuffer();
            // Sums all disposals of the given year in the unit: two rows of 100.0 and 250.5 give
            // 350.5.
            sql.append("select sum(ab.valorAlienacao) ");
            sql.append("from AlienacaoBem ab ");
            sql.append("where ab.anoAlienacao = " + idAno);
            sql.append("  and ab.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Iterator it = super.getHibernateSession().iterate(sql.toString());
            
            // An empty iterator gives 0.0.
            if(!it.hasNext()){
                return 0.0;
            }
            
            Object obj = it.next(); 
            
            // With no matching rows the sum is null, which fails this check and yields 0.0; a sum
            // of any non-Double type also yields 0.0.
            if(!(obj instanceof Double)){
                return 0.0;
            }
            
            return ((Double) obj).doubleValue();
            
        }catch(HibernateException e){
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Método resposável por retornar um registro de acordo com a chave unica.
     * 
     * @param anoAlienacao, idLeiDiretrizesOrcamentaria, numeroSequencial, identificadorUnidadeGestora.
     * @return AlienacaoBem encontrada ou null.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AlienacaoBem getChaveUnica(long anoAlienacao, long idLeiDiretrizesOrcamentaria, int numeroSequencial, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        
    	AlienacaoBem alienacao = null;
        
        try {
        	
        	Criteria criteria = super.getHibernateSession().createCriteria(AlienacaoBem.class);
            
        	// All four key parts must match. uniqueResult returns null when nothing matches, and
        	// more than one match raises a HibernateException that becomes error 1303.
        	alienacao = (AlienacaoBem) criteria.add(Expression.eq("anoAlienacao", new Long(anoAlienacao)))
                        .add(Expression.eq("numeroSequencial", new Integer(numeroSequencial)))
                        .add(Expression.eq("leiDiretrizesOrcamentaria.id", new Long(idLeiDiretrizesOrcamentaria)))
                        .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                        .uniqueResult();
            
            return alienacao;
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Unlike incluirAlienacaoBem, this lets HibernateException escape unwrapped, and
     * AlienacaoBemBO.insereImportacao maps it to 1304.
     */
    public void insereImportacao(AlienacaoBem alienacaoBem, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
        super.salvar(alienacaoBem, identificadorUnidadeGestora);
    }    
}
