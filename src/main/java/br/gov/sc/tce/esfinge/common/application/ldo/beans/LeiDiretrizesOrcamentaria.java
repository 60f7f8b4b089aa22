/*
 * Models an LDO record with its legal text, linked PlanoPluriAnual, the dates it was sent to the
 * legislature and returned to the executive, a protocol number, several article numbers and a
 * competencia. validate runs its checks in a fixed order and throws SfingeValidateException
 * carrying the code of the first failure. It hands date sanity to DateUtils.verificarData and the
 * cut-off test to validaData. Both the year checks and validaData take the year from the first
 * four digits of competencia, so that field must be set before validation. Table methods return
 * empty arrays.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LeiDiretrizesOrcamentaria implements Serializable ,IListTableObject, IValidator, IObjectIdentifier, ILeiDiretrizesOrcamentaria{

	
	/**
	 * Shared by getId/setId and getIdentificador/setIdentificador; getIdentificador narrows it to
	 * int.
	 */
	private long id;
	private TextoJuridico textojuridico;
	private PlanoPluriAnual tipoPlanoPluriAnual;		
	private int anoLDO;
	private Date dtEnvioPoderLeg;
	private String numProtocLeg;
	private Date dtDevolExec;
	private String numArtigoLimGastosOrgaos;
	private String numArtigoReservCont;
	private Integer vlrPercReservConting;
	private String numArtigoLimEmpenho;	
	private String numArtigoTransfInstit;
	/**
	 * Public and also read directly. Its decimal form must have at least four digits, because
	 * validate and validaData cut the year with substring(0, 4).
	 */
	public int competencia;
	public String dtEnvioPoder;
	public String dtDevol;
	private int identificadorUnidadeGestora;		


	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public void setAnoLDO(int anoLDO) {
		this.anoLDO = anoLDO;
	}
	public int getAnoLDO() {
		return anoLDO;
	}
	public void setDtEnvioPoderLeg(Date dtEnvioPoderLeg) {
		this.dtEnvioPoderLeg = dtEnvioPoderLeg;
	}
	public Date getDtEnvioPoderLeg() {
		return dtEnvioPoderLeg;
	}
	public void setNumProtocLeg(String numProtocLeg) {
		this.numProtocLeg = numProtocLeg;
	}
	public String getNumProtocLeg() {
		return numProtocLeg;
	}
	public void setDtDevolExec(Date dtDevolExec) {
		this.dtDevolExec = dtDevolExec;
	}
	public Date getDtDevolExec() {
		return dtDevolExec;
	}
	public void setNumArtigoLimGastosOrgaos(String numArtigoLimGastosOrgaos) {
		this.numArtigoLimGastosOrgaos = numArtigoLimGastosOrgaos;
	}
	public String getNumArtigoLimGastosOrgaos() {
		return numArtigoLimGastosOrgaos;
	}
	public void setNumArtigoReservCont(String numArtigoReservCont) {
		this.numArtigoReservCont = numArtigoReservCont;
	}
	public String getNumArtigoReservCont() {
		return numArtigoReservCont;
	}
	public void setVlrPercReservConting(Integer vlrPercReservConting) {
		this.vlrPercReservConting = vlrPercReservConting;
	}
	public Integer getVlrPercReservConting() {
		return vlrPercReservConting;
	}
	public void setNumArtigoLimEmpenho(String numArtigoLimEmpenho) {
		this.numArtigoLimEmpenho = numArtigoLimEmpenho;
	}
	public String getNumArtigoLimEmpenho() {
		return numArtigoLimEmpenho;
	}
	public void setNumArtigoTransfInstit(String numArtigoTransfInstit) {
		this.numArtigoTransfInstit = numArtigoTransfInstit;
	}
	public String getNumArtigoTransfInstit() {
		return numArtigoTransfInstit;
	}

	public void setCompetencia(int comp) {
		this.competencia = comp;
		
	}
	public int getCompetencia() {
		return competencia;
	}
	
	public PlanoPluriAnual getTipoPlanoPluriAnual() {
		return tipoPlanoPluriAnual;
	}
	public void setTipoPlanoPluriAnual(PlanoPluriAnual tipoPlanoPluriAnual) {
		this.tipoPlanoPluriAnual = tipoPlanoPluriAnual;
	}
	public void setTextojuridico(TextoJuridico textojuridico) {
		this.textojuridico = textojuridico;
	}
	public TextoJuridico getTextojuridico() {
		return textojuridico;
	}
	public String[] getColumnNamesForTable() {
		return new String[0];
	}

	public String[] getValuesForTable() {
		return new String[0];
	}

	
	public void validate() throws SfingeValidateException {
			
		// A missing legal text, or one with id 0, fails with 1608.
		if (this.textojuridico == null || this.textojuridico.getId() == 0)
			throw new SfingeValidateException(1608);
		
		// A zero competencia stops here with 1603, before the substring calls below could run on
		// the one-character string "0".
		if (this.competencia == 0)
			throw new SfingeValidateException(1603);
		
		if (this.dtEnvioPoderLeg == null)
			throw new SfingeValidateException(1604);
		else
			DateUtils.verificarData(this.dtEnvioPoderLeg, "Envio ao Legislativo");	
			
		// The protocol is tested after the send date but before the return date, so a missing
		// protocol reports 1606 even when dtDevolExec is also null. A value that is blank after
		// trim counts as missing.
		if (this.numProtocLeg == null || this.numProtocLeg.trim().equals("") )
			throw new SfingeValidateException(1606);									
		else {
			
			if (this.dtDevolExec == null )
				throw new SfingeValidateException(1605);
			else
				DateUtils.verificarData(this.dtDevolExec, "Devolução ao Executivo");
			
			
			// Each year comes from formatting the date with the pattern yyyy in the default time
			// zone. Example: competencia 201203 gives comp 2012, so a send date in 2013 fails with
			// 1615 and a return date in 2013 fails with 1616.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			int anoDtEnvioPoderLeg = Integer.parseInt(sdf.format(dtEnvioPoderLeg));		
			
			int comp = Integer.parseInt(String.valueOf(this.competencia).substring(0, 4));
		
			
			if (anoDtEnvioPoderLeg > comp)
				throw new SfingeValidateException(1615);
			
			int anoDevolExec = Integer.parseInt(sdf.format(dtDevolExec));
			if (anoDevolExec > comp)
				throw new SfingeValidateException(1616);
			
			// These cut-off checks run after the year checks, so a date in a later year reports
			// 1615 or 1616, not 1625 or 1626.
			if (!this.validaData(dtEnvioPoderLeg))
				throw new SfingeValidateException(1625);
			
			if (!this.validaData(dtDevolExec))
				throw new SfingeValidateException(1626);
			
			
		}
			
			
			
	}
	
	
	/**
	 * Verifica se a data é anterior a 1º de março do ano da competência.
	 */
	public boolean validaData(Date dataValidacao) {
		
		// Both dates become yyyyMMdd numbers, where numeric order matches calendar order. Example:
		// competencia 201203 gives the cut-off 20120301. The date 28 Feb 2012 becomes 20120228 and
		// passes, while 1 Mar 2012 is equal and fails, as does any later date. Dates in earlier
		// years always pass.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		/**DATA A VALIDAR**/
		long dataVal = Long.parseLong(sdf.format(dataValidacao));
		
		/**COMPETENCIA**/
		String dtFim = String.valueOf(this.competencia).substring(0, 4)+"0301";
		long dtFim1 = Long.parseLong(dtFim);
		
			if (dataVal >= dtFim1 )
				return false;
		
		return true;
		
		
	}

	/**
	   * Retorna o identificador deste objeto. 
	   */
	public int getIdentificador() {
		// The cast keeps the id unchanged only while it fits in int range.
		return (int)this.id;
	}
	  
      /**
       * Define o identificador deste objeto. 
       */
      public void setIdentificador(int identificador) {
	  this.id = identificador;
    }
      
      /**
       * Nome do atributo de identificação deste objeto.
       */
	public String getIdentificadorAttributeName() {
		return "id";
	}
	
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}	
}
