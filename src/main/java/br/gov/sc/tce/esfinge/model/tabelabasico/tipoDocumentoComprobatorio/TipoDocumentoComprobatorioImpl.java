/*
 * Remote manager that answers only the SUB_LIST_TIPO_DOCUMENTO_COMPROBATORIO function. It reads
 * the competence start and end, a selector codigoSelect and a document type code from the request.
 * It hands them to a fresh TipoDocumentoComprobatorioBO for the caller's session and management
 * unit, then returns the resulting list in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDocumentoComprobatorio;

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

public class TipoDocumentoComprobatorioImpl extends SfingeManager implements IRemoteManager
{
  private static final long serialVersionUID = 1L;

  public TipoDocumentoComprobatorioImpl( ) throws RemoteException
  {
    // Passes the manager name TipoDocumentoComprobatorioManager to SfingeManager.
    super( "TipoDocumentoComprobatorioManager" );
  }

  /*
   * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(Entrada)
   */
  @Override
  public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException,
      SfingeBusinessException, SfingeHibernateException
  {
    String function = entrada.getFunction( );

    // The function name must match exactly, case included.
    if ( function.equals( "SUB_LIST_TIPO_DOCUMENTO_COMPROBATORIO" ) )
    {
      ListTableRetornoOK retorno = new ListTableRetornoOK( );

      // All four parameters are read from the Entrada and passed to the BO in this order: start,
      // end, codigoSelect, code. Which query codigoSelect picks is decided in the BO, not here.
      List lstTipoDocumentoComprobatorio = getNewInstanceBO( entrada.getSessionID( ),
          entrada.getIdentificadorUnidadeGestora( ) ).getLstTipoDocumentoComprobatorio(
          entrada.getParameterString( "dataCompetenciaIni" ), entrada.getParameterString( "dataCompetenciaFim" ),
          entrada.getParameterInt( "codigoSelect" ), entrada.getParameterLong( "codigoTipoDocumentoComprobatorio" ) );

      // The BO's list is returned as is inside the ListTableRetornoOK.
      retorno.setListResults( lstTipoDocumentoComprobatorio );

      return retorno;
    }
    else
    {
      // Other function names get SfingeApplicationException code 1305.
      throw new SfingeApplicationException( 1305 );
    }
  }

  // retorna uma instancia da classe TipoDocumentoComprobatorioBO
  private TipoDocumentoComprobatorioBO getNewInstanceBO( String sessionID, int identificadorUnidadeGestora )
  {
    // A new BO is built per call, bound to this request's session identifier and management unit,
    // so no state is shared between requests.
    return new TipoDocumentoComprobatorioBO( sessionID, identificadorUnidadeGestora );
  }

}
