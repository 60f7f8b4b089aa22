/*
 * Records an asset sale (alienacao de bem) under an LDO with its year, sequence number,
 * description, value and appraisal report number, and validates it. Year and value can arrive as
 * strings through the Aux setters. validate reconciles each string with its numeric field and
 * writes the parsed number back, so calling it changes the object. Checks run in a fixed order,
 * and the first failure throws SfingeValidateException with its code.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class AlienacaoBem implements Serializable, IValidator, IObjectIdentifier, IAlienacaoBem
{
	private long id;
	
	private int numeroSequencial;
	
	private String descricaoBemAlienado = null;
	
	private double valorAlienacao;
	
	private String numeroLaudoAvaliacao = null;
	
	/**
	 * Numeric year; when non-zero it takes precedence over anoAlienacaoAux in validate.
	 */
	private long anoAlienacao;
	
    /**
     * The two Aux strings hold raw text input, which validate parses into anoAlienacao and
     * valorAlienacao.
     */
    private String anoAlienacaoAux = null;
    
    private String valorAlienacaoAux = null;
	
	private int competencia;
	
	private int identificadorUnidadeGestora;
	
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = null;
	
    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
     */
    public int getIdentificador()
    {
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
	 * Retorna o Ano de Alienacao
	 */

	public long getAnoAlienacao() 
	{
		return anoAlienacao;
	}

	/**
	 * Seta o Ano de Alienacao
	 */

	public void setAnoAlienacao(long anoAlienacao) 
	{
		this.anoAlienacao = anoAlienacao;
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
	 * Retorna a Descricao do Bem Alienado
	 */

	public String getDescricaoBemAlienado() 
	{
		return descricaoBemAlienado;
	}

	/**
	 * Seta a Descricao do Bem Alienado
	 */

	public void setDescricaoBemAlienado(String descricaoBemAlienado) 
	{
		this.descricaoBemAlienado = descricaoBemAlienado;
	}

	/**
	 * Retorna o Id
	 */
	public long getId()                 
	{
		return this.id;  
    }                                   
    
	/**
	 * Seta o Id
	 */
    public void setId(long id)          
    {                                   
    	this.id = id;                 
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
	 * Retorna o Numero do Laudo de Avaliacao
	 */

	public String getNumeroLaudoAvaliacao() 
	{
		return numeroLaudoAvaliacao;
	}

	/**
	 * Seta o Numero do Laudo de Avaliacao
	 */

	public void setNumeroLaudoAvaliacao(String numeroLaudoAvaliacao) 
	{
		this.numeroLaudoAvaliacao = numeroLaudoAvaliacao;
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
	 * Retorna o Valor de Alienacao
	 */

	public double getValorAlienacao() 
	{
		return valorAlienacao;
	}

	/**
	 * Seta o Valor de Alienacao
	 */

	public void setValorAlienacao(double valorAlienacao) 
	{
		this.valorAlienacao = valorAlienacao;
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.application.ldo.beans.IAlienacaoBem#setAnoAlienacaoAux(java.lang.String)
	 */
	public void setAnoAlienacaoAux(String anoAlienacaoAux) 
	{
		this.anoAlienacaoAux = anoAlienacaoAux;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.application.ldo.beans.IAlienacaoBem#setValorAlienacaoAux(java.lang.String)
	 */
	public void setValorAlienacaoAux(String valorAlienacaoAux) 
	{
		this.valorAlienacaoAux = valorAlienacaoAux;
	}
	
	private static boolean isZeroOrNotNumeric( String valor )
	{
		try { return Double.parseDouble( valor ) == 0; } catch (NumberFormatException n) { return true; }
	}
	
	/**
	 * Valida o objeto de acordo com as regras da aplicacao
	 */
    public void validate() throws SfingeValidateException 
	{
		// A non-zero year set through setAnoAlienacao overwrites the string, so both sources agree
		// before the checks below.
		if ( this.anoAlienacao != 0 )
        {
            this.anoAlienacaoAux = String.valueOf( anoAlienacao );
        }
        if ( this.valorAlienacao != 0 )
        {
            this.valorAlienacaoAux = String.valueOf( valorAlienacao );
        }

		// A null or empty string with a zero year gives 1519. A non-numeric string is swallowed by
		// the catch and leaves the year at 0, whose text "0" has one character, so 1833 follows. A
		// four-digit string such as "1234" parses and passes.
		if ((this.anoAlienacaoAux == null) || (this.anoAlienacaoAux.equals("")))
			throw new SfingeValidateException(1519);
		else
			try{ this.anoAlienacao = Long.parseLong(anoAlienacaoAux); } catch (NumberFormatException  n){ }
			// Reached only when nothing was thrown above, so it always sees the year after
			// parsing. It counts characters, so any value from 1000 to 9999 passes.
			if ( Long.toString( this.anoAlienacao ).length() != 4 )
				throw new SfingeValidateException( 1833 );
		
		// A sequence number of 0, the default when never set, gives 7050.
		if (this.numeroSequencial == 0)
			throw new SfingeValidateException(7050);
		
		if ((this.descricaoBemAlienado == null) || (this.descricaoBemAlienado.equals("")))
			throw new SfingeValidateException(1520);
		else
			if (this.descricaoBemAlienado.length() > 255)
				throw new SfingeValidateException(1521);

		// The value is read from valorAlienacaoAux, which a non-zero number set through
		// setValorAlienacao overwrites above. A non-numeric string gives 1522, as does a string
		// equal to zero, such as "0.00".
		if ( (this.valorAlienacaoAux == null) || (this.valorAlienacaoAux.equals("")) || 
				   isZeroOrNotNumeric( this.valorAlienacaoAux ) )
				throw new SfingeValidateException(1522);
		else
         {
				   // Reached only with a string that already parsed in the condition above, so
				   // valorAlienacao receives that parsed value.
				   try { this.valorAlienacao = Double.parseDouble(valorAlienacaoAux);  } catch (NumberFormatException  n){ }
         }
		
		// The appraisal number is optional; only a length above 16 is rejected, with 1523.
		if ( this.numeroLaudoAvaliacao != null )
			if (this.numeroLaudoAvaliacao.length() > 16 )
				throw new SfingeValidateException(1523);
			
	}	
	
	
}
