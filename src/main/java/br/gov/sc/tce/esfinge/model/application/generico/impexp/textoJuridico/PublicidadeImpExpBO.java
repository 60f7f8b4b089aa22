/*
 * Maps publication records (Publicidade) of legal texts to and from fixed-field lines of
 * PUBLICIDADE.TXT, for import and remessa. iniciar creates the PublicidadeBO that validation,
 * insert and listing calls delegate to, and it registers seven fields in the superclass, so it
 * must run before any other method. gerarLinha writes a record's fields in that registered order.
 * gerarBean reads them back by name, checks the date, and resolves the text type, legal text and
 * communication-medium codes into beans. It passes each lookup result and lstErro to the
 * superclass checks before filling the new Publicidade.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.publicidade.PublicidadeBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoMeioComunicacao.TipoMeioComunicacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PublicidadeImpExpBO extends ImpExpConfigBO implements
        IRemConfigBO {
    public final static String PUBLICIDADE = "PUBLICIDADE.TXT";

    /**
     * Atributo que representa Codigo Tipo do Ato
     */
    private final static String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";

    /**
     * Atributo que representa Numero do Ato Juridico
     */
    private final static String CAMPO_NUMERO_INSTRUMENTO_LEGAL = "numeroInstrumentoLegal";

    /**
     * Atributo que representa data de publicacao do ato
     */
    private final static String CAMPO_DATA_PUBLICACAO = "dataPublicacao";

    /**
     * Atributo que representa numero sequencial de publicacao do ato
     */
    private final static String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";

    /**
     * Atributo que representa codigo do tipo de meio de comunicacao
     */
    private final static String CAMPO_TIPO_MEIO_COMUNICACAO = "tipoMeioComunicacao";

    /**
     * Atributo que representa o nome do veiculo de comunicacao
     */
    private final static String CAMPO_NOME_VEICULO_COMUNICACAO = "nomeVeiculoComunicacao";

    /**
     * Atributo que representa o indicativo de reabertura do prazo
     */
    private final static String CAMPO_INDICATIVO_REABERTURA_PRAZO = "indicativoReaberturaPrazo";

    /**
     * Created by iniciar; every delegating method below dereferences it, so it is null until then.
     */
    private PublicidadeBO publicidadeBO;

    /**
     * Metodo construtor
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     */
    public PublicidadeImpExpBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    @Override
    public void iniciar() {
        publicidadeBO = new PublicidadeBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());

        // Registration order sets the column order and must match the addCampo sequence in
        // gerarLinha: type (2), instrument number (16), date (8), sequence (2), medium (2),
        // vehicle name (100), reopening flag (1). The vehicle name is the only field whose first
        // flag is false.
        super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));

        super.add(new ImpExpConfig(CAMPO_NUMERO_INSTRUMENTO_LEGAL,
                ImpExpConfig.TIPO_CARACTER, 16, true, true));

        super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO,
                ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));

        super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));

        super.add(new ImpExpConfig(CAMPO_TIPO_MEIO_COMUNICACAO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));

        super.add(new ImpExpConfig(CAMPO_NOME_VEICULO_COMUNICACAO,
                ImpExpConfig.TIPO_CARACTER, 100, false, false));

        super.add(new ImpExpConfig(CAMPO_INDICATIVO_REABERTURA_PRAZO,
                ImpExpConfig.TIPO_LOGICO, 1, true, false));

    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) {
        // Unlike the other overrides this one declares no checked exceptions, so
        // publicidadeBO.verificarRegraImportacao can throw none.
        publicidadeBO.verificarRegraImportacao(bean, lstErro);
    }

    @Override
    public void verificarChaveUnica(Object bean)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {
        publicidadeBO.verificarChaveUnica(bean);
    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {
        publicidadeBO.insereImportacao(bean);
    }

    @Override
    public void finalizar() {
    }

    @Override
    public List getListaRegistro() throws NumberFormatException,
            SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        // Export source: all publications of the released competencia.
        return publicidadeBO.getPublicidadePorCompetencia(super
                .getCompetenciaLiberada());
    }

    @Override
    public String gerarLinha(Object bean) throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        // The bean must be a Publicidade with its legal text, that text's type and its medium all
        // set; otherwise the cast or one of the chained getters below fails.
        Publicidade publ = (Publicidade) bean;

        // criarLinha starts a new line, each addCampo appends a field in layout order, and
        // getLinha returns the result. The type code and instrument number come from the linked
        // legal text rather than from the publication itself.
        super.criarLinha();
        super.addCampo(publ.getTextoJuridico().getTipoTextoJuridico().getCodigo());
        super.addCampo(publ.getTextoJuridico().getNumeroLegislacao());
        super.addCampo(publ.getDataPublicacao());
        super.addCampo(publ.getNumeroSequencial());
        super.addCampo(publ.getTipoMeioComunicacao()
                .getCodigoTipoMeioComunicacao());
        super.addCampo(publ.getNomeVeiculoComunicacao());
        super.addCampo(publ.getIndicativoReaberturaPrazo());

        return super.getLinha();
    }

    @Override
    public Object gerarBean(Map map, List lstErro)
            throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // Three lookup BOs are created per call, so each parsed line builds its own.
        TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super
                .getSessionID(), super.getIdentificadorUnidadeGestora());

        TextoJuridicoBO textoBO = new TextoJuridicoBO(super.getSessionID(),
                super.getIdentificadorUnidadeGestora());

        TipoMeioComunicacaoBO tipoMeioComunicacaoBO = new TipoMeioComunicacaoBO(
                super.getSessionID(), super.getIdentificadorUnidadeGestora());

        Publicidade publicidade = new Publicidade();

        // Every field is read by name from the parsed map, whatever its position in the layout.
        // The instrument number stays a string because it is only used as a key for the legal-text
        // lookup.
        long tipoTextoJuridico = super.getValorLong(map,
                CAMPO_TIPO_TEXTO_JURIDICO);
        Date dataPublicacao = super.getValorDate(map, CAMPO_DATA_PUBLICACAO);
        int numeroSequencial = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL);
        String nomeVeiculoComunicacao = super.getValorString(map,
                CAMPO_NOME_VEICULO_COMUNICACAO);
        boolean indicativoReaberturaPrazo = super.getValorBoolean(map,
                CAMPO_INDICATIVO_REABERTURA_PRAZO);
        int tipoMeioComunicacao = super.getValorInt(map,
                CAMPO_TIPO_MEIO_COMUNICACAO);
        String textoJuridico = super.getValorString(map,
                CAMPO_NUMERO_INSTRUMENTO_LEGAL);

        long competencia = super.getCompetenciaLiberada();

        // The date check takes a readable field label and lstErro instead of returning a result.
        super.verificarData(dataPublicacao, "Publicação do Ato",
                lstErro);

        TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO
                .getChaveUnica((int) tipoTextoJuridico);
        super.verificarBean(tipoTextoJuridicoBean,
                23101L, lstErro);

        TextoJuridico textoJuridicoBean = null;
        // The lookup is wrapped because tipoTextoJuridicoBean is null when the type code is
        // unknown, which makes getId throw, and because the lookup itself may throw. Any exception
        // is caught and the reference stays null.
        try{
        	textoJuridicoBean = textoBO.getChaveUnica(
                    textoJuridico, tipoTextoJuridicoBean.getId());
        } catch (Exception e){
        	// texto juridico nao encontrado permanece nulo e e apontado abaixo
        }

        // The medium is resolved before either check, and both results then go to verificarBean,
        // each with its own error code.
        TipoMeioComunicacao tipoMeioComunicacaoBean = tipoMeioComunicacaoBO
                .getChaveUnica(tipoMeioComunicacao);

        super.verificarBean(textoJuridicoBean,
                7010L, lstErro);
        super.verificarBean(tipoMeioComunicacaoBean,
                26701L, lstErro);

        publicidade.setDataPublicacao(dataPublicacao);
        publicidade.setNumeroSequencial(numeroSequencial);
        publicidade.setNomeVeiculoComunicacao(nomeVeiculoComunicacao);
        publicidade.setIndicativoReaberturaPrazo(indicativoReaberturaPrazo);
        // Competencia is narrowed by a plain cast here rather than by a string round trip; a value
        // such as 200901 fits in an int unchanged.
        publicidade.setCompetencia((int) competencia);
        // Either reference may be null when its lookup failed. The bean is still returned, and
        // lstErro holds whatever the checks recorded.
        publicidade.setTextoJuridico(textoJuridicoBean);
        publicidade.setTipoMeioComunicacao(tipoMeioComunicacaoBean);

        return publicidade;
    }

    @Override
    public String getNomeArquivoIntermediario() {
        return PUBLICIDADE;
    }

    @Override
    public void verificarRegraNegocioRem(Object bean, List lstErro)
            throws SfingeApplicationException, SfingeHibernateException {
        publicidadeBO.verificarRegraNegocioRem(bean, lstErro);

    }

    @Override
    public boolean verificarRegraIndividual() {
        return publicidadeBO.verificarRegraIndividual();
    }

    @Override
    public void verificarRegraNegocioRem(List lstErro)
            throws SfingeApplicationException, SfingeHibernateException {
        publicidadeBO.verificarRegraNegocioRem(lstErro);

    }

    @Override
    public List getListaRegistro(int competencia)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        // Same listing as getListaRegistro() without arguments, but for a competencia chosen by
        // the caller.
        return publicidadeBO.getPublicidadePorCompetencia(competencia);
    }
}
