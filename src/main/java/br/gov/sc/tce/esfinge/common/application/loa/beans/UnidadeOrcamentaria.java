/*
 * Represents one budget unit tied to an Orcamento and to an executing UnidadeGestora, and checks
 * its own required fields before it is accepted. Callers fill the private fields through setters
 * and then call validate, which throws on the first missing item. It also supplies a two-column
 * row (code, description) for list tables and an int identifier view of its long id through
 * IObjectIdentifier.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class UnidadeOrcamentaria implements Serializable, IListTableObject, IValidator, IObjectIdentifier,
        IUnidadeOrcamentaria {

    private long id;
    private int codigoUnidadeOrcamentaria;
    private String descricaoUnidadeOrcamentaria;
    private int competencia;
    private String codigoUnidadeAux = null;
    private Orcamento orcamento;

    /**
     * Fully qualified because this package has its own UnidadeGestora bean; this field uses the
     * entidades type instead, and validate requires it to be non-null.
     */
    private br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora unidadeGestoraExecutora;

    private int identificadorUnidadeGestora;

    public int getCodigoUnidadeOrcamentaria() {
        return codigoUnidadeOrcamentaria;
    }

    public void setCodigoUnidadeOrcamentaria(int unid) {
        this.codigoUnidadeOrcamentaria = unid;
    }

    public int getCompetencia() {
        return competencia;
    }

    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    public String getDescricaoUnidadeOrcamentaria() {
        return descricaoUnidadeOrcamentaria;
    }

    public void setDescricaoUnidadeOrcamentaria(String descricaoUnidadeOrcamentaria) {
        this.descricaoUnidadeOrcamentaria = descricaoUnidadeOrcamentaria;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Orcamento getOrcamento() {
        return orcamento;
    }

    public void setOrcamento(Orcamento orcamento) {
        this.orcamento = orcamento;
    }

    public br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora getUnidadeGestoraExecutora() {
        return unidadeGestoraExecutora;
    }

    public void setUnidadeGestoraExecutora(
            final br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora unidadeGestoraExecutora) {
        this.unidadeGestoraExecutora = unidadeGestoraExecutora;

    }

    /**
     * Checks run in a fixed order and stop at the first failure: a zero code throws 2503, a null
     * or empty description 2504, and a missing executing unit 2505. A description of only spaces
     * is not empty and passes, and the Orcamento and competencia are not checked at all.
     */
    public void validate() throws SfingeValidateException {

        if (this.codigoUnidadeOrcamentaria == 0) {
            throw new SfingeValidateException(2503L);
        }

        if (this.getDescricaoUnidadeOrcamentaria() == null || this.getDescricaoUnidadeOrcamentaria().equals("")) {
            throw new SfingeValidateException(2504L);
        }

        if (this.unidadeGestoraExecutora == null) {
            throw new SfingeValidateException(2505L);
        }

    }

    public String[] getColumnNamesForTable() {
        return new String[] { "UnidadeOrcamentariaTableModel.0", "UnidadeOrcamentariaTableModel.1" };
    }

    public String[] getValuesForTable() {
        return new String[] { Integer.toString(this.getCodigoUnidadeOrcamentaria()), this
                .getDescricaoUnidadeOrcamentaria() };
    }

    /**
     * Narrows the long id to int, so only its low 32 bits survive; setIdentificador widens back
     * into the same id field that getId and setId use.
     */
    public int getIdentificador() {
        return (int) this.id;
    }

    public void setIdentificador(int identificador) {
        this.id = identificador;
    }

    /**
     * Must match the name of the field holding the identifier, so renaming id means changing this
     * string too.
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
