/*
 * Imports the unit's text files from ./<SIGLA>/dados/. The files of the factory are taken in
 * order of precedence, each one only if it is in the folder (its name compared without regard to
 * case). Every non-blank line is cut into the file's fields, turned into a bean, checked against
 * the rules and the unique key, and saved; each problem is logged with the line number and the
 * record's key fields, and a line with a blocking problem is not saved. Each file gets a closing
 * entry with the number of records saved. The previous import log of the unit is cleared first.
 * While a file is read, ImpControleArquivo holds its name; at the end, whatever happened, it holds
 * "FIM", which is what the screen's ImpThread waits for.
 *
 * The import runs on a thread of its own after the request that started it has ended, so it
 * works on a Hibernate session of its own (the caller's session ID with "_IMPORTACAO").
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.core;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.generico.application.ImpControleArquivo;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.Precedencia;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.PrecedenciaArquivosBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.log.LogBO;
import br.gov.sc.tce.esfinge.model.application.generico.util.TXTUtilitario;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImportacaoBO extends SfingeBusinessBO {

	/** Arquivo importado: ${1} = arquivo, ${2} = registros incluídos. */
	public static final long MSG_ARQUIVO_IMPORTADO = 50001L;
	/** Nenhum arquivo a importar na pasta: ${1} = pasta. */
	public static final long MSG_NENHUM_ARQUIVO = 50009L;
	/** Erro ao ler o arquivo: ${1} = arquivo. */
	public static final long MSG_ERRO_LEITURA = 50011L;
	/** Erro inesperado ao tratar o registro. */
	public static final long MSG_ERRO_REGISTRO = 50014L;

	private static final String FIM = "FIM";

	/**
	 * Nome de quem pediu a importação, gravado no log.
	 */
	protected String usuario;

	private LogBO logBO;

	public ImportacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID + "_IMPORTACAO", identificadorUnidadeGestora);
		logBO = new LogBO(super.getSessionID(), identificadorUnidadeGestora);
	}

	public void importar(ImpExpFactoryBO fabrica) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		try {
			logBO.setUsuario(usuario);
			logBO.excluirPorTipo(Log.TIPO_LOG_IMPORTACAO);
			String caminho = Constants.getPathImportacao(super.getUnidadeGestora().getSiglaUnidade());
			List lstArquivo;
			try {
				lstArquivo = new PrecedenciaArquivosBO().carregarArquivos(caminho);
			} catch (ImpExpException e) {
				log(e, "", null, "");
				return;
			}
			int importados = 0;
			for (Iterator it = fabrica.getImportacaoBO().iterator(); it.hasNext();) {
				Precedencia precedencia = (Precedencia) it.next();
				String nomeArquivo = procurar(lstArquivo, precedencia.getNomeArquivo());
				if (nomeArquivo != null) {
					ImpControleArquivo.setNomeArquivo(nomeArquivo);
					importarArquivo(precedencia.getImportacaoConfigBO(), new File(caminho, nomeArquivo), nomeArquivo);
					importados++;
				}
			}
			if (importados == 0) {
				logBO.listaLog(MSG_NENHUM_ARQUIVO, Log.TIPO_LOG_IMPORTACAO, Log.TIPO_ERRO_IMPEDITIVO, "", null, "",
						new String[] { caminho });
			}
		} catch (SfingeSuperException e) {
			// the unit, its period or a file handler could not be had: the log tells why
			log(e, "", null, "");
		} finally {
			try {
				logBO.incluir();
			} finally {
				super.closeHibernateSession();
				ImpControleArquivo.setNomeArquivo(FIM);
			}
		}
	}

	/**
	 * O nome do arquivo como está na pasta, ou null se ele não está lá.
	 */
	private static String procurar(List lstArquivo, String nomeArquivo) {
		for (Iterator it = lstArquivo.iterator(); it.hasNext();) {
			String nome = (String) it.next();
			if (nome.equalsIgnoreCase(nomeArquivo)) {
				return nome;
			}
		}
		return null;
	}

	private void importarArquivo(IImpConfigBO tratador, File arquivo, String nomeArquivo) {
		int incluidos = 0;
		TXTUtilitario txt = null;
		try {
			tratador.iniciar();
			txt = new TXTUtilitario(arquivo);
			while (txt.hasLinhas()) {
				String linha = txt.lerLinha();
				if (linha.trim().length() == 0) {
					continue;
				}
				if (importarLinha(tratador, linha, nomeArquivo, txt.getLinhaAtual())) {
					incluidos++;
				}
			}
			tratador.finalizar();
		} catch (IOException e) {
			logBO.listaLog(MSG_ERRO_LEITURA, Log.TIPO_LOG_IMPORTACAO, Log.TIPO_ERRO_IMPEDITIVO, nomeArquivo, null, "",
					new String[] { nomeArquivo });
		} catch (SfingeSuperException e) {
			log(e, nomeArquivo, null, "");
		} catch (RuntimeException e) {
			e.printStackTrace();
			logBO.listaLog(MSG_ERRO_LEITURA, Log.TIPO_LOG_IMPORTACAO, Log.TIPO_ERRO_IMPEDITIVO, nomeArquivo, null, "",
					new String[] { nomeArquivo });
		} finally {
			if (txt != null) {
				try {
					txt.fechar();
				} catch (IOException e) {
				}
			}
		}
		logBO.listaLog(MSG_ARQUIVO_IMPORTADO, Log.TIPO_LOG_IMPORTACAO, Log.TIPO_ERRO_SUCESSO, nomeArquivo, null, "",
				new String[] { nomeArquivo, String.valueOf(incluidos) });
	}

	/**
	 * @return se o registro da linha foi incluído
	 */
	private boolean importarLinha(IImpConfigBO tratador, String linha, String nomeArquivo, int numeroLinha) {
		List lstErro = new ArrayList();
		String identificacao = tratador.getIdentificacao(linha);
		boolean incluido = false;
		try {
			Map map = tratador.lerLinha(linha, lstErro);
			if (!temErroImpeditivo(lstErro)) {
				Object bean = tratador.gerarBean(map, lstErro);
				if (!temErroImpeditivo(lstErro)) {
					tratador.verificarRegraNegocioImp(bean, lstErro);
				}
				if (!temErroImpeditivo(lstErro)) {
					tratador.verificarChaveUnica(bean);
					tratador.incluir(bean);
					incluido = true;
				}
			}
		} catch (SfingeSuperException e) {
			lstErro.add(e);
		} catch (RuntimeException e) {
			e.printStackTrace();
			lstErro.add(new SfingeBusinessException(MSG_ERRO_REGISTRO, e));
		}
		for (Iterator it = lstErro.iterator(); it.hasNext();) {
			log((SfingeSuperException) it.next(), nomeArquivo, new Integer(numeroLinha), identificacao);
		}
		return incluido;
	}

	/**
	 * Um erro de negócio do tipo alerta não impede a inclusão; qualquer outro impede.
	 */
	private static boolean temErroImpeditivo(List lstErro) {
		for (Iterator it = lstErro.iterator(); it.hasNext();) {
			Object erro = it.next();
			if (!(erro instanceof SfingeBusinessException)
					|| ((SfingeBusinessException) erro).getErrorType() != Log.TIPO_ERRO_ALERTA) {
				return true;
			}
		}
		return false;
	}

	private void log(SfingeSuperException e, String nomeArquivo, Integer numeroLinha, String identificacao) {
		int tipoErro = Log.TIPO_ERRO_IMPEDITIVO;
		if (e instanceof SfingeBusinessException) {
			tipoErro = ((SfingeBusinessException) e).getErrorType();
		}
		logBO.listaLog(e.getErrorCode(), Log.TIPO_LOG_IMPORTACAO, tipoErro, nomeArquivo, numeroLinha, identificacao,
				e.getMessageParameters());
	}
}
