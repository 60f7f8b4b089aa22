/*
 * Collects remessa validation errors in memory as Log entries of type 3 and level 4, built from an
 * error number and message parameters. The collected list is read through getListaLog and saved
 * through incluir. excluir removes the stored logs of type 3 for this unit, and excluirValidaRegra
 * removes those of type 2.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.arquivoTxt.ArquivoTxtBO;
import br.gov.sc.tce.esfinge.model.application.generico.log.ControleLogBO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class RemLogBO extends ControleLogBO {
	
	/**
	 * Grows with every listaLog or listaLogValidaRegra call and is never cleared here.
	 */
	private List listaLog = new ArrayList();
	/**
	 * Copied into each new entry, so it must be set before entries are added.
	 */
	private String usuario = new String();
	
	public RemLogBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void incluir(List log) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException, HibernateException {
		super.incluir(log);
	}

	public void excluir() throws HibernateException, SfingeHibernateException, SfingeApplicationException {
		super.excluirPorTipo(Log.TIPO_LOG_REMESSA, super.getIdentificadorUnidadeGestora());
	}

	public void excluirValidaRegra() throws HibernateException, SfingeHibernateException, SfingeApplicationException {
		super.excluirPorTipo(Log.TIPO_LOG_VALIDA_REGRA, super.getIdentificadorUnidadeGestora());
	}
	
	public String getUsuario() {
		return usuario;
	}
	
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	
	/**
	 * Returns the internal list itself, so changes made by the caller affect later reads.
	 */
	public List getListaLog() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return listaLog;
	}
	
	protected void listaLog(long numeroErro, int tipoErro, int numLinha, String nomeArq, String[] parametrosMensagem) {
		ArquivoTxtBO arqBO = new ArquivoTxtBO(super.getSessionID());
		Log log = new Log();

		log.setTipoLog(Log.TIPO_LOG_REMESSA);
		log.setNivelErro(4);
		log.setTipoErro(tipoErro);
		log.setNomeUsuario(usuario);
		log.setNomeArquivo(nomeArq);	
		// -1 marks an error that is not tied to a line and is stored as a null line number.
		if (numLinha == -1) {
			log.setNumeroLinha(null);
		} else
			log.setNumeroLinha(new Integer(numLinha));
		
		try {
			// If the message lookup fails, the entry is still added with a null message.
			log.setMensagem(super.getMensagem(numeroErro, parametrosMensagem));
			log.setArquivoTxt(null);
		} catch (SfingeApplicationException e) {
			log.setMensagem(null);
		} catch (SfingeHibernateException e) {
			log.setMensagem(null);
		}
			
		listaLog.add(log);
	}
	
	/**
	 * Same as listaLog, except that the message comes from a separate ControleLogBO and the entry
	 * is linked to the ArquivoTxt record looked up by file name.
	 */
	protected void listaLogValidaRegra(long numeroErro, int tipoErro, int numLinha, String nomeArq, String[] parametrosMensagem) {
		ArquivoTxtBO arqBO = new ArquivoTxtBO(super.getSessionID());
		ControleLogBO logBO = new ControleLogBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		Log log = new Log();

		log.setTipoLog(Log.TIPO_LOG_REMESSA);
		log.setNivelErro(4);
		log.setTipoErro(tipoErro);
		log.setNomeUsuario(usuario);
		log.setNomeArquivo(nomeArq);	
		if (numLinha == -1) {
			log.setNumeroLinha(null);
		} else
			log.setNumeroLinha(new Integer(numLinha));
		
		try {
			log.setMensagem(logBO.getMensagem(numeroErro, parametrosMensagem));
		} catch (SfingeApplicationException e) {
			log.setMensagem(null);
		} catch (SfingeHibernateException e) {
			log.setMensagem(null);
		}
				
		try {
			// If the file lookup fails, the entry is kept without a linked file.
			log.setArquivoTxt(arqBO.getArquivoTexto(nomeArq, false));
		} catch (SfingeApplicationException e) {
			log.setArquivoTxt(null);
		} catch (SfingeHibernateException e) {
			log.setArquivoTxt(null);
		}
			
		listaLog.add(log);
	}
}
