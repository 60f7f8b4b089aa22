/*
 * Holds one yearly fiscal target of an LDO: the predicted value, a constant-value figure, the
 * amount realised in earlier years, the target type and the owning law. validate reads the public
 * idTipoMetaFiscal rather than the tipoMetaFiscal object, so callers must fill that int for the
 * type check to pass. The checks run in the order type, year, then predicted value. Each throws
 * SfingeValidateException with its own code, and only the first failure is reported. Table methods
 * return empty arrays.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMetaFiscal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class MetaFiscal implements Serializable, IListTableObject,
	IValidator, IObjectIdentifier, IMetaFiscal{

	/**
	 * Shared by getId/setId and getIdentificador/setIdentificador.
	 */
	private long id;
	private int anoMetaFiscal;
	private double valorMetaPrevista;
	private double valorConstanteMetaPrevista;
	private double valorRealizadaAnosAnteriores;
	private int competencia;
	private TipoMetaFiscal tipoMetaFiscal;	
	/**
	 * This is the public int that the type check in validate reads. Setting only tipoMetaFiscal
	 * leaves it at 0, and validation then fails with 1802.
	 */
	public int idTipoMetaFiscal;	
	private int identificadorUnidadeGestora;	
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;		
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getAnoMetaFiscal() {
		return anoMetaFiscal;
	}

	public void setAnoMetaFiscal(int anoMetaFiscal) {
		this.anoMetaFiscal = anoMetaFiscal;
	}

	public double getValorMetaPrevista() {
		return valorMetaPrevista;
	}

	public void setValorMetaPrevista(double valorMetaPrevista) {
		this.valorMetaPrevista = valorMetaPrevista;
	}

	public double getValorConstanteMetaPrevista() {
		return valorConstanteMetaPrevista;
	}

	public void setValorConstanteMetaPrevista(double valorConstanteMetaPrevista) {
		this.valorConstanteMetaPrevista = valorConstanteMetaPrevista;
	}

	public double getValorRealizadaAnosAnteriores() {
		return valorRealizadaAnosAnteriores;
	}

	public void setValorRealizadaAnosAnteriores(
			double valorRealizadaAnosAnteriores) {
		this.valorRealizadaAnosAnteriores = valorRealizadaAnosAnteriores;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public TipoMetaFiscal getTipoMetaFiscal() {
		return tipoMetaFiscal;
	}

	public void setTipoMetaFiscal(TipoMetaFiscal tipoMetaFiscal) {
		this.tipoMetaFiscal = tipoMetaFiscal;
	}
	
	public LeiDiretrizesOrcamentaria getLeiDiretrizesOrcamentaria() {
		return leiDiretrizesOrcamentaria;
	}

	public void setLeiDiretrizesOrcamentaria(
			LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) {
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria;
	}	

	public String[] getColumnNamesForTable() {
		return new String[0];
	}

	public String[] getValuesForTable() {
		return new String[0];
	}

	
	public void validate() throws SfingeValidateException {
			
		if (this.idTipoMetaFiscal == 0)
			throw new SfingeValidateException(1802);	
		
		// A missing year, which is 0, reports 1803 rather than the digit-count code.
		if (this.anoMetaFiscal == 0)
			throw new SfingeValidateException(1803);		 
		else {
			// The year must print as exactly four characters. For example, 2012 passes, while 212
			// or 20120 fail with 1881.
			String ano = Integer.toString(this.anoMetaFiscal);

			if (ano.length() != 4)
				throw new SfingeValidateException(1881);						
			else { 
				if (ano.length() > 4)
					throw new SfingeValidateException(1807);						
			}	
		}
		
		// This is an exact comparison with 0.0, so only a value of exactly zero fails with 1804.
		// Negative values and tiny fractions pass.
		if (this.valorMetaPrevista == 0)
			 throw new SfingeValidateException(1804);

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
