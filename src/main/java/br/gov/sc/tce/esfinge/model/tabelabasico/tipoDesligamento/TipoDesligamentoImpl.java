/*
 * Remote entry point that dispatches a request by its function name. Only
 * SUB_LIST_TIPO_DESLIGAMENTO is handled: it builds a TipoDesligamentoBO for the caller's session
 * and management unit, asks it for the types valid at the request's dataCompetencia, and wraps the
 * list in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDesligamento;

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

public class TipoDesligamentoImpl extends SfingeManager implements IRemoteManager
{
  public TipoDesligamentoImpl( ) throws RemoteException
  {
    // Passes the manager name TipoDesligamentoManager to SfingeManager.
    super( "TipoDesligamentoManager" );
  }

  @Override
  public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException,
      SfingeBusinessException, SfingeHibernateException
  {
    String function = entrada.getFunction( );

    // The function name must match exactly, case included.
    if ( function.equals( "SUB_LIST_TIPO_DESLIGAMENTO" ) )
    {
      ListTableRetornoOK retorno = new ListTableRetornoOK( );
      // A new BO is created for every request, so nothing carries over between calls. The
      // dataCompetencia parameter is passed through as a string.
      List lstTipoDesligamento = getNewInstanceBO( entrada.getSessionID( ), entrada
          .getIdentificadorUnidadeGestora( ) ).getListTipoDesligamento( entrada.getParameterString( "dataCompetencia" ) );
      retorno.setListResults( lstTipoDesligamento );

      return retorno;
    }
    else
    {
      // Any other function name ends in SfingeApplicationException code 1305 rather than an empty
      // result.
      throw new SfingeApplicationException( 1305 );
    }
  }

  private TipoDesligamentoBO getNewInstanceBO( String sessionID, int identificadorUnidadeGestora )
  {
    // The BO is bound to this request's session identifier and management unit.
    return new TipoDesligamentoBO( sessionID, identificadorUnidadeGestora );
  }

}
