/*
 * Holds a sequence number, a code string, a name, an analytic flag, a level and a separate integer
 * identificador. The description, id and validity dates live in TabelaBasica. The validity-start
 * and validity-end accessors read and write TabelaBasica's activation and deactivation dates, so
 * both views of those dates always agree. Apart from these shared inherited values, every setter
 * writes only its own field.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.IElencoContaPadrao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe que representa um objeto do plano padrão de contas da base de dados
 */
public class ElencoContaPadrao extends TabelaBasica implements Serializable, IListTableObject, IValidator, IElencoContaPadrao {
    private int numeroSequencial;
    /**
     * Kept as a String here, separate from the inherited int codigo, which this class never reads
     * or writes.
     */
    private String codigoConta;
    private String nomeConta;
    private boolean indicativoContaAnalitica;
    private int numeroNivel;
    /**
     * Separate from the inherited identificador that getId returns. The two are set independently,
     * and nothing here keeps them equal.
     */
    private int identificadorElencoContaPadrao;

    public long getId() {
        return super.getIdentificador();
    }

    public int getNumeroSequencial() {
        return this.numeroSequencial;
    }

    public String getCodigoConta() {
        return this.codigoConta;
    }

    public String getNomeConta() {
        return this.nomeConta;
    }

    public boolean getIndicativoContaAnalitica() {
        return this.indicativoContaAnalitica;
    }

    /**
     * The account description is the inherited descricao, which is a different value from
     * nomeConta.
     */
    public String getDescricaoConta() {
        return super.getDescricao();
    }

    public int getNumeroNivel() {
        return this.numeroNivel;
    }

    public Date getDataInicioValidade() {
        // Reads TabelaBasica's activation date, the same value that setDataInicioValidade writes.
        return super.getDataAtivacao();
    }

    public Date getDataFimValidade() {
        return super.getDataDesativacao();
    }

    public int getIdentificadorElencoContaPadrao() {
        return this.identificadorElencoContaPadrao;
    }


    public void setId(long id) {
        // The long is cast to int, so ids outside int range do not survive a round trip through
        // getId.
        super.setIdentificador((int) id);
    }

    public void setNumeroSequencial(int numeroSequencial) {
        this.numeroSequencial = numeroSequencial;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public void setNomeConta(String nomeConta) {
        this.nomeConta = nomeConta;
    }

    public void setIndicativoContaAnalitica(boolean indicativoContaAnalitica) {
        this.indicativoContaAnalitica = indicativoContaAnalitica;
    }

    public void setDescricaoConta(String descricaoConta) {
        super.setDescricao(descricaoConta);
    }

    public void setNumeroNivel(int numeroNivel) {
        this.numeroNivel = numeroNivel;
    }

    public void setDataInicioValidade(Date dataInicioValidade) {
        super.setDataAtivacao(dataInicioValidade);
    }

    public void setDataFimValidade(Date dataFimValidade) {
        // Writes the inherited deactivation date, so getDataDesativacao and getDataFimValidade
        // return the same value.
        super.setDataDesativacao(dataFimValidade);
    }

    public void setIdentificadorElencoContaPadrao(int identificadorElencoContaPadrao) {
        this.identificadorElencoContaPadrao = identificadorElencoContaPadrao;
    }

    public void validate() throws SfingeValidateException {

    }

    public String[] getValuesForTable() {
        return null;
    }

    public String[] getColumnNamesForTable() {
        return null;
    }
}
