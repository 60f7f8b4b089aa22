/*
 * Provides the shared IController behaviour for concrete controllers: subclasses supply the server
 * controller and the request handling, and this class forwards each operation to that controller.
 * Checked failures are mostly turned into Erro results built by getErro, so callers receive a
 * Retorno instead of an exception; roundTrip, login and reLogin still let some exceptions
 * propagate. process relies on the service field being set by the subclass first.
 */
package br.gov.sc.tce.esfinge.controller;

import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateFactory;

import java.rmi.RemoteException;

public abstract class AbstractController implements IMessages, IController {

	/**
	 * Remote service used only by process; subclasses must assign it before process is called,
	 * since it is used without a null check.
	 */
	protected IRemoteManager service;

	protected abstract Retorno roundTripImpl(Entrada entrada) throws ExpiredSessionException, InvalidSessionException,
			InvalidLoginException;

	protected abstract SfingeServerController getSfingeServerController();

	@Override
	public Retorno roundTrip(Entrada entrada) throws ExpiredSessionException, InvalidSessionException {

		// securityCheck returns true here, so every request reaches roundTripImpl unless a
		// subclass overrides it; a failed check yields an Erro rather than an exception.
		if (this.securityCheck(entrada)) {

			try {
				return this.roundTripImpl(entrada);
			} catch (InvalidLoginException e) {
				// Only InvalidLoginException is converted; expired or invalid session exceptions
				// from roundTripImpl reach the caller.
				return getErro(e, entrada.getUser());

			}
		}

		return this.getErro("Security Check Failed", entrada.getUser());
	}

	protected RetornoLogon login(Usuario user) throws InvalidLoginException, SfingeApplicationException,
			SfingeBusinessException {
		try {
			return getSfingeServerController().login(user);
		} catch (RemoteException e) {
			// A transport failure is reported as application error code 7, and a persistence
			// failure keeps its own error code, so callers see only application, business or login
			// exceptions.
			throw new SfingeApplicationException(7L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(e.getErrorCode());
		}
	}

	@Override
	public Usuario reLogin(Usuario user) throws InvalidLoginException, SfingeApplicationException,
			InvalidSessionException, SfingeBusinessException {
		try {
			return getSfingeServerController().reLogin(user);
		} catch (RemoteException e) {
			throw new SfingeApplicationException(7L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(e.getErrorCode());
		}
	}

	@Override
	public void logoff(String sessionKey) {
		try {
			// HibernateFactory.destroy runs in finally, so it happens even when logout fails
			// remotely; that failure is printed.
			getSfingeServerController().logout(sessionKey);
		} catch (RemoteException e) {
			e.printStackTrace();
		} finally {
			HibernateFactory.destroy();
		}
	}

	/**
	 * Both overloads produce "ERRO : " plus the text, with severity 5 and category 4; for an
	 * exception without a message the text reads "ERRO : null".
	 */
	protected Erro getErro(String message, Usuario user) {
		MensagemErro msg = new MensagemErro();
		msg.setMensagem("ERRO : " + message);
		msg.setSeveridade(5);
		msg.setCategoria(4);
		return new Erro(msg, user, null);
	}

	protected Erro getErro(Exception e, Usuario user) {
		MensagemErro msg = new MensagemErro();
		msg.setMensagem("ERRO : " + e.getMessage());
		msg.setSeveridade(5);
		msg.setCategoria(4);
		return new Erro(msg, user, null);
	}

	@Override
	public MensagemErro getMessage(long messageCode) {
		try {
			return this.getSfingeServerController().getMessage(messageCode);
		} catch (RemoteException e) {
			// The message is taken out of the Erro so the caller always receives a MensagemErro,
			// even on a transport failure.
			return getErro(e, null).getMensagem();
		}
	}

	protected boolean securityCheck(Entrada entrada) {
		return true;
	}

	protected Retorno process(Entrada entrada) {
		try {
			// Any Retorno from the remote service is returned as is; only RemoteException is
			// converted, attached to the request's user.
			return service.processSuper(entrada);
		} catch (RemoteException e) {
			return getErro(e, entrada.getUser());
		}
	}

	@Override
	public Retorno firstRun() {
		// This and the following forwarding methods share one pattern: the controller's result is
		// returned as a Retorno, and each of the three Sfinge exceptions becomes an Erro with no
		// user attached.
		try {
			return getSfingeServerController().firstRun();
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}
	}

	@Override
	public Retorno getChaves() {		
		try {
			return getSfingeServerController().getChaves();
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}	
	}
	
	@Override
	public Retorno getRetornoChave() {
		try {
			return getSfingeServerController().getRetornoChave();
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}
	}
	
	@Override
	public Retorno alterarBanco(boolean isVerificacao) {		
		try {
			return getSfingeServerController().alteraBanco(isVerificacao);
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}	
	}
	
	@Override
	public Retorno getUltimaCompetenciaUtilizada(int identificadorUG) {		
		try {
			return getSfingeServerController().getUltimaCompetenciaUtilizada(identificadorUG);
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}	
	}
	
	@Override
	public Retorno getCompetenciaLiberado(int identificadorUG) {		
		try {
			return getSfingeServerController().getCompetenciaLiberado(identificadorUG);
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}	
	}
	
	@Override
	public Retorno shutDownCompact() {		
		try {
			return getSfingeServerController().shutDownCompact();
		} catch (SfingeApplicationException e) {
			return getErro(e, null);
		} catch (SfingeBusinessException e) {
			return getErro(e, null);
		} catch (SfingeHibernateException e) {
			return getErro(e, null);
		}	
	}
	
}
