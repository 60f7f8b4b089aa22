/*
 * Fachada do cliente para o servidor: ActionController, LoginAction, Start, AppMain e os dialogos
 * de chave chamam o servidor somente por esta interface. AbstractController a implementa para o
 * servidor no mesmo processo (ControllerReflection) e para o servidor RMI (ControllerRMI).
 */
package br.gov.sc.tce.esfinge.controller;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.EntradaLogin;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.SfingeServerNotFound;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

public interface IController {

	/**
	 * Prepara o acesso ao servidor; deve ser chamado antes das demais operacoes.
	 */
	public void initialize() throws SfingeServerNotFound;

	/**
	 * Envia uma requisicao ao servico indicado na entrada e devolve a resposta.
	 */
	public Retorno roundTrip(Entrada entrada) throws ExpiredSessionException, InvalidSessionException;

	public RetornoLogon login(EntradaLogin entradaLogin) throws InvalidLoginException, SfingeServerNotFound,
			SfingeApplicationException, SfingeBusinessException;

	public Usuario reLogin(Usuario user) throws InvalidLoginException, SfingeApplicationException,
			InvalidSessionException, SfingeBusinessException;

	public void logoff(String sessionKey);

	public MensagemErro getMessage(long messageCode);

	public Retorno firstRun();

	public Retorno getChaves();

	public Retorno getRetornoChave();

	public Retorno alterarBanco(boolean isVerificacao);

	public Retorno getUltimaCompetenciaUtilizada(int identificadorUG);

	public Retorno getCompetenciaLiberado(int identificadorUG);

	public Retorno shutDownCompact();

}
