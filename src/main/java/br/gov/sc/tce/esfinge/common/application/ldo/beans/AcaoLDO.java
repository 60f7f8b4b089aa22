/*
 * Links an LDO (LeiDiretrizesOrcamentaria) to a PPA action (AcaoPPA) for a competence and a
 * unidade gestora. validate only requires that the PPA action be present with a non-zero id. The
 * IObjectIdentifier methods expose the same long id as an int, and the table methods supply no
 * columns or values.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class AcaoLDO implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IAcaoLDO 
{
	/**
	 * Shared by getId/setId and by getIdentificador/setIdentificador; the int getter narrows it,
	 * so values beyond the int range would wrap.
	 */
	private long id; 
	
	private int competencia;	
	
	private AcaoPPA acaoPPA;
	
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
	
	private int identificadorUnidadeGestora;
	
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
	 * Retorna a Acao de PPA
	 */
	
	public AcaoPPA getAcaoPPA() 
	{
		return acaoPPA;
	}

	/**
	 * Seta a Acao de PPA
	 */

	public void setAcaoPPA(AcaoPPA acaoPPA) 
	{
		this.acaoPPA = acaoPPA;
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
	 * Retorna o array de nomes das colunas da tabela
	 */
    public String[] getColumnNamesForTable() 
    {
        // Both table methods return empty arrays, so a table built from these objects gets no
        // columns and no cells.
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
		// Null is checked first so the getId call below cannot throw NullPointerException. A
		// missing action and an action with id 0 both yield the same code, 1815.
		if (this.acaoPPA == null)
			throw new SfingeValidateException(1815);
		if (this.acaoPPA.getId() == 0)
			throw new SfingeValidateException(1815);
	}	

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
        // Reports "id" as the identifier property name, matching getId/setId.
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
	
}
