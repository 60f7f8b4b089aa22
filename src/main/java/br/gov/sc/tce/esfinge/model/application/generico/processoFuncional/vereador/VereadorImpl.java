/*
 * Handles remote requests for Vereador records by matching the Entrada function name and
 * forwarding to a new VereadorBO built from the session ID and unit identifier. List requests
 * return a RetornoOKTableModel holding the BO's list. Include, alter, delete and last-address
 * requests return a RetornoOKVereador, with the affected or found bean placed on it where there is
 * one. Any other function name raises SfingeApplicationException with code 1305L.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.vereador;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKTableModel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKVereador;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class VereadorImpl extends SfingeManager implements IRemoteManager
{
	private static final long serialVersionUID = -7721555188599704125L;

	public VereadorImpl() throws RemoteException
    {
        // The manager name is passed to the SfingeManager constructor, and process handles all
        // requests after that.
        super("VereadoresManager");
    }
    
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
        String function = entrada.getFunction();   
        // Obtem o identificador da unidade gestora, para que possa ser controlado o acesso ao Hibernate.
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();    
        if(function.equals("SUB_LIST_VEREADOR"))
        {
            // Cria a intância do objeto de retorno utilizado em uma operação de pesquisa OK
            RetornoOKTableModel retorno = new RetornoOKTableModel(5L);
            // Lists all competences for the caller's unit, while the next branch narrows the list
            // to one competence.
            java.util.List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListVereador();
            retorno.setList(list);
            return retorno;
        }
        else if(function.equals("SUB_LIST_VEREADOR_POR_COMPETENCIA"))
        {
            // Cria a intância do objeto de retorno utilizado em uma operação de pesquisa OK
            RetornoOKTableModel retorno = new RetornoOKTableModel(5L);
            // The competence is read with getParameterInt and used together with the unit
            // identifier from the envelope.
            java.util.List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListVereador(entrada.getParameterInt("competencia"));
            retorno.setList(list);
            return retorno;
        }
        else
        if(function.equals("SUB_INCLUIR_VEREADOR"))
        {
            // Cria a intância do bean que será persistido.
            Vereador vereador = (Vereador) entrada.getParameterObject("vereador");
            // Cria a intância do objeto de retorno utilizado em uma operação de persistencia OK
            RetornoOKVereador retorno = new RetornoOKVereador(51456L);
            // The bean is stored on the return object only after incluir returns normally, so a
            // failed insert throws before any return object is handed back.
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluir(vereador);
            retorno.setVereador(vereador);
            return retorno;
        }
        else if(function.equals("SUB_ALTERAR_VEREADOR"))
        {
            // Cria a intância do bean que será persistido.
            Vereador vereador = (Vereador) entrada.getParameterObject("vereador");
            // Cria a intância do objeto de retorno utilizado em uma operação de persistencia OK
            RetornoOKVereador retorno = new RetornoOKVereador(51457L);
            // As with include, the same bean instance given to alterar is placed on the return
            // object.
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterar(vereador);
            retorno.setVereador(vereador);
            return retorno;
        }
        else if(function.equals("SUB_EXCLUIR_VEREADOR"))
        {
            Vereador vereador = (Vereador) entrada.getParameterObject("vereador");
            // Deletes first and builds the return object afterwards, and no bean is set on it, so
            // the caller gets only the code 51458L.
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluir(vereador);
            // Cria a intância do objeto de retorno utilizado em uma operação de persistencia OK
            return new RetornoOKVereador(51458L);
        }
        else if (function.equals("SUB_GET_LAST_ADDRESS_VEREADOR"))
        {
            // The bean set on the return is null when the DAO finds no row for the CPF.
            RetornoOKVereador retorno = new RetornoOKVereador(5L);
            retorno.setVereador(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLastAddress(entrada.getParameterLong("numeroCpf")));
            return retorno;
        }
        else
           throw new SfingeApplicationException(1305L);
	}
    
    // Obtém uma instância da classe com as regras de negócio
    private VereadorBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
    {
        // A new BO per request, so its lazily created DAO and session never carry over to another
        // call.
        return new VereadorBO(sessionID, identificadorUnidadeGestora);
    }

}
