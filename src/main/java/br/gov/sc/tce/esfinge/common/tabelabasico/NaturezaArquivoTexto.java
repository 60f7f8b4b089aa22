/*
 * Holds one natureza de arquivo texto entry using TabelaBasica's code, description and identifier,
 * and carries public code constants that other code can compare against
 * getCodigoNaturezaArquivoTexto. It implements no matching domain interface. Its accessors call
 * the inherited methods without super, so a subclass that overrides getCodigo or setCodigo would
 * have its override used.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

/**
 * Classe que possui dados da natureza do arquivo texto, atualmente uma tabela de domínio mantida pelo TCE
 * 
 */
public class NaturezaArquivoTexto extends TabelaBasica implements Serializable, IListTableObject {

	/**
	 * A fixed value keeps serialized instances readable after compatible class changes, instead of
	 * relying on the computed default.
	 */
	private static final long serialVersionUID = -7856107132735571918L;

    public long getId() {
        return super.getIdentificador();
    }

    public void setId(long id) {
        // The narrowing cast keeps only the low 32 bits, so an id must fit in an int to read back
        // unchanged.
        super.setIdentificador((int) id);
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        return new String[] {"NaturezaArquivo.0", "NaturezaArquivo.1"  };
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // Reads getCodigo and getDescricao directly. These are the same values the named accessors
        // below return.
        return new String[] {String.valueOf(getCodigo()),getDescricao() };
    }

    public static int NATUREZA_OUTROS = 99;
	public static int MSG_ERRO_NATUREZA_INVALIDA = 51338;
	/**
	 * Constants declared static final int are compile-time constants inlined into the classes that
	 * use them, so changing one requires recompiling those classes.
	 */
	public static final int NATUREZA_COD_08 = 8 ;
	public static final int NATUREZA_COD_09 = 9 ;
	
	public static final int ATO_JULGAMENTO_HABILITACAO = 13;
	public static final int ATO_JULGAMENTO_PROPOSTA_TECNICA = 14;
	public static final int ATO_JULGAMENTO_PROPOSTA_PRECOS = 15;
	public static final int ATO_JULGAMENTO_HABILITACAO_PROPOSTAPRECOS = 16;
	public static final int PLANO_DE_TRABALHO_DE_CONVENIO = 17;
	
	public int getCodigoNaturezaArquivoTexto() {
        // Returns the inherited code. There is no separate field.
        return getCodigo();
    }

    public void setCodigoNaturezaArquivoTexto(int codigoNaturezaArquivoTexto) {
        setCodigo(codigoNaturezaArquivoTexto);
    }

    public String getDescricaoNaturezaArquivoTexto() {
        return getDescricao();
    }

    public void setDescricaoNaturezaArquivoTexto(String descricaoNaturezaArquivoTexto) {
        setDescricao(descricaoNaturezaArquivoTexto);
    }

}
