/*
 * Maps lancamento-type accessors onto the inherited TabelaBasica code, description and identifier.
 * The getters and setters change only superclass state. The class also declares the IValidator and
 * ITipoLancamento contracts, so it can be passed wherever those interfaces are expected.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoLancamento;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoLancamento extends TabelaBasica implements
	Serializable, IListTableObject, IValidator, ITipoLancamento {

    public int getCodigoTipoLancamento() {
	return super.getCodigo();
    }

    public void setCodigoTipoLancamento(int tipoLancamento) {
	super.setCodigo(tipoLancamento);
    }

    public String getDescricaoTipoLancamento() {
	return super.getDescricao();
    }

    public void setDescricaoTipoLancamento(String descricaoTipoLancamento) {
	super.setDescricao(descricaoTipoLancamento);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * The long id is narrowed by an int cast before it is stored, so only ids within int range
     * come back unchanged from getId. setId(4294967301L) keeps the low 32 bits and stores 5.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public void validate() throws SfingeValidateException {
    }

    public String[] getValuesForTable() {
	return null;
    }

    public String[] getColumnNamesForTable() {
	return null;
    }
}
