/*
 * Holds a priority target of an LDO action: a predicted quantity and its unit of measure, linked
 * to an AcaoLDO and to a MetaFisicaAcao from the ppa package. Unlike the other records here, it
 * does not implement IListTableObject, so it has no table methods. validate checks the quantity
 * first and only then the unit description, throwing SfingeValidateException with the code of the
 * first failure.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class MetaPrioridade implements Serializable, IValidator,
	IObjectIdentifier, IMetaPrioridade{

	/**
	 * Shared by getId/setId and getIdentificador/setIdentificador.
	 */
	private long id;
	private double quantidadeUnidadePrevista;
	private String descricaoUnidadeMedida;
	private int competencia;
	private AcaoLDO acaoLDO;	
	private MetaFisicaAcao metaFisicaAcao;
	private int identificadorUnidadeGestora;	
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public AcaoLDO getAcaoLDO() {
		return acaoLDO;
	}

	public void setAcaoLDO(AcaoLDO acaoLDO) {
		this.acaoLDO = acaoLDO;
	}

	public MetaFisicaAcao getMetaFisicaAcao() {
		return metaFisicaAcao;
	}

	public void setMetaFisicaAcao(MetaFisicaAcao metaFisicaAcao) {
		this.metaFisicaAcao = metaFisicaAcao;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public String getDescricaoUnidadeMedida() {
		return descricaoUnidadeMedida;
	}

	public void setDescricaoUnidadeMedida(String descricaoUnidadeMedida) {
		this.descricaoUnidadeMedida = descricaoUnidadeMedida;
	}

	public double getQuantidadeUnidadePrevista() {
		return quantidadeUnidadePrevista;
	}

	public void setQuantidadeUnidadePrevista(double quantidadeUnidadePrevista) {
		this.quantidadeUnidadePrevista = quantidadeUnidadePrevista;
	}

	public void validate() throws SfingeValidateException {		
			// A quantity of exactly zero fails with 1704 and hides any missing unit. Any nonzero
			// quantity, negative ones included, goes on to the unit check.
			if (this.quantidadeUnidadePrevista == 0)
				throw new SfingeValidateException (1704);
			else{			
				// The value is trimmed before the comparison, so null, an empty string and a
				// string of only spaces all fail with 1703. Comparing against an empty string,
				// equalsIgnoreCase gives the same result as equals.
				if (this.descricaoUnidadeMedida == null || this.descricaoUnidadeMedida.trim().equalsIgnoreCase(""))
					throw new SfingeValidateException (1703);	
			}		
		
		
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
