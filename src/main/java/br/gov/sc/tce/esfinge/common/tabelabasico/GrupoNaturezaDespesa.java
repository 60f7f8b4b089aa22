/*
 * Presents TabelaBasica's codigo, descricao and identificador through IGrupoNaturezaDespesa names
 * and renders a two-column list row. The row shows the raw code, while getCodigoFormatado offers a
 * width-1 form through Util.formataZeroEsquerda.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.interfaces.IGrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe de Bussiness que representa um objeto de grupo da natureza da despesa na base de dados
 */
public class GrupoNaturezaDespesa extends TabelaBasica implements Serializable, IListTableObject, IGrupoNaturezaDespesa {

    public int getCodigoGrupoNatureza() {
        return super.getCodigo();
    }

    public void setCodigoGrupoNatureza(int codigoGrupoNatureza) {
        super.setCodigo(codigoGrupoNatureza);
    }

    public String getDescricaoGrupoNatureza() {
        return super.getDescricao();
    }

    public void setDescricaoGrupoNatureza(String descricaoGrupoNatureza) {
        super.setDescricao(descricaoGrupoNatureza);
    }

    public long getId() {
        return super.getIdentificador();
    }

    public void setId(long id) {
        // The cast to int means ids outside int range are not preserved by getId.
        super.setIdentificador((int) id);
    }

    public String[] getColumnNamesForTable() {
        // The keys share the PnlCadDotacao prefix with ElementoDespesa's .17 and .18. Their order
        // must match getValuesForTable.
        return new String[]{"PnlCadDotacao.13", "PnlCadDotacao.14"};
    }

    public String[] getValuesForTable() {
        // Integer.toString of the raw code, e.g. 4 gives "4"; getCodigoFormatado is not used here.
        return new String[]{Integer.toString(this.getCodigoGrupoNatureza()), this.getDescricaoGrupoNatureza()};
    }

    public String getCodigoFormatado() {
        // Width 1 is passed to Util.formataZeroEsquerda, and only callers of this method see the
        // result.
        return Util.formataZeroEsquerda(this.getCodigo(), 1);
    }
}
