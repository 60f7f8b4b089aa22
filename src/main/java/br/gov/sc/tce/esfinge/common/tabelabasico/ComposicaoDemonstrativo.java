/*
 * Stores a row number, a column number, three Boolean flags and links to a VersaoDemonstrativo and
 * a Componente. It also exposes the identifier and description that TabelaBasica keeps, through
 * getId/setId and the componente-name accessors, and has no fields of its own for them. Of the
 * three flags, only obrigatoriedade gets a non-null default when read. The other two return
 * exactly what was set, including null.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IComposicaoDemostrativo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class ComposicaoDemonstrativo extends TabelaBasica implements Serializable, IComposicaoDemostrativo {
    private int numeroLinha;
    private int numeroColuna;
    private Boolean indicativoNegrito;
    private VersaoDemonstrativo versaoDemonstrativo;
    private Componente componente;
    private Boolean indicativoObrigatoriedade;
    private Boolean indicativoZeroValido;

    public Componente getComponente() {
        return this.componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }

    public long getId() {
        return super.getIdentificador();
    }

    public void setId(long id) {
        // The long is narrowed to int before it is stored, so ids outside int range keep only
        // their low 32 bits. getId widens the stored int back, so only values within int range
        // survive a setId/getId round trip unchanged.
        super.setIdentificador((int) id);
    }

    /**
     * Returns the boxed field as is, so a caller that unboxes it gets a NullPointerException if no
     * value was set.
     */
    public Boolean isIndicativoNegrito() {
        return this.indicativoNegrito;
    }

    public void setIndicativoNegrito(Boolean indicativoNegrito) {
        this.indicativoNegrito = indicativoNegrito;
    }

    public String getNomeComponenteDemonstrativo() {
        return super.getDescricao();
    }

    /**
     * The name is stored as the inherited description, so this setter and
     * TabelaBasica.setDescricao overwrite the same value.
     */
    public void setNomeComponenteDemonstrativo(String nomeComponenteDemonstrativo) {
        super.setDescricao(nomeComponenteDemonstrativo);
    }

    public int getNumeroColuna() {
        return this.numeroColuna;
    }

    public void setNumeroColuna(int numeroColuna) {
        this.numeroColuna = numeroColuna;
    }

    public int getNumeroLinha() {
        return this.numeroLinha;
    }

    public void setNumeroLinha(int numeroLinha) {
        this.numeroLinha = numeroLinha;
    }

    public VersaoDemonstrativo getVersaoDemonstrativo() {
        return this.versaoDemonstrativo;
    }

    public void setVersaoDemonstrativo(VersaoDemonstrativo versaoDemonstrativo) {
        this.versaoDemonstrativo = versaoDemonstrativo;
    }

    /**
     * Retorna false quando o indicativo nao foi informado.
     */
    public Boolean getIndicativoObrigatoriedade() {
        // Example: a null field gives false and TRUE gives TRUE, so callers may unbox this getter
        // without a null check, unlike getIndicativoZeroValido.
        return this.indicativoObrigatoriedade == null ? new Boolean(false) : this.indicativoObrigatoriedade;
    }

    public void setIndicativoObrigatoriedade(Boolean indicativoObrigatoriedade) {
        this.indicativoObrigatoriedade = indicativoObrigatoriedade;
    }

    /**
     * No default here: this returns null until setIndicativoZeroValido is called with a value.
     */
    public Boolean getIndicativoZeroValido() {
        return indicativoZeroValido;
    }

    public void setIndicativoZeroValido(Boolean indicativoZeroValido) {
        this.indicativoZeroValido = indicativoZeroValido;
    }
}
