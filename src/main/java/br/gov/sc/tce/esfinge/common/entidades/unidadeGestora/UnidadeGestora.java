/*
 * Holds the registration data of a management unit (codes, contact numbers, address, operating
 * dates and links to an ente, a unit type and a poderOrgao) as a mutable bean reached through the
 * interfaces it implements. Apart from plain accessors, it derives status from its own fields:
 * isAtiva from the three dates, isEstadoSC from the ente's identifier and isModulo from the name's
 * ending. getColumnNamesForTable and getValuesForTable supply matching two-element arrays for one
 * table row. validate rejects a unit that has no name or no sigla.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Class UnidadeGestora
 * 
 */
public class UnidadeGestora implements Serializable, IListTableObject, IUnidadeGestora, IValidator, IObjectIdentifier {

    /**
     * Identifier printed by toString; set by the int constructor or by setId.
     */
    private long id;

    private int codigoUnidade;

    /**
     * Starts null; validate rejects it when null or blank, and isModulo dereferences it, so it
     * must be set before isModulo is called.
     */
    private String nomeUnidade = null;

    /**
     * Boxed, so unlike the int fields it can hold null; nothing in this class gives it a default.
     */
    private Integer codigoUnidadeConsolidadora;

    /**
     * The DDD, phone and fax are plain ints that default to 0 when unset; being numeric, they
     * cannot keep leading zeros.
     */
    private int codigoDdd;

    private int numeroTelefone;

    private int numeroFax;

    /**
     * A long because a 14-digit CNPJ exceeds the int range, whose maximum is about 2.1 billion.
     */
    private long numeroCnpj;

    private String tipoLogradouro = null;

    /**
     * Required by validate along with nomeUnidade; toString prints it after sg=.
     */
    private String siglaUnidade = null;

    private String descricaoLogradouro = null;

    private String descricaoComplementoEndereco = null;

    private String descricaoBairro = null;

    /**
     * Kept as text, unlike the numeric address fields, so values that are not pure digits can be
     * stored.
     */
    private String numeroEdificacao = null;

    /**
     * An 8-digit CEP fits in an int, but leading zeros are lost.
     */
    private int numeroCep;

    /**
     * Boxed like codigoUnidadeConsolidadora, so it starts and may stay null.
     */
    private Integer numeroUnidadeSuperior = null;

    private String descricaoEmail = null;

    /**
     * Together with dataFimFuncionamento and dataExtincao, this date decides isAtiva.
     */
    private Date dataInicioFuncionamento = null;

    private Date dataFimFuncionamento = null;

    private Date dataExtincao = null;

    private String descricaoSite = null;

    /**
     * Must be non-null before isEstadoSC is called, since that method reads its identifier without
     * a check.
     */
    private IEnte ente;

    private ITipoUnidade tipoUnidade;

    private IPoderOrgao poderOrgao;

    /**
     * Leaves every field at its default: null for references and boxed numbers, 0 for primitives.
     */
    public UnidadeGestora() {
    }

    /**
     * Construtor;
     * 
     * @param identificador
     *            identificador da UnidadeGestora
     */
    public UnidadeGestora(int identificador) {
        // Chains to the no-arg constructor first, then widens the int identifier into the long id.
        this();
        this.id = identificador;
    }

    // propriedades

    /**
     * @return Returns the codigoDdd.
     */
    public int getCodigoDdd() {
        return codigoDdd;
    }

    /**
     * @return Returns the sigla.
     */
    public String getSiglaUnidade() {
        return siglaUnidade;
    }

    /**
     * @param siglaUnidade
     *            The sigla to set.
     */
    public void setSiglaUnidade(String siglaUnidade) {
        this.siglaUnidade = siglaUnidade;
    }

    /**
     * @param codigoDdd
     *            The codigoDdd to set.
     */
    public void setCodigoDdd(int codigoDdd) {
        this.codigoDdd = codigoDdd;
    }

    /**
     * @return Returns the codigo.
     */
    public int getCodigoUnidade() {
        return codigoUnidade;
    }

    /**
     * @param codigoUnidade
     *            The codigo to set.
     */
    public void setCodigoUnidade(int codigoUnidade) {
        this.codigoUnidade = codigoUnidade;
    }

    /**
     * @return Returns the codigoUnidadeConsolidadora.
     */
    public Integer getCodigoUnidadeConsolidadora() {
        return codigoUnidadeConsolidadora;
    }

    /**
     * @param codigoUnidadeConsolidadora
     *            The codigoUnidadeConsolidadora to set.
     */
    public void setCodigoUnidadeConsolidadora(Integer codigoUnidadeConsolidadora) {
        this.codigoUnidadeConsolidadora = codigoUnidadeConsolidadora;
    }

    /**
     * @return Returns the dataExtincao.
     */
    public Date getDataExtincao() {
        return dataExtincao;
    }

    /**
     * @param dataExtincao
     *            The dataExtincao to set.
     */
    public void setDataExtincao(Date dataExtincao) {
        this.dataExtincao = dataExtincao;
    }

