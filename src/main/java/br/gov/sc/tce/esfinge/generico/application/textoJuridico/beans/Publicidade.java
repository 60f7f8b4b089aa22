/*
 * Holds one publication record of a legal text: sequence number, publication date, communication
 * medium and vehicle name, plus a reopening flag and competência. Both validate entry points lead
 * to validate(Date), which checks required fields in a fixed order and throws
 * SfingeValidateException with a message code at the first failure. getListaColuna and
 * getListaValor return three matching columns and values for query building: sequence number, the
 * linked text's id and the publication date. clone copies every field and shares the same
 * TextoJuridico and TipoMeioComunicacao references with the original.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.IBuildQuery;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe que representa a Publicidade.
 */
public class Publicidade implements Serializable, IValidator, IObjectIdentifier, IBuildQuery {

    private long id;
    private int numeroSequencial;
    private Date dataPublicacao;
    private String nomeVeiculoComunicacao;
    /**
     * Owning legal text; getListaValor reads its id, so it must be set before building a query.
     */
    private TextoJuridico textoJuridico;
    /**
     * validate requires this to be non-null, and it is the last field checked.
     */
    private TipoMeioComunicacao tipoMeioComunicacao;
    /**
     * Plain int competência, unlike the long used by ArquivoTexto and TextoJuridico; copied by
     * clone but not checked by validate.
     */
    private int competencia;
    /**
     * Copied by clone but neither checked by validate nor included in the query columns.
     */
    private boolean indicativoReaberturaPrazo;

    /**
     * Message codes; validate throws MSG_NUMERO_SEQUENCIAL_OBRIGATORIO,
     * MSG_DATA_PUBLICACAO_OBRIGATORIO and MSG_TIPO_MEIO_COMUNICACAO_OBRIGATORIO.
     */
    public static final long MSG_TIPO_MEIO_COMUNICACAO_OBRIGATORIO = 4301;
    public static final long MSG_DATA_PUBLICACAO_OBRIGATORIO = 4302;
    public static final long MSG_CADASTRO_SUCESSO = 4304;
    public static final long MSG_UNICIDADE_REGISTRO = 4305;
    public static final long MSG_ALTERADO_SUCESSO = 4303;
    public static final long MSG_EXCLUIDO_SUCESSO = 4306;
    public static final long MSG_DATA_PUBLICACAO_INVALIDA = 4307;
    public static final long MSG_NUMERO_SEQUENCIAL_OBRIGATORIO = 4308;

    // Unidade Gestora atual
    private int identificadorUnidadeGestora;

    /**
     * Retorna o identificador da publicidade.
     * 
     * @return int - Identificador da publicidade.
     */
    public int getIdentificador() {
        // Narrows the long id to int, so only ids within int range survive a round trip through
        // setIdentificador.
        return (int) this.id;
    }

    /**
     * Informa o identificador da publicidade.
     * 
     * @param identificadorUnidade O identificador da publicidade.
     */
    public void setIdentificador(int identificadorUnidade) {
        // Writes the same long field used by getId and setId.
        this.id = identificadorUnidade;
    }

    /**
     * Retorna o atributo que identificado a instancia da classe, no caso, o identificador.
     */
    public String getIdentificadorAttributeName() {
        // Names the field that holds the identity, the one behind getId and setId.
        return "id";
    }

    /**
     * Retorna o código da unidade gestora.
     * 
     * @return int
     */
    public int getIdentificadorUnidadeGestora() {
        return identificadorUnidadeGestora;
    }

