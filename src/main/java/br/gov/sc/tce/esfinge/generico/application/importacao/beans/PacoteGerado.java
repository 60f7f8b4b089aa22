/*
 * Records a generated package: its int identifier, the date it was produced, and the ids of the
 * competencia and the management unit it belongs to. The beans keyed by a long id cast on every
 * read, but here the identifier is stored directly as an int and returned unchanged.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * <b>Title:</b> PacoteGerado
 * </p>
 * <p>
 * <b>Description:</b>  Contém o bean para controle da geração de pacotes.
 * </p>
 */
public final class PacoteGerado implements Serializable, IObjectIdentifier {
	private int identificador;
	/**
	 * Held as given. The getter returns this same Date instance, so a caller that changes it also
	 * changes this bean.
	 */
	private Date dataPacoteGerado;
	/**
	 * Stores only the competencia id as an int, not a related object.
	 */
	private int identificadorCompetencia;
	private int identificadorUnidadeGestora;

	/**
     * @return the dataPacoteGerado
     */
    public Date getDataPacoteGerado() {
        return this.dataPacoteGerado;
    }

    /**
     * @param dataPacoteGerado the dataPacoteGerado to set
     */
    public void setDataPacoteGerado(Date dataPacoteGerado) {
        this.dataPacoteGerado = dataPacoteGerado;
    }

	@Override
	public int getIdentificador() {
		return this.identificador;
	}

	@Override
	public void setIdentificador( int identificador ) {
		this.identificador = identificador;
	}

	public int getIdentificadorCompetencia() {
		return this.identificadorCompetencia;
	}

	public void setIdentificadorCompetencia(int identificadorCompetencia) {
		this.identificadorCompetencia = identificadorCompetencia;
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora ) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;		
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

}
