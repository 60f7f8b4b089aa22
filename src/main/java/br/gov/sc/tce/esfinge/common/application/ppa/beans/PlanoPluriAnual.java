/*
 * Holds one multi-year plan record (start and end years, dates sent to and returned from the
 * legislature, protocol number, competencia and links to a legal text and an Ente) and checks it
 * in validate(). Callers fill the fields through the constructor or setters, then call validate(),
 * which throws SfingeValidateException with a numeric code at the first rule that fails.
 * getIdentificador and setIdentificador expose the same id field as getId and setId, and
 * getIdentificadorAttributeName reports that field's name. The table methods return empty arrays,
 * so this record contributes no columns when listed.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bean do Plano Plurianual (PPA)
 */
public class PlanoPluriAnual implements Serializable, IValidator, IListTableObject, IObjectIdentifier, IPlanoPluriAnual {
	private long id;
	private long anoInicioPPA;
	private long anoFimPPA;
	private Date dataEnvioLegislativo;
	private Date dataDevolucaoExecutivo;
	private String numeroProtocoloLegislativo;
	/**
	 * Read by validate() as a number of at least six digits: the first four are taken as a year
	 * and digits five and six as a period code.
	 */
	private long competencia;
	private int identificadorUnidadeGestora;
	
	//Associations
	private TextoJuridico textoJuridico = new TextoJuridico();
	/**
	 * Created at construction, so getEnte never returns null unless setEnte(null) is called.
	 */
	private IEnte ente = new Ente();
	
	public PlanoPluriAnual() {
		super();
	}

