/*
 * Lookup-table entry for a TipoComissaoEquipeApoio that keeps no fields of its own. Every code,
 * description and id accessor reads or writes state inherited from TabelaBasica. The two table
 * methods give a list view one code column and one description column, in matching order.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoComissaoEquipeApoio;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Tipo de Comiss&atilde;o (ou Equipe de Apoio) que ser&aacute; respons&aacute;vel por conduzir todos
 * os atos inerentes &agrave; execu&ccedil;&atilde;o de Certame Licitat&oacute;rio.
 *
 */
public class TipoComissaoEquipeApoio extends TabelaBasica implements 
        Serializable, IListTableObject, ITipoComissaoEquipeApoio {

    public int getCodigoTipoComissaoEquipeApoio() {
        return super.getCodigo();
    }

    public void setCodigoTipoComissaoEquipeApoio(int codigoTipoComissaoEquipeApoio) {
        super.setCodigo(codigoTipoComissaoEquipeApoio);
    }

    public String getDescricaoTipoComissaoEquipeApoio() {
        return super.getDescricao();
    }

    public void setDescricaoTipoComissaoEquipeApoio(String descricaoTipoComissaoEquipeApoio) {
        super.setDescricao(descricaoTipoComissaoEquipeApoio);
    }

    @Override
    public long getId() {
        return super.getIdentificador();
    }

    @Override
    public void setId(long id) {
        // The long id is narrowed to int before it is stored, so only ids within int range come
        // back unchanged from getId.
        super.setIdentificador((int) id);
    }

    @Override
    public String[] getColumnNamesForTable() {
        // Position matters: the first name labels the code cell and the second labels the
        // description cell of getValuesForTable.
        return new String[]{"TipoComissaoEquipeApoio.0","TipoComissaoEquipeApoio.1"};
    }

    @Override
    public String[] getValuesForTable() {
        // The code is rendered in decimal, so 7 becomes "7". The description is placed in the
        // array as returned, so a null description gives a null cell.
        return new String[]{String.valueOf(getCodigoTipoComissaoEquipeApoio()),getDescricaoTipoComissaoEquipeApoio()};
    }


}
