/*
 * Holds one additional-credit funding source record: a value, a competencia, the legal text behind
 * it and a RecursoCreditoAdicional classification, exposed through plain getters and setters for
 * IFonteRecursoCreditoAdicional. Callers set the fields, then call validate, which checks the
 * legal text, the classification and the value in that order and throws SfingeValidateException
 * with the first failing code. The identifier methods expose id to generic code as an int named
 * "id".
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

public class FonteRecursoCreditoAdicional implements Serializable, IValidator, IObjectIdentifier,
IFonteRecursoCreditoAdicional {

    /**
     * Primary key; generic code sees it narrowed to int through getIdentificador.
     */
    private long id;

    /**
     * validate rejects exactly zero; negative amounts pass.
     */
    private double valorRecurso;

    /**
     * Stored and exposed only; validate does not look at it.
     */
    private int competencia;

    private TextoJuridico textoJuridico;

    private RecursoCreditoAdicional recursoCreditoAdicional;

    /**
     * Stored and exposed only; nothing in this class reads it.
     */
    private int identificadorUnidadeGestora;

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#getCompetencia()
     */
    public int getCompetencia() {
        return competencia;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#setCompetencia(int)
     */
    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#getId()
     */
    public long getId() {
        return id;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#setId(long)
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional
     * #getRecursoCreditoAdicional()
     */
    public RecursoCreditoAdicional getRecursoCreditoAdicional() {
        return recursoCreditoAdicional;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional
     *      #setRecursoCreditoAdicional(br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional)
     */
    public void setRecursoCreditoAdicional(RecursoCreditoAdicional recursoCreditoAdicional) {
        this.recursoCreditoAdicional = recursoCreditoAdicional;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#getTextoJuridico()
     */
    public TextoJuridico getTextoJuridico() {
        return textoJuridico;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional
     *      #setTextoJuridico(br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico)
     */
    public void setTextoJuridico(TextoJuridico textoJuridico) {
        this.textoJuridico = textoJuridico;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#getValorRecurso()
     */
    public double getValorRecurso() {
        return valorRecurso;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IFonteRecursoCreditoAdicional#setValorRecurso(double)
     */
    public void setValorRecurso(double valorRecurso) {
        this.valorRecurso = valorRecurso;
    }

	/**
     * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
     */
    public void validate() throws SfingeValidateException {
        // The first failing check wins, so a record with neither legal text nor classification
        // reports 6204, never 6205. Only null tests on references are made here and nothing is
        // dereferenced, so validate can run on a freshly constructed object and report the first
        // gap.
        if (this.getTextoJuridico() == null) {
            throw new SfingeValidateException(6204);
        }

        if (this.getRecursoCreditoAdicional() == null) {
            throw new SfingeValidateException(6205);
        }

        // Compares the double exactly with zero, so 0.0 fails while any nonzero amount, including
        // a negative one, passes.
        if (this.getValorRecurso() == 0) {
            throw new SfingeValidateException(6206);
        }
    }

    /**
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
     */
    public int getIdentificador() {
        // Keeps only the low 32 bits of id; an id above Integer.MAX_VALUE does not round-trip
        // through setIdentificador, which widens the int back to long.
        return (int) id;
    }

    /**
     * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
     */
    public void setIdentificador(int identificador) {
        this.id = identificador;
    }

    /**
     * Name of the field that carries the identifier, for generic code that locates it by name.
     */
    public String getIdentificadorAttributeName() {
        return "id";
    }

    /**
     * @return o campo identificadorUnidadeGestora
     */
    public int getIdentificadorUnidadeGestora() {
        return identificadorUnidadeGestora;
    }

    /**
     * @param identificadorUnidadeGestora o campo identificadorUnidadeGestora a ser definido
     */
    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
        this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }

}