	/**
	 * Writes the two ids into the TextoJuridico and Ente instances created by the field
	 * initializers. id and identificadorUnidadeGestora keep their default of 0.
	 */
	public PlanoPluriAnual(long anoIni, long anoFim, Date dtEnvLeg, Date dtDevExec, String numProtLeg, long comp, long idEnte, long idTextoJur) {
		this();
		this.anoInicioPPA = anoIni;
		this.anoFimPPA = anoFim;
		this.dataEnvioLegislativo = dtEnvLeg;
		this.dataDevolucaoExecutivo = dtDevExec;
		this.numeroProtocoloLegislativo = numProtLeg;
		this.competencia = comp;
		this.textoJuridico.setId(idTextoJur);
		this.ente.setIdentificador(idEnte);
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the anoInicioPPA
	 */
	public long getAnoInicioPPA() {
		return anoInicioPPA;
	}

	/**
	 * @param anoIni the anoInicioPPA to set
	 */
	public void setAnoInicioPPA(long anoIni) {
		this.anoInicioPPA = anoIni;
	}

	/**
	 * @return the anoFimPPA
	 */
	public long getAnoFimPPA() {
		return anoFimPPA;
	}

	/**
	 * @param anoFim the anoFimPPA to set
	 */
	public void setAnoFimPPA(long anoFim) {
		this.anoFimPPA = anoFim;
	}

	/**
	 * @return the dataEnvioLegislativo
	 */
	public Date getDataEnvioLegislativo() {
		return dataEnvioLegislativo;
	}

	/**
	 * @param dtEnv the dataEnvioLegislativo to set
	 */
	public void setDataEnvioLegislativo(Date dtEnv) {
		this.dataEnvioLegislativo = dtEnv;
	}

	/**
	 * @return the dataDevolucaoExecutivo
	 */
	public Date getDataDevolucaoExecutivo() {
		return dataDevolucaoExecutivo;
	}

	/**
	 * @param dtDev the dataDevolucaoExecutivo to set
	 */
	public void setDataDevolucaoExecutivo(Date dtDev) {
		this.dataDevolucaoExecutivo = dtDev;
	}

	/**
	 * @return the numeroProtocoloLegislativo
	 */
	public String getNumeroProtocoloLegislativo() {
		return numeroProtocoloLegislativo;
	}

	/**
	 * @param numProt the numeroProtocoloLegislativo to set
	 */
	public void setNumeroProtocoloLegislativo(String numProt) {
		this.numeroProtocoloLegislativo = numProt;
	}

	/**
	 * @return the competencia
	 */
	public long getCompetencia() {
		return competencia;
	}

	/**
	 * @param competencia the competencia to set
	 */
	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	/**
	 * @return the textoJuridico
	 */
	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	/**
	 * @param textoJuridico the textoJuridico to set
	 */
	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	/**
	 * @return the ente
	 */
	public IEnte getEnte() {
		return ente;
	}

	/**
	 * @param ente the ente to set
	 */
	public void setEnte(IEnte ente) {
		this.ente = ente;
	}

	/**
	 * Método que retorna os nomes de colunas para uma
	 * IListTableObject.
	 */
	public String[] getColumnNamesForTable() {
		// Empty array: no column names are offered for a table listing.
		return new String[0];
	}

	/**
	 * Método que retorna os valores das colunas para uma
	 * IListTableObject.
	 */
	public String[] getValuesForTable() {
		// Empty array, matching the zero columns above.
		return new String[0];
	}

	/**
	 * Rules run in a fixed order and only the first failure is reported. anoFimPPA is only checked
	 * for being positive and is never compared with anoInicioPPA.
	 */
	public void validate() throws SfingeValidateException {	
		
		if ( textoJuridico.getId() == 0){
			throw new SfingeValidateException(1203);
		}
		else if ( anoInicioPPA <= 0 ){
			throw new SfingeValidateException(1201);
		}
		else if ( anoFimPPA <= 0 ){
			throw new SfingeValidateException(1202);
		}
		else if ( anoInicioPPA <= 999 ){
			// Years from 1 to 999 pass the check above but are rejected here, so the start year
			// must have at least four digits.
			throw new SfingeValidateException(1833);
		}else if (anoInicioPPA != 2002  && anoInicioPPA != 2004){
			
			// Example: competencia 201401 gives period "01" and year 2014, which passes only when
			// anoInicioPPA is 2014. A competencia with fewer than six digits makes substring throw
			// StringIndexOutOfBoundsException instead of a validation code. Start years 2002 and
			// 2004 skip this block entirely.
			String strBimestre = Long.toString( competencia).substring( 4 , 6 );
			long ano = Long.parseLong( String.valueOf( competencia ).substring( 0 , 4 ));
			if ( !strBimestre.equals( "01" )){
				throw new SfingeValidateException(1301);
			}else if( anoInicioPPA != ano ){
				throw new SfingeValidateException(1885);
			}
		}
		if ( dataEnvioLegislativo == null ){
			throw new SfingeValidateException(1204);
		}else{
			DateUtils.verificarData(dataEnvioLegislativo, "Data Envio Legislativo");
		}
		if ( dataDevolucaoExecutivo == null ){
			throw new SfingeValidateException(1210);
		}else{
			DateUtils.verificarData(dataDevolucaoExecutivo, "Data Devolucao Executivo");
		}
		
		if (dataEnvioLegislativo != null && dataDevolucaoExecutivo != null){
			
			// Formatting as yyyyMMdd and parsing to long makes the numeric order match the date
			// order, so plain comparisons work.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			
			long dataEnvio = Long.parseLong(sdf.format(dataEnvioLegislativo));
		    long dataDevolucao = Long.parseLong(sdf.format(dataDevolucaoExecutivo));
			
			// limite: 1º de março do ano de início do PPA (yyyyMMdd)
			long dtfim =  Long.parseLong(anoInicioPPA + "0301");
			
			// The send date is checked before the return date, so if both are late only 1216 is
			// reported.
			if ( dataEnvio >= dtfim )
				throw new SfingeValidateException(1216);
			else if ( dataDevolucao >= dtfim )
				throw new SfingeValidateException(1217);
		}
			
		// The length test runs before the blank test, so a non-null value longer than 50
		// characters gives 1207 even if it is all spaces.
		if ( numeroProtocoloLegislativo != null && numeroProtocoloLegislativo.length() > 50 ){
			throw new SfingeValidateException(1207);
		}
		else if ( numeroProtocoloLegislativo == null || numeroProtocoloLegislativo.trim().length() == 0 ){
			throw new SfingeValidateException(1211);
		}
	}

	/**
	 * @return the identificador
	 */
	public int getIdentificador() {
		// The narrowing cast keeps only the low 32 bits of the long id.
		return (int)id;
	}

	/**
	 * @param identificador the identificador to set
	 */
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * @return the identificadorAttributeName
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
