/*
 * Presents a report version record on top of TabelaBasica. The inherited code holds the version
 * number and the description holds the header title. It also keeps a reference to the owning
 * Demonstrativo. It does not implement IListTableObject, so it supplies no list row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IVersaoDemonstrativo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class VersaoDemonstrativo extends TabelaBasica implements Serializable, IVersaoDemonstrativo {
    /**
     * This is the only state kept outside the superclass. It stays null until setDemonstrativo is
     * called, and getDemonstrativo returns the same reference.
     */
    private Demonstrativo demonstrativo;
	
	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long identificador) {
		super.setIdentificador((int)identificador);
	}
	
	public int getNumeroVersao(){
		return super.getCodigo();
	}

	public void setNumeroVersao(int numeroVersao) {
		// The version number is stored as the inherited int code, with no narrowing.
		super.setCodigo(numeroVersao);
	}

	public String getDescricaoTituloCabecalho(){
		return super.getDescricao();
	}

	public void setDescricaoTituloCabecalho(String descricaoTituloCabecalho) {
		super.setDescricao(descricaoTituloCabecalho);
	}

    public Demonstrativo getDemonstrativo() {
        return demonstrativo;
    }

    public void setDemonstrativo(Demonstrativo demonstrativo) {
        this.demonstrativo = demonstrativo;
    }
	
	
}
