/*
 * Hibernate persistence for compensação de renúncia records, restricted on every call to the
 * unidade gestora passed in. Writes delegate to the inherited salvar, update and delete with that
 * unit. No method here commits, so the calling BO decides when the transaction ends. Reads run
 * HQL, native SQL or Criteria queries on the session from the base class and wrap any
 * HibernateException in a SfingeApplicationException with a code per operation. Only
 * insereImportacao lets a HibernateException pass unwrapped, and the import caller maps it itself.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Essa classe centraliza todas as regras de persistência muito comuns ao banco
 * de dados. Para cada operação será adicionada um método de acordo com modelo
 * da UC (Regra de negócio).
 * 
 */
public class CompensacaoRenunciaDAO extends SfingeBusinessDAO {

    /**
     * The session ID selects the Hibernate session that every method here reaches through
     * getHibernateSession.
     */
    public CompensacaoRenunciaDAO(String sessionID) throws SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Esse método inclui uma compensação de renuncia na base de dados.
     * 
     * @param compensacaoRenuncia
     * @return compensacaoRenuncia
     */
    public CompensacaoRenuncia incluirCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia,
            int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // salvar receives the unidade gestora separately from the bean; a failure becomes code
            // 1304 with the original cause attached.
            super.salvar(compensacaoRenuncia, identificadorUnidadeGestora);
            return compensacaoRenuncia;
        } catch (HibernateException e) {
            compensacaoRenuncia = null;
            throw new SfingeApplicationException(1304, e);
        }
    }

    /**
     * Esse método altera uma compensação de renuncia na base de dados.
     * 
     * @param compensacaoRenuncia
     * @return compensacaoRenuncia
     */
    public CompensacaoRenuncia alterarCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia,
            int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // A failure becomes code 1310 with its cause attached; on success the bean is returned
            // as passed in.
            super.update(compensacaoRenuncia, identificadorUnidadeGestora);
            return compensacaoRenuncia;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310, e);
        }
    }

    /**
     * Esse método exclui uma compensação de renuncia na base.
     * 
     * @param compensacaoRenuncia
     * @return compensacaoRenuncia
     */
    public CompensacaoRenuncia excluirCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia,
            int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // A failure becomes code 1309; on success the same bean is returned.
            super.delete(compensacaoRenuncia, identificadorUnidadeGestora);
            return compensacaoRenuncia;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        }
    }

    public List getCompensacaoRenuncia(int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            // Results are copied from the Iterator returned by Session.iterate into an ArrayList,
            // so the caller receives a List.
            List list = new ArrayList();
            StringBuffer sql = new StringBuffer();
            sql.append("Select compensacaorenuncia from CompensacaoRenuncia compensacaorenuncia ");
            // The unidade gestora is written into the HQL text as a number, which excludes the
            // records of every other unit.
            sql.append(" Where identificadorUnidadeGestora = " + identificadorUnidadeGestora
                    + "");

            Iterator it = super.getHibernateSession().iterate(sql.toString());

            while (it.hasNext()) {
                list.add(it.next());
            }

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Consulta as compensacoes de renuncia pelo identificador da lei de
     * diretrizes orcamentarias.
     * 
     * @param idLDO
     * @param identificadorUnidadeGestora
     * @return lista de compensacoes de renuncia
     */
    public List listCompensacaoRenuncia(long idLDO, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // Native SQL: Hibernate expands {compensacaoRenuncia.*} into the mapped columns for
            // the alias given to createSQLQuery, so each row comes back as a CompensacaoRenuncia.
            sql.append("SELECT {compensacaoRenuncia.*} FROM CompensacaoRenuncia {compensacaoRenuncia} ");
            // The idLDO argument is matched against the LDO identifier column, so
            // the result holds all records of one LDO in the unit.
            sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO
                    + "");
            sql.append("  AND identificadorUnidadeGestora = " + identificadorUnidadeGestora + "");

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
                    "compensacaoRenuncia", CompensacaoRenuncia.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    public void excluirCompensacaoRenunciaPorLei(long idLDO, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        try {
            // An HQL select whose matches are all removed by Session.delete(String); nothing is
            // committed here.
            String sql = "select compensacaoRenuncia from CompensacaoRenuncia compensacaoRenuncia where identificadorLeiDiretrizesOrcamentaria = "
                    + idLDO
                    + "   and identificadorUnidadeGestora = "
                    + identificadorUnidadeGestora + "";
            // Deletes every match for the LDO and unit; zero matches is not an error.
            getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        }
    }

    public double getCompensacaoRenunciaValores(long idCompetencia, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {

        try {
            StringBuffer sql = new StringBuffer();
            // Aggregate HQL on the competencia property; the single result row holds the sum of
            // valorCompensacao.
            sql.append("select sum(cr.valorCompensacao) ");
            sql.append("from CompensacaoRenuncia cr ");
            sql.append("where cr.competencia = " + idCompetencia + "");
            sql.append("  and cr.identificadorUnidadeGestora = " + identificadorUnidadeGestora + "");

            Iterator it = super.getHibernateSession().iterate(sql.toString());

            // An empty iterator and a non-Double value, such as the null sum when no record
            // matches, both give 0.0. For example, records of 100.0 and 50.5 give 150.5.
            if (!it.hasNext()) return 0.0;

            Object obj = it.next();
            if (!(obj instanceof Double)) {
                return 0.0;
            }

            return ((Double) obj).doubleValue();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Pesquisa a compensacao de renuncia de acordo com a competencia.
     * 
     * @param competencia
     * @param identificadorUnidadeGestora
     * @return lista de compensacoes de renuncia
     */
    public List listCompensacaoRenunciaPorCompetencia(long competencia,
            int identificadorUnidadeGestora) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // Same native SQL mapping as listCompensacaoRenuncia, but filtered on the competencia
            // column instead of the LDO identifier.
            sql.append("SELECT {compensacaoRenuncia.*} FROM CompensacaoRenuncia {compensacaoRenuncia} ");
            sql.append("WHERE competencia = " + competencia + "");
            sql.append("  AND identificadorUnidadeGestora = " + identificadorUnidadeGestora + "");

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
                    "compensacaoRenuncia", CompensacaoRenuncia.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Pesquisa pela chave unica.
     * 
     * @return a compensacao de renuncia encontrada ou null
     */
    public CompensacaoRenuncia getChaveUnica(long idLeiDiretrizesOrcamentaria,
            String descricaoCompensacao, int numeroSequencial, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {

        try {
            CompensacaoRenuncia compensacao = null;

            // The Criteria match all four key parts at once; leiDiretrizesOrcamentaria.id compares
            // the identifier of the associated LDO.
            Criteria criteria = super.getHibernateSession().createCriteria(
                    CompensacaoRenuncia.class);

            // uniqueResult gives null when nothing matches and throws a HibernateException when
            // more than one row matches, which arrives at the caller as code 1303.
            compensacao = (CompensacaoRenuncia) criteria.add(
                    Expression.eq("descricaoCompensacao", descricaoCompensacao)).add(
                    Expression.eq("leiDiretrizesOrcamentaria.id",
                            new Long(idLeiDiretrizesOrcamentaria))).add(
                    Expression.eq("numeroSequencial", new Integer(numeroSequencial))).add(
                    Expression.eq("identificadorUnidadeGestora",
                            new Integer(identificadorUnidadeGestora))).uniqueResult();

            return compensacao;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Metodo que efetiva a inclusao da compensacao de renuncia
     * utilizado para a customizacao de importacao
     * @param compensacaoRenuncia: Objeto compensacaoRenuncia que sera incluido na base de dados
     * @param identificadorUnidadeGestora: identificador da unidade gestora
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public void insereImportacao(CompensacaoRenuncia compensacaoRenuncia, int identificadorUnidadeGestora)
            throws SfingeApplicationException, HibernateException, SfingeHibernateException {
        // Same save as incluirCompensacaoRenuncia, but a HibernateException is left to propagate
        // so CompensacaoRenunciaBO.insereImportacao can map it to its own codes.
        super.salvar(compensacaoRenuncia, identificadorUnidadeGestora);
    }
}
