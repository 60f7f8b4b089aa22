/*
 * Holds one file attached to a legal text, with its name, competência, nature, identifier and
 * owning unit. validate enforces the rules on these fields. getListaColuna and getListaValor
 * return matching column and value arrays for query building, keyed by file name and the linked
 * text's identifier. The linked TextoJuridico must therefore be set before a query is built. clone
 * copies the core fields, and the copy shares the same TextoJuridico instance.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.IBuildQuery;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * <p>
 * Representa arquivo texto que complementa um texto jurídico.
 * </p>
 * 
 */
public class ArquivoTexto implements Serializable, IValidator, IObjectIdentifier, IBuildQuery {

    // identificador
    private long id = 0;

    // nome do arquivo
    private String nomeArquivo = null;

    // competência do arquivo
    private long competencia = 0;

    // texto jurídico
    private TextoJuridico textoJuridico;

    /**
     * Checked by validate only when competencia is 200901 or later; null after the default
     * constructor and copied by clone.
     */
    private NaturezaArquivoTexto naturezaArquivoTexto;
    
    /**
     * Message codes handed to SfingeValidateException; validate throws only the two name codes and
     * MSG_NATUREZA_ARQUIVO_TEXTO_OBRIGATORIO.
     */
    public static final long MSG_NOME_ARQUIVO_OBRIGATORIO = 4901;
    public static final long MSG_CADASTRO_SUCESSO = 4902;
    public static final long MSG_ARQUIVO_TEXTO_ALTERADO_SUCESSO = 4903;
    public static final long MSG_ARQUIVO_TEXTO_EXCLUIDO_SUCESSO = 4904;
    public static final long MSG_UNICIDADE_REGISTRO = 4905;
    public static final long MSG_NOME_ARQUIVO_ULTRAPASSOU_LIMITE_PERMITIDO = 4906;
    public static final long MSG_ARQUIVO_INEXISTENTE = 4907;
    
    public static final long MSG_NATUREZA_ARQUIVO_TEXTO_OBRIGATORIO = 51338;

    // Unidade Gestora atual
    private int identificadorUnidadeGestora;

    /**
     * Retorna o identificador do arquivo texto.
     * 
     * @return int - Identificador do arquivo texto.
     */
    public int getIdentificador() {
        // Narrows the long id to int, so only ids within int range survive a round trip through
        // setIdentificador.
        return (int) this.id;
    }
    
    /**
     * Informa o identificador do arquivo texto.
     * 
     * @param identificadorUnidade O identificador do arquivo texto.
     */
    public void setIdentificador(int identificadorUnidade) {
        // Widens the int into the same long field that getId and setId use, so both pairs of
        // accessors see one value.
        this.id =  identificadorUnidade;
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
    public ArquivoTexto() {
    }


    /**
     * Retorna a competencia.
     * 
     * @return Returns the competencia.
     */
    public long getCompetencia() {
        return competencia;
    }

    /**
     * Atribui a competencia
     * 
     * @param competencia The competencia to set.
     */
    public void setCompetencia(long competencia) {
        this.competencia = competencia;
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
     * Retorna o nomeArquivo.
     * 
     * @return Returns the nomeArquivo.
     */
    public String getNomeArquivo() {
        return nomeArquivo;
    }

    /**
     * Atribui o nomeArquivo
     * 
     * @param nomeArquivo The nomeArquivo to set.
     */
    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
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
     * Faz a validação dos atributos obrigatórios da classe.
     * 
     * @return void
     * @throws SfingeValidateException
     */
    public void validate() throws SfingeValidateException {
        // Valida o nome
        if (nomeArquivo == null || nomeArquivo.trim().equals("")) {
            // A null name or a name made only of spaces counts as missing.
            throw new SfingeValidateException(MSG_NOME_ARQUIVO_OBRIGATORIO);
        }
        // The limit applies to the untrimmed name, so surrounding spaces count: 250 letters plus 6
        // spaces gives 256 and is rejected.
        if (nomeArquivo.length() > 255) {
            throw new SfingeValidateException(MSG_NOME_ARQUIVO_ULTRAPASSOU_LIMITE_PERMITIDO);
        }

        // Natureza do Arquivo só é obrigatória a partir da competência 200901.
        if ((competencia >= 200901) && (naturezaArquivoTexto == null)) {
            // Example: competencia 200812 with no nature passes, while 200901 with a null
            // naturezaArquivoTexto is rejected here.
            throw new SfingeValidateException(MSG_NATUREZA_ARQUIVO_TEXTO_OBRIGATORIO);
        }

    }

    /**
     * Clona o ArquivoTexto.
     * 
     * @return Object
     */
    public Object clone() {
        // Builds the copy field by field, including naturezaArquivoTexto and
        // identificadorUnidadeGestora.
        ArquivoTexto cp = new ArquivoTexto();
        cp.id = this.id;
        cp.nomeArquivo = this.nomeArquivo;
        cp.competencia = this.competencia;
        cp.textoJuridico = this.textoJuridico;
        cp.naturezaArquivoTexto = this.naturezaArquivoTexto;
        cp.identificadorUnidadeGestora = this.identificadorUnidadeGestora;

        return cp;
    }

    /**
     * Retorna a lista de colunas.
     * 
     * @return String[]
     */
    public String[] getListaColuna() {
        // Column names pair by index with the values from getListaValor, so both arrays must keep
        // the same length and order.
        String[] array = new String[2];

        array[0] = "NOMEARQUIVO";
        array[1] = "IDENTIFICADORTEXTOJURIDICO";

        return array;
    }

    /**
     * Retorna a lista de valores.
     * 
     * @return Object[]
     */
    public Object[] getListaValor() {
        Object[] array = new Object[2];

        array[0] = getNomeArquivo();
        // Requires textoJuridico to be non-null, since its int identificador is read directly and
        // boxed to match the column.
        array[1] = new Integer(getTextoJuridico().getIdentificador());

        return array;
    }

    /**
     * Retorna o naturezaArquivoTexto.
     */
    public NaturezaArquivoTexto getNaturezaArquivoTexto() {
        return naturezaArquivoTexto;
    }

    /**
     * Informa o naturezaArquivoTexto.
     */
    public void setNaturezaArquivoTexto(NaturezaArquivoTexto naturezaArquivoTexto) {
        this.naturezaArquivoTexto = naturezaArquivoTexto;
    }
}
