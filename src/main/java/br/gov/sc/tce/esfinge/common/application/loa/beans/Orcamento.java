/*
 * Holds one budget record (fiscal year, competência, legislative dispatch and return dates,
 * protocol number, estimated RCL and RLD values, the linked TextoJuridico and the managing unit
 * id) behind plain getters and setters, and checks it in validate(). validate() reads several
 * fields together. It needs competencia, dataAno and textoJuridico set, takes a year from
 * competencia, and rejects a dispatch or return date in a later year. It also rewrites the public
 * dtEnvioPoder and dtDevol strings from dd/MM/yyyy to yyyyMMdd, so these must be filled before
 * validate() is called. The IObjectIdentifier methods expose the same id field as an int.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe Orçamento  
 * Esta classe define um Businness Object para a
 * manipulação dos dados de orçamento.
 */
public class Orcamento implements Serializable, IValidator, IObjectIdentifier, IOrcamento{
	
	/**
	 * Atributo que define um identificador único para o objeto Orcamento.
	 */
	private long id;
	
	/**
	 * Atributo que define o ano do exercício financeiro orçamentário do orçamento.
	 */
	private int dataAno;
	
	/**
	 * Atributo que define a data de remessa do texto jurídico pelo Poder Executivo ao Poder Legislativo.
	 */
	private Date dataEnvioLegislativo = null;
	
	/**
	 * Atributo que define o número de protocolo que o Poder Legislativo atribui a remessa do PL vindo do Poder Executivo.
	 */
	private String numeroProtocoloLegislativo = null;
	
	/**
	 * Atributo que define data de devolução do texto jurídico com a lei ao poder executivo.
	 */
	private Date dataDevolucaoExecutivo = null;
	
	/**
	 * Atributo que define o valor estimado de Receita Corrente Líquida.  
	 */
	private double valorRclEstimada;
	
	/**
	 * Atributo que define o valor estimado de Receita Líquida Disponível.
	 */
	private double valorRldEstimada;

	
	/**
	 * Atributo que define o ano e o mês de competência da orçamento.
	 */
	private int competencia;

	/**
	 * Atributo que define uma associação com a classe texto jurídico.
	 */
	private TextoJuridico textoJuridico;
	
	/**
	 * Atributo que define o identificador da unidade gestora.
	 */
	private int identificadorUnidadeGestora;

	
	/**
	 * Método de acesso (getter) para o atributo competencia.
	 * @return int - competencia
	 * @see IOrcamento#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Método de alteração (setter) para o atributo competencia.
	 * @param competencia atributo a ser estabelecido 
	 * @see IOrcamento#setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		// validate() reads this as a number whose first four digits are the year, so 200803 gives
		// 2008; nothing is checked here.
		this.competencia = competencia;
	}

	/**
	 * Método de acesso (getter) para o atributo dataAno.
	 * @return int - dataAno
	 * @see IOrcamento#getDataAno()
	 */
	public int getDataAno() {
		return dataAno;
	}

	/**
	 * Método de alteração (setter) para o atributo dataAno.
	 * @param dataAno atributo a ser estabelecido 
	 * @see IOrcamento#setDataAno(int)
	 */
	public void setDataAno(int dataAno) {
		this.dataAno = dataAno;
	}

	/**
	 * Método de acesso (getter) para o atributo dataDevolucaoExecutivo.
	 * @return Date - dataDevolucaoExecutivo
	 * @see IOrcamento#getDataDevolucaoExecutivo()
	 */
	public Date getDataDevolucaoExecutivo() {
		return this.dataDevolucaoExecutivo;
	}

	/**
	 * Método de alteração (setter) para o atributo dataDevolucaoExecutivo.
	 * @param dataDevolucaoExecutivo atributo a ser estabelecido 
	 * @see IOrcamento#setDataDevolucaoExecutivo(java.util.Date)
	 */
	public void setDataDevolucaoExecutivo(Date dataDevolucaoExecutivo) {
		this.dataDevolucaoExecutivo = dataDevolucaoExecutivo;
	}

