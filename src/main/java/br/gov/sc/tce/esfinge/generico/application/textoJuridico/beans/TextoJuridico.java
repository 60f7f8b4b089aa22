/*
 * Holds a legal text: number, ementa, nature, text type, authorizing law and its date, competência
 * and a plan identifier. It serves three callers: list tables, through message-key column titles
 * and display values; validation, through validate(String); and query building, through matching
 * column and value arrays. getTipoTextoJuridico creates an empty type on first read, so table and
 * query code never get a null type. validate(String) reads the nature and type fields directly,
 * though, so both must be set before it runs. A shared non-lenient yyyyMMdd format is also exposed
 * for date parsing.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.IBuildQuery;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe que representa TextoJuridico
 */
public class TextoJuridico implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IBuildQuery {

    /** Serial Version */
    private static final long serialVersionUID = 3905983966126848073L;

    /** Define o tamanho das colunas */
    public static final int[] TAMANHO_COLUNAS = { 200, 300, 500 };

    /** Atributos */
    private long id;
    /**
     * validate rejects null or exactly empty; whitespace-only passes, since it is not trimmed.
     */
    private String numeroLegislacao;
    /**
     * validate rejects only null; an empty ementa passes.
     */
    private String ementa;
    /**
     * Read by both isLeiOriginal and getLeiOriginal.
     */
    private boolean leiOriginal;
    private String leiAutoriza;
    private long competencia;
    /**
     * validate calls getId on this directly, so it must be non-null before validation; an id of 0
     * means none was chosen.
     */
    private TipoNatureza tipoNatureza;
    /**
     * Filled on first read by getTipoTextoJuridico; validate reads the field itself, so it must
     * hold an instance by then.
     */
    private TipoTextoJuridico tipoTextoJuridico;
    /**
     * Boxed, so it can be null, unlike the primitive fields.
     */
    private Long identificadorPlanoPluriAnual;
    /**
     * Optional; validate checks it with DateUtils.verificarData only when set.
     */
    private Date dataLeiAutorizativa;

    /** Constantes utilizadas para exibição de mensagem ao cliente */
    public static final long MSG_TEXTO_JURIDICO_CADASTRADO_SUCESSO = 1401;
    public static final long MSG_TEXTO_LEGAL_OBRIGATORIO = 1404;
    public static final long MSG_UNICIDADE = 1412;
    public static final long MSG_TIPO_NATUREZA_OBRIGATORIO = 1413;
    public static final long MSG_TIPO_TEXTO_JURIDICO_OBRIGATORIO = 1414;
    public static final long MSG_TEXTO_JURIDICO_ALTERADO_SUCESSO = 1421;
    public static final long MSG_TEXTO_JURIDICO_EXCLUIDO_SUCESSO = 1422;
    public static final long MSG_TEXTO_JURIDICO_ERRO_EXCLUIR = 1430;
    public static final long MSG_TIPO_NATUREZA_SELECIONADO_INVALIDO = 1419;
    public static final long MSG_INDICADOR_LEI_ORIGINAL_INVALIDO = 1423;
    public static final long MSG_TIPO_TEXTO_JURIDICO_INVALIDO = 1424;
    public static final long MSG_EMENTA_OBRIGATORIA = 1425;
    public static final long MSG_DATA_LEI_AUTORIZATIVA_MAIOR_DATA_COMPETENCIA = 1426;
    public static final long MSG_UNICIDADE_REGISTRO = 1427;
    public static final long MSG_ERRO_EXCLUSAO = 7009L;
    public static final long MSG_TEXTO_JURIDICO_NAO_ENCONTRADO = 7010L;

