/*
 * Dispatches remote requests about EspecificacaoFonteRecurso. process matches the function name
 * from the Entrada and builds a new EspecificacaoFonteRecursoBO with the request's session and
 * management unit identifier. It then reads the string parameters that function needs and returns
 * the BO's answer in a ListTableRetornoOK. No state survives between calls, and an unrecognised
 * name raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoFonteRecurso;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class EspecificacaoFonteRecursoImpl extends SfingeManager implements IRemoteManager {

    public EspecificacaoFonteRecursoImpl() throws RemoteException {
        super( "EspecificacaoFonteRecursoManager" );
    }

    public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {

        String function = entrada.getFunction();

        if ( function.equals( "SUB_LIST_ESPECIFICACAO_FONTE_RECURSO" ) ) {
            // dataCompetencia is handed to the BO as a raw string, without parsing or checking.
            String strDataCompetencia = entrada.getParameterString( "dataCompetencia" );
            ListTableRetornoOK retorno = new ListTableRetornoOK();

            List list = getNewInstanceBO( entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora() ).getEspecificacaoFonteRecurso( strDataCompetencia );

            retorno.setListResults( list );

            return retorno;
        }
         
        if ( function.equals( "SUB_LIST_ESPECIFICACAO_FONTE_RECURSO_POR_COMPETENCIA" ) ) {

            ListTableRetornoOK retorno = new ListTableRetornoOK();

            // The range ends are read from competenciaInicial and competenciaFinal and passed in
            // that order, start first.
            retorno.setListResults( getNewInstanceBO( entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora() ).listEspecificacaoFonteRecurso(
                    entrada.getParameterString( "competenciaInicial" ),
                    entrada.getParameterString( "competenciaFinal" ) ) );

            return retorno;
        }
        
        if ( function.equals( "SUB_GET_ESPECIFICACAO_FONTE_RECURSO_BY_CODIGO" ) ) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            EspecificacaoFonteRecursoBO bo = getNewInstanceBO( entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora() );
            // codigoEspecFonte must hold a decimal integer. Integer.parseInt throws
            // NumberFormatException for null, empty or non-numeric text, and that unchecked
            // exception is not caught by process.
            String codigo = entrada.getParameterString( "codigoEspecFonte" );
            List lista = new ArrayList();
            EspecificacaoFonteRecurso especFonte = bo.getChaveUnica( Integer.parseInt( codigo ) );
            // Whatever the BO returns, null included, is added here, so the list always holds
            // exactly one element. This lets the same list bean serve all three functions.
            lista.add( especFonte );
            retorno.setListResults( lista );
            return retorno;
        }
        throw new SfingeApplicationException( 1305 );
    }

    private EspecificacaoFonteRecursoBO getNewInstanceBO( String sessionID,
            int identificadorUnidadeGestora ) {
        return new EspecificacaoFonteRecursoBO( sessionID, identificadorUnidadeGestora );
    }

}