    /**
     * @return Returns the dataFimFuncionamento.
     */
    public Date getDataFimFuncionamento() {
        return dataFimFuncionamento;
    }

    /**
     * @param dataFimFuncionamento
     *            The dataFimFuncionamento to set.
     */
    public void setDataFimFuncionamento(Date dataFimFuncionamento) {
        this.dataFimFuncionamento = dataFimFuncionamento;
    }

    /**
     * @return Returns the dataInicioFuncionamento.
     */
    public Date getDataInicioFuncionamento() {
        return dataInicioFuncionamento;
    }

    /**
     * @param dataInicioFuncionamento
     *            The dataInicioFuncionamento to set.
     */
    public void setDataInicioFuncionamento(Date dataInicioFuncionamento) {
        this.dataInicioFuncionamento = dataInicioFuncionamento;
    }

    /**
     * @return Returns the descricaoBairro.
     */
    public String getDescricaoBairro() {
        return descricaoBairro;
    }

    /**
     * @param descricaoBairro
     *            The descricaoBairro to set.
     */
    public void setDescricaoBairro(String descricaoBairro) {
        this.descricaoBairro = descricaoBairro;
    }

    /**
     * @return Returns the descricaoComplementoEndereco.
     */
    public String getDescricaoComplementoEndereco() {
        return descricaoComplementoEndereco;
    }

    /**
     * @param descricaoComplementoEndereco
     *            The descricaoComplementoEndereco to set.
     */
    public void setDescricaoComplementoEndereco(String descricaoComplementoEndereco) {
        this.descricaoComplementoEndereco = descricaoComplementoEndereco;
    }

    /**
     * @return Returns the descricaoEmail.
     */
    public String getDescricaoEmail() {
        return descricaoEmail;
    }

    /**
     * @param descricaoEmail
     *            The descricaoEmail to set.
     */
    public void setDescricaoEmail(String descricaoEmail) {
        this.descricaoEmail = descricaoEmail;
    }

    /**
     * @return Returns the descricaoLogradouro.
     */
    public String getDescricaoLogradouro() {
        return descricaoLogradouro;
    }

    /**
     * @param descricaoLogradouro
     *            The descricaoLogradouro to set.
     */
    public void setDescricaoLogradouro(String descricaoLogradouro) {
        this.descricaoLogradouro = descricaoLogradouro;
    }

    /**
     * @return Returns the descricaoSite.
     */
    public String getDescricaoSite() {
        return descricaoSite;
    }

    /**
     * @param descricaoSite
     *            The descricaoSite to set.
     */
    public void setDescricaoSite(String descricaoSite) {
        this.descricaoSite = descricaoSite;
    }

    /**
     * @return Returns the ente.
     */
    public IEnte getEnte() {
        return ente;
    }

    /**
     * @param ente
     *            The ente to set.
     */
    public void setEnte(IEnte ente) {
        this.ente = ente;
    }

    /**
     * @return Returns the identificador.
     */
    public long getId() {
        return id;
    }

    /**
     * @param identificador
     *            The identificador to set.
     */
    public void setId(long identificador) {
        this.id = identificador;
    }

    /**
     * @return Returns the nomeUnidade.
     */
    public String getNomeUnidade() {
        return nomeUnidade;
    }

    /**
     * @param nomeUnidadeOrcamentaria
     *            The nomeUnidade to set.
     */
    public void setNomeUnidade(String nomeUnidadeOrcamentaria) {
        this.nomeUnidade = nomeUnidadeOrcamentaria;
    }

    /**
     * @return Returns the numeroCep.
     */
    public int getNumeroCep() {
        return numeroCep;
    }

    /**
     * @param numeroCep
     *            The numeroCep to set.
     */
    public void setNumeroCep(int numeroCep) {
        this.numeroCep = numeroCep;
    }

    /**
     * @return Returns the numeroCnpj.
     */
    public long getNumeroCnpj() {
        return numeroCnpj;
    }

    /**
     * @param numeroCnpj
     *            The numeroCnpj to set.
     */
    public void setNumeroCnpj(long numeroCnpj) {
        this.numeroCnpj = numeroCnpj;
    }

    /**
     * @return Returns the numeroEdificacao.
     */
    public String getNumeroEdificacao() {
        return numeroEdificacao;
    }

    /**
     * @param numeroEdificacao
     *            The numeroEdificacao to set.
     */
    public void setNumeroEdificacao(String numeroEdificacao) {
        this.numeroEdificacao = numeroEdificacao;
    }

    /**
     * @return Returns the numeroFax.
     */
    public int getNumeroFax() {
        return numeroFax;
    }

    /**
     * @param numeroFax
     *            The numeroFax to set.
     */
    public void setNumeroFax(int numeroFax) {
        this.numeroFax = numeroFax;
    }

    /**
     * @return Returns the numeroTelefone.
     */
    public int getNumeroTelefone() {
        return numeroTelefone;
    }

