/*
 * Holds one record that links a competencia to a unidade gestora id, a numeric identificador and a
 * locked flag. Access is through plain getters and setters with no validation and no shared state.
 * toString renders all four fields on one bracketed line.
 */
package br.gov.sc.tce.esfinge.common.controleCompetencia;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;

import java.io.Serializable;

public class FrameworkControleCompetencia implements IControleCompetencia, Serializable{
	
  private static final long serialVersionUID = 1L;
  private Integer identificador;
	private boolean indicativotravado;
	private Integer identificadorunidadegestora;
	private ICompetencia competencia;

	public boolean isIndicativotravado() {
		return indicativotravado;
	}

	public Integer getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Integer identificador) {
		this.identificador = identificador;
	}

	public Integer getIdentificadorunidadegestora() {
		return identificadorunidadegestora;
	}

	public void setIdentificadorunidadegestora(Integer identificadorunidadegestora) {
		this.identificadorunidadegestora = identificadorunidadegestora;
	}

	public void setIndicativotravado(boolean indicativotravado) {
		this.indicativotravado = indicativotravado;
	}

  public ICompetencia getCompetencia() {
    return competencia;
  }

  public void setCompetencia(ICompetencia competencia) {
    this.competencia = competencia;
  }
  
	/**
	 * Fields are appended in the order id, comp, idUG, indTravado, and null values print as
	 * "null". comp uses the competencia's own toString, so id 5, no competencia, idUG 3 and
	 * unlocked give FWCC[id=5,comp=null,idUG=3,indTravado=false].
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("");
		result.append("FWCC[id=");
		result.append(identificador);
		result.append(",comp=");
		result.append(competencia);
		result.append(",idUG=");
		result.append(identificadorunidadegestora);
		result.append(",indTravado=");
    result.append(indicativotravado);
    result.append("]");
		return result.toString();
	}


}
