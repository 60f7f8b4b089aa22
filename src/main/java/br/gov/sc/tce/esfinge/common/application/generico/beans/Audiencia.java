/*
 * Holds the data of a public hearing (Audiencia) and checks it through validate. The hearing is
 * tied to a competence, a communication medium type, a hearing type, a PPA, an LDO and optionally
 * an Orcamento. The no-argument constructor builds empty related objects, so the other constructor
 * and validate can call setId and getId on them directly. Before validating, the caller must
 * supply the final competence day through setDataFinalCompetencia. validate checks fields in a
 * fixed order and throws SfingeValidateException with a numeric code at the first failure, so a
 * caller sees only one code per call.
 */
package br.gov.sc.tce.esfinge.common.application.generico.beans;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Audiencia implements Serializable, IValidator, IObjectIdentifier, IAudiencia
{
	/**
	 * Backs both the long getId/setId pair and the int getIdentificador/setIdentificador pair from
	 * IObjectIdentifier.
	 */
	private long id; 
	private int identificadorUnidadeGestora; 
	private Date dataAudiencia;
	private Date dataPrimeiraConvocacao;
	private String descricaoMeioComunicacao;
	private String localAudiencia;
	private int anoReferencia;
	private Competencia competencia;
	private TipoMeioComunicacao tipoMeioComunicacao;  
	private PlanoPluriAnual planoPluriAnual;
	private TipoAudiencia tipoAudiencia;
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	private Orcamento orcamento;
	/**
	 * Final day of the competence as a digit string; validate compares it numerically with the
	 * hearing date in yyyyMMdd form. It stays null until setDataFinalCompetencia is called.
	 */
	private String strDataFinal;
	
	/*
	 * (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.application.generico.beans.IAudiencia#setDataFinalCompetencia(java.lang.String)
	 */
	public void setDataFinalCompetencia(String strDataFinal)
	{
		this.strDataFinal = strDataFinal;
	}
	
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
     */
    public int getIdentificador()
    {
        // Narrows the long id to int, so an id beyond the int range would wrap; getId returns the
        // exact value.
        return (int)this.id;
    }
    
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
     */
    public void setIdentificador( int identificador )
    {
    	this.id = identificador;
    }
    
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorAttributeName()
     */
    public String getIdentificadorAttributeName()
    {
        // Names the bean property that holds the identifier, matching the getId/setId pair.
        return "id";
    }
    
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorUnidadeGestora()
     */
    public int getIdentificadorUnidadeGestora()
    {
    	return this.identificadorUnidadeGestora;
    }
    
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificadorUnidadeGestora(int)
     */
    public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora )
    {
    	this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }
	
	/**
	 * Construtor
	 */
	public Audiencia()
	{
		// The related objects are created here so that callers and validate can read or set their
		// ids without null checks; orcamento is left null.
		this.competencia = new Competencia();
		this.tipoMeioComunicacao = new TipoMeioComunicacao();
		this.planoPluriAnual = new PlanoPluriAnual();
		this.tipoAudiencia = new TipoAudiencia();			
		this.leiDiretrizesOrcamentaria = new LeiDiretrizesOrcamentaria();			
	}	
	
	/**
	 * Construtor 
	 * @param dataAudiencia Date
	 * @param dataPrimeiraConvocacao Date
	 * @param descricaoMeioComunicacao String
	 * @param localAudiencia String
	 * @param idCompetencia int
	 * @param idTipoMeioComunicacao int
	 * @param idPlanoPluriAnual int
	 * @param idTipoAudiencia int
	 * @param idLeiDiretrizOrcamentaria int
	 */
	public Audiencia( 
					Date dataAudiencia, 
					Date dataPrimeiraConvocacao, 
					String descricaoMeioComunicacao, 
					String localAudiencia, 
					int idCompetencia, 
					int idTipoMeioComunicacao,
					int idPlanoPluriAnual,
					int idTipoAudiencia,
					int idLeiDiretrizOrcamentaria)
	{
		// Runs the no-argument constructor first so the five related objects exist before their
		// ids are set below.
		this();
		this.dataAudiencia = dataAudiencia;
		this.dataPrimeiraConvocacao = dataPrimeiraConvocacao;
		this.descricaoMeioComunicacao = descricaoMeioComunicacao;
		this.localAudiencia = localAudiencia;
		this.competencia.setId( idCompetencia );
		this.tipoMeioComunicacao.setId( idTipoMeioComunicacao );
		this.planoPluriAnual.setId( idPlanoPluriAnual );
		this.tipoAudiencia.setId( idTipoAudiencia );
		this.leiDiretrizesOrcamentaria.setId( idLeiDiretrizOrcamentaria );
	}

	/**
	 * Get Ano de Referencia
	 * @return
	 */

	public int getAnoReferencia() 
	{
		return anoReferencia;
	}

	/**
	 * Set Ano de Referencia
	 * @param anoReferencia
	 */

	public void setAnoReferencia(int anoReferencia) 
	{
		this.anoReferencia = anoReferencia;
	}

	/**
	 * Get Orcamento
	 * @return
	 */

	public Orcamento getOrcamento() 
	{
		return orcamento;
	}

	/**
	 * Set Orcamento
	 * @param orcamento
	 */

	public void setOrcamento(Orcamento orcamento) 
	{
		this.orcamento = orcamento;
	}

	/**
	 * Get Competencia
	 * @return competencia Competencia
	 */
	public Competencia getCompetencia() 
	{
		return competencia;
	}

	/**
	 * Set Competencia
	 * @param competencia Competencia
	 */
	public void setCompetencia(Competencia competencia) 
	{
		this.competencia = competencia;
	}

	/**
	 * Get Data da Audiencia
	 * @return returnDataAudiencia Date
	 */
	public Date getDataAudiencia() 
	{
		return dataAudiencia;
	}

	/**
	 * Set Data da Audiencia
	 * @param dataAudiencia Date
	 */
	public void setDataAudiencia(Date dataAudiencia) 
	{
		this.dataAudiencia = dataAudiencia;
	}

	/**
	 * Get Data da Primeira Convocacao
	 * @return returnDataPrimeiraConvocacao Date
	 */
	public Date getDataPrimeiraConvocacao() 
	{
		return dataPrimeiraConvocacao;
	}

	/**
	 * Set Data Primeira Convocacao
	 * @param dataPrimeiraConvocacao Date
	 */
	public void setDataPrimeiraConvocacao(Date dataPrimeiraConvocacao) 
	{
		this.dataPrimeiraConvocacao = dataPrimeiraConvocacao;
	}

	/**
	 * Get Descricao Meio de Comunicacao
	 * @return descricaoMeioComunicacao String 
	 */
	public String getDescricaoMeioComunicacao() 
	{
		return descricaoMeioComunicacao;
	}

	/**
	 * Set Descricao Meio de Comunicacao
	 * @param descricaoMeioComunicacao String
	 */
	public void setDescricaoMeioComunicacao(String descricaoMeioComunicacao) 
	{
		this.descricaoMeioComunicacao = descricaoMeioComunicacao;
	}

	/**
	 * Get ID
	 * @return returnId long
	 */
	public long getId() 
	{
		return id;
	}

	/**
	 * Set ID
	 * @param id long
	 */
	public void setId(long id) 
	{
		this.id = id;
	}

	/**
	 * Get Lei de Diretrizes Orcamentarias
	 * @return returnLeiDiretrizesOrcamentaria LeiDiretrizesOrcamentaria
	 */
	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() 
	{
		return leiDiretrizesOrcamentaria;				
	}

	/**
	 * Set Lei de Diretrizes Orcamentarias
	 * @param leiDiretrizesOrcamentaria LeiDiretrizesOrcamentaria
	 */
	public void setLeiDiretrizesOrcamentaria(LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) 
	{
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria;				
	}

	/**
	 * Get Local Audiencia
	 * @return String
	 */
	public String getLocalAudiencia() 
	{
		return localAudiencia;
	}

	/**
	 * Set Local Audiencia
	 * @param localAudiencia String
	 */
	public void setLocalAudiencia(String localAudiencia) 
	{
		this.localAudiencia = localAudiencia;
	}

	/**
	 * Get Plano Pluri-anual
	 * @return returnPlanPluriAnual PlanoPluriAnual
	 */
	public PlanoPluriAnual getPlanoPluriAnual() 
	{
		return planoPluriAnual;
	}

	/**
	 * Set Plano Pluri-anual
	 * @param planoPluriAnual PlanoPluriAnual
	 */
	public void setPlanoPluriAnual(PlanoPluriAnual planoPluriAnual) 
	{
		this.planoPluriAnual = planoPluriAnual;
	}

	/**
	 * Get Tipo de Audiencia
	 * @return returnTipoAudiencia TipoAudiencia
	 */
	public TipoAudiencia getTipoAudiencia() 
	{
		return tipoAudiencia;
	}

	/**
	 * Set Tipo de Audiencia
	 * @param tipoAudiencia TipoAudiencia
	 */
	public void setTipoAudiencia(TipoAudiencia tipoAudiencia) 
	{
		this.tipoAudiencia = tipoAudiencia;
	}

	/**
	 * Get Tipo de Meio de Comunicacao
	 * @return  returnTipoMeioComunicacao TipoMeioComunicacao
	 */
	public TipoMeioComunicacao getTipoMeioComunicacao() 
	{
		return tipoMeioComunicacao;
	}

	/**
	 * Set Tipo de Meio de Comunicacao
	 * @param tipoMeioComunicacao TipoMeioComunicacao
	 */
	public void setTipoMeioComunicacao(TipoMeioComunicacao tipoMeioComunicacao) 
	{
		this.tipoMeioComunicacao = tipoMeioComunicacao;
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
	 */
	public void validate() throws SfingeValidateException 
	{
		
		// If a setter replaced tipoAudiencia or tipoMeioComunicacao with null, these getId calls
		// throw NullPointerException instead of a validation code.
		if ( this.tipoAudiencia.getId() == -1 )
			throw new SfingeValidateException( 1501 );
		
		// The null check must come first because the format call below dereferences dataAudiencia.
		if (this.dataAudiencia == null)
			throw new SfingeValidateException( 1502 );
		else
			DateUtils.verificarData(dataAudiencia, "Data da Audiência");

		// Turns the date into an eight-digit number so that numeric order matches calendar order,
		// provided strDataFinal uses the same yyyyMMdd layout. A new SimpleDateFormat is made per
		// call because that class is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");			
		long audPublica = Long.parseLong(format.format(dataAudiencia));
		long finalCompetencia = 0;
		// If strDataFinal was never set, the limit stays 0, every hearing date exceeds it and 1892
		// is thrown. A string with non-digits makes parseLong throw NumberFormatException out of
		// validate.
		if (strDataFinal != null)
		{
			finalCompetencia = Long.parseLong(strDataFinal);
		}
		


		// Equal values pass, so a hearing on the final day of the competence is accepted; only a
		// later day is rejected.
		if (audPublica > finalCompetencia) {
			throw new SfingeValidateException(1892);
		}		


		// The location is required: null or empty gives 1503, and more than 255 characters gives
		// 1505.
		if ( (this.localAudiencia == null) || (this.localAudiencia.equals("")) )
			throw new SfingeValidateException( 1503 );
		else
			if ( this.localAudiencia.length() > 255 )
				throw new SfingeValidateException( 1505 );
		
		
		// The first call date is also required, but unlike the hearing date it is not compared
		// with the competence limit.
		if (this.dataPrimeiraConvocacao == null)
			throw new SfingeValidateException( 1595 );
		else

			DateUtils.verificarData(dataPrimeiraConvocacao, "Primeira Convocação");

				
		
		if ( this.tipoMeioComunicacao.getId() == -1)
			throw new SfingeValidateException( 1504 );

        // The medium description is optional: null is accepted, and only a length over 255 is
        // rejected, with 1506.
        if ( this.descricaoMeioComunicacao != null )
            if ( this.descricaoMeioComunicacao.length() > 255 )
                throw new SfingeValidateException( 1506 );
	
	}	


}
