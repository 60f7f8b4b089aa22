/*
 * Exports the unit's records of one competência into ./<SIGLA>/exporta/: one text file per file
 * of the factory that applies to that period, one line per record, written by the file's handler
 * (the same layout the import reads). Files left by an earlier export are removed first, and the
 * unit's previous export log is cleared. A file whose records cannot be read is logged and the
 * others go on; a record that cannot be written is logged with its position and left out. Each
 * file gets a closing entry with the number of records written. geraLstCompetencia lists the
 * competências the unit can export.
 */
package br.gov.sc.tce.esfinge.model.application.generico.exportacao.core;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.IControleCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.log.LogBO;
import br.gov.sc.tce.esfinge.model.application.generico.util.TXTUtilitario;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaDAO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ExportacaoBO extends SfingeBusinessBO {

	/** Arquivo exportado: ${1} = arquivo, ${2} = registros gravados. */
	public static final long MSG_ARQUIVO_EXPORTADO = 50010L;
	/** Erro ao gravar o arquivo: ${1} = arquivo. */
	public static final long MSG_ERRO_GRAVACAO = 50013L;
	/** Erro inesperado ao tratar o registro. */
	public static final long MSG_ERRO_REGISTRO = 50014L;

	private static final long MSG_ERRO_CONSULTAR = 1303L;

	/**
	 * Nome de quem pediu a exportação, gravado no log.
	 */
	protected String usuario;

	public ExportacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void exportar(ImpExpFactoryBO fabrica, int competencia) throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException, HibernateException {
		LogBO logBO = new LogBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		logBO.setUsuario(usuario);
		logBO.excluirPorTipo(Log.TIPO_LOG_EXPORTACAO);
		try {
			String caminho = Constants.getPathExportacao(super.getUnidadeGestora().getSiglaUnidade());
			File pasta = new File(caminho);
			pasta.mkdirs();
			limparPasta(pasta);
			for (Iterator it = fabrica.getExportacaoBO(competencia).iterator(); it.hasNext();) {
				exportarArquivo((ImpExpConfigBO) it.next(), caminho, competencia, logBO);
			}
		} finally {
			logBO.incluir();
		}
	}

	private static void limparPasta(File pasta) {
		File[] arquivos = pasta.listFiles();
		for (int i = 0; arquivos != null && i < arquivos.length; i++) {
			if (arquivos[i].isFile()) {
				arquivos[i].delete();
			}
		}
	}

	private void exportarArquivo(ImpExpConfigBO tratador, String caminho, int competencia, LogBO logBO) {
		String nomeArquivo = tratador.getNomeArquivoIntermediario();
		TXTUtilitario arquivo = new TXTUtilitario();
		int gravados = 0;
		try {
			tratador.iniciar();
			List lstRegistro = tratador.getListaRegistro(competencia);
			arquivo.createFile(caminho, nomeArquivo);
			try {
				for (int i = 0; lstRegistro != null && i < lstRegistro.size(); i++) {
					try {
						arquivo.appendLine(tratador.gerarLinha(lstRegistro.get(i)));
						gravados++;
					} catch (SfingeSuperException e) {
						log(logBO, e, nomeArquivo, new Integer(i + 1));
					} catch (RuntimeException e) {
						e.printStackTrace();
						log(logBO, new SfingeApplicationException(MSG_ERRO_REGISTRO, e), nomeArquivo, new Integer(i + 1));
					}
				}
			} finally {
				arquivo.closeFile();
			}
			tratador.finalizar();
		} catch (IOException e) {
			logBO.listaLog(MSG_ERRO_GRAVACAO, Log.TIPO_LOG_EXPORTACAO, Log.TIPO_ERRO_IMPEDITIVO, nomeArquivo, null, "",
					new String[] { nomeArquivo });
		} catch (SfingeSuperException e) {
			log(logBO, e, nomeArquivo, null);
		} catch (RuntimeException e) {
			e.printStackTrace();
			log(logBO, new SfingeApplicationException(MSG_ERRO_REGISTRO, e), nomeArquivo, null);
		}
		logBO.listaLog(MSG_ARQUIVO_EXPORTADO, Log.TIPO_LOG_EXPORTACAO, Log.TIPO_ERRO_SUCESSO, nomeArquivo, null, "",
				new String[] { nomeArquivo, String.valueOf(gravados) });
	}

	private static void log(LogBO logBO, SfingeSuperException e, String nomeArquivo, Integer numeroLinha) {
		int tipoErro = Log.TIPO_ERRO_IMPEDITIVO;
		if (e instanceof SfingeBusinessException) {
			tipoErro = ((SfingeBusinessException) e).getErrorType();
		}
		logBO.listaLog(e.getErrorCode(), Log.TIPO_LOG_EXPORTACAO, tipoErro, nomeArquivo, numeroLinha, "",
				e.getMessageParameters());
	}

	/**
	 * Competências da unidade (travadas e a liberada) a partir do ano informado, em ordem
	 * crescente; a competência final (999999) fica de fora.
	 */
	public List geraLstCompetencia(int ano) throws SfingeApplicationException, SfingeHibernateException {
		List lstCompetencia = new ArrayList();
		try {
			CompetenciaDAO competenciaDAO = CompetenciaDAO.getInstance(super.getSessionID());
			List lstControle = new ArrayList();
			List travadas = competenciaDAO.getCompetencia(super.getIdentificadorUnidadeGestora(), true);
			List liberadas = competenciaDAO.getCompetencia(super.getIdentificadorUnidadeGestora(), false);
			if (travadas != null) {
				lstControle.addAll(travadas);
			}
			if (liberadas != null) {
				lstControle.addAll(liberadas);
			}
			for (Iterator it = lstControle.iterator(); it.hasNext();) {
				ICompetencia competencia = ((IControleCompetencia) it.next()).getCompetencia();
				int numero = competencia.getNumeroCompetencia();
				if (numero >= ano * 100 + 1 && numero != ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
					lstCompetencia.add(competencia);
				}
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(MSG_ERRO_CONSULTAR, e);
		}
		Collections.sort(lstCompetencia, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((ICompetencia) o1).getNumeroCompetencia() - ((ICompetencia) o2).getNumeroCompetencia();
			}
		});
		return lstCompetencia;
	}
}