    /** Mensagens utilizadas quando o registro é utilizado por um processo licitatório, por um convenio, 
     * por um contrado, por todos os cargos de um quadro de pessoal editados em uma data específica ou
     * por um ou mais funcionarios que possuam concursos */
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_PROCESSOLICITATORIO = 7013L;
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_CONVENIO = 7014L;
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_CONTRATO = 7015L;
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_ATUALIZACAOCARGO = 7016L;
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_ATUALIZACAOCARGOGRUPOREFNIVEL = 7017L;
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_CONCURSO = 7018L;
    public static final long MSG_INTEGRIDADE_TEXTO_JURIDICO_DIVIDA = 51288L;
    public static final long MSG_TEXTO_JURIDICO_FORA_COMPETENCIA = 51294L;
    public static final long MSG_TEXTO_JURIDICO_NAO_CADASTRADO = 51295L;
    public static final long MSG_TEXTO_JURIDICO_INVALIDO = 51319L;

    /** Definição do formato para a data */
    public static final DateFormat FMT_YYYYMMDD = new SimpleDateFormat("yyyyMMdd");
    static {
        // Non-lenient parsing rejects impossible dates such as 20090231 instead of rolling them
        // into the next month.
        FMT_YYYYMMDD.setLenient(false);
    }

    /** Unidade Gestora atual */
    private int identificadorUnidadeGestora;

    /**
     * Retorna o identificador do texto jurídico.
     * 
     * @return int - Identificador do texto jurídico.
     */
    public int getIdentificador() {
        // Narrows the long id to int, so only ids within int range survive a round trip through
        // setIdentificador.
        return (int) this.id;
    }