    /**
     * @param numeroTelefone
     *            The numeroTelefone to set.
     */
    public void setNumeroTelefone(int numeroTelefone) {
        this.numeroTelefone = numeroTelefone;
    }

    /**
     * @return Returns the numeroUnidadeSuperior.
     */
    public Integer getNumeroUnidadeSuperior() {
        return numeroUnidadeSuperior;
    }

    /**
     * @param numeroUnidadeSuperior
     *            The numeroUnidadeSuperior to set.
     */
    public void setNumeroUnidadeSuperior(Integer numeroUnidadeSuperior) {
        this.numeroUnidadeSuperior = numeroUnidadeSuperior;
    }

    /**
     * @return Returns the poderOrgao.
     */
    public IPoderOrgao getPoderOrgao() {
        return poderOrgao;
    }

    /**
     * @param poderOrgao
     *            The poderOrgao to set.
     */
    public void setPoderOrgao(IPoderOrgao poderOrgao) {
        this.poderOrgao = poderOrgao;
    }

    /**
     * @return Returns the tipoLogradouro.
     */
    public String getTipoLogradouro() {
        return tipoLogradouro;
    }

    /**
     * @param tipoLogradouro
     *            The tipoLogradouro to set.
     */
    public void setTipoLogradouro(String tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

    /**
     * @return Returns the tipoUnidade.
     */
    public ITipoUnidade getTipoUnidade() {
        return tipoUnidade;
    }

    /**
     * @param tipoUnidadeOrcamentaria
     *            The tipoUnidade to set.
     */
    public void setTipoUnidade(ITipoUnidade tipoUnidadeOrcamentaria) {
        this.tipoUnidade = tipoUnidadeOrcamentaria;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
        // Two header entries that line up by position with getValuesForTable: the first heads the
        // unit code and the second the unit name.
        return new String[] { "PnlCadastroUnidadeOrcamentaria.5", "PnlCadastroUnidadeOrcamentaria.6" };
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
        // Converts the int code to text (code 42 gives "42"); the name is passed as is and may be
        // null, since nothing here checks it.
        return new String[] { Integer.toString(this.getCodigoUnidade()), this.getNomeUnidade() };
    }

    /**
     * Verifica se a Unidade Gestora está ativa. Observação: Uma unidade sem data de início de atividades é
     * desativada, e uma com data é considerada ativa desde que não contenha data de fim de funcionamento, nem data de
     * extinção.
     * @return true se ativa false se desativada
     */
    public boolean isAtiva() {
        // All three conditions must hold. A unit with a start date and an extinction date returns
        // false even with no end date, and a unit with no start date is always inactive whatever
        // the other dates are.
        if (this.dataInicioFuncionamento != null && this.dataFimFuncionamento == null && this.dataExtincao == null) {
            return true;
        }
        return false;
    }

    /**
     * Indica se esta Unidade Gestora pertence ao Estado de Santa Catarina.
     */
    public boolean isEstadoSC() {
        // Compares the ente's identifier with the fixed value 294; a null ente throws
        // NullPointerException here because there is no check.
        if (this.ente.getIdentificador() == 294L) {
            return true;
        }
        return false;
    }

    /**
     * Identifica se este é um módulo.
     */
    public boolean isModulo() {
        // Lowercases and trims first, so letter case and trailing spaces don't affect the suffix
        // test; a null name throws NullPointerException.
        String nomeNormalizado = this.nomeUnidade.toLowerCase().trim();
        // Only the end of the name counts: " Departamento de Pessoal " becomes "departamento de
        // pessoal" and matches, while a name with the word in the middle does not.
        if (nomeNormalizado.endsWith("pessoal") || nomeNormalizado.endsWith("jur\u00eddicos") || nomeNormalizado.endsWith("or\u00e7ament\u00e1ria")) {
            return true;
        }
        return false;
    }

    /**
     * Imprime dados da Classe.
     */
    public String toString() {
        // Null name or sigla print as the text null, for example [id=5, desc=null, sg=null].
        String result = "";
        result += "[id=" + id + ", desc=" + nomeUnidade + ", sg=" + siglaUnidade + "]";
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
     */
    public void validate() throws SfingeValidateException {
        // A whitespace-only name trims to empty and is rejected like null; because the name is
        // checked first, a unit missing both fields reports only code 2073.
        if (this.nomeUnidade == null || "".equalsIgnoreCase(this.nomeUnidade.trim())) {
            throw new SfingeValidateException(2073L);
        }
        // Reached only after the name passes; the same null-or-blank rule applies, with code 2074.
        if (this.siglaUnidade == null || "".equalsIgnoreCase(this.siglaUnidade.trim())) {
            throw new SfingeValidateException(2074L);
        }
    }

    public int getIdentificador() {
        return 0;
    }

    public String getIdentificadorAttributeName() {
        return null;
    }

    public void setIdentificador(int identificador) {
    }

    public int getIdentificadorUnidadeGestora() {
        return 0;
    }

    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
    }
}
