/*
 * Describes a text-file type for accountability submissions as a TabelaBasica row, with code,
 * description and id in the inherited fields. The long setters narrow to int. Its table row gives
 * the code and then the description, matching the two header keys in order.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoArquivoTextoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoArquivoTextoPrestacaoTCE extends TabelaBasica implements Serializable, 
	IListTableObject, ITipoArquivoTextoPrestacaoTCE {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * the class stays compatible. The sibling classes rely on the computed default instead.
	 */
	private static final long serialVersionUID = 1L;

	public long getId(){
		return super.getIdentificador();
	}
	
	public void setId(long id) {
		super.setIdentificador((int)id);
	}

    public long getCodigoTipoArquivoTexto(){
        return super.getCodigo();
    }

    public void setCodigoTipoArquivoTexto(long codigoTipoArquivoTexto){
        super.setCodigo((int)codigoTipoArquivoTexto);
    }

    public String getDescricaoTipoArquivoTexto(){
    	return super.getDescricao();
    }

    public void setDescricaoTipoArquivoTexto(String descricaoTipoArquivoTexto){
        super.setDescricao(descricaoTipoArquivoTexto);
    }

    public String[] getValuesForTable(){
    	String vlsTabela[] = {Long.toString(getCodigoTipoArquivoTexto()), 
    		getDescricaoTipoArquivoTexto()};
    	return vlsTabela;
    }

    public String[] getColumnNamesForTable(){
    	String cnlsTabela[] = {"PnlCadPrestacaoContas.82", "PnlCadPartLicitacao.11"};
    	return cnlsTabela;
    }

}
