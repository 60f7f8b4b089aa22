/*
 * Static helpers for counting and skipping weekend days and for converting between Strings and
 * Dates in dd/MM/yyyy, yyyyMMdd, custom patterns and month names. The weekend methods advance the
 * Calendar they are given, so callers that still need the original must pass a copy. The
 * dd/MM/yyyy parsers and formatters share one static formatter, while the pattern-based overloads
 * build their own.
 */
package br.gov.sc.tce.esfinge.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Classe que possui métodos comuns utilizados para funcionalidades de datas.
 */
public class DateUtils {

	/**
	 * Método que recebe duas datas e retorna o total de dias sem considerar os dias sab e dom.
	 *
	 * @param startDate
	 * @param endDate
	 */
	public static int getNumDaysNoWeekend( Calendar startDate, Calendar endDate )
	{
	    //Ensure start date is before end date
	    if ( ! startDate.before( endDate ) )
	    {
	        // Equal or later start dates give 0 without touching startDate.
	        return 0;
	    }
	    //Some counters
	    int workDays = 1;
	    
	    //Loop until we reach end date
	    while ( startDate.before( endDate ) )
	    {
	        //Sunday is 1 and Saturday is 7
	        switch ( startDate.get( Calendar.DAY_OF_WEEK ) )
	        {
	            case Calendar.SATURDAY: break; //do nothing on Saturday
	            case Calendar.SUNDAY: break; // do nothing on Sunday
	            default: workDays++; //we are in a work day
	        }
	        
	        //Add one day to start date
	        startDate.add( Calendar.DAY_OF_YEAR , 1 );
	    }
	    // The count starts at 1 and adds one for each weekday before endDate, so Monday 09:00 to
	    // Wednesday 09:00 visits Monday and Tuesday and returns 3; startDate is left at or past
	    // endDate.
	    return workDays;
	}
	
	/**
	 * Adiciona quantidade de dias úteis a uma determinada data.
	 * 
	 * @param start
	 * @param qtdWorkingDays
	 * @return Added number of working days to the given start date
	 */
	public static Calendar addWorkingDays( Calendar start, int qtdWorkingDays)
	{
		// Weekend days step back i so that they don't count: Friday plus 1 lands on Saturday, then
		// Sunday, then Monday, and Monday is returned. start is changed in place and is the same
		// object returned; zero or negative counts return it unchanged.
		for( int i = 0; i < qtdWorkingDays; i++){
			//Add one day for each working day added
			start.add( Calendar.DAY_OF_YEAR , 1 );
			switch ( start.get( Calendar.DAY_OF_WEEK) ){
			case Calendar.SATURDAY:
				i--;
				continue;
			case Calendar.SUNDAY:
				i--;
				continue;
			}
		}
	    return start;
	}
	
	/**
	 * Método que retorna um inteiro com a quantidade de dias sab e dom entre startDate e endDate
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static int getAditionalDays(Calendar startDate, Calendar endDate) {
		//Ensure start date is before end date
		
	    if ( ! startDate.before( endDate ) )
	    {
	        return 0;
	    }
	    // Counts Saturdays and Sundays from startDate up to, but not including, endDate's instant;
	    // Friday 09:00 to Monday 09:00 visits Friday, Saturday and Sunday and returns 2. startDate
	    // is advanced in place.
	    int aditionalDays = 0;
	    while ( startDate.before( endDate ) )
	    {
	        //Sunday is 1 and Saturday is 7
	        switch ( startDate.get( Calendar.DAY_OF_WEEK ) )
	        {
	            case Calendar.SATURDAY: aditionalDays++; break; //count Saturday
	            case Calendar.SUNDAY: aditionalDays++; break; //count Sunday
	        }
	        
	        //Add one day to start date
	        startDate.add( Calendar.DAY_OF_YEAR , 1 );
	    }

	    return aditionalDays;
	}	
	
	/**
	 * Index 0 is a placeholder so that month numbers 1 to 12 index directly, and getAnoMesAsString
	 * returns it for rejected input.
	 */
	private static String[] meses = {"", "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
										"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" }; 
	
	
	/**
	 * Start date of acceptable dates
	 */
	public static final int ANO_VALIDO_MINIMO 	= 1900;
	/**
	 * End date of acceptable dates
	 */
	public static final int ANO_VALIDO_MAXIMO 	= 2050;
	
	/**
		 * Date format used for compact dates. Dates format is YYYYMMDD
		 */
	public final static DateFormat FMT_YYYYMMDD = new SimpleDateFormat( "yyyyMMdd" );

	static {
		//Sets the parser's leniency to off, so invalid dates will not be parsed
		FMT_YYYYMMDD.setLenient( false );
	}

	/**
	 * Shared by parseDate and the dd/MM/yyyy formatDate overloads; it keeps SimpleDateFormat's
	 * default lenient parsing, so "32/01/2020" rolls over to 01/02/2020 instead of failing.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * Converte uma string no formato dd/MM/yyyy em data.
	 * 
	 * @param date
	 * @return data convertida, ou null se a string for nula ou inválida
	 */
	public static Date parseDate(final String date) {
		if (date == null) {
			return null;
		}
		Date dt = null;
		
		try {
			// Unlike formatDate(String), a parse failure becomes null instead of a ParseException.
			dt = sdf.parse(date);
		} catch (ParseException e) {
			 dt = null;
		}
		return dt;
	}

