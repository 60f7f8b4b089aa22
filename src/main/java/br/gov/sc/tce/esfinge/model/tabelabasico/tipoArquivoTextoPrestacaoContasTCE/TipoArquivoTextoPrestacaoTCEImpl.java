/*
 * Remote manager for TCE submission text-file types. process handles a single listing function by
 * creating a TipoArquivoTextoPrestacaoTCEBO for the caller's session and unidade gestora. It
 * passes the BO the start and end competency, the codigoSelect integer and a type code, then
 * returns the resulting list inside a ListTableRetornoOK. Every other function name raises error
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoArquivoTextoPrestacaoContasTCE;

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

/**
 * 
 * <b>Classe: </b>TipoArquivoTextoPrestacaoTCEImpl
 * 
 * <p>
 * <b>Objetivo: </b> Classe de interface dos Tipos de Arquivo Texto de Prestação de Contas TCE
 * 
 * <p>
 * 
 */
public class TipoArquivoTextoPrestacaoTCEImpl extends SfingeManager implements IRemoteManager
{
	/**
	 * Fixes the serialization version of this manager class so its serialized form does not change
	 * between compilations.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Método construtor de TipoArquivoTextoPrestacaoTCEImpl
	 * 
	 * @throws RemoteException
	 * 
	 */
	public TipoArquivoTextoPrestacaoTCEImpl() throws RemoteException
	{
		// Passes the fixed name "TipoArquivoTextoPrestacaoContasTCEManager" to SfingeManager,
		// which decides how the name is used. Note that this name contains "Contas" while the
		// class name does not.
		super("TipoArquivoTextoPrestacaoContasTCEManager");
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{

		String function = entrada.getFunction();

		// ---- LISTAGEM =============================================================================
		if (function.equals("SUB_LIST_TIPO_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstTipoArquivoTextoPrestacao = null;
						
			// All four values are read from the Entrada under these exact keys and passed on
			// unchanged. What codigoSelect and the type code do is decided inside the BO.
			lstTipoArquivoTextoPrestacao = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstTipoArquivoTextoPrestacao(entrada.getParameterString("dataCompetenciaIni"), 
					entrada.getParameterString("dataCompetenciaFim"), entrada.getParameterInt("codigoSelect"), entrada.getParameterLong("codigoTipoArquivoTextoPrestacao"));
			
			retorno.setListResults(lstTipoArquivoTextoPrestacao);
			return retorno;
		}

		// Reached only when the function name matched no branch above.
		throw new SfingeApplicationException(1305);

	}

	/**
	 * Cria uma nova instancia da classe TipoArquivoTextoPrestacaoTCEBO
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return TipoArquivoTextoPrestacaoTCEBO
	 */
	private TipoArquivoTextoPrestacaoTCEBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
	{
		// Creates a new BO for each call, bound to that call's session ID and unidade gestora.
		return new TipoArquivoTextoPrestacaoTCEBO(sessionID, identificadorUnidadeGestora);
	}
}
