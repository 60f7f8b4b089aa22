/*
 * Records how the proceeds of asset sales are applied under an LDO: year, sequence number,
 * description and value, plus the competence and unidade gestora. Unlike AlienacaoBem, all values
 * are numeric fields set directly. validate only reads them and throws SfingeValidateException
 * with a code at the first rule broken. The single long identificador backs both getId/setId and
 * the IObjectIdentifier accessors.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class AplicacaoAlienacaoBem implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IAplicacaoAlienacaoBem
{
	/**
	 * Exposed as the property "id" through getId/setId even though the field has another name,
	 * which is why getIdentificadorAttributeName returns "id".
	 */
	private long identificador; // no caso, id
	
	private int numeroSequencial;
	
	private String descricaoAplicacao;
	
	private double valorAplicacao;
	
	private int anoAplicacaoAlienacao;
	
	private int competencia;
	
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	
	private int identificadorUnidadeGestora;
	
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
     */
    public int getIdentificador()
    {
        // Narrows to int, so identifiers beyond the int range would wrap; getId returns the exact
        // value.
        return (int)this.identificador;
    }
    
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
     */
    public void setIdentificador( int identificador )
    {
    	this.identificador = identificador;
    }
    
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorAttributeName()
     */
    public String getIdentificadorAttributeName()
    {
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
	 * Retorna o Ano de Aplicacao
	 */

	public int getAnoAplicacaoAlienacao() 
	{
		return anoAplicacaoAlienacao;
	}

	/**
	 * Seta o Ano de Aplicacao
	 */

	public void setAnoAplicacaoAlienacao(int anoAplicacaoAlienacao) 
	{
		this.anoAplicacaoAlienacao = anoAplicacaoAlienacao;
	}

	/**
	 * Retorna a Competencia
	 */

	public int getCompetencia() 
	{
		return competencia;
	}

	/**
	 * Seta a Competencia
	 */

	public void setCompetencia(int competencia) 
	{
		this.competencia = competencia;
		
	}

	/**
	 * Retorna a Descricao da Aplicacao
	 */

	public String getDescricaoAplicacao() 
	{
		return descricaoAplicacao;
	}

	/**
	 * Seta a Descricao da Aplicacao
	 */

	public void setDescricaoAplicacao(String descricaoAplicacao) 
	{
		this.descricaoAplicacao = descricaoAplicacao;
	}

	/**
	 * Retorna o Id
	 */
	public long getId()                 
	{
		return identificador;  
    }                                   
    
	/**
	 * Seta o Id
	 */
    public void setId(long id)          
    {                                   
    	this.identificador = id;                 
    }                                   
    
	/**
	 * Retorna a LDO
	 */

	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() 
	{
		return leiDiretrizesOrcamentaria;
	}

	/**
	 * Seta a LDO
	 */

	public void setLeiDiretrizesOrcamentaria(LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) 
	{
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria;
	}

	/**
	 * Retorna o Numero Sequencial
	 */

	public int getNumeroSequencial() 
	{
		return numeroSequencial;
	}

	/**
	 * Seta o Numero Sequencial
	 */

	public void setNumeroSequencial(int numeroSequencial) 
	{
		this.numeroSequencial = numeroSequencial;
	}

	/**
	 * Retorna o Valor da Aplicacao
	 */

	public double getValorAplicacao() 
	{
		return valorAplicacao;
	}

	/**
	 * Seta o Valor da Aplicacao
	 */

	public void setValorAplicacao(double valorAplicacao) 
	{
		this.valorAplicacao = valorAplicacao;
	}
	/**
	 * Retorna o array de nomes das colunas da tabela
	 */
    public String[] getColumnNamesForTable() 
    {
        // Empty arrays mean a table listing these objects shows no columns or cells.
        return new String[0];
    }

    /**
     * Retorna o array de valores da tabela
     */
    public String[] getValuesForTable() 
    {
        return new String[0];
    } 
    
	/**
	 * Valida o objeto de acordo com as regras da aplicacao
	 */
    public void validate() throws SfingeValidateException 
	{
		// Zero means the year was never set and gives 1829. Otherwise the decimal text must have
		// exactly four characters: 208 ("208") or 20080 fails with 1833, and any value from 1000
		// to 9999 passes.
		if (this.anoAplicacaoAlienacao == 0)
			throw new SfingeValidateException(1829);
		else
			if ( Integer.toString( this.anoAplicacaoAlienacao ).length() != 4 )
				throw new SfingeValidateException( 1833 );
		
		// A sequence number of 0, the default, gives 1887.
		if (this.numeroSequencial == 0)
			throw new SfingeValidateException(1887);
		
		// The description is required (null or empty gives 1830) and limited to 255 characters
		// (longer gives 1831).
		if ((this.descricaoAplicacao == null) || (this.descricaoAplicacao.equals("")))
			throw new SfingeValidateException(1830);
		else
			if (this.descricaoAplicacao.length() > 255)
				throw new SfingeValidateException(1831);

		// Exact comparison with zero, so only a value of exactly 0.0, including the unset default,
		// gives 1832.
		if (this.valorAplicacao == 0)
			throw new SfingeValidateException(1832);		
		
		
	}	
	
	
}
