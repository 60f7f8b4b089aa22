/*
 * Remote entry point that answers only the SUB_LIST_COMPOSICAO_DEMONSTRATIVO function. It unpacks
 * the request parameters, asks a ComposicaoDemonstrativoBO built for the caller's session and
 * managing unit for the matching composition rows, and returns them in a ListTableRetornoOK. Any
 * other function name raises SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.composicaoDemonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class ComposicaoDemonstrativoImpl extends SfingeManager implements IRemoteManager
{
   public ComposicaoDemonstrativoImpl() throws RemoteException
   {
      super( "ComposicaoDemonstrativoManager" );
   }

   public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
   {
      String function = entrada.getFunction();

      if ( function.equals( "SUB_LIST_COMPOSICAO_DEMONSTRATIVO" ) )
      {
         ListTableRetornoOK retorno = new ListTableRetornoOK();

         // The competencia parameter arrives as text and is parsed to an int, so a non-numeric
         // value throws NumberFormatException. tipoEsfera, tipoPeriodo and poderOrgao arrive as
         // objects and are cast, and only their identifiers are passed on, in that order after the
         // competence.
         List list = getNewInstanceBO( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() ).getListComposicaoDemonstrativo(
               Integer.parseInt( entrada.getParameterString( "competencia" ) ),
               ( ( TipoEsfera ) entrada.getParameterObject( "tipoEsfera" ) ).getIdentificador(),
               ( ( TipoPeriodo ) entrada.getParameterObject( "tipoPeriodo" ) ).getIdentificador(),
               ( ( PoderOrgao ) entrada.getParameterObject( "poderOrgao" ) ).getIdentificador() );

         retorno.setListResults( list );
         return retorno;
      }
      else
      {
         throw new SfingeApplicationException( 1305 );
      }
   }

   /**
    * A new BO is created for every request, tied to that request's session ID and managing unit.
    */
   private ComposicaoDemonstrativoBO getNewInstanceBO( String identificadorAcessoSistema, int identificadorUnidadeGestora )
   {
      return new ComposicaoDemonstrativoBO( identificadorAcessoSistema, identificadorUnidadeGestora );
   }
}
