/*
 * Fetches one TipoMovimentoContabil row by its code through the Hibernate session that
 * TabelaBasicaDAO opens for the given session ID, and reports any Hibernate failure as application
 * error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMovimentoContabil;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMovimentoContabil;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoMovimentoContabilDAO extends TabelaBasicaDAO
{

    public TipoMovimentoContabilDAO ( String sessionID ) throws
            SfingeApplicationException, SfingeHibernateException
    {
        super( sessionID );
    }

    public TipoMovimentoContabil getChaveUnica(
            int codigoTipoMovimentoContabil )
            throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            TipoMovimentoContabil tipoMovimentoContabil = null;
            // Criteria uniqueResult gives null when no row has this code and throws a
            // HibernateException when more than one does, so callers must handle a null result,
            // and the duplicate case ends up as error 1303 below.
            tipoMovimentoContabil = ( TipoMovimentoContabil ) super.getHibernateSession( )
                    .createCriteria( TipoMovimentoContabil.class )
           			.add( Expression.eq( "codigoTipoMovimentoContabil",
           			        new Integer( codigoTipoMovimentoContabil ) ) )
                    .uniqueResult( );
            return tipoMovimentoContabil;
        }
        catch ( HibernateException e )
        {
            throw new SfingeApplicationException( 1303, e );
        }
    }
}
