/*
 * Writes timing banners for a remittance run to LogManager. The expected order is iniciarProcesso,
 * then iniciarArquivo and finalizarArquivo for each file, then finalizarProcesso. Timestamps live
 * in static fields shared by every caller, so each finalizing call needs its matching start call
 * first, otherwise it dereferences a null Date.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.log.LogManager;

import java.util.Calendar;
import java.util.Date;

public class RemessaLogUtil {
	private static Date tempoInicioProcesso;
	private static Date tempoFimProcesso;
	private static Date tempoInicio;
	private static Date tempoFim;
	private static long tempoResultado;

	public static void iniciarProcesso() {
		LogManager.logInfo("#########################################");
		LogManager.logInfo("INICIANDO PROCESSO DE GERACAO DE REMESSA");
		LogManager.logInfo("#########################################");
		
		// Clears leftovers from any earlier run before recording the new start time.
		limparVariaveis();
		tempoInicioProcesso = Calendar.getInstance().getTime();
	}
	
	private static String formatarDuracao(long millis) {
		long segundos = millis / 1000;
		long horas = segundos / 3600;
		long minutos = (segundos % 3600) / 60;
		long seg = segundos % 60;
		if (horas > 0) {
			return String.format("%d:%02d:%02d", horas, minutos, seg);
		}
		return String.format("%02d:%02d", minutos, seg);
	}

	private static void limparVariaveis() {
		tempoInicioProcesso = null;
		tempoFimProcesso = null;
		tempoInicio = null;
		tempoFim = null;
		tempoResultado = 0;
	}

	public static void iniciarArquivo(String nomeArquivo) {
		tempoInicio = Calendar.getInstance().getTime();
		LogManager.logInfo("==================================");
		LogManager.logInfo("CRITICA DO ARQUIVO: " + nomeArquivo);
		LogManager.logInfo("INICIO: " + Util.formataDataHora(tempoInicio));
		LogManager.logInfo("==================================");
	}
	
	public static void finalizarArquivo(String nomeArquivo) {
		tempoFim = Calendar.getInstance().getTime();
		// Measured from the most recent iniciarArquivo call.
		tempoResultado = tempoFim.getTime() - tempoInicio.getTime();
		LogManager.logInfo("==================================");
		LogManager.logInfo("CRITICA DO ARQUIVO: " + nomeArquivo);
		LogManager.logInfo("FIM: " + Util.formataDataHora(tempoFim));
		LogManager.logInfo("TEMPO DE EXECUÇÃO DO ARQUIVO: " + formatarDuracao(tempoResultado));
		LogManager.logInfo("==================================");
	}

	public static void finalizarProcesso() {
		tempoFimProcesso = Calendar.getInstance().getTime();
		LogManager.logInfo("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		LogManager.logInfo("Tempo inicial do processo: " + Util.formataDataHora(tempoInicioProcesso));
		LogManager.logInfo("Tempo final do processo: " + Util.formataDataHora(tempoFimProcesso));
		LogManager.logInfo("Tempo de execução total: " + formatarDuracao(tempoFimProcesso.getTime() - tempoInicioProcesso.getTime()));
		LogManager.logInfo("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		LogManager.logInfo("#####################################");
		LogManager.logInfo("FIM DO PROCESSO DE GERACAO DE REMESSA");
		LogManager.logInfo("#####################################");
		
		// Resets every timestamp, so the next run cannot reuse this run's times.
		limparVariaveis();
	}
}