    /**
     * Informa o identificador do texto jurídico.
     * 
     * @param identificadorUnidade O identificador do texto jurídico.
     */
    public void setIdentificador(int identificadorUnidade) {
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

    /** Construtor default */
    public TextoJuridico() {
    }

    /**
     * @return Returns the dataLeiAutorizativa.
     */
    public Date getDataLeiAutorizativa() {
        return dataLeiAutorizativa;
    }

    /**
     * @param dataLeiAutorizativa The dataLeiAutorizativa to set.
     */
    public void setDataLeiAutorizativa(Date dataLeiAutorizativa) {
        this.dataLeiAutorizativa = dataLeiAutorizativa;
    }

    /**
     * @return Returns the numeroLegislacao.
     */
    public String getNumeroLegislacao() {
        return numeroLegislacao;
    }

    /**
     * @param numLeg The numeroLegislacao to set.
     */
    public void setNumeroLegislacao(String numLeg) {
        this.numeroLegislacao = numLeg;
    }

    /**
     * @return Returns the id.
     */
    public long getId() {
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return Returns the identificadorPlanoPluriAnual.
     */
    public Long getIdentificadorPlanoPluriAnual() {
        return identificadorPlanoPluriAnual;
    }

    /**
     * @param identificadorPlanoPluriAnual The identificadorPlanoPluriAnual to set.
     */
    public void setIdentificadorPlanoPluriAnual(Long identificadorPlanoPluriAnual) {
        this.identificadorPlanoPluriAnual = identificadorPlanoPluriAnual;
    }

    /**
     * @return Returns the leiOriginal.
     */
    public boolean isLeiOriginal() {
        return leiOriginal;
    }

    /**
     * @param leiOriginal The leiOriginal to set.
     */
    public void setLeiOriginal(boolean leiOriginal) {
        this.leiOriginal = leiOriginal;
    }

    /** Retorna o leiOriginal. */
    public boolean getLeiOriginal() {
        // Returns the same field as isLeiOriginal, under a get-prefixed name.
        return leiOriginal;
    }

    /**
     * @return Returns the ementa.
     */
    public String getEmenta() {
        return ementa;
    }

    /**
     * Atribui a ementa.
     * 
     * @param emen The ementa to set.
     */
    public void setEmenta(String emen) {
        this.ementa = emen;
    }

    public String getLeiAutoriza() {
        return leiAutoriza;
    }

    public void setLeiAutoriza(String lei) {
        this.leiAutoriza = lei;
    }

    /**
     * Returns message keys rather than titles; their order matches the values from
     * getValuesForTable.
     */
    public String[] getColumnNamesForTable() {
        // Chaves das mensagens usadas como títulos das colunas
        return new String[] { "PnlCadastroTextoJuridico.14", "PnlCadastroTextoJuridico.15",
                "PnlCadastroTextoJuridico.8" };
    }

    public String[] getValuesForTable() {
        String[] array = new String[3];
        // Goes through the lazy getter, so an unset type gives the description of an empty
        // TipoTextoJuridico instead of throwing.
        array[0] = this.getTipoTextoJuridico().getDescricaoTipoTexto();
        array[1] = this.getNumeroLegislacao();
        array[2] = this.getEmenta();
        return array;
    }

    public TipoNatureza getTipoNatureza() {
        return tipoNatureza;
    }

    public void setTipoNatureza(TipoNatureza tipoNatureza) {
        this.tipoNatureza = tipoNatureza;
    }

    /** @return Returns the tipoTextoJuridico. */
    public TipoTextoJuridico getTipoTextoJuridico() {
        // The created instance is kept in the field, so later reads, validate and any caller
        // holding it all act on the same object.
        if (tipoTextoJuridico == null) {
            tipoTextoJuridico = new TipoTextoJuridico();
        }
        return tipoTextoJuridico;
    }

    /** @param tipoTextoJuridico The tipoTextoJuridico to set. */
    public void setTipoTextoJuridico(TipoTextoJuridico tipoTextoJuridico) {
        this.tipoTextoJuridico = tipoTextoJuridico;
    }

    /**
     * @return Returns the competencia.
     */
    public long getCompetencia() {
        return competencia;
    }

    /**
     * Atribui o competencia.
     * 
     * @param competencia The competencia to set.
     */
    public void setCompetencia(long competencia) {
        this.competencia = competencia;
    }

    public void validate(String dataCompetencia) throws SfingeValidateException {
        // verifica se não escolheu nenhum tipoNatureza
        if (tipoNatureza.getId() == 0) {
            throw new SfingeValidateException(MSG_TIPO_NATUREZA_OBRIGATORIO);
        }
        // verifica se não escolheu nenhum tipoTextoJuridico
        if (tipoTextoJuridico.getId() == 0) {
            // Reached only if the field is non-null, which holds once a setter or
            // getTipoTextoJuridico has run.
            throw new SfingeValidateException(MSG_TIPO_TEXTO_JURIDICO_OBRIGATORIO);
        }
        // Verifica se o NUMERO LEGISLACAO não foi preenchido
        if ((numeroLegislacao == null) || (numeroLegislacao.equals(""))) {
            throw new SfingeValidateException(MSG_TEXTO_LEGAL_OBRIGATORIO);
        } else {
            // Verifica se a Ementa não foi preenchida
            if (ementa == null) {
                // Reached only once numeroLegislacao is filled, so a text missing both reports the
                // number error.
                throw new SfingeValidateException(MSG_EMENTA_OBRIGATORIA);
            }
            // verifica se foi preenchida a data da lei autorizativa
            if (dataLeiAutorizativa != null) {
                //Verifica se a data da lei eh valida
                DateUtils.verificarData(this.dataLeiAutorizativa, "Lei Autorizativa");
            }
        }
    }

    public void validate() throws SfingeValidateException {
    }

    public String[] getListaColuna() {
        String[] array = new String[2];

        // Columns pair by index with getListaValor: the legislation number and the text type's
        // identifier.
        array[0] = "NUMEROLEGISLACAO";
        array[1] = "IDENTIFICADORTIPOTEXTOJURIDICO";

        return array;
    }

    public Object[] getListaValor() {
        Object[] array = new Object[2];

        array[0] = getNumeroLegislacao();
        // The lazy getter keeps a null type from throwing here; the int identifier is boxed to
        // Integer.
        array[1] = new Integer(getTipoTextoJuridico().getIdentificador());

        return array;
    }

}
