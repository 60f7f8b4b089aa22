/*
 * The log of the unit's imports, exports, rule validations and remessas (LOG table, one kind per
 * Log.TIPO_LOG_*). The list methods read the entries of the unit's released competência, in the
 * order they were written. The import and export gather their entries with listaLog while they
 * run, each with its message text already filled in, and save them at the end with incluir;
 * excluirPorTipo clears the unit's previous entries of one kind before a new run.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.log;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.util.StringUtils;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.messages.MessageBO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class LogBO extends SfingeBusinessBO {

	private static final long MSG_ERRO_CONSULTAR = 1303L;
	private static final long MSG_ERRO_INCLUIR = 1304L;

	/**
	 * Nível gravado em toda entrada, como nas da remessa.
	 */
	private static final int NIVEL_ERRO = 4;

	private LogDAO logDAO = null;

	private MessageBO messageBO = null;

	private String usuario = "";

	/**
	 * Entradas ainda não gravadas.
	 */
	private List listaLog = new ArrayList();

	public LogBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private LogDAO getInstanceDAO() throws SfingeHibernateException {
		if (logDAO == null) {
			logDAO = new LogDAO(super.getSessionID());
		}
		return logDAO;
	}

	public List getLstLogImportacao() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getLstLog(Log.TIPO_LOG_IMPORTACAO);
	}

	public List getLstLogImportacaoTipoErro(int tipoErro) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		return getLstLog(Log.TIPO_LOG_IMPORTACAO, tipoErro);
	}

	public List getLstLogExportacao() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getLstLog(Log.TIPO_LOG_EXPORTACAO);
	}

	public List getLstLogValidaRegra() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getLstLog(Log.TIPO_LOG_VALIDA_REGRA);
	}

	public List getLstLogRemessa() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getLstLog(Log.TIPO_LOG_REMESSA);
	}

	public List getLstLogRemessaTipoErro(int tipoErro) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getLstLog(Log.TIPO_LOG_REMESSA, tipoErro);
	}

	private List getLstLog(int tipoLog) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		try {
			return ordenar(getInstanceDAO().getListLogPorCompetenciaETipoLogEUG(getCompetenciaLiberada(), tipoLog,
					super.getIdentificadorUnidadeGestora()));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(MSG_ERRO_CONSULTAR, e);
		}
	}

	private List getLstLog(int tipoLog, int tipoErro) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		try {
			return ordenar(getInstanceDAO().getListLogPorCompetenciaETipoLogETipoErro(getCompetenciaLiberada(),
					tipoLog, tipoErro, super.getIdentificadorUnidadeGestora()));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(MSG_ERRO_CONSULTAR, e);
		}
	}

	private int getCompetenciaLiberada() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return super.getInstanceCompetencia().getCompetenciaLiberada();
	}

	/**
	 * Na ordem em que as entradas foram gravadas.
	 */
	private static List ordenar(List lista) {
		List ordenada = new ArrayList(lista);
		Collections.sort(ordenada, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((Log) o1).getIdentificador() - ((Log) o2).getIdentificador();
			}
		});
		return ordenada;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	/**
	 * Apaga as entradas da unidade do tipo informado (Log.TIPO_LOG_*), de todas as competências.
	 */
	public void excluirPorTipo(int tipoLog) throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirPorTipo(tipoLog, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(MSG_ERRO_INCLUIR, e);
		}
	}

	/**
	 * Acrescenta uma entrada à lista a gravar, com o texto da mensagem numeroErro (parâmetros
	 * ${1}, ${2}... trocados por parametrosMensagem).
	 * 
	 * @param numeroLinha
	 *            linha do arquivo, ou null para uma entrada do arquivo todo
	 */
	public void listaLog(long numeroErro, int tipoLog, int tipoErro, String nomeArquivo, Integer numeroLinha,
			String identificacao, String[] parametrosMensagem) {
		Log log = new Log();
		log.setTipoLog(tipoLog);
		log.setNivelErro(NIVEL_ERRO);
		log.setTipoErro(tipoErro);
		log.setNomeUsuario(usuario);
		log.setNomeArquivo(nomeArquivo);
		log.setNumeroLinha(numeroLinha);
		log.setIdentificacao(identificacao == null ? "" : identificacao);
		log.setDataHora(new Timestamp(System.currentTimeMillis()));
		log.setMensagem(getMensagem(numeroErro, parametrosMensagem));
		listaLog.add(log);
	}

	private String getMensagem(long numeroErro, String[] parametrosMensagem) {
		try {
			if (messageBO == null) {
				messageBO = new MessageBO(super.getSessionID());
			}
			// the text is filled in here, not through setParametros: the message is a persistent
			// object of this session, and the filled text would be written back at the commit
			MensagemErro mensagem = messageBO.getMessage(numeroErro);
			return StringUtils.replaceMessageParameters(mensagem.getMensagem(), parametrosMensagem);
		} catch (Exception e) {
			// sem o texto, a entrada ainda mostra o código
			return String.valueOf(numeroErro);
		}
	}

	/**
	 * Grava as entradas acumuladas na competência liberada e esvazia a lista.
	 */
	public void incluir() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		int competencia = getCompetenciaLiberada();
		try {
			for (Iterator it = listaLog.iterator(); it.hasNext();) {
				Log log = (Log) it.next();
				log.setCompetencia(competencia);
				getInstanceDAO().incluir(log, super.getIdentificadorUnidadeGestora());
			}
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(MSG_ERRO_INCLUIR, e);
		}
		listaLog.clear();
	}
}
