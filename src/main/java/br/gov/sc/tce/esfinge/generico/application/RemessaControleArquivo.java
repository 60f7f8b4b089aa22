/*
 * Progress of a submission export (remessa), shared between RemessaBO, which does the work, and
 * the status screen (PnlRemessaGenericoStatus), which polls it: the file being written, out of how
 * many, the record being checked, out of how many, and, at the end, the log list. One instance
 * serves the whole program (getInstance). iniciar clears it for a new export, finalizar marks the
 * export as finished, and finalizarDektop, called by the screen once it has seen the end, clears
 * that mark again so the next export is not taken for finished; the log list stays for the screen.
 */
package br.gov.sc.tce.esfinge.generico.application;

import java.util.List;

public class RemessaControleArquivo {

	private static RemessaControleArquivo instance = null;

	private int totalArquivos;
	private int numeroArquivo;
	private String nomeArquivo = "";
	private int totalRegistros;
	private int numeroRegistro;
	private boolean exportacaoFinalizada;
	private List listaLog;

	private RemessaControleArquivo() {
	}

	public static synchronized RemessaControleArquivo getInstance() {
		if (instance == null) {
			instance = new RemessaControleArquivo();
		}
		return instance;
	}

	/**
	 * Começa uma nova exportação.
	 */
	public synchronized void iniciar() {
		totalArquivos = 0;
		numeroArquivo = 0;
		nomeArquivo = "";
		totalRegistros = 0;
		numeroRegistro = 0;
		exportacaoFinalizada = false;
		listaLog = null;
	}

	public synchronized void setTotalArquivos(int totalArquivos) {
		this.totalArquivos = totalArquivos;
	}

	/**
	 * Passa para o próximo arquivo; a contagem de registros recomeça.
	 */
	public synchronized void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
		numeroArquivo++;
		totalRegistros = 0;
		numeroRegistro = 0;
	}

	public synchronized void setTotalRegistros(int totalRegistros) {
		this.totalRegistros = totalRegistros;
	}

	public synchronized void proximoRegistro() {
		numeroRegistro++;
	}

	public synchronized List getListaLog() {
		return listaLog;
	}

	public synchronized void setListaLog(List listaLog) {
		this.listaLog = listaLog;
	}

	public synchronized void finalizar() {
		exportacaoFinalizada = true;
	}

	public synchronized boolean isExportacaoFinalizada() {
		return exportacaoFinalizada;
	}

	public synchronized void finalizarDektop() {
		exportacaoFinalizada = false;
	}

	/**
	 * Texto do andamento, por exemplo "Arquivo 3 de 20: EMPENHO.TXT - registro 150 de 1000".
	 */
	public synchronized String getMensagem() {
		if (numeroArquivo == 0) {
			return "";
		}
		StringBuffer mensagem = new StringBuffer();
		mensagem.append("Arquivo ").append(numeroArquivo).append(" de ").append(totalArquivos);
		mensagem.append(": ").append(nomeArquivo);
		if (totalRegistros > 0) {
			mensagem.append(" - registro ").append(numeroRegistro).append(" de ").append(totalRegistros);
		}
		return mensagem.toString();
	}
}
