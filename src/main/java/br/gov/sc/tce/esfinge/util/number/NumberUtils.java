/*
 * Formats and parses numbers in Brazilian style, with '.' for thousands and ',' for decimals,
 * through one shared DecimalFormat that every format method re-points at pt-BR symbols before use.
 * Converters map bad input to 0, 0.0 or null instead of throwing, and the CEP helpers pad and
 * strip the postal code's 5+3 layout.
 */
package br.gov.sc.tce.esfinge.util.number;

import br.gov.sc.tce.esfinge.util.string.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;

/*
 * Classe para manipulação de números de uma forma global e ajustada com os padrões
 * brasileiros.
 */

public class NumberUtils {
	
	/**
	 * pt-BR symbols: '.' groups thousands and ',' separates decimals.
	 */
	private static DecimalFormatSymbols dfs = new DecimalFormatSymbols(new Locale("pt","br"));
	/**
	 * Pattern output has digits grouped by three, at least one integer digit and exactly two
	 * decimals, e.g. 1234567.891 becomes "1.234.567,89" once dfs is set.
	 */
	private static java.text.DecimalFormat doubleformat = new java.text.DecimalFormat("###,##0.00");

	public static synchronized String formatDouble(double value){
		
		try{
			doubleformat.setDecimalFormatSymbols(dfs);
			return doubleformat.format(value);
		}catch(NumberFormatException ex){
			return "";
		}
	}

	public static synchronized String formatDouble(Double value){
		
		try{
			doubleformat.setDecimalFormatSymbols(dfs);
			return doubleformat.format(value.doubleValue());
		}catch(NumberFormatException ex){
			return "";
		}
	}
	
	public static String formatDouble(String value){

		try{
			// Input must use Java's '.' decimal: "100507.03" becomes "100.507,03", while "1,5"
			// fails parsing and yields "".
			Double valueDouble = Double.valueOf(value);
			return formatDouble(valueDouble);
		}catch(NumberFormatException ex){
			return "";
		}
	}

	public static String formatDoubleSemVirgula(double value){
		
		try{
			return formatDoubleSemVirgula(new Double(value));
		}catch(NumberFormatException ex){
			return "";
		}
	}

	public static synchronized String formatDoubleSemVirgula(Double value){
		
		try{
			doubleformat.setDecimalFormatSymbols(dfs);
			String result = doubleformat.format(value.doubleValue());
			// Works on the pt-BR text: "100.507,03" loses its grouping dots to give "100507,03",
			// and the comma then becomes '.', giving "100507.03".
			result = result.replaceAll("\\.","");	
			
			return result.replaceAll(",","\\."); 
		}catch(NumberFormatException ex){
			return "";
		}
	}
	
	public static String formatDoubleSemVirgula(String value){

		try{
			Double valueDouble = Double.valueOf(value);
			return formatDoubleSemVirgula(valueDouble);
		}catch(NumberFormatException ex){
			return "";
		}
	}
	
	public static synchronized double formatString(String value){
		
		try{
			// Parses with pt-BR symbols, so "1.234,56" gives 1234.56; unparseable text gives 0.
			doubleformat.setDecimalFormatSymbols(dfs);
			return doubleformat.parse(value).doubleValue();
		}catch(ParseException ex){
			return 0;
		}
	}
	
	public static int convertInt(String s){
		
		try{
			// A null or non-numeric s throws NumberFormatException here and yields 0, while
			// convertInterger returns null in the same case.
			Integer i = new Integer(s);
			return i.intValue();
		}catch(NumberFormatException ex){
			return 0;
		}
	}
	
	public static Integer convertInterger(String s){
		
		try{
			return new Integer(s);
		}catch(NumberFormatException ex){
			return null;
		}
	}
	
	public static double convertDouble(String s){
		
		try{
			// Expects pt-BR text: "1.234,56" becomes "1234,56" and then "1234.56". Text already
			// using '.' as the decimal, such as "12.5", loses the dot and becomes 125.
			s = StringUtils.replace(s, ".", "");
			s = StringUtils.replace(s, ",", ".");
			Double i = new Double(s);
			return i.doubleValue();
		}catch(NumberFormatException ex){
			return 0;
		}
	}

	public static Double convertDoubleObject(String s){
		
		try{
			s = StringUtils.replace(s, ".", "");
			s = StringUtils.replace(s, ",", ".");
			return new Double(s);
		}catch(NumberFormatException ex){
			// Failure gives a Double of 0, not null.
			return new Double(0);
		}
	}
	
	public static String formatCEP(int cep) {
		String cepString = StringUtils.prepad(String.valueOf(cep), 8, '0');
		// Splits as five digits, a hyphen and the next three; 88015 is padded to "00088015" and
		// becomes "00088-015", and characters past the eighth are dropped.
		cepString = cepString.substring(0,5) + "-" + cepString.substring(5,8); 
		return cepString;
	}
	
	public static int parseCEP(String cep) {

		char[] chars = cep.toCharArray();
		String cepFromatted = "";

		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (Character.isDigit(c))
				cepFromatted += c;
		}
		// Keeps only digits, so "88015-600" gives 88015600 and text with no digits gives 0; a
		// digit run beyond int range throws NumberFormatException.
		return cepFromatted.equals("") ? 0 : Integer.valueOf(cepFromatted)
				.intValue();
	}

	
	
	public static void main(String[] args) {
		
		double s = 100507.03;
		Double ss = new Double(100507.03);
		String str = "100507.03";
		
		System.out.println(formatDoubleSemVirgula(s));
		System.out.println(formatDoubleSemVirgula(ss));
		System.out.println(formatDoubleSemVirgula(str));
	}
	
	
	/**
	 * Remove a formatação das contas caso tenha.
	 * @return <code>int</code>
	 */
	public static  int retiraFormatacaoContaContabilPlanoUnico(String formatoContaRecDesp){
		
		StringTokenizer st = new StringTokenizer(formatoContaRecDesp, ".");
		StringBuffer contaNumerica = new StringBuffer();
		while(st.hasMoreTokens()){			
				contaNumerica.append(st.nextToken());
		}
		
		try{
			return Integer.parseInt(contaNumerica.toString());
		}
		catch (NumberFormatException n) {
			return 0;
		}
		
	}
	
}