	/**
	 * Método de acesso (getter) para o atributo dataEnvioLegislativo.
	 * @return Date - dataEnvioLegislativo
	 * @see IOrcamento#getDataEnvioLegislativo()
	 */
	public Date getDataEnvioLegislativo() {
		return dataEnvioLegislativo;
	}

	/**
	 * Método de alteração (setter) para o atributo dataEnvioLegislativo.
	 * @param dataEnvioLegislativo atributo a ser estabelecido 
	 * @see IOrcamento#setDataEnvioLegislativo(java.util.Date)
	 */
	public void setDataEnvioLegislativo(Date dataEnvioLegislativo) {
		this.dataEnvioLegislativo = dataEnvioLegislativo;
	}

	/**
	 * Método de acesso (getter) para o atributo id.
	 * @return long - id
	 * @see IOrcamento#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * Método de alteração (setter) para o atributo id.
	 * @param id atributo a ser estabelecido 
	 * @see IOrcamento#setId(long)
	 */
	public void setId(long id) {
		// setIdentificador writes the same field, so whichever of the two setters runs last
		// decides the id.
		this.id = id;
	}

	/**
	 * Método de acesso (getter) para o atributo numeroProtocoloLegislativo.
	 * @return String - numeroProtocoloLegislativo 
	 * @see IOrcamento#getNumeroProtocoloLegislativo()
	 */
	public String getNumeroProtocoloLegislativo() {
		return numeroProtocoloLegislativo;
	}

	/**
	 * Método de alteração (setter) para o atributo numeroProtocoloLegislativo.
	 * @param numeroProtocoloLegislativo atributo a ser estabelecido 
	 * @see IOrcamento#setNumeroProtocoloLegislativo(java.lang.String)
	 */
	public void setNumeroProtocoloLegislativo(String numeroProtocoloLegislativo) {
		this.numeroProtocoloLegislativo = numeroProtocoloLegislativo;
	}

	/**
	 * Método de acesso (getter) para o atributo de associação textoJuridico.
	 * @return TextoJuridico - textoJuridico
	 * @see IOrcamento#getTextoJuridico()
	 */
	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	/**
	 * Método de alteração (setter) para o atributo de associação textoJuridico.
	 * @param textoJuridico atributo a ser estabelecido 
	 * @see IOrcamento#setTextoJuridico(TextoJuridico)
	 */
	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	/**
	 *Método de acesso (getter) do valorRclEstimada
	 *@return double valorRclEstimado
	 * @see IOrcamento#getValorRclEstimada()
	 */
	public double getValorRclEstimada() {
		return valorRclEstimada;
	}

	/**
	 * Método de alteração (setter) para o atributo valorRclEstimada. 
	 * @param valorRclEstimada atributo a ser estabelecido
	 * @see IOrcamento#setValorRclEstimada(double)
	 */
	public void setValorRclEstimada(double valorRclEstimada) {
		this.valorRclEstimada = valorRclEstimada;
	}

	/**
	 *Método de acesso (getter) do valorRldEstimada
	 *@return double valorRldEstimado
	 * @see IOrcamento#getValorRldEstimada()
	 */
	public double getValorRldEstimada() {
		return valorRldEstimada;
	}

	/**
	 * Método de alteração (setter) para o atributo valorRldEstimada. 
	 * @param valorRldEstimada atributo a ser estabelecido
	 * @see IOrcamento#setValorRldEstimada(double)
	 */
	public void setValorRldEstimada(double valorRldEstimada) {
		this.valorRldEstimada = valorRldEstimada;
	}


