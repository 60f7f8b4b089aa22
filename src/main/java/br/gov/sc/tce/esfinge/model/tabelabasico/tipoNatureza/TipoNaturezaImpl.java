/*
 * Serves remote requests for TipoNatureza lists. process reads the function name from the Entrada
 * and picks the matching branch. Each branch builds a fresh TipoNaturezaBO from the request's
 * session ID and unidade gestora identifier and returns the BO's list inside a ListTableRetornoOK.
 * No state is kept between calls, and the manager name given to SfingeManager is
 * TipoNaturezaManager.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoNatureza;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class TipoNaturezaImpl extends SfingeManager implements
        IRemoteManager
{

    public TipoNaturezaImpl () throws RemoteException
    {
        super( "TipoNaturezaManager" );
    }

    public RetornoOK process( Entrada entrada ) throws RemoteException,
            SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException
    {
        String function = entrada.getFunction();
        // The function name is compared with equals on the value from Entrada, so a request
        // without a function fails with a NullPointerException before any branch runs.
        if ( function.equals( "SUB_GET_TIPO_NATUREZA" ) )
        {
            String strDataCompetencia = entrada
                    .getParameterString( "dataCompetencia" );

            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO( 
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .getTipoNatureza( strDataCompetencia );
            retorno.setListResults( list );
            return retorno;
        }
        if ( function.equals( "SUB_LIST_TIPO_NATUREZA" ) )
        {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List tipoNatureza = this.getNewInstanceBO(
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .getListTipoNatureza( );
            retorno.setListResults( tipoNatureza );
            return retorno;
        }
        // The code is read from the parameter named tipoNatureza as a long, and the result is
        // still a list, as the BO returns it.
        if ( function.equals( "SUB_GET_TIPO_NATUREZA_POR_CODIGO" ) )
        {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List tipoNatureza = this.getNewInstanceBO(
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .getTipoNaturezaCodigo( entrada.getParameterLong( "tipoNatureza" ) );
            retorno.setListResults( tipoNatureza );
            return retorno;
        }
        // Takes nothing from the request beyond the session ID and unidade gestora.
        if ( function.equals( "SUB_LIST_TIPO_NATUREZA_COD" ) )
        {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List tipoNatureza = this.getNewInstanceBO(
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .listaTipoNatureza( );
            retorno.setListResults( tipoNatureza );
            return retorno;
        }
        if ( function.equals( "SUB_LIST_COLECAO_TIPO_NATUREZA" ) )
        {
            entrada.getParameterString( "dataCompetencia" );
            // The parameter must hold an int array; any other type fails the cast with a
            // ClassCastException before the BO is created.
            int[] chavesTipoNatureza = 
                ( int[] ) entrada.getParameterObject( "identificadoresTipoNatu" );            

            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List tipoNatureza = this.getNewInstanceBO(
                    entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() )
                    .listaTipoNatureza( chavesTipoNatureza );
            retorno.setListResults( tipoNatureza );
            return retorno;
        }
        
        // Any function name not matched above ends here as application error 1305.
        throw new SfingeApplicationException( 1305 );
    }
    /**
     * A new BO per request, so no session or unidade gestora state carries from one call into the
     * next.
     */
    private TipoNaturezaBO getNewInstanceBO ( String sessionID,
            int identificadorUnidadeGestora )
    {
        return new TipoNaturezaBO( sessionID, identificadorUnidadeGestora );
    }

}
