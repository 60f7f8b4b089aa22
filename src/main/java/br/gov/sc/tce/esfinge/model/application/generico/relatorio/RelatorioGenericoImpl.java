/*
 * Remote manager entry point. It reads the requested function and its parameters from an Entrada
 * and passes report generation to a new RelatorioGenericoBO bound to the caller's session and
 * unit.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Responsável por gerar o relatório genérico: relatorioGenerico manager.
 * 
 */
public class RelatorioGenericoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor padrão sem parâmetros.
	 * @throws RemoteException
	 */
	public RelatorioGenericoImpl() throws RemoteException { 
		super("RelatorioManager");
		
	}

	/**
	 * Realiza um processo dentro deste manager.
	 * @param entrada
	 * @return RetornoOK
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function name and the unit identifier come from each request, not from any state
		// held by this manager.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// This is the only function handled here. Any other name falls through to
		// SfingeApplicationException 1305.
		if (function.equals("SUB_VISUALIZAR_RELATORIO_GENERICO")) {
			String boClass = entrada.getParameterString("boClass");
			String competencia = entrada.getParameterString("competencia");
			String ano = entrada.getParameterString("ano");
			String titulo = entrada.getParameterString("ReportTitle"); //nulo caso não esteja preenchido
			
			// A missing ReportTitle parameter selects the three-argument overload, so no title is
			// set on the generator. Otherwise the title is passed on.
			if (titulo == null)
				return getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).geraRelatorio(boClass, competencia, ano);
			else
				return getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).geraRelatorio(boClass, competencia, ano, titulo);
				
		}
		throw new SfingeApplicationException(1305L);
	}
	
	/**
	 * Retorna uma nova instância de um BO.
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return RelatorioGenericoBO
	 */
	private RelatorioGenericoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO is created for every request, so no BO state carries over between calls or
		// sessions.
		return new RelatorioGenericoBO(sessionID, identificadorUnidadeGestora);
	}
	
}
