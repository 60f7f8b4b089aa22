/*
 * Receives a remote Entrada, picks one of four operations by its function string and runs it on a
 * PublicidadeRelatorioFiscalBO. That BO is built for the call from the request's session ID and
 * unidade gestora. Each branch reads its arguments from the Entrada's named parameters and calls
 * the BO. It wraps the outcome in a RetornoOKPublicidadeRelatorioFiscal carrying a numeric message
 * code and, except for deletion, the resulting record or list. Nothing is kept between calls,
 * since a new BO is created every time.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.publicidadeRelatorioFiscal;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKPublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Implementação da interface para distribuição das funções de CRUD
 * 
 */
public class PublicidadeRelatorioFiscalImpl extends SfingeManager implements IRemoteManager {

    /**
     * Construtor da classe
     * 
     * @throws RemoteException
     */
    public PublicidadeRelatorioFiscalImpl() throws RemoteException {
        // Passing the manager name up is the only setup; the class keeps no fields.
        super("PublicidadeRelatorioFiscalManager");
    }

    /*
     * Método responsável pela distribuição das chamadas dos métodos CRUD.
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,SfingeApplicationException, SfingeBusinessException,SfingeHibernateException {

        // A null function string would fail with a NullPointerException at the first equals; an
        // unknown one falls through to the final else.
        String function = entrada.getFunction();
        // The unit id is read once and handed to every BO, so each operation is bound to the
        // request's unidade gestora.
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        if (function.equals("SUB_INCLUIR_PUBLICIDADERELATFISCAL")){
            PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = null;
            RetornoOKPublicidadeRelatorioFiscal retornoOk = null;

            publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) entrada.getParameterObject("publicidadeRelatorioFiscal");

            // The BO gets the unit through its constructor. Its second argument is the request's
            // isSystemControleInterno flag, not the unit id that the DAO methods take.
            publicidadeRelatorioFiscal = getNewInstanceBO(entrada.getSessionID() , identificadorUnidadeGestora).incluiPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal, entrada.isSystemControleInterno());

            // The result codes are 6502 for insert, 6501 for update and 6503 for delete. The
            // record the BO returned is attached to the reply.
            retornoOk = new RetornoOKPublicidadeRelatorioFiscal(6502L);
            retornoOk.setPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal);
            return retornoOk;
        } 

        else if (function.equals("SUB_ALTERAR_PUBLICIDADERELATFISCAL")){
            PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = null;
            RetornoOKPublicidadeRelatorioFiscal retornoOk = null;

            publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) entrada.getParameterObject("publicidadeRelatorioFiscal");

            publicidadeRelatorioFiscal = getNewInstanceBO(entrada.getSessionID() , identificadorUnidadeGestora).alteraPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal, entrada.isSystemControleInterno());

            retornoOk = new RetornoOKPublicidadeRelatorioFiscal(6501L);
            retornoOk.setPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal);
            return retornoOk;
        } 

        else if (function.equals("SUB_EXCLUIR_PUBLICIDADERELATFISCAL")){

            PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = null;
            RetornoOKPublicidadeRelatorioFiscal retornoOk = null;

            publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) entrada.getParameterObject("publicidadeRelatorioFiscal");
            // Only the id of the passed object is used, and a missing parameter object ends in a
            // NullPointerException. No record is attached to this reply.
            getNewInstanceBO(entrada.getSessionID() , identificadorUnidadeGestora).excluiPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal.getId());

            retornoOk = new RetornoOKPublicidadeRelatorioFiscal(6503L);
            return retornoOk;

        } 
        else if (function.equals("SUB_PRI_LIST_PUBLICIDADE_RELATORIO_FISCAL")){
            TipoPeriodo tipoPeriodo = (TipoPeriodo) entrada.getParameterObject("tipoPeriodo");
            int numeroPeriodo = entrada.getParameterInt("numeroPeriodo");
            int anoPeriodo = entrada.getParameterInt("anoPeriodo");
            // No unit parameter is read here; the unit for the list query comes from the BO's
            // constructor argument.
            int varPoderOrgao = entrada.getParameterInt("varPoderOrgao");
                        
            RetornoOKPublicidadeRelatorioFiscal retorno = new RetornoOKPublicidadeRelatorioFiscal(5L);

            retorno.setListPublicidadeRelatorioFiscal(getNewInstanceBO(entrada.getSessionID() , identificadorUnidadeGestora).getListPublicidadeRelatorioFiscal(tipoPeriodo, numeroPeriodo, anoPeriodo, varPoderOrgao));
            return retorno;
        } 
        else {
            // Any other function name is rejected with code 1305.
            throw new SfingeApplicationException(1305L);
        }
    }

    /**
     * Creates a fresh BO on every call, so nothing is cached or shared between requests.
     */
    private PublicidadeRelatorioFiscalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new PublicidadeRelatorioFiscalBO(sessionID, identificadorUnidadeGestora);
    }
}
