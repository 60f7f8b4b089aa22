/*
 * Presents a TabelaBasica row as an agreement-participation type. The accessors forward to the
 * inherited code, description and identifier, and the table methods produce a two-column row whose
 * values line up with their message keys.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoParticipacaoConvenio;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoParticipacaoConvenio extends TabelaBasica implements
	Serializable, IListTableObject, ITipoParticipacaoConvenio {

    public int getCodigoTipoParticipacaoConvenio() {
	return super.getCodigo();
    }

    public void setCodigoTipoParticipacaoConvenio(
	    int codigoTipoParticipacaoConvenio) {
	super.setCodigo(codigoTipoParticipacaoConvenio);
    }

    public String getDescricaoTipoParticipacaoConvenio() {
	return super.getDescricao();
    }

    public void setDescricaoTipoParticipacaoConvenio(
	    String descricaoTipoParticipacaoConvenio) {
	super.setDescricao(descricaoTipoParticipacaoConvenio);
    }

    public long getId() {
	return super.getIdentificador();
    }

    /**
     * The int cast truncates ids outside int range, so 4294967301L is stored as 5.
     */
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
	return new String[] { "PnlCadParticipantesConvenio.7",
		"PnlCadParticipantesConvenio.8" };
    }

    /**
     * The first entry is the code as a decimal string, the second the description, matching the
     * key order above. Code 2 with "Y" gives {"2", "Y"}.
     */
    public String[] getValuesForTable() {
	return new String[] {
		String.valueOf(getCodigoTipoParticipacaoConvenio()),
		getDescricaoTipoParticipacaoConvenio() };
    }

}
