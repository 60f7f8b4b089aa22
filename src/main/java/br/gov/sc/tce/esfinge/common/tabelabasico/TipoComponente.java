/*
 * Lookup-table entry for a TipoComponente. Its named code and description accessors delegate to
 * TabelaBasica's codigo and descricao, and its id accessors delegate to identificador.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoComponente;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoComponente extends TabelaBasica implements Serializable, ITipoComponente {
    public int getCodigoTipoComponente() {
        return super.getCodigo();
    }
    public void setCodigoTipoComponente(int codigoTipoComponente) {
        super.setCodigo(codigoTipoComponente);
    }

    public String getDescricaoTipoComponente() {
        return super.getDescricao();
    }
    public void setDescricaoTipoComponente(String descricaoTipoComponente) {
        super.setDescricao(descricaoTipoComponente);
    }

    public long getId() {
        return super.getIdentificador();
    }
    public void setId(long id) {
        // Narrowing cast: getId returns the stored int widened to long, so a round trip holds only
        // for ids within int range.
        super.setIdentificador((int)id);
    }
}
