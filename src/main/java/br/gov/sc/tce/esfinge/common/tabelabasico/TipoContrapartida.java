/*
 * Lookup-table entry for a TipoContrapartida. It exposes its code as long while storing it in
 * TabelaBasica's int codigo, and it turns code and description into a two-cell row for list
 * tables.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoContrapartida;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Cadastro para tipos de contrapartidas e garantias do plano de trabalho de conv&ecirc;nio.
 *
 */
public class TipoContrapartida extends TabelaBasica implements
	Serializable, IListTableObject, ITipoContrapartida {

    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    public long getId() {
	return super.getIdentificador();
    }

    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public long getCodigoTipoContrapartida() {
	return super.getCodigo();
    }

    public void setCodigoTipoContrapartida(long codigoTipoContrapartida) {
	// The long code is cast to int, so only values within int range survive;
	// getCodigoTipoContrapartida widens the stored int back.
	super.setCodigo((int) codigoTipoContrapartida);
    }

    public String getDescricaoTipoContrapartida() {
	return super.getDescricao();
    }

    public void setDescricaoTipoContrapartida(String descricaoTipoContrapartida) {
	super.setDescricao(descricaoTipoContrapartida);
    }

    public String[] getValuesForTable() {
	return new String[]{
	    Long.toString(getCodigoTipoContrapartida()),
	    getDescricaoTipoContrapartida()};
    }

    public String[] getColumnNamesForTable() {
	// The first column name differs from TipoDocumentoComprobatorio's, while the second name is
	// the same in both classes.
	return new String[]{"PnlCadPrestacaoContas.83","PnlCadPartLicitacao.11"};
    }
}
