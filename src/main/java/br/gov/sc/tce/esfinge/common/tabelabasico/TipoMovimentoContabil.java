/*
 * Exposes an accounting-movement type over TabelaBasica. Besides code, description and identifier,
 * it reaches the inherited activation and deactivation dates through all-lowercase accessor names.
 * Each getter and setter forwards straight to the matching superclass method without adding state.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoMovimentoContabil;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.util.Date;

public class TipoMovimentoContabil extends TabelaBasica implements
	Serializable, IListTableObject, IValidator, ITipoMovimentoContabil {

    public int getCodigotipomovimentocontabil() {
	return super.getCodigo();
    }

    public void setCodigotipomovimentocontabil(int codigotipomovimentocontabil) {
	super.setCodigo(codigotipomovimentocontabil);
    }

    /**
     * Both date pairs pass values through with no conversion, so a null given to setDataativacao
     * or setDatadesativacao reaches the superclass setter as null.
     */
    public Date getDataativacao() {
	return super.getDataAtivacao();
    }

    public void setDataativacao(Date dataativacao) {
	super.setDataAtivacao(dataativacao);
    }

    public Date getDatadesativacao() {
	return super.getDataDesativacao();
    }

    public void setDatadesativacao(Date datadesativacao) {
	super.setDataDesativacao(datadesativacao);
    }

    public String getDescricaotipomovimentocontabil() {
	return super.getDescricao();
    }

    public void setDescricaotipomovimentocontabil(
	    String descricaotipomovimentocontabil) {
	super.setDescricao(descricaotipomovimentocontabil);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * The int cast means getId returns the low 32 bits of what was set. An id of 4294967301L comes
     * back as 5.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public String[] getValuesForTable() {
	return null;
    }

    public String[] getColumnNamesForTable() {
	return null;
    }

    public void validate() throws SfingeValidateException {
    }

}
