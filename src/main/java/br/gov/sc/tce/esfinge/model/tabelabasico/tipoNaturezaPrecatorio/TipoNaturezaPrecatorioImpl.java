/*
 * Dispatches remote requests for TipoNaturezaPrecatorio by function name. One branch lists the
 * types in force on a competence date, and the other fetches one type by its code. Each goes
 * through a new TipoNaturezaPrecatorioBO bound to the request's session ID and unidade gestora,
 * and both return their data in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoNaturezaPrecatorio;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class TipoNaturezaPrecatorioImpl extends SfingeManager implements
        IRemoteManager
{

    public TipoNaturezaPrecatorioImpl () throws RemoteException
    {
        super( "TipoNaturezaPrecatorioManager" );
    }

    public RetornoOK process( Entrada entrada ) throws RemoteException,
    SfingeApplicationException, SfingeBusinessException,
    SfingeHibernateException
    {
        String function = entrada.getFunction();
         /*------------------------------------------------------*
         *                 TipoNaturezaPrecatorio               *
         *------------------------------------------------------*/
        if ( function.equals( "SUB_LIST_TIPO_NATUREZA_PRECATORIO" ) )
        {
            // The competence date travels as a string and is handed to the BO unconverted.
            String strDataCompetencia = entrada
                    .getParameterString( "dataCompetencia" );

            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO( 
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .getTipoNaturezaPrecatorio( strDataCompetencia );
            retorno.setListResults( list );
            return retorno;
        }
        
        // The single BO result is wrapped in a one-element list so it fits ListTableRetornoOK;
        // whatever the BO returns, null included, becomes that element, and the true argument is
        // passed through to the BO unchanged.
        if ( function.equals( "SUB_TIPO_NATUREZA_PRECATORIO_CHAVEUNICA" ) )
        {
            
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List lst = new ArrayList();
            lst.add( this.getNewInstanceBO( 
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .getChaveUnica(
                        entrada.getParameterInt( "codigoTipoNaturezaPrecatorio" ), true ) );
            retorno.setListResults( lst );
            return retorno;
        }
        // Function names matched by neither branch raise application error 1305.
        throw new SfingeApplicationException( 1305 );
    }

    /**
     * Built afresh on each call, so nothing from one request's session carries into another.
     */
    private TipoNaturezaPrecatorioBO getNewInstanceBO (
            String sessionID, int identificadorUnidadeGestora )
    {
        return new TipoNaturezaPrecatorioBO( sessionID,
                identificadorUnidadeGestora );
    }

}
