/*
 * Looks up a single TipoMovimentoDivida by its code with a Hibernate Criteria on the session
 * inherited from TabelaBasicaDAO, and turns Hibernate errors into application error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMovimentoDivida;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMovimentoDivida;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoMovimentoDividaDAO extends TabelaBasicaDAO
{

    public TipoMovimentoDividaDAO ( String sessionID ) throws
            SfingeApplicationException, SfingeHibernateException
    {
        super( sessionID );
    }

    public TipoMovimentoDivida getChaveUnica(
            int codigoTipoMovimentoDivida )
            throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            TipoMovimentoDivida tipoMovimentoDivida = null;
            // The int code is boxed because Expression.eq takes an object; uniqueResult returns
            // null for an unknown code and throws, later wrapped as 1303, if the code matches
            // several rows.
            tipoMovimentoDivida = ( TipoMovimentoDivida ) super.getHibernateSession( )
                    .createCriteria( TipoMovimentoDivida.class )
           			.add( Expression.eq( "codigoTipoMovimentoDivida",
           			        new Integer( codigoTipoMovimentoDivida) ) )
                    .uniqueResult( );
            return tipoMovimentoDivida;
        }
        catch ( HibernateException e )
        {
            throw new SfingeApplicationException( 1303, e );
        }
    }
}
