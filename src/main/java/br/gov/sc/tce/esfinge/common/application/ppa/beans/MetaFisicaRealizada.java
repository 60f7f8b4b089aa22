/*
 * Records the quantity achieved in a given year for a MetaFisicaAcao, as a serializable bean with
 * plain getters and setters. It does no validation and has no table support. Its long id is also
 * reachable as an int through IObjectIdentifier.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class MetaFisicaRealizada implements Serializable, IObjectIdentifier, IMetaFisicaRealizada {

    private long id;
    private int anoRealizacao;
    private int competencia;
    /**
     * A double, so fractional achieved quantities are kept, and no range is enforced.
     */
    private double quantidadeUnidadeRealizada;
    // classes associadas a MetaFisicaRealizada
    private MetaFisicaAcao metaFisicaAcao = null;
    private int identificadorUnidadeGestora;

    public int getAnoRealizacao() {
        return anoRealizacao;
    }

    public void setAnoRealizacao(int anoRealizacao) {
        this.anoRealizacao = anoRealizacao;
    }

    public int getCompetencia() {
        return competencia;
    }

    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MetaFisicaAcao getMetaFisicaAcao() {
        return metaFisicaAcao;
    }

    public void setMetaFisicaAcao(MetaFisicaAcao metaFisicaAcao) {
        this.metaFisicaAcao = metaFisicaAcao;
    }

    public double getQuantidadeUnidadeRealizada() {
        return quantidadeUnidadeRealizada;
    }

    public void setQuantidadeUnidadeRealizada(double quantidadeUnidadeRealizada) {
        this.quantidadeUnidadeRealizada = quantidadeUnidadeRealizada;
    }

    /**
     * Casts the long id to int, keeping only the low 32 bits; setIdentificador and setId both
     * write the same field.
     */
    public int getIdentificador() {
        return (int) this.id;
    }

    public void setIdentificador(int identificador) {
        this.id = identificador;
    }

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
