/*
 * Holds one PPA action linked to a program, a legal text, a function, a subfunction, an action
 * type and an update type. Its code and global value are each kept both as a number and as a
 * string. validate checks the required links and reconciles each number/string pair. Four getters
 * create an empty default object when their field is null, which changes what validate later sees.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

public class AcaoPPA implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IAcaoPPA {

    private long id = 0;
    private long codigoacao = 0;
    private double valorGlobalAcao = 0;
    private String strValorGlobalAcao;
    /**
     * String companion of codigoacao, filled by setStrCodigoAcao or by validate; validate parses
     * it back into the number.
     */
    private String strCodigoAcao;
    private String descricaoAcao;
    private Competencia competencia;
    private TextoJuridico textojuridico;
    private Programa programa;
    private br.gov.sc.tce.esfinge.common.tabelabasico.Funcao funcao;
    private br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao subFuncao;
    private TipoAcao tipoAcao;
    private TipoAtualizacao tipoAtualizacao;

    private int identificadorUnidadeGestora;
    private int regiao;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCodigoAcao() {
        return codigoacao;
    }

    public void setCodigoAcao(long codigoacao) {
        this.codigoacao = codigoacao;
    }

    public void setStrCodigoAcao(String strcodigoacao) {
        this.strCodigoAcao = strcodigoacao;
    }

    public TextoJuridico getTextojuridico() {
        return textojuridico;
    }

    public void setTextojuridico(TextoJuridico textoJuridicoAcao) {
        this.textojuridico = textoJuridicoAcao;
    }

    public Competencia getCompetencia() {
        return competencia;
    }

    public void setCompetencia(Competencia competencia) {
        this.competencia = competencia;
    }

    public String getDescricaoAcao() {
        return descricaoAcao;
    }

    public void setDescricaoAcao(String descricaoAcao) {
        this.descricaoAcao = descricaoAcao;
    }

    /**
     * Never returns null: on first access with no Funcao set, it creates and keeps an empty one.
     * validate then rejects any Funcao whose getId() is -1. getSubFuncao, getTipoAcao and
     * getTipoAtualizacao follow the same pattern.
     */
    public br.gov.sc.tce.esfinge.common.tabelabasico.Funcao getFuncao() {
        if (funcao == null) {
            funcao = new br.gov.sc.tce.esfinge.common.tabelabasico.Funcao();
        }
        return funcao;
    }

    public void setFuncao(br.gov.sc.tce.esfinge.common.tabelabasico.Funcao funcao) {
        this.funcao = funcao;
    }

    public Programa getPrograma() {
        return programa;
    }

    public void setPrograma(final Programa programa) {
        this.programa = programa;
    }

    public br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao getSubFuncao() {
        if (subFuncao == null) {
            subFuncao = new br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao();
        }
        return subFuncao;
    }

    public void setSubFuncao(br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao subFuncao) {
        this.subFuncao = subFuncao;
    }

    /**
     * Because this creates a TipoAcao when the field is null, calling it before validate stops the
     * null check for the action type from firing; the same holds for getTipoAtualizacao.
     */
    public TipoAcao getTipoAcao() {
        if (tipoAcao == null) {
            tipoAcao = new TipoAcao();
        }
        return tipoAcao;
    }

    public void setTipoAcao(TipoAcao tipoAcao) {
        this.tipoAcao = tipoAcao;
    }

    public TipoAtualizacao getTipoAtualizacao() {
        if (tipoAtualizacao == null) {
            tipoAtualizacao = new TipoAtualizacao();
        }
        return tipoAtualizacao;
    }

    public void setTipoAtualizacao(TipoAtualizacao tipoAtualizacao) {
        this.tipoAtualizacao = tipoAtualizacao;
    }

    public double getValorGlobalAcao() {
        return valorGlobalAcao;
    }

    public void setValorGlobalAcao(double valorGlobalAcao) {
        this.valorGlobalAcao = valorGlobalAcao;
    }

    public void setStrValorGlobalAcao(String strValorGlobalAcao) {
        this.strValorGlobalAcao = strValorGlobalAcao;
    }

    public String[] getColumnNamesForTable() {
        return new String[] { "PnlCadastroAcaoPPA.19", "PnlCadastroAcaoPPA.16", "PnlCadastroAcaoPPA.17" };
    }

    /**
     * Reads the tipoAcao field directly instead of through getTipoAcao, so a tipoAcao must already
     * be set or created. The first cell joins code and description, e.g. 1 and "X" give "1 - X".
     */
    public String[] getValuesForTable() {
        return new String[] { tipoAcao.getCodigo() + " - " + tipoAcao.getDescricaoTipoAcao(),
                Long.toString(this.getCodigoAcao()), this.getDescricaoAcao() };
    }

    /**
     * Stops at the first failure, in this order: update type, legal text, program, action type,
     * code, description (null, empty, or over 255 characters gives 1514), function, subfunction.
     * The code and value steps write fields even when a later check throws.
     */
    public void validate() throws SfingeValidateException {
        // tipo atualizacao
        if (this.tipoAtualizacao == null) {
            throw new SfingeValidateException(1620L);
        }

        // texto juridico
        if (this.textojuridico == null) {
            throw new SfingeValidateException(1116L);
        }

        // programa
        if (this.programa == null) {
            throw new SfingeValidateException(1621L);
        }

        // tipo de ação
        if (this.tipoAcao == null) {
            throw new SfingeValidateException(1622L);
        }

        // Codigo da ação
        if (this.codigoacao != 0) {
            // A nonzero numeric code overwrites any entered string. With codigoacao 0 the string
            // is kept, e.g. "1234" parses below into 1234.
            this.strCodigoAcao = String.valueOf(this.codigoacao);
        }

        if (this.strCodigoAcao == null || this.strCodigoAcao.equals("")) {
            // Todas as ações devem ter um código.
            throw new SfingeValidateException(1510L);
        }

        try {
            // A string such as "12a" cannot be parsed and is rejected like a missing code.
            codigoacao = Long.parseLong(this.strCodigoAcao);
        } catch (NumberFormatException e) {
            throw new SfingeValidateException(1510L);
        }

        // descrição da ação
        if (this.descricaoAcao == null || this.descricaoAcao.equals("")) {
            // É necessário informar a Descrição da Ação.
            throw new SfingeValidateException(1513L);
        } else if (this.descricaoAcao.length() > 255) {
            // A descrição da ação não pode ultrapassar a quantidade de
            // 255 caracteres, por favor, verifique.
            throw new SfingeValidateException(1514L);
        }

        // Valor global
        if (this.valorGlobalAcao != 0.0) {
            // Same number-first rule as the code: 2500.0 becomes "2500.0" and parses back
            // unchanged. With 0.0 and a string such as "1500.5" the value becomes 1500.5, and an
            // unparsable string leaves it 0.0.
            this.strValorGlobalAcao = String.valueOf(this.valorGlobalAcao);
        }
        if (this.strValorGlobalAcao != null) {
            try {
                this.valorGlobalAcao = Double.parseDouble(this.strValorGlobalAcao);
            } catch (NumberFormatException e) {
            }
        }

        // função
        if ((funcao == null) || (funcao.getId() == -1)) {
            // É necessário informar a função.
            throw new SfingeValidateException(1511L);
        }

        // subfunção
        if ((subFuncao == null) || (subFuncao.getId() == -1)) {
            // É necessário informar a subfunçao.
            throw new SfingeValidateException(1512L);
        }
    }

    /**
     * Narrows the long id to int, keeping the low 32 bits.
     */
    public int getIdentificador() {
        return (int) this.id;
    }

    public void setIdentificador(int identificador) {
        this.id = identificador;
    }

    public String getIdentificadorAttributeName() {
        return "id";
    }

    public int getIdentificadorUnidadeGestora() {
        return identificadorUnidadeGestora;
    }

    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
        this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }

    public int getRegiao() {
        return regiao;
    }

    public void setRegiao(int regiao) {
        this.regiao = regiao;
    }

}