    /**
     * Informa o código da unidade gestora.
     * 
     * @param int(identificadorUnidadeGestora) - Código da unidade gestora
     */
    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
        this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }

    /**
     * Construtor default.
     */
    public Publicidade() {
    }


    /**
     * @return int
     */
    public int getCompetencia() {
        return competencia;
    }

    /**
     * @param competencia int
     */
    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    /**
     * Retorna o indicativoReaberturaPrazo.
     * 
     * @return Returns the indicativoReaberturaPrazo.
     */
    public boolean getIndicativoReaberturaPrazo() {
        return indicativoReaberturaPrazo;
    }

    /**
     * Atribui o indicativoReaberturaPrazo
     * 
     * @param indicativoReaberturaPrazo The indicativoReaberturaPrazo to set.
     */
    public void setIndicativoReaberturaPrazo(boolean indicativoReaberturaPrazo) {
        this.indicativoReaberturaPrazo = indicativoReaberturaPrazo;
    }

    /**
     * Retorna o nomeVeiculoComunicacao.
     * 
     * @return Returns the nomeVeiculoComunicacao.
     */
    public String getNomeVeiculoComunicacao() {
        return nomeVeiculoComunicacao;
    }

    /**
     * Atribui o nomeVeiculoComunicacao
     * 
     * @param nomeVeiculoComunicacao The nomeVeiculoComunicacao to set.
     */
    public void setNomeVeiculoComunicacao(String nomeVeiculoComunicacao) {
        this.nomeVeiculoComunicacao = nomeVeiculoComunicacao;
    }

    /**
     * Retorna o dataPublicacao.
     * 
     * @return Returns the dataPublicacao.
     */
    public Date getDataPublicacao() {
        return dataPublicacao;
    }

    /**
     * Atribui o dataPublicacao
     * 
     * @param dataPublicacao The dataPublicacao to set.
     */
    public void setDataPublicacao(Date dataPublicacao) {
        this.dataPublicacao = dataPublicacao;
    }

    /**
     * Retorna o id.
     * 
     * @return Returns the id.
     */
    public long getId() {
        return id;
    }

    /**
     * Atribui o id
     * 
     * @param id The id to set.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Retorna o numeroSequencial.
     * 
     * @return Returns the numeroSequencial.
     */
    public int getNumeroSequencial() {
        return numeroSequencial;
    }

    /**
     * Atribui o numeroSequencial
     * 
     * @param numeroSequencial The numeroSequencial to set.
     */
    public void setNumeroSequencial(int numeroSequencial) {
        this.numeroSequencial = numeroSequencial;
    }

    /**
     * Retorna o textoJuridico.
     * 
     * @return Returns the textoJuridico.
     */
    public TextoJuridico getTextoJuridico() {
        return textoJuridico;
    }

    /**
     * Atribui o textoJuridico
     * 
     * @param textoJuridico The textoJuridico to set.
     */
    public void setTextoJuridico(TextoJuridico textoJuridico) {
        this.textoJuridico = textoJuridico;
    }

    /**
     * Retorna o tipoMeioComunicacao.
     * 
     * @return Returns the tipoMeioComunicacao.
     */
    public TipoMeioComunicacao getTipoMeioComunicacao() {
        return tipoMeioComunicacao;
    }

    /**
     * Atribui o tipoMeioComunicacao
     * 
     * @param tipoMeioComunicacao The tipoMeioComunicacao to set.
     */
    public void setTipoMeioComunicacao(TipoMeioComunicacao tipoMeioComunicacao) {
        this.tipoMeioComunicacao = tipoMeioComunicacao;
    }

    public void validate(Date competencia) throws SfingeValidateException {
        // Dados obrigatórios

        if (this.getNumeroSequencial() == 0) {
            // Zero is the field's default, so a Publicidade never given a sequence number fails
            // here first; negative numbers pass this check.
            throw new SfingeValidateException(MSG_NUMERO_SEQUENCIAL_OBRIGATORIO);      
        }
        if (this.getDataPublicacao() == null) {
            throw new SfingeValidateException(MSG_DATA_PUBLICACAO_OBRIGATORIO);
        }

        // Runs only after the null check above, so verificarData always receives a non-null date
        // together with a label naming the field.
        DateUtils.verificarData(this.getDataPublicacao(), "Publica\u00e7\u00e3o do Ato");

        if (this.getTipoMeioComunicacao() == null) {
            // Checked last, so an object missing both a date and a medium reports the date error.
            throw new SfingeValidateException(MSG_TIPO_MEIO_COMUNICACAO_OBRIGATORIO);
        }

    }

    /**
     * Clona a Publicidade.
     * 
     * @return Object
     */
    public Object clone() {
        // Builds the copy field by field, including competencia and identificadorUnidadeGestora.
        Publicidade cp = new Publicidade();

        cp.id = this.id;
        cp.numeroSequencial = this.numeroSequencial;
        cp.dataPublicacao = this.dataPublicacao;
        cp.textoJuridico = this.textoJuridico;
        cp.tipoMeioComunicacao = this.tipoMeioComunicacao;
        cp.indicativoReaberturaPrazo = this.indicativoReaberturaPrazo;
        cp.nomeVeiculoComunicacao = this.nomeVeiculoComunicacao;
        cp.competencia = this.competencia;
        cp.identificadorUnidadeGestora = this.identificadorUnidadeGestora;

        return cp;
    }

    public void validate() throws SfingeValidateException {
        // Hands its own publication date to validate(Date), so both entry points apply the same
        // rules.
        this.validate(this.getDataPublicacao());

    }

    public String[] getListaColuna() {
        // Column names pair by index with the values from getListaValor; both arrays must keep the
        // same length and order.
        String[] array = new String[3];

        array[0] = "NUMEROSEQUENCIAL";
        array[1] = "IDENTIFICADORTEXTOJURIDICO";
        array[2] = "DATAPUBLICACAO";

        return array;
    }

    public Object[] getListaValor() {
        Object[] array = new Object[3];

        array[0] = new Integer(this.getNumeroSequencial());
        // Reads the linked text's long getId, boxed as Long, whereas ArquivoTexto uses the int
        // getIdentificador; textoJuridico must be non-null.
        array[1] = new Long(this.getTextoJuridico().getId());
        // The Date is passed through unconverted; it is null unless set, and validate rejects a
        // null date.
        array[2] = this.getDataPublicacao();

        return array;
    }

}
