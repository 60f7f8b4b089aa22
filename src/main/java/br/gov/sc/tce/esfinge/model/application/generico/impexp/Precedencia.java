/*
 * Pairs an integer precedence with a file name, plus optional import and remittance config objects
 * for that file. Instances order themselves by precedence, so a list of them can be sorted.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.model.application.generico.importacao.core.IImpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

public class Precedencia implements Comparable {
	int precedencia;
	String nomeArquivo;
	
	/**
	 * Both config references start null, because the constructor sets only precedence and file
	 * name; they are filled only through their setters.
	 */
	IImpConfigBO importacaoConfigBO;
	IRemConfigBO remessaConfigBO;
	public IImpConfigBO getImportacaoConfigBO() {
		return importacaoConfigBO;
	}

	public void setImportacaoConfigBO(IImpConfigBO importacaoConfigBO) {
		this.importacaoConfigBO = importacaoConfigBO;
	}

	public IRemConfigBO getRemessaConfigBO() {
		return remessaConfigBO;
	}

	public void setRemessaConfigBO(IRemConfigBO remessaConfigBO) {
		this.remessaConfigBO = remessaConfigBO;
	}

	public Precedencia(int precedencia, String nomeArquivo) {
		super();
		this.precedencia = precedencia;
		this.nomeArquivo = nomeArquivo;
	}
	
	/**
	 * Orders by ascending precedencia through subtraction: 3 compared to 5 gives -2, so 3 sorts
	 * first, and equal values give 0. Any argument that is not a Precedencia is reported as equal.
	 */
	public int compareTo(Object objeto){
		if(! (objeto instanceof Precedencia))
			return 0;
		
		Precedencia precedencia = (Precedencia) objeto;
		return this.getPrecedencia() - precedencia.getPrecedencia();
	}
	
	public String getNomeArquivo() {
		return nomeArquivo;
	}
	
	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}
	
	public int getPrecedencia() {
		return precedencia;
	}
	
	public void setPrecedencia(int precedencia) {
		this.precedencia = precedencia;
	}
	
	/**
	 * Produces text such as "[prec=3,arq=COMPONENTEFISCAL.TXT]".
	 */
	public String toString(){
		return new StringBuilder("[")
			  .append("prec=").append(precedencia).append(",")
			  .append("arq=").append(nomeArquivo)
			  .append("]").toString();
	}
	
	
}
