/*
 * Records a compensation measure for a revenue waiver (renuncia) under an LDO, with sequence
 * number, description, value, competence and unidade gestora. validate checks the required fields
 * in order and throws SfingeValidateException with a code at the first failure. The description
 * limit depends on the competence, so competencia must be set before validating. One long
 * identificador backs both id accessor pairs.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class CompensacaoRenuncia implements Serializable, IListTableObject, IValidator, IObjectIdentifier, ICompensacaoRenuncia
{
	/**
	 * Shared by getId/setId and getIdentificador/setIdentificador; the int getter narrows it, so
	 * values beyond the int range wrap.
	 */
	private long identificador; // no caso eh o id
	
	private int numeroSequencial;
	
	private String descricaoCompensacao;
	
	private double valorCompensacao;
	
	private int competencia;
	
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	
	private int identificadorUnidadeGestora;
	
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
     */
    public int getIdentificador()
    {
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
        // "id" names the getId/setId property, not the field identificador.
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
	 * Retorna a Descricao da Compensacao
	 */

	public String getDescricaoCompensacao() 
	{
		return descricaoCompensacao;
	}

	/**
	 * Seta a Descricao da Compensacao
	 */

	public void setDescricaoCompensacao(String descricaoCompensacao) 
	{
		this.descricaoCompensacao = descricaoCompensacao;
	}

	/**
	 * Retorna o Id
	 */
	public long getId()                 
	{
		return this.identificador;  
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
	 * Retorna o Valor da Compensacao
	 */

	public double getValorCompensacao() 
	{
		return valorCompensacao;
	}

	/**
	 * Seta o Valor da Compensacao
	 */

	public void setValorCompensacao(double valorCompensacao) 
	{
		this.valorCompensacao = valorCompensacao;
	}
	/**
	 * Retorna o array de nomes das colunas da tabela
	 */
    public String[] getColumnNamesForTable() 
    {
        // Both table methods return empty arrays, so no columns or cells come from this object.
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
		// A sequence number of 0, the default when never set, gives 1889.
		if (this.numeroSequencial == 0)
			throw new SfingeValidateException(1889);
		
		if ((this.descricaoCompensacao == null) || (this.descricaoCompensacao.equals("")))
			throw new SfingeValidateException(1824);
		else
		{
			// The description limit depends on competencia, compared as a plain int: from 200801
			// upward the limit is 400 characters, below it 255. A 300-character description passes
			// with competencia 200801 but fails with 1825 for any smaller value, including the
			// unset default 0. Both limits share code 1825.
			if (this.competencia >= 200801)
			{
				if (this.descricaoCompensacao.length() > 400)
					throw new SfingeValidateException(1825);
			}
			else if (this.descricaoCompensacao.length() > 255)
				throw new SfingeValidateException(1825);
		}
		
		// Exact comparison with zero, so only 0.0, which is also the value when never set, gives
		// 1826.
		if (this.valorCompensacao == 0)
			throw new SfingeValidateException(1826);
	}	
	
	
}
