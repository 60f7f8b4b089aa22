/*
 * Keeps the LOG table for the processes that gather their entries first and save them at the end
 * (the remessa through RemLogBO): incluir saves a list of Log entries in the unit's released
 * competência, excluirPorTipo clears the unit's entries of one kind (Log.TIPO_LOG_*), and
 * getMensagem gives the text of a message code with its ${1}, ${2}... parameters filled in.
 */
package br.gov.sc.tce.esfinge.model.application.generico.log;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.util.StringUtils;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.log.LogDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.messages.MessageBO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ControleLogBO extends SfingeBusinessBO {

	private static final long MSG_ERRO_INCLUIR = 1304L;

	private LogDAO logDAO = null;

	private MessageBO messageBO = null;

	public ControleLogBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private LogDAO getInstanceDAO() throws SfingeHibernateException {
		if (logDAO == null) {
			logDAO = new LogDAO(super.getSessionID());
		}
		return logDAO;
	}

	/**
	 * Grava as entradas na competência liberada da unidade.
	 */
	public void incluir(List log) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException, HibernateException {
		int competencia = super.getInstanceCompetencia().getCompetenciaLiberada();
		try {
			for (Iterator it = log.iterator(); it.hasNext();) {
				Log entrada = (Log) it.next();
				entrada.setCompetencia(competencia);
				getInstanceDAO().incluir(entrada, super.getIdentificadorUnidadeGestora());
			}
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(MSG_ERRO_INCLUIR, e);
		}
	}

	/**
	 * Apaga as entradas da unidade do tipo informado, de todas as competências.
	 */
	public void excluirPorTipo(int tipoLog, int identificadorUnidadeGestora) throws HibernateException,
			SfingeHibernateException, SfingeApplicationException {
		getInstanceDAO().excluirPorTipo(tipoLog, identificadorUnidadeGestora);
	}

	/**
	 * Texto da mensagem numeroErro com os parâmetros trocados.
	 */
	public String getMensagem(long numeroErro, String[] parametrosMensagem) throws SfingeApplicationException,
			SfingeHibernateException {
		if (messageBO == null) {
			messageBO = new MessageBO(super.getSessionID());
		}
		// the text is filled in here, not through setParametros: the message is a persistent
		// object of this session, and the filled text would be written back at the commit
		MensagemErro mensagem = messageBO.getMessage(numeroErro);
		return StringUtils.replaceMessageParameters(mensagem.getMensagem(), parametrosMensagem);
	}
}
