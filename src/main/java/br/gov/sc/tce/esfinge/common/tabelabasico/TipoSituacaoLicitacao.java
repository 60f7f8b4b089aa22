/*
 * Presents a bidding-status type record on top of TabelaBasica and names the codes 1, 2 and 3 as
 * constants. For list views it supplies the code, run through Util.formataZeroEsquerda with width
 * 2, together with the inherited description.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoSituacaoLicitacao extends TabelaBasica implements Serializable,IListTableObject {

	private static final long serialVersionUID = 1798903163185880618L;
	
	/**
	 * These constants name the values the inherited code takes for each status, letting callers
	 * compare getCodigo() against them.
	 */
	public static final int HOMOLOGADA = 1;
	public static final int REVOGADA = 2; 
	public static final int ANULADA = 3;
	
	public static final int MSG_REGISTRO_NAO_ENCONTRADO = 51471;
	
    /**
     * Construtor default
     */
    public TipoSituacaoLicitacao() {}
    
	
    /**
     * Construtor com identificador do tipo de situação de licitação
     * @param identificador - do tipo de situação de licitação
     */
    public TipoSituacaoLicitacao(int identificador) {
        // The identifier goes straight to the TabelaBasica constructor.
        super(identificador);
    }
    
    
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
	 */
	public String[] getValuesForTable() {
		// String.valueOf on the already formatted String returns it unchanged, or the text "null"
		// if the formatter returned null.
		return new String[] {String.valueOf(this.getCodigoFormatado()),this.getDescricao()};
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
	 */
	public String[] getColumnNamesForTable() {
		return new String[] {"TipoSituacaoLicitacaoList.0", "TipoSituacaoLicitacaoList.1"};
	}
	
	public String getCodigoFormatado() {
		// The stored code and the width 2 are passed to Util.formataZeroEsquerda.
		return Util.formataZeroEsquerda(this.getCodigo(), 2);
	}
	
}
