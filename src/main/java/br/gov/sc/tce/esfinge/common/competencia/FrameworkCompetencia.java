/*
 * Models a reporting period as an integer yyyyBB, the year times 100 plus a bimester from 01 to
 * 06. From that number it derives start and end dates, an MM/yyyy label, a month-pair description
 * and the ISO date of the bimester's last day. The end date and the Periodo strings are built from
 * the start date, which the other formatters don't need. The number 999999 from ICompetencia marks
 * a locked period, and the formatters return it as the string "999999".
 */
package br.gov.sc.tce.esfinge.common.competencia;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.util.string.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FrameworkCompetencia implements ICompetencia, Serializable, IObjectIdentifier {

	private int identificador;
	private int numeroCompetencia;
	private String versao;

	public FrameworkCompetencia() {
	}

	public FrameworkCompetencia(int numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getNumeroCompetencia() {
		return numeroCompetencia;
	}

	public void setNumeroCompetencia(int numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getCompetencia() {
		return formatCompetencia(this.getNumeroCompetencia());
	}

	@Override
	public Date getInicioCompetencia() {

		// Splits yyyyBB and maps bimester B to its first month 2B-1: 200803 gives year 2008,
		// bimester 3, month 5, so "01/5/2008" parses to 1 May 2008 at midnight in the default time
		// zone.
		int ano = getNumeroCompetencia() / 100;
		int bimestre = getNumeroCompetencia() % 100;

		int mes = (bimestre * 2) - 1;
		String competencia = new StringBuilder("01").append("/").append(mes).append("/").append(ano).toString();

		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

		try {
			return df.parse(competencia);

		} catch (ParseException e) {
			// A parse failure is logged and returns null instead of throwing.
			LogManager.logError(new StringBuilder("Error parasing competencia : ").append(this.getNumeroCompetencia()).toString());
			return null;
		}

	}

	@Override
	public Date getFinalCompetencia() {
		Calendar cal = Calendar.getInstance();
		Date dtInicio = getInicioCompetencia();

		// Going two months ahead and then one day back from the start gives the bimester's last
		// day, and the time is set to 23:59:59: 1 May 2008 becomes 30 June 2008 23:59:59.
		cal.setTime(dtInicio);
		cal.add(Calendar.MONTH, 2);
		cal.add(Calendar.DATE, -1);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);

		return cal.getTime();

	}

	/**
	 * Metodo que verifica se uma determinada competencia e a compentencia atual
	 */
	public static boolean isAtual(long competencia, long competenciaAtual) {
		if (competencia == competenciaAtual) {
			return true;
		}
		return false;
	}

	/**
	 * Formata a data no padrao yyyyMM e trata o resultado como numero de
	 * competencia, conforme formatCompetencia(int).
	 */
	public static String formatCompetencia(Date competencia) {

		// The yyyyMM digits are passed on as a yyyyBB number, so the calendar month takes the
		// place of the bimester.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
		String comp = df.format(competencia);

		return formatCompetencia(Integer.valueOf(comp).intValue());
	}

	/**
	 * Dado um numero de competencia concatenando ano com bimestre, ex. 200801,
	 * resultara no mes inicial do bimestre no formato MM/yyyy, ex. 01/2008
	 * 
	 * @param competencia
	 *            numero de competencia
	 * @return String formatada
	 */
	public static String formatCompetencia(int competencia) {

		SimpleDateFormat df = new SimpleDateFormat("yyyyMM");

		Calendar calendar = Calendar.getInstance();

		if (competencia == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
			return "999999";
		}

		try {
			// Parsing yyyyBB with the yyyyMM pattern puts the bimester in Calendar.MONTH, and 2B-1
			// recovers the bimester's first month: 200803 parses as March 2008, giving (2+1)*2-1 =
			// 5 and "05/2008".
			calendar.setTime(df.parse(String.valueOf(competencia)));

			int mes = (calendar.get(Calendar.MONTH) + 1) * 2;
			mes--;

			System.out.println(mes);
			return new StringBuilder(String.valueOf(StringUtils.prepad(String.valueOf(mes), 2, '0'))).append("/")
					.append(String.valueOf(calendar.get(Calendar.YEAR))).toString();

		} catch (Exception e) {
			// Any parse failure is logged and returns the placeholder "00/0000".
			LogManager.logError(new StringBuilder("--> Error parsing competenica : ").append(competencia).toString());

			return "00/0000";
		}

	}

	@Override
	public Periodo getPeriodo() {

		// Both strings are computed once, when the anonymous Periodo is built, so a later
		// setNumeroCompetencia does not change a Periodo already returned.
		return new Periodo() {

			private String dataInicio;
			private String dataFim;
			{
				SimpleDateFormat df = new SimpleDateFormat("MM/yyyy");
				dataInicio = df.format(getInicioCompetencia());
				dataFim = df.format(getFinalCompetencia());
			}

			@Override
			public String getDataInicio() {

				return dataInicio;
			}

			@Override
			public String getDataFim() {

				return dataFim;
			}

		};

	}

	@Override
	public String getDescricaoCompetencia() {

		String retorno = null;
		int ano = getNumeroCompetencia() / 100;
		int bimestre = getNumeroCompetencia() % 100;

		// Bimesters 1 to 6 get a month-pair name followed by the year, e.g. 200802 gives "Mar -
		// Abr/2008"; any other remainder, such as 99 from the locked number, returns "999999" with
		// no year.
		switch (bimestre) {
		case 1:
			retorno = "Jan - Fev";
			break;
		case 2:
			retorno = "Mar - Abr";
			break;
		case 3:
			retorno = "Mai - Jun";
			break;
		case 4:
			retorno = "Jul - Ago";
			break;
		case 5:
			retorno = "Set - Out";
			break;
		case 6:
			retorno = "Nov - Dez";
			break;

		default:
			return "999999";
		}

		return new StringBuilder(String.valueOf(retorno)).append("/").append(ano).toString();

	}

	@Override
	public String getIdentificadorAttributeName() {
		return "identificador";
	}

	/**
	 * No management-unit identifier is kept: the getter always returns 0 and the setter discards
	 * its argument.
	 */
	@Override
	public int getIdentificadorUnidadeGestora() {
		return 0;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
	}

	public String getDataCompetencia() {

		String strData = "";
		// Works on the decimal digits, so the number needs at least six of them or substring
		// throws; digits five and six select the bimester.
		String numCompetencia = Long.toString(this.getNumeroCompetencia());
		long anoCompetencia = Long.parseLong(numCompetencia.substring(0, 4));
		String bimestre = numCompetencia.substring(4, 6);

		// Builds the bimester's last day as yyyy-MM-dd; February gets day 29 when the year divides
		// by 4, e.g. 202401 gives "2024-02-29"; an unmatched bimester such as "99" leaves the
		// empty string.
		if ("01".equals(bimestre)) {
			// Verifica se o ano é bissexto
			if (anoCompetencia % 4 == 0) {
				strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-02-29").toString();
			} else {
				strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-02-28").toString();
			}
		} else if ("02".equals(bimestre)) {
			strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-04-30").toString();
		} else if ("03".equals(bimestre)) {
			strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-06-30").toString();
		} else if ("04".equals(bimestre)) {
			strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-08-31").toString();
		} else if ("05".equals(bimestre)) {
			strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-10-31").toString();
		} else if ("06".equals(bimestre)) {
			strData = new StringBuilder(String.valueOf(anoCompetencia)).append("-12-31").toString();
		}
		return strData;
	}

	public boolean isCompetenciaTravada() {
		if (this.getNumeroCompetencia() == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
			return true;
		} else {
			return false;
		}
	}

	public int getAnoCompetencia() {
		// Integer division drops the two bimester digits: 202403 gives 2024.
		return this.numeroCompetencia / 100;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer("");
		result.append("FWc[id=");
		result.append(this.identificador);
		result.append(",numc=");
		result.append(this.numeroCompetencia);
		result.append(",vs=");
		result.append(this.versao);
		result.append("]");
		return result.toString();
	}
}
