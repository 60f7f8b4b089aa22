/*
 * Reads TipoParticipacaoLicitacao rows through the Hibernate session that the TabelaBasicaDAO base
 * class holds for the given session identifier. One method returns every type in force for a
 * Competencia using a native SQL query. The other fetches one type by its code through a Criteria
 * query. Both wrap any HibernateException in a SfingeApplicationException with code 1303L, so
 * callers only ever see the application exception types.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoParticipacaoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Implementa os acessos a base de dados da entidade TipoParticipacaoLicitacao
 * 
 */
public class TipoParticipacaoLicitacaoDAO extends TabelaBasicaDAO {

    /**
     * Cria nova instancia de TipoParticipacaoLicitacaoDAO repassando o identificador da
     * sessao para a classe base.
     * 
     * @param sfingeSessionID identificador da sessao.
     * @throws SfingeHibernateException quando ocorrer erro na manipulacao do Hibernate.
     */
    public TipoParticipacaoLicitacaoDAO ( String sfingeSessionID ) throws SfingeHibernateException {
        // The base class takes the identifier and supplies getHibernateSession to both queries
        // below; no other state is kept here.
        super( sfingeSessionID );
    }

    /**
     * Recupera TipoParticipacaoLicitacao ativos na competencia informada
     * 
     * @param competenciaAtual competencia usada no filtro.
     * @return lista de TipoParticipacaoLicitacao com data de ativacao menor ou igual a
     *         competencia e a data de desativacao maior ou igual a competencia, ou sem
     *         data de desativacao
     * @throws SfingeApplicationException quando houver erro de aplicacao.
     * @throws SfingeHibernateException quando ocorrer erro na manipulacao do Hibernate.
     */
    public List getTipoParticipacaoLicitacao ( Competencia competenciaAtual ) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer strSql = new StringBuffer();
            // The {tipoPart.*} placeholder lets Hibernate expand the alias into every mapped
            // column, so createSQLQuery can turn the rows into TipoParticipacaoLicitacao objects.
            strSql.append( "Select {tipoPart.*} " );
            strSql.append( "From TipoParticipacaoLicitacao {tipoPart} " );
            // The competence date is concatenated as text between quotes, so the query relies on
            // its string form being one the database accepts as a date.
            strSql.append( "Where tipoPart.dataAtivacao <= '" + competenciaAtual.getDataCompetencia() + "' " );
            strSql.append( "and (tipoPart.dataDesativacao >= '" + competenciaAtual.getDataCompetencia() + "' " );
            // This or sits inside the parentheses, so a row with no deactivation date is returned
            // only if activated by the competence; rows with both dates must have the competence
            // between them, inclusive.
            strSql.append( "or tipoPart.dataDesativacao is null) " );

            Query sqlQuery = super.getHibernateSession().createSQLQuery( strSql.toString(), "tipoPart", TipoParticipacaoLicitacao.class );

            return sqlQuery.list();
        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1303L, e );
        }
    }

    /**
     * Returns the type whose codigoTipoParticipacao equals the given code, or null when none
     * matches; uniqueResult raises a HibernateException when more than one row matches, and that
     * is wrapped as code 1303L like any other failure.
     */
    public TipoParticipacaoLicitacao getChaveUnica ( int codigoTipoParticipacao ) throws SfingeApplicationException, SfingeHibernateException {
        try {
            TipoParticipacaoLicitacao tipoParticipacaoLicitacao = null;
            tipoParticipacaoLicitacao = (TipoParticipacaoLicitacao)super.getHibernateSession()
                .createCriteria( TipoParticipacaoLicitacao.class ).add( Expression.eq( "codigoTipoParticipacao", new Integer( codigoTipoParticipacao ) ) )
                .uniqueResult();

            return tipoParticipacaoLicitacao;
        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1303L, e );
        }
    }
}
