/*
 * Holds a contingent liability of an LDO: its type, description, value, competencia, owning law
 * and management unit. validate works through a nested chain: type id, then description presence,
 * then description length, then value. It throws SfingeValidateException with the code of the
 * first rule broken, so later rules are checked only once earlier ones pass. The type check reads
 * the public idTipoPassivoContingente, not the tipoPassivoContingente object. Table methods return
 * empty arrays.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPassivoContingente;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class PassivoContingente implements Serializable, IListTableObject,
	IValidator, IObjectIdentifier, IPassivoContingente{

		/**
		 * Shared by getId/setId and getIdentificador/setIdentificador.
		 */
		private long id;
		private String descricaoPassivoContingente;
		private double valorPassivoContingente;
		private int competencia;
		private TipoPassivoContingente tipoPassivoContingente;
		/**
		 * Callers must set this for the type check in validate. If it is zero, validation fails
		 * with 1816 even when tipoPassivoContingente is set.
		 */
		public int idTipoPassivoContingente;		
		private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria;
		private int identificadorUnidadeGestora;			
				
		public long getId() {
			return id;
		}
		
		public void setId(long id) {
			this.id = id;
		}

		public String getDescricaoPassivoContingente() {
			return descricaoPassivoContingente;
		}

		public void setDescricaoPassivoContingente(
				String descricaoPassivoContingente) {
			this.descricaoPassivoContingente = descricaoPassivoContingente;
		}

		public double getValorPassivoContingente() {
			return valorPassivoContingente;
		}

		public void setValorPassivoContingente(double valorPassivoContingente) {
			this.valorPassivoContingente = valorPassivoContingente;
		}

		public int getCompetencia() {
			return competencia;
		}

		public void setCompetencia(int competencia) {
			this.competencia = competencia;
		}

		public TipoPassivoContingente getTipoPassivoContingente() {
			return tipoPassivoContingente;
		}

		public void setTipoPassivoContingente(
				TipoPassivoContingente tipoPassivoContingente) {
			this.tipoPassivoContingente = tipoPassivoContingente;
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
						
			if (idTipoPassivoContingente == 0)
				throw new SfingeValidateException(1816);						
			else{
				 // No trim is applied, so a description of only spaces counts as present. Null or
				 // empty fails with 1817.
				 if (this.descricaoPassivoContingente == null || this.descricaoPassivoContingente.equals(""))
					 throw new SfingeValidateException(1817);		
				 else{
		 				// 255 characters is the longest description accepted; 256 characters fail
		 				// with 1821.
		 				if (this.descricaoPassivoContingente.length() > 255)
		 					throw new SfingeValidateException(1821);
		 			else{ 
		 				// This is an exact test against 0.0, so only a value of exactly zero fails
		 				// with 1818. Negative values pass.
		 				if (this.valorPassivoContingente == 0)
				 			throw new SfingeValidateException(1818);
		 			}
				 }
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