	/**
	 * Método de validação da classe atual, usado pelo framework.
	 * 
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()  
	 */
	public void validate() throws SfingeValidateException  {
		// Holds the year of the date being checked; it starts at 0 and is only read after being
		// reassigned from a date.
		int anoData = 0;
		// This check has to come first, because the year parse below needs at least four digits:
		// with 0, String.valueOf gives "0" and substring(0,4) would throw
		// StringIndexOutOfBoundsException instead of reporting code 1906.
		if (competencia == 0) {
			throw new SfingeValidateException(1906L);
		}
		// The yyyyMMdd pattern puts the four-digit year first, so the first four characters of a
		// formatted date are its year in the JVM default time zone.
		SimpleDateFormat formataData = new SimpleDateFormat("yyyyMMdd");
		// Takes the leading four characters as the year: competencia 200803 becomes "200803" and
		// then 2008. A competencia with fewer than four digits throws here instead of yielding a
		// validation code.
		int anoCompetencia = Integer.parseInt(String.valueOf(competencia).substring(0,4));
		// converte as datas de dd/MM/yyyy para yyyyMMdd
		if((dtEnvioPoder != null) && (!dtEnvioPoder.equals(""))){
			// Rewrites the string in place by fixed positions, so "25/11/2008" becomes "20081125".
			// It assumes the exact dd/MM/yyyy layout, and text shorter than ten characters throws
			// StringIndexOutOfBoundsException. The rewrite happens before the checks below, so it
			// is kept even when one of them then fails.
			dtEnvioPoder = dtEnvioPoder.substring(6,10)+dtEnvioPoder.substring(3,5)+dtEnvioPoder.substring(0,2);
		}
		if((dtDevol != null) && (!dtDevol.equals(""))){
			// Same positional conversion for the return date string.
			dtDevol = dtDevol.substring(6,10)+dtDevol.substring(3,5)+dtDevol.substring(0,2);
		}
		// A missing fiscal year fails with 1902 before the association and date checks run.
		if (this.dataAno == 0) {
			throw new SfingeValidateException(1902L);
		}
		// A budget with no linked TextoJuridico is rejected with 1907.
		if (this.textoJuridico == null) {
			throw new SfingeValidateException(1907L);
		}
		// Both Date fields are optional; a date is checked and compared with the competência year
		// only when it is set.
		if (dataEnvioLegislativo != null) {
			// The second argument is the label passed with this date to DateUtils.verificarData.
			DateUtils.verificarData(dataEnvioLegislativo, "Envio ao Legislativo");
			anoData = Integer.parseInt(formataData.format(dataEnvioLegislativo).substring(0,4));
			// Only a later year is rejected. With competencia 200812, a dispatch dated in 2009
			// gives 2009 > 2008 and code 1916, while any date in 2008 or earlier passes.
			if(anoData > anoCompetencia){
				throw new SfingeValidateException(1916L);
			}
		}
		if (this.dataDevolucaoExecutivo != null) {
			DateUtils.verificarData(dataDevolucaoExecutivo, "Devolucao ao Executivo");
			anoData = 0;
			anoData = Integer.parseInt(formataData.format(dataDevolucaoExecutivo).substring(0,4));
			// Same year rule for the return date, reported with its own code 1917.
			if(anoData > anoCompetencia){
				throw new SfingeValidateException(1917L);
			}
		}
	}

	/**
	 * Método de acesso (getter) para o atributo identificador.
	 * @return int - identificador
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// This is a narrowing cast, so ids above Integer.MAX_VALUE lose their high 32 bits;
		// getIdentificador and getId agree only for ids within int range.
		return (int)id;
	}
	
	/**
	 * Método de alteração (setter) para o atributo identificador.
	 * @param identificador - atributo a ser estabelecido
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
	 */
	public void setIdentificador(int identificador) {
		// The int is widened into the same id field that getId and setId use.
		this.id = identificador;
	}

	/**
	 * Método de acesso (getter) para o atributo identificadorAttributeName.
	 * @return String - nome do atributo que define o identificador único do objeto em questão
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorAttributeName()
	 */
	public String getIdentificadorAttributeName() {
		// The string names the field that holds the identifier, so it has to follow any rename of
		// id.
		return "id";
	}

	/**
	 * Método de acesso (getter) para o atributo identificadorUnidadeGestora.
	 * @return int - identificadorUnidadeGestora
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorUnidadeGestora()
	 */
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * Método de alteração (setter) para o atributo identificadorUnidadeGestora.
	 * @param identificadorUnidadeGestora atributo a ser estabelecido 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificadorUnidadeGestora(int)
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	/**
	 * These date strings are in dd/MM/yyyy form until validate() rewrites them to yyyyMMdd. They
	 * are separate from the Date fields, which validate() checks on their own.
	 */
	public String dtEnvioPoder;
	public String dtDevol;
	public long esferaEnte;

}
