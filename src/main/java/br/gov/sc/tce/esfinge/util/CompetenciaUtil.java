/*
 * Converts months and yyyymm values into two-month periods. Months 1–2 map to 1, 3–4 to 2, and so
 * on up to 11–12 mapping to 6. A yyyymm value keeps its year and swaps the month for that period
 * number.
 */
package br.gov.sc.tce.esfinge.util;

public class CompetenciaUtil {
	
	public static int mesToCompetencia(int mes) {
		int result = 0;

		switch (mes) {
		case 1:
		case 2:
			result = 1;
			break;
		case 3:
		case 4:
			result = 2;
			break;
		case 5:
		case 6:
			result = 3;
			break;
		case 7:
		case 8:
			result = 4;
			break;
		case 9:
		case 10:
			result = 5;
			break;
		case 11:
		case 12:
			result = 6;
			break;
		default:
			throw new IllegalArgumentException("Mês inválido: " + mes);
		}

		return result;
	}
	
	/**
	 * For 201105 the year is 2011 and the month 5, giving 2011 * 100 + 3 = 201103. Years outside
	 * 1850 to 2050, or months outside 1 to 12, throw IllegalArgumentException.
	 */
	public static int anoMesToAnoCompetencia(int anoMes) {
		int result = 0;
		
		int ano = anoMes / 100;
		
		if(ano < 1850 || ano > 2050)
			throw new IllegalArgumentException("Ano inválido: " + ano);
		
		int mes = anoMes % 100;
		
		result = ano * 100 + mesToCompetencia(mes);
		
		return result;
	}
	
	public static void main(String[] args) {
		// Sample inputs that also exercise failures: 200813 has month 13, 201a11 fails parsing,
		// and 2006104 gives year 20061.
		String [] array = {"201105","200711", "201106", "200710","200813", "201a11","2006104"};
		
		for(int i = 0; i < array.length; i++){
			try{
				int anoMes = Integer.parseInt(array[i]);
				System.out.println("mes " + anoMes + " - comp "+ anoMesToAnoCompetencia(anoMes));
			}catch(Exception  ex){
				ex.printStackTrace();
			}			
		}		
	}
}
