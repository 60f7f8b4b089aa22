/*
 * Formatting helpers for screens, tables and reports (dates, amounts, CPF, revenue codes, the
 * competence shown in a window title) and a recursive folder delete.
 */
package br.gov.sc.tce.esfinge.common;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.util.date.DateUtils;
import br.gov.sc.tce.esfinge.util.number.NumberUtils;
import br.gov.sc.tce.esfinge.util.string.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

	/**
	 * Marca o inicio da competencia acrescentada ao titulo de uma janela
	 */
	private static final String TITULO_COMPETENCIA = " - Compet\u00eancia: ";

	/**
	 * Tamanho de cada nivel do codigo da natureza da receita (c.o.e.r.aa.ss)
	 */
	private static final int[] NIVEIS_NATUREZA = { 1, 1, 1, 1, 2, 2 };

	/**
	 * Apaga o diretorio com todo o seu conteudo; true se nada restou
	 */
	public static boolean deleteAllDirAndFiles(File dir) {
		if (dir == null || !dir.exists()) {
			return true;
		}
		if (dir.isDirectory()) {
			File[] filhos = dir.listFiles();
			if (filhos != null) {
				for (int i = 0; i < filhos.length; i++) {
					if (!deleteAllDirAndFiles(filhos[i])) {
						return false;
					}
				}
			}
		}
		return dir.delete();
	}

	/**
	 * 12345678901 -> 123.456.789-01
	 */
	public static String formataCPF(long cpf) {
		String numero = formataZeroEsquerda(cpf, 11);
		return new StringBuffer().append(numero.substring(0, 3)).append(".").append(numero.substring(3, 6))
				.append(".").append(numero.substring(6, 9)).append("-").append(numero.substring(9)).toString();
	}

	/**
	 * 1234567.891 -> 1.234.567,89
	 */
	public static String formataCurrency(double valor) {
		return NumberUtils.formatDouble(valor);
	}

	public static String formataDouble(double valor) {
		return NumberUtils.formatDouble(valor);
	}

	/**
	 * Separador de milhar e a quantidade de casas decimais pedida: (1234.5, 4) -> 1.234,5000
	 */
	public static String formataDouble(double valor, int casasDecimais) {
		StringBuffer padrao = new StringBuffer("###,##0");
		if (casasDecimais > 0) {
			padrao.append(".");
			for (int i = 0; i < casasDecimais; i++) {
				padrao.append("0");
			}
		}
		DecimalFormat formato = new DecimalFormat(padrao.toString(), new DecimalFormatSymbols(new Locale("pt", "BR")));
		return formato.format(valor);
	}

	/**
	 * Data no formato aaaa-mm-dd; vazio para data nula
	 */
	public static String formataDataAAAAMMDD(Date data) {
		return formataData(data, "yyyy-MM-dd");
	}

	/**
	 * Data no formato dd/mm/aaaa; vazio para data nula
	 */
	public static String formataDataDDMMAAAA(Date data) {
		return DateUtils.formatDate(data);
	}

	/**
	 * Data e hora no formato dd/mm/aaaa hh:mm:ss; vazio para data nula
	 */
	public static String formataDataHora(Date data) {
		return formataData(data, "dd/MM/yyyy HH:mm:ss");
	}

	private static String formataData(Date data, String padrao) {
		if (data == null) {
			return "";
		}
		return new SimpleDateFormat(padrao).format(data);
	}

	/**
	 * Codigo da natureza da receita com os niveis separados por ponto: 11120200 -> 1.1.1.2.02.00
	 */
	public static String formataNatureza(int codigo) {
		String numero = String.valueOf(codigo);
		StringBuffer retorno = new StringBuffer();
		int inicio = 0;
		for (int i = 0; i < NIVEIS_NATUREZA.length && inicio < numero.length(); i++) {
			int fim = Math.min(inicio + NIVEIS_NATUREZA[i], numero.length());
			if (retorno.length() > 0) {
				retorno.append(".");
			}
			retorno.append(numero.substring(inicio, fim));
			inicio = fim;
		}
		if (inicio < numero.length()) {
			retorno.append(".").append(numero.substring(inicio));
		}
		return retorno.toString();
	}

	/**
	 * Preenche o numero com zeros a esquerda ate a quantidade de digitos: (7, 3) -> 007
	 */
	public static String formataZeroEsquerda(long valor, int quantidade) {
		return StringUtils.prepad(String.valueOf(valor), quantidade, '0');
	}

	/**
	 * Acrescenta ao titulo a competencia do registro, trocando a que ja estiver nele:
	 * ("Orcamento", 200802) -> "Orcamento - Competencia: Mar - Abr/2008"
	 */
	public static String formataTituloCompetencia(String titulo, long competencia) {
		FrameworkCompetencia frameworkCompetencia = new FrameworkCompetencia((int) competencia);
		return new StringBuffer(retiraTituloCompetencia(titulo)).append(TITULO_COMPETENCIA)
				.append(frameworkCompetencia.getDescricaoCompetencia()).toString();
	}

	/**
	 * Retira do titulo a competencia acrescentada por formataTituloCompetencia
	 */
	public static String retiraTituloCompetencia(String titulo) {
		if (titulo == null) {
			return "";
		}
		int posicao = titulo.indexOf(TITULO_COMPETENCIA);
		return (posicao < 0) ? titulo : titulo.substring(0, posicao);
	}

	/**
	 * Competencias aaaabb de anos diferentes
	 */
	public static boolean isCompAnosDiferentes(int competencia1, int competencia2) {
		return (competencia1 / 100) != (competencia2 / 100);
	}

	/**
	 * A data e posterior ao ultimo dia do periodo da competencia aaaabb
	 */
	public static boolean isDataMaiorFimPeriodoCompetencia(int competencia, Date data) {
		if (data == null) {
			return false;
		}
		return data.after(new FrameworkCompetencia(competencia).getFinalCompetencia());
	}
}
