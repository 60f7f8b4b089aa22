/*
 * Lookup-table entry for a TipoCompetencia. Its code and description accessors are aliases for
 * TabelaBasica's codigo and descricao, and its id accessors map onto the inherited identificador.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoCompetencia;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoCompetencia extends TabelaBasica implements Serializable, ITipoCompetencia {
    public int getCodigoTipoCompetencia() {
        return super.getCodigo();
    }
    public void setCodigoTipoCompetencia(int codigoTipoCompetencia) {
        super.setCodigo(codigoTipoCompetencia);
    }

    public String getDescricaoTipoCompetencia() {
        return super.getDescricao();
    }
    public void setDescricaoTipoCompetencia(String descricaoTipoCompetencia) {
        super.setDescricao(descricaoTipoCompetencia);
    }

    public long getId() {
        return super.getIdentificador();
    }
    public void setId(long id) {
        // The cast keeps only the low 32 bits, so an id above int range is not returned intact by
        // getId.
        super.setIdentificador((int)id);
    }
}
