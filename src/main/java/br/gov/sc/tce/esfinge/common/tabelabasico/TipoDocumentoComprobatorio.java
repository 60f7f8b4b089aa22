/*
 * Lookup-table entry for a TipoDocumentoComprobatorio. Its code is exposed as long but kept in
 * TabelaBasica's int codigo, and code and description are turned into a two-cell list-table row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoDocumentoComprobatorio;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Cadastro para tipos de documentos comprobat&oacute;rios do plano de trabalho de conv&ecirc;nio.
 *
 */
public class TipoDocumentoComprobatorio extends TabelaBasica implements Serializable, IListTableObject, ITipoDocumentoComprobatorio {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;
    
    public long getId() {
	return super.getIdentificador();
    }
    public void setId(long id) {
	super.setIdentificador((int) id);
    }

    public long getCodigoTipoDocumento() {
	return super.getCodigo();
    }
    public void setCodigoTipoDocumento(long codigoTipoDocumento) {
	// The long code is narrowed to int, so values beyond int range wrap before they are stored.
	super.setCodigo((int) codigoTipoDocumento);
    }

    public String getDescricaoTipoDocumento() {
	return super.getDescricao();
    }
    public void setDescricaoTipoDocumento(String descricaoTipoDocumento) {
	super.setDescricao(descricaoTipoDocumento);
    }

    public String[] getValuesForTable() {
	return new String[]{
	    Long.toString(getCodigoTipoDocumento()),
	    getDescricaoTipoDocumento()};
    }

    public String[] getColumnNamesForTable() {
	// The description column shares its name with TipoContrapartida, and only the first name is
	// specific to this class.
	return new String[]{"PnlCadPrestacaoContas.81","PnlCadPartLicitacao.11"};
    }

}
