/*
 * Holds one unit's registration data as a plain serializable bean: codes, contact numbers, address
 * parts, email and site, and start, end and extinction dates. It exposes the unit's code and name
 * as a two-column row through IListTableObject. Every field is public and also has a matching
 * getter and setter that read or write it with no checks, so callers may use either path and both
 * see the same value. Numeric fields start at zero and the String and Date fields at null until
 * set, and nothing here validates them or links them to each other.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.util.Date;

public class UnidadeGestora implements Serializable, IListTableObject {

    public int id;
    public int codigoUnidade;
    /**
     * Set to null explicitly, like the other String and Date fields; getValuesForTable passes it
     * through unchanged, so an unnamed unit yields a null second cell.
     */
    public String nomeUnidade = null;
    public int codigoUnidadeConsolidadora;
    public int codigoDdd;
    public int numeroTelefone;
    public int numeroFax;
    /**
     * Kept as a long, unlike the other numeric fields, so its getter and setter take and return
     * long rather than int.
     */
    public long numeroCnpj;
    public String tipoLogradouro = null;
    public String descricaoLogradouro = null;
    public String descricaoComplementoEndereco = null;
    public String descricaoBairro = null;
    public String numeroEdificacao = null;
    public int numeroCep;
    /**
     * A plain int with no link to another UnidadeGestora object; it reads as zero until a setter
     * or direct assignment fills it.
     */
    public int numeroUnidadeSuperior;
    public String descricaoEmail = null;
    public String descricaoSite = null;
    /**
     * The three dates have no ordering rule here: any of them may be null, and none is compared
     * with another.
     */
    public Date dataInicioFuncionamento = null;
    public Date dataFimFuncionamento = null;
    public Date dataExtincao = null;
    public int tipoUnidade;

    public int getCodigoDdd() {
        return codigoDdd;
    }

    public void setCodigoDdd(int codigoDdd) {
        this.codigoDdd = codigoDdd;
    }

    public int getCodigoUnidade() {
        return codigoUnidade;
    }

    public void setCodigoUnidade(int codigoUnidade) {
        this.codigoUnidade = codigoUnidade;
    }

    public int getCodigoUnidadeConsolidadora() {
        return codigoUnidadeConsolidadora;
    }

    public void setCodigoUnidadeConsolidadora(int codigoUnidadeConsolidadora) {
        this.codigoUnidadeConsolidadora = codigoUnidadeConsolidadora;
    }

    public Date getDataExtincao() {
        return dataExtincao;
    }

    public void setDataExtincao(Date dataExtincao) {
        this.dataExtincao = dataExtincao;
    }

    public Date getDataFimFuncionamento() {
        return dataFimFuncionamento;
    }

    public void setDataFimFuncionamento(Date dataFimFuncionamento) {
        this.dataFimFuncionamento = dataFimFuncionamento;
    }

    public Date getDataInicioFuncionamento() {
        return dataInicioFuncionamento;
    }

    public void setDataInicioFuncionamento(Date dataInicioFuncionamento) {
        this.dataInicioFuncionamento = dataInicioFuncionamento;
    }

    public String getDescricaoBairro() {
        return descricaoBairro;
    }

    public void setDescricaoBairro(String descricaoBairro) {
        this.descricaoBairro = descricaoBairro;
    }

    public String getDescricaoComplementoEndereco() {
        return descricaoComplementoEndereco;
    }

    public void setDescricaoComplementoEndereco(String descricaoComplementoEndereco) {
        this.descricaoComplementoEndereco = descricaoComplementoEndereco;
    }

    public String getDescricaoEmail() {
        return descricaoEmail;
    }

    public void setDescricaoEmail(String descricaoEmail) {
        this.descricaoEmail = descricaoEmail;
    }

    public String getDescricaoLogradouro() {
        return descricaoLogradouro;
    }

    public void setDescricaoLogradouro(String descricaoLogradouro) {
        this.descricaoLogradouro = descricaoLogradouro;
    }

    public String getDescricaoSite() {
        return descricaoSite;
    }

    public void setDescricaoSite(String descricaoSite) {
        this.descricaoSite = descricaoSite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNomeUnidade() {
        return nomeUnidade;
    }

    public void setNomeUnidade(String nomeUnidade) {
        this.nomeUnidade = nomeUnidade;
    }

    public int getNumeroCep() {
        return numeroCep;
    }

    public void setNumeroCep(int numeroCep) {
        this.numeroCep = numeroCep;
    }

    public long getNumeroCnpj() {
        return numeroCnpj;
    }

    public void setNumeroCnpj(long numeroCnpj) {
        this.numeroCnpj = numeroCnpj;
    }

    public String getNumeroEdificacao() {
        return numeroEdificacao;
    }

    public void setNumeroEdificacao(String numeroEdificacao) {
        this.numeroEdificacao = numeroEdificacao;
    }

    public int getNumeroFax() {
        return numeroFax;
    }

    public void setNumeroFax(int numeroFax) {
        this.numeroFax = numeroFax;
    }

    public int getNumeroTelefone() {
        return numeroTelefone;
    }

    public void setNumeroTelefone(int numeroTelefone) {
        this.numeroTelefone = numeroTelefone;
    }

    public int getNumeroUnidadeSuperior() {
        return numeroUnidadeSuperior;
    }

    public void setNumeroUnidadeSuperior(int numeroUnidadeSuperior) {
        this.numeroUnidadeSuperior = numeroUnidadeSuperior;
    }

    public String getTipoLogradouro() {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(String tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

    public int getTipoUnidade() {
        return tipoUnidade;
    }

    public void setTipoUnidade(int tipoUnidade) {
        this.tipoUnidade = tipoUnidade;
    }

    /**
     * Builds a new array on each call, and its two strings pair by index with getValuesForTable,
     * the first with the code and the second with the name. Changing the length or order of one
     * array means changing the other the same way.
     */
    public String[] getColumnNamesForTable() {
        return new String[] { "PnlCadastroUnidadeOrcamentaria.5", "PnlCadastroUnidadeOrcamentaria.6" };

    }

    public String[] getValuesForTable() {
        // Integer.toString turns an unset code into "0", while the name is passed as is and may be
        // null.
        return new String[] { Integer.toString(getCodigoUnidade()), getNomeUnidade() };
    }

}
