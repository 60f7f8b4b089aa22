/*
 * Composite key that pairs an integer identifier with a managing unit. Keys are compared by the
 * identifier and the unit's id, not by the unit object itself.
 */
package br.gov.sc.tce.esfinge.common.model.usuario;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;

import java.io.Serializable;

public class ChaveComposta implements Serializable{
	
	private int identificador;
	private IUnidadeGestora unidadeGestora;
	
	public int getIdentificador() {
		return identificador;
	}
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}
	public IUnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}
	public void setUnidadeGestora(final IUnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof ChaveComposta) {
			ChaveComposta cc = (ChaveComposta)obj;
			// Both keys need a non-null unidadeGestora, because getId is called on each. Two
			// distinct units with equal ids count as the same key.
			if ((cc.getIdentificador() == this.getIdentificador()) && (cc.getUnidadeGestora().getId() == this.getUnidadeGestora().getId())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	 /**
     * Overriding method
     */
    public int hashCode() {
        // The hash mixes the decimal text of both values with multiplier 29. It uses the same two
        // values as equals, so equal keys hash alike.
        int result = String.valueOf(getIdentificador()).hashCode();
        result = 29 * result + String.valueOf(getUnidadeGestora().getId()).hashCode();
        return result;
    }
}
