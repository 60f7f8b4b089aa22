/*
 * Remote manager that handles user requests. It reads the function name from the incoming Entrada
 * and runs the matching UsuarioBO operation. Each request gets a new UsuarioBO built from the
 * session id and unit id carried in the Entrada. Success is reported by a result object whose code
 * is chosen per operation. An unknown function name raises an application exception with code 28.
 */
package br.gov.sc.tce.esfinge.model.framework.usuario;

import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.model.usuario.RetornoOKUsuario;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class UsuarioManagerImpl extends SfingeManager implements IRemoteManager, IMessages {

	/**
	 * Clients must send these values exactly, since they are matched with equals. Note that the
	 * value for inserting an admin keeps the "FUNCTION_" prefix, unlike the others.
	 */
	private final String FUNCTION_LIST_ALL_USERS = "LIST_ALL_USERS";
	private final String FUNCTION_LIST_ALL_USERS_POR_UNIDADE_GESTORA = "LIST_ALL_USERS_POR_UNIDADE_GESTORA";
	private final String FUNCTION_GET_USER = "GET_USER";
	private final String FUNCTION_CADASTRO_USUARIO = "CADASTRO_USUARIO";
	private final String FUNCTION_EXCLUIR_USUARIO = "EXCLUIR_USUARIO";
	private final String FUNCTION_LIST_PERFILS = "LIST_PERFILS";
	private final String FUNCTION_INSERIR_USUARIO_ADMIN = "FUNCTION_INSERIR_USUARIO_ADMIN";
	private final String FUNCTION_ALTERAR_USUARIO = "ALTERAR_USUARIO";

	public UsuarioManagerImpl() throws RemoteException {
		super("UsuarioManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals(FUNCTION_LIST_ALL_USERS)) {
			// The result object is created before the work runs. If the BO throws, the exception
			// reaches the caller and this object is dropped.
			RetornoOKUsuario retorno = new RetornoOKUsuario(5l); /* SUCESSO */
			retorno.setUsarios(getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora).listar());
			return retorno;
		} else if (function.equals(FUNCTION_LIST_ALL_USERS_POR_UNIDADE_GESTORA)) {
			RetornoOKUsuario retorno = new RetornoOKUsuario(5l); /* SUCESSO */
			// The list is filtered by the same unit id that the BO was built with.
			retorno.setUsarios(getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora).listarPorUnidadeGestora(identificadorUnidadeGestora));
			return retorno;
		} else if (function.equals(FUNCTION_GET_USER)) {
			RetornoOKUsuario retorno = new RetornoOKUsuario(5l); /* SUCESSO */
			// The user to look up comes from the int parameter "id".
			retorno.setUsuarioConsultar(getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getUsuario(entrada.getParameterInt("id")));
			return retorno;
		} else if (function.equals(FUNCTION_CADASTRO_USUARIO)) {
			RetornoOKUsuario retorno = new RetornoOKUsuario(18l);
			getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora).cadastrar(
					(Usuario) entrada.getParameterObject("user"));
			return retorno;
		} else if (function.equals(FUNCTION_INSERIR_USUARIO_ADMIN)) {
			RetornoOKUsuario retorno = new RetornoOKUsuario(18l);
			// Unlike the other branches, the target unit comes from the parameter
			// "identificadorUndiadeGestora", spelled as it is, not from the Entrada's own unit id.
			getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora).inserir(
					(Usuario) entrada.getParameterObject("user"),
					entrada.getParameterInt("identificadorUndiadeGestora"));
			return retorno;
		} else if (function.equals(FUNCTION_EXCLUIR_USUARIO)) {
			RetornoOKUsuario retorno = new RetornoOKUsuario(19l);
			getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirUsuario(
					(Usuario) entrada.getParameterObject("user"));

			return retorno;
		} else if (function.equals(FUNCTION_LIST_PERFILS)) {
			// Profiles are sent back in a generic list result instead of a RetornoOKUsuario.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getPerfils());
			return retorno;
		} else if (function.equals(FUNCTION_ALTERAR_USUARIO)) {
			// The update reports its own success code, 20010, which is different from the codes
			// used for insert and delete.
			RetornoOKUsuario retorno = new RetornoOKUsuario(20010l);
			getNewInstanceUsuarioBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarUsuario(
					(Usuario) entrada.getParameterObject("user"));

			return retorno;
		}

		// Se chegou a esta linha é porque a função não existe
		throw new SfingeApplicationException(28l);
	}

	/**
	 * Recupera uma nova instância de UsuarioBO
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGetora
	 * @return
	 */
	private UsuarioBO getNewInstanceUsuarioBO(String sessionID, int identificadorUnidadeGetora) {
		// A new BO for every request, so nothing is kept between calls.
		return new UsuarioBO(sessionID, identificadorUnidadeGetora);
	}

}
