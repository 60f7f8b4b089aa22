/*
 * Holds a physical target for a PPA action: a unit-of-measure description and a quantity, tied to
 * an AcaoPPA, an update type and a legal text. validate checks these in a fixed order and throws
 * the code of the first failure. The table methods expose only the unit description, as a single
 * column, and an int identifier view is offered over the long id.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

public class MetaFisicaAcao implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IMetaFisicaAcao {

    private long id;
    private String descricaounidademedida;
    private double qtdeunidademedida;
    private int competencia;
    private TipoAtualizacao tipoatualizacao;
    private TextoJuridico textojuridico;
    /**
     * validate reads this action's getId() and getPrograma(), so the action must be set before
     * validating.
     */
    private AcaoPPA acaoppa;

    private int identificadorUnidadeGestora;

    public double getQtdeunidademedida() {
        return qtdeunidademedida;
    }

    public void setQtdeunidademedida(double qt) {
        this.qtdeunidademedida = qt;
    }

    public String getDescricaounidademedida() {
        return descricaounidademedida;
    }

    public void setDescricaounidademedida(String descr) {
        this.descricaounidademedida = descr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TextoJuridico getTextojuridico() {
        return textojuridico;
    }

    public void setTextojuridico(TextoJuridico textojuridico) {
        this.textojuridico = textojuridico;
    }

    public TipoAtualizacao getTipoatualizacao() {
        return tipoatualizacao;
    }

    public void setTipoatualizacao(TipoAtualizacao tipoatualizacao) {
        this.tipoatualizacao = tipoatualizacao;
    }

    public AcaoPPA getAcaoPPA() {
        return acaoppa;
    }

    public void setAcaoPPA(AcaoPPA acaoppa) {
        this.acaoppa = acaoppa;
    }

    public int getCompetencia() {
        return competencia;
    }

    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    public String[] getColumnNamesForTable() {
        return new String[] { "PnlMetaFisicaAcao.11" };
    }

    public String[] getValuesForTable() {
        return new String[] { this.getDescricaounidademedida() };
    }

    /**
     * Calls tipoatualizacao.getId() directly, so a TipoAtualizacao must be set before this runs;
     * an id of 0 throws 1011. The program check runs only when an action is present. A null action
     * therefore skips it and fails with 1007, as does an action whose id is still 0.
     */
    public void validate() throws SfingeValidateException {
        // tipo de atualizacao
        if (this.tipoatualizacao.getId() == 0) {
            // Tipo de atualização é obrigatório.
            throw new SfingeValidateException(1011L);
        }

        // texto juridico
        if (this.textojuridico == null) {
            throw new SfingeValidateException(1116L);
        }

        // Programa
        if (this.acaoppa != null && this.acaoppa.getPrograma() == null) {
            // O programa é obrigatório.
            throw new SfingeValidateException(1012L);
        }

        // Ação
        if ((this.acaoppa == null) || (this.acaoppa.getId() == 0)) {
            // É necessário selecionar a ação.
            throw new SfingeValidateException(1007L);
        }

        // Unidade de Medida

        if (this.descricaounidademedida == null || this.descricaounidademedida.trim().equals("")) {
            // The description is trimmed before the test, so one made only of spaces is rejected
            // here.
            throw new SfingeValidateException(1102L);
        }

        // Qtde Unidade de Medida

        if (this.qtdeunidademedida == 0) {
            // Only exactly zero is rejected; negative and fractional quantities pass.
            throw new SfingeValidateException(1003L);
        }
    }

    /**
     * Narrows the long id to int (low 32 bits); setIdentificador writes the same field that getId
     * returns.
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