	public static String formatDateToYyyyMmDd(Date date) {
		
		if (date == null)
			return "";
		
		return DateUtils.FMT_YYYYMMDD.format(date);
	}
	
	/**
	 * Formata data associada a calendar no formato da classe estática.
	 * 
	 * @param calendar
	 * @return data formatada
	 */
	public static final String formatDate(final Calendar calendar) {
		// Delegates to the Date overload, so the result is dd/MM/yyyy.
		if (calendar == null) {
			return "";
		}
		return formatDate(calendar.getTime());
	}

	/**
	 * Formata a data no formato dd/MM/yyyy.
	 */
	public static final String formatDate(final Date date) {
		if (date == null) {
			return "";
		}
		return sdf.format(date);
	}

	/**
	 * Muda string para data.
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static final Date formatDate(final String date)
			throws ParseException {
		// Blank or whitespace-only input gives null; otherwise a malformed string throws
		// ParseException to the caller.
		if (date == null || date.trim().equals("")) {
			return null;
		}
		return sdf.parse(date);
	}
	
	/**
	 * Muda string para data.
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static final Date formatDate(final String date, String format)
			throws ParseException {

		// Defaults to lenient parsing, matching SimpleDateFormat's usual behaviour.
		return formatDate(date, format, true);

	}
	
	/**
	 * Muda string para data.
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static final Date formatDate(final String date, String format, boolean lenient)
			throws ParseException {
		if (date == null || date.trim().equals("")) {
			return null;
		}
		// A fresh formatter per call, named like the static field, so the caller's pattern and
		// leniency never change the shared one.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(lenient);
		return sdf.parse(date);
	}

	/**
	 * Retorna uma string com o mes e ano em formado por extenso. 
	 * @param anomes
	 * @return mes (por extenso)/ano
	 */
	public static final String getAnoMesAsString(String anomes){
		// "200802" gives "Fevereiro/2008"; null input throws NullPointerException, and non-digits
		// in positions 4 to 5 throw NumberFormatException from parseInt.
		if(anomes.length() != 6)
			return meses[0];
		
		int mes = Integer.parseInt(anomes.substring(4, 6));
		
		if(mes < 1 || mes > 12)
			return meses[0];
		
		StringBuffer sb = new StringBuffer();
		sb.append(meses[mes] + "/");
		sb.append(anomes.substring(0, 4));
		return sb.toString();
	}

	
	/**
     * Pega o ano de uma data.
     * @param Date dt - data
     * @return int year - ano
     */
	public static final int getYearFromDate(Date date){
		// Uses the default time zone, so a Date near midnight on 31 December can give a different
		// year in other zones.
		long theDate = date.getTime();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(theDate);
		return cal.get(Calendar.YEAR);
	}
	
	
	/**
	 * 200803 gives "Mar/2008"; the month is everything after the fourth digit, so 200813 or
	 * 2008003 match no branch and keep res's initial value, and values under five digits make
	 * substring throw.
	 */
	public static final String retornaMesAno(int anoMes)
	{
		String mes = String.valueOf(anoMes);
		String ano = String.valueOf(anoMes);
		
		String res = new String();
		mes = mes.substring(4);
		ano = ano.substring(0, 4);
		
		if(mes.equals("01")) {
			res = "Jan/" +ano;
		}	
		else if(mes.equals("02")) {
			res = "Fev/" +ano;
		}	
		else if(mes.equals("03")) {
			res = "Mar/" +ano;
		}	
		else if(mes.equals("04")) {
			res = "Abr/" +ano;
		}	
		else if(mes.equals("05")) {
			res = "Mai/" +ano;
		}	
		else if(mes.equals("06")) {
			res = "Jun/" +ano;
		}	
		else if(mes.equals("07")) {
			res = "Jul/" +ano;
		}	
		else if(mes.equals("08")) {
			res = "Ago/" +ano;
		}	
		else if(mes.equals("09")) {
			res = "Set/" +ano;
		}	
		else if(mes.equals("10")) {
			res = "Out/" +ano;
		}	
		else if(mes.equals("11")) {
			res = "Nov/" +ano;
		}	
		else if(mes.equals("12")) {
			res = "Dez/" +ano;
		}	
		
		return res;
	}

	/**
     * Verifica se a string esta no formato de YYYYMMDD
     * @param dataString
     *
     * @return true, se está no formato, false se não.
     */
    public static boolean validaDataYyyyMmDd(String dataString) {
        // Strict parsing rejects "20080230"; a null or any other exception also gives false.
        try {
            Date data = DateUtils.FMT_YYYYMMDD.parse(dataString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime( data );
            // Years 1900 and 2050 themselves are accepted.
            if ( calendar.get( Calendar.YEAR ) < DateUtils.ANO_VALIDO_MINIMO || calendar.get( Calendar.YEAR ) > DateUtils.ANO_VALIDO_MAXIMO ) {
                return false;
            } else {
                return true;
            }
        } catch ( Exception ex ) {
            return false;
        }
    }
	
    public static void main(String[] args) {
    	// Prints "Fevereiro/2008".
    	System.out.println(getAnoMesAsString("200802"));
	}

    /**
     * Same result as getYearFromDate, through a GregorianCalendar in the default time zone.
     */
    public static int getYear(Date dt) { 
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(dt);
        return calendar.get(Calendar.YEAR);
    }
    
}
