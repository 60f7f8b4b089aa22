/*
 * Models a reporting period whose number encodes a year and a two-digit bimester as YYYYBB, for
 * example 202303. From that number it derives the bimester's first and last dates as yyyy-MM-dd
 * strings, bundled by getPeriodo. Static helpers work per bimester: one flags which of its two
 * months were seen, and the other lists the months not seen in a message.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import java.io.Serializable;

public class Competencia implements Serializable {

    /**
     * Two-digit bimester codes compared against characters five and six of the period number.
     */
    public static final String BIMESTRE_1 = "01";
    public static final String BIMESTRE_2 = "02";
    public static final String BIMESTRE_3 = "03";
    public static final String BIMESTRE_4 = "04";
    public static final String BIMESTRE_5 = "05";
    public static final String BIMESTRE_6 = "06";
    public static final long MSG_COMPETENCIA_INVALIDA = 1301L;
    public static final long MSG_COMPETENCIA_PRE_CONDICAO_SEXTO_BIMESTRE = 1302L;

    public static final long MSG_COMPETENCIA_REGISTRO_FORA_DA_COMPETENCIA = 1311L;

    private long id;
    /**
     * Period number in YYYYBB form, read by every date helper.
     */
    private long numerocompetencia;
    private String versao;
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNumeroCompetencia() {
        return numerocompetencia;
    }

    public void setNumeroCompetencia(long numerocompetencia) {
        this.numerocompetencia = numerocompetencia;
    }

    public String getVersao() {
        return this.versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public static boolean isAtual(long competencia, long competenciaAtual) {
        if (competencia == competenciaAtual) {
            return true;
        }
        return false;
    }

    public String getDataCompetencia (){
    	String strData = "";
    	String numCompetencia = Long.toString(getNumeroCompetencia());
    	// Requires at least six digits: the first four are the year and digits five and six the
    	// bimester; a shorter number throws StringIndexOutOfBoundsException.
    	long anoCompetencia = Long.parseLong(numCompetencia.substring(0, 4));
    	String bimestre = numCompetencia.substring(4, 6);
    	
    	if (BIMESTRE_1.equals(bimestre)){
    		// Divisible by 4 is treated as leap, so 2024 gives 2024-02-29 and 2023 gives
    		// 2023-02-28.
    		if ((anoCompetencia % 4) == 0)
    			strData = anoCompetencia + "-02-29";
    		else
    			strData = anoCompetencia + "-02-28";
    	}
    	else if (BIMESTRE_2.equals(bimestre))
    		strData = anoCompetencia + "-04-30";
    	else if (BIMESTRE_3.equals(bimestre))
    		strData = anoCompetencia + "-06-30";
    	else if (BIMESTRE_4.equals(bimestre))
    		strData = anoCompetencia + "-08-31";
    	else if (BIMESTRE_5.equals(bimestre))
    		strData = anoCompetencia + "-10-31";
    	else if (BIMESTRE_6.equals(bimestre))
    		strData = anoCompetencia + "-12-31";
    	
    	// An unrecognised bimester such as 07 leaves the empty string.
    	return strData;
    }
    
	public Periodo getPeriodo(){
		// Both dates are computed once, in the instance initializer when the Periodo is created,
		// so later changes to numerocompetencia do not affect it.
		return new Periodo(){

			private String dataInicio; 
			private String dataFim;
			{
				dataInicio = getDataInicioCompetencia();
				dataFim = getDataCompetencia();
			}
			 
			public String getDataInicio() {
				return dataInicio;
			}

			public String getDataFim() {
				return dataFim;
			}	        
	     };
	}
	
    /**
     * Mirrors getDataCompetencia with each bimester's first day; for 202303 it yields 2023-05-01.
     */
    private String getDataInicioCompetencia(){
    	String strData = "";
    	String numCompetencia = Long.toString(getNumeroCompetencia());
    	long anoCompetencia = Long.parseLong(numCompetencia.substring(0, 4));
    	String bimestre = numCompetencia.substring(4, 6);
    	
    	if (BIMESTRE_1.equals(bimestre))
    		strData = anoCompetencia + "-01-01";
    	else if (BIMESTRE_2.equals(bimestre))
    		strData = anoCompetencia + "-03-01";
    	else if (BIMESTRE_3.equals(bimestre))
    		strData = anoCompetencia + "-05-01";
    	else if (BIMESTRE_4.equals(bimestre))
    		strData = anoCompetencia + "-07-01";
    	else if (BIMESTRE_5.equals(bimestre))
    		strData = anoCompetencia + "-09-01";
    	else if (BIMESTRE_6.equals(bimestre))
    		strData = anoCompetencia + "-11-01";
    	
    	return strData;
    }
    
    public int getAnoCompetencia(){
		// The cast applies before the division, so 202303 becomes 2023; a value beyond int range
		// would be truncated first.
		return (int)this.numerocompetencia / 100;
    }   
    
    /**
     * Sets index 0 when mes is the bimester's first month and index 1 when it is the second, so
     * bimestre 02 with mes 04 sets index 1; the array needs at least two slots, and other inputs
     * change nothing.
     */
    public static void setPrimeiraSegundaOcorrencia(String bimestre, String mes, boolean[] primeiraSegundaOcorrencia){
		if (bimestre.equals(BIMESTRE_1)){
			if (mes.equals("01"))
				primeiraSegundaOcorrencia[0]=true;
			if(mes.equals("02"))
				primeiraSegundaOcorrencia[1]=true;
		}
		else if (bimestre.equals(BIMESTRE_2)){
			if (mes.equals("03"))
				primeiraSegundaOcorrencia[0]=true;
			if (mes.equals("04"))
				primeiraSegundaOcorrencia[1]=true;
		}
		else if (bimestre.equals(BIMESTRE_3)){
			if (mes.equals("05"))
				primeiraSegundaOcorrencia[0]=true;
			if (mes.equals("06"))
				primeiraSegundaOcorrencia[1]=true;
		}
		else if (bimestre.equals(BIMESTRE_4)){
			if (mes.equals("07"))
				primeiraSegundaOcorrencia[0]=true;
			if (mes.equals("08"))
				primeiraSegundaOcorrencia[1]=true;
		}
		else if (bimestre.equals(BIMESTRE_5)){
			if (mes.equals("09"))
				primeiraSegundaOcorrencia[0]=true;
			if (mes.equals("10"))
				primeiraSegundaOcorrencia[1]=true;
		}
		else if (bimestre.equals(BIMESTRE_6)){
			if (mes.equals("11"))
				primeiraSegundaOcorrencia[0]=true;
			if (mes.equals("12"))
				primeiraSegundaOcorrencia[1]=true;
		}
    }
    
    /**
     * Appends each month of the bimester whose flag is false as "MM / ano"; with both flags false,
     * bimester 03 and ano 2023, the text gains "05 / 2023 , 06 / 2023".
     */
    public static String getMesAno(String bimestre, String ano, String mensagem, boolean[] primeiraSegundaOcorrencia){
		if (bimestre.equals(BIMESTRE_1)){
			if (!primeiraSegundaOcorrencia[0])
				mensagem = mensagem + "01" + " / " + ano + " , " ;
			if(!primeiraSegundaOcorrencia[1])
				mensagem = mensagem + "02" + " / " + ano;
		}
		else if (bimestre.equals(BIMESTRE_2)){
			if (!primeiraSegundaOcorrencia[0])
				mensagem = mensagem + "03" + " / " + ano + " , " ;
			if (!primeiraSegundaOcorrencia[1])
				mensagem = mensagem + "04" + " / " + ano;
		}
		else if (bimestre.equals(BIMESTRE_3)){
			if (!primeiraSegundaOcorrencia[0])
				mensagem = mensagem + "05" + " / " + ano + " , " ;
			if (!primeiraSegundaOcorrencia[1])
				mensagem = mensagem + "06" + " / " + ano;
		}
		else if (bimestre.equals(BIMESTRE_4)){
			if (!primeiraSegundaOcorrencia[0])
				mensagem = mensagem + "07" + " / " + ano + " , " ;
			if (!primeiraSegundaOcorrencia[1])
				mensagem = mensagem + "08" + " / " + ano;
		}
		else if (bimestre.equals(BIMESTRE_5)){
			if (!primeiraSegundaOcorrencia[0])
				mensagem = mensagem + "09" + " / " + ano + " , " ;
			if (!primeiraSegundaOcorrencia[1])
				mensagem = mensagem + "10" + " / " + ano;
		}
		else if (bimestre.equals(BIMESTRE_6)){
			if (!primeiraSegundaOcorrencia[0])
				mensagem = mensagem + "11" + " / " + ano + " , " ;
			if (!primeiraSegundaOcorrencia[1])
				mensagem = mensagem + "12" + " / " + ano;
		}
		
		// The caller's string is untouched, so the extended text is available only through this
		// return value.
		return mensagem;    	
    }       
    
}
