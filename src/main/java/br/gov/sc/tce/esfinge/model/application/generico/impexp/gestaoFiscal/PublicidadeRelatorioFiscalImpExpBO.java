/*
 * Converts publicity records of fiscal reports between lines of a fixed-layout intermediate text
 * file and PublicidadeRelatorioFiscal beans, and leaves validation, duplicate checks and inserts
 * to PublicidadeRelatorioFiscalBO. iniciar must run first, because it creates that delegate and
 * registers the eight field layouts, in line order, that the base class works with. On import,
 * gerarBean reads the parsed map by those same field names, turns codes into reference entities
 * and adds the liberated competence. On export, gerarLinha writes the same fields in the same
 * order. Every forwarding method uses the delegate field, so it needs iniciar to have been called.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.publicidadeRelatorioFiscal.PublicidadeRelatorioFiscalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoMeioComunicacao.TipoMeioComunicacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPeriodo.TipoPeriodoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoRelatorioFiscal.TipoRelatorioFiscalBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Componente Importacao/Exportacao do recurso Publicidade Relatorio Fiscal.
 * 
 */
public class PublicidadeRelatorioFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    /** Nome do arquivo intermediario Publicidade Relatorio Fiscal. */
    public static final String PUBLICIDADERELATORIOFISCAL = "PUBLICIDADERELATORIOFISCAL.TXT";

    //
    // Construtores
    //

    // Construtor com parametros. Parametros passados para super
    public PublicidadeRelatorioFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) {

        // The base class keeps the session ID and management unit identifier, and every BO this
        // class creates reuses them, so all lookups, checks and inserts run under one session and
        // unit.
        super(sessionID, identificadorUnidadeGestora);
    }

    // 
    // Atributos
    //

    // Elemento CODIGO_PODER_ORGAO
    private static final String CAMPO_CODIGO_PODER_ORGAO = "codigoPoderOrgao";
    // Elemento ANO_PERIODO
    private static final String CAMPO_ANO_PERIODO = "anoPeriodo";
    // Elemento CODIGO_TIPO_PERIODO
    private static final String CAMPO_TIPO_PERIODO = "tipoPeriodo";
    // Elemento NUMERO_PERIODO
    private static final String CAMPO_NUMERO_PERIODO = "numeroPeriodo";
    // Elemento CODIGO_TIPO_RELATORIO_FISCAL
    private static final String CAMPO_TIPO_RELATORIO_FISCAL = "tipoRelatorioFiscal";
    // Elemento DATA_PUBLICACAO
    private static final String CAMPO_DATA_PUBLICACAO = "dataPublicacao";
    // Elemento CODIGO_TIPO_MEIO_COMUNICACAO
    private static final String CAMPO_TIPO_MEIO_COMUNICACAO = "tipoMeioComunicacao";
    // Elemento DESCRICAO_MEIO_COMUNICACAO
    private static final String CAMPO_DESCRICAO_VEICULO_COMUNICACAO = "descricaoMeioComunicacao";

    // BO de Publicidade Relatorio Fiscal: incluir e verificar regra de negocio.
    private PublicidadeRelatorioFiscalBO publicidadeRelatorioFiscalBO;

    //
    // Inicio
    //

    public void iniciar() throws ImpExpException {

        // Cria Bo utilizado para consultar, inserir e remover Publicidade Relatorio Fiscal
        this.publicidadeRelatorioFiscalBO = new PublicidadeRelatorioFiscalBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());
        //Item de Controle CODIGO_PODER_ORGAO
        super.add(new ImpExpConfig(CAMPO_CODIGO_PODER_ORGAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        //Item de Controle ANO_PERIODO
        super.add(new ImpExpConfig(CAMPO_ANO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        //Item de Controle CODIGO_TIPO_PERIODO
        super.add(new ImpExpConfig(CAMPO_TIPO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        //Item de Controle NUMERO_PERIODO
        super.add(new ImpExpConfig(CAMPO_NUMERO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        //Item de Controle CODIGO_TIPO_RELATORIO_FISCAL
        super.add(new ImpExpConfig(CAMPO_TIPO_RELATORIO_FISCAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        //Item de Controle DATA_PUBLICACAO
        super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
        //Item de Controle CODIGO_TIPO_MEIO_COMUNICACAO
        super.add(new ImpExpConfig(CAMPO_TIPO_MEIO_COMUNICACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        //Item de Controle DESCRICAO_MEIO_COMUNICACAO
        super.add(new ImpExpConfig(CAMPO_DESCRICAO_VEICULO_COMUNICACAO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
    }

    //
    // Metodos
    //

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarRegraNegocioImp(java.lang.Object,
     *      java.util.List)
     */
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
            SfingeApplicationException {

        // The delegate gets the caller's lstErro, so any import rule violations it finds go into
        // the same list as the lookup checks made in gerarBean.
        publicidadeRelatorioFiscalBO.verificarRegraImportacao(bean, lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarChaveUnica(java.lang.Object)
     */
    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {

        // This method has no error list, so the delegate can only report a duplicate key by
        // throwing, for example the declared SfingeUniqueKeyException.
        publicidadeRelatorioFiscalBO.verificarChaveUnica(bean);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#incluir(java.lang.Object)
     */
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        // The bean is passed on as an untyped Object, so it must be a PublicidadeRelatorioFiscal
        // such as the one gerarBean returns.
        publicidadeRelatorioFiscalBO.insereImportacao(bean);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#finalizar()
     */
    public void finalizar() throws ImpExpException {}

    /**
     * Obtem PublicidadeRelatorioFiscal.
     * 
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     * @return List
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#getListaRegistro()
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        // Export reads records of the competence currently liberated in the base class.
        // getListaRegistro(int) runs the same delegate query for a competence the caller chooses.
        return publicidadeRelatorioFiscalBO.getLstPublicidadeRelatorioFiscalCompetencia(super
                .getCompetenciaLiberada());

    }

    /**
     * Constroi Lina de Controle PublicidadeRelatorioFiscal.
     * 
     * @param bean
     * @see String
     * @return String
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarLinha(java.lang.Object)
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // The bean must have poderOrgao, tipoPeriodo, tipoRelatorioFiscal and tipoMeioComunicacao
        // set, because each one is dereferenced below to get its code.
        PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) bean;

        // construir linha
        super.criarLinha();
        // Fields are added in the order their layouts were registered in iniciar. Changing the
        // order on only one side would shift every column, and exported lines could no longer be
        // imported.
        super.addCampo(publicidadeRelatorioFiscal.getPoderOrgao().getCodigoPoderOrgao());
        // Year and period number are plain ints on the bean and are written directly. The type
        // fields are written as the codes of their referenced entities.
        super.addCampo(publicidadeRelatorioFiscal.getAnoPeriodo());
        super.addCampo(publicidadeRelatorioFiscal.getTipoPeriodo().getCodigoTipoPeriodo());
        super.addCampo(publicidadeRelatorioFiscal.getNumeroPeriodo());
        super.addCampo(publicidadeRelatorioFiscal.getTipoRelatorioFiscal().getCodigoTipoRelatorioFiscal());
        // The publication date goes into the single date field, which is registered with 8
        // positions.
        super.addCampo(publicidadeRelatorioFiscal.getDataPublicacao());
        super.addCampo(publicidadeRelatorioFiscal.getTipoMeioComunicacao().getCodigoTipoMeioComunicacao());
        // The free-text description comes last. It is the only character field, registered with
        // 100 positions.
        super.addCampo(publicidadeRelatorioFiscal.getDescricaoMeioComunicacao());
        // criarLinha above starts a new line for this bean, and getLinha returns the fields added
        // since then.
        return super.getLinha();

    }

    /**
     * Constroi Bean do recurso PublicidadeRelatorioFiscal.
     * 
     * @param map
     * @param lstErro
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     * @see java.util.Map
     * @see java.util.List
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarBean(java.util.Map,
     *      java.util.List)
     */
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        // Referencia os navegadores utilizados para recuperar os beans
        // existentes na base.
        PoderOrgaoBO poderOrgaoBO = new PoderOrgaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        // A new lookup BO is built for each reference table on every call. All of them share this
        // object's session and unit.
        TipoMeioComunicacaoBO tipoMeioComunicacaoBO = new TipoMeioComunicacaoBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());
        TipoPeriodoBO tipoPeriodoBO = new TipoPeriodoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoRelatorioFiscalBO tipoRelatorioFiscalBO = new TipoRelatorioFiscalBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());

        // The bean stays empty until every value has been read, looked up and checked, so the
        // setters below only receive resolved entities and parsed values.
        PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = new PublicidadeRelatorioFiscal();

        //Elemento Linhas
        int codigoPoderOrgao = super.getValorInt(map, CAMPO_CODIGO_PODER_ORGAO);
        // Each value is read from the parsed map by the key registered for it in iniciar. Renaming
        // a constant changes both the layout name and the lookup key together.
        int anoPeriodo = super.getValorInt(map, CAMPO_ANO_PERIODO);
        int tipoPeriodo = super.getValorInt(map, CAMPO_TIPO_PERIODO);
        int numeroPeriodo = super.getValorInt(map, CAMPO_NUMERO_PERIODO);
        int tipoRelatorioFiscal = super.getValorInt(map, CAMPO_TIPO_RELATORIO_FISCAL);
        // The publication date uses the date getter that matches its date layout, and it is
        // checked against lstErro before any table lookup.
        Date dataPublicacao = super.getValorDate(map, CAMPO_DATA_PUBLICACAO);
        int tipoMeioComunicacao = super.getValorInt(map, CAMPO_TIPO_MEIO_COMUNICACAO);
        // The description is copied to the bean exactly as read. This method does no lookup or
        // check on it.
        String descricaoMeioComunicacao = super.getValorString(map, CAMPO_DESCRICAO_VEICULO_COMUNICACAO);

        // Competence is not a field of the line. Every imported record gets the competence
        // currently liberated in the base class.
        long competencia = super.getCompetenciaLiberada();

        // Verifica a data para publicacao
        super.verificarData(dataPublicacao, "Publicacao", lstErro);

        // Pesquisa
        PoderOrgao poderOrgaoBean = (PoderOrgao) poderOrgaoBO.getPorCodigo(codigoPoderOrgao);
        // Codes from the file become reference entities: poder/orgao is found by its code, and the
        // other three tables by their unique key.
        TipoMeioComunicacao tipoMeioComunicacaoBean = tipoMeioComunicacaoBO
                .getChaveUnica(tipoMeioComunicacao);
        // The period type and report type are both resolved the same way, by their unique key.
        TipoPeriodo tipoPeriodoBean = tipoPeriodoBO.getChaveUnica(tipoPeriodo);
        TipoRelatorioFiscal tipoRelatorioFiscalBean = tipoRelatorioFiscalBO
                .getChaveUnica(tipoRelatorioFiscal);

        // Verificacoes: bean
        super.verificarBean(poderOrgaoBean, 24101, lstErro);
        // Each check receives the looked-up entity, a number specific to that table, and lstErro,
        // so problems from different tables are recorded separately in the same list.
        super.verificarBean(tipoMeioComunicacaoBean, 26701, lstErro);
        super.verificarBean(tipoPeriodoBean, 24701, lstErro);
        super.verificarBean(tipoRelatorioFiscalBean, 23601, lstErro);

        // Preenche o objeto no com os dados validados que 
        // serao utilizados para inclusao
        publicidadeRelatorioFiscal.setPoderOrgao(poderOrgaoBean);
        // Nothing in this method reads lstErro after the checks, so the bean is filled and
        // returned even when a lookup failed. The caller has to inspect the list before using the
        // bean.
        publicidadeRelatorioFiscal.setAnoPeriodo(anoPeriodo);
        publicidadeRelatorioFiscal.setTipoPeriodo(tipoPeriodoBean);
        publicidadeRelatorioFiscal.setNumeroPeriodo(numeroPeriodo);
        publicidadeRelatorioFiscal.setTipoRelatorioFiscal(tipoRelatorioFiscalBean);
        publicidadeRelatorioFiscal.setDataPublicacao(dataPublicacao);
        publicidadeRelatorioFiscal.setTipoMeioComunicacao(tipoMeioComunicacaoBean);
        publicidadeRelatorioFiscal.setDescricaoMeioComunicacao(descricaoMeioComunicacao);
        // The liberated competence was read as a long and is narrowed to int here, because that is
        // the type the bean's setter takes.
        publicidadeRelatorioFiscal.setCompetencia((int) competencia);

        // This is the same kind of bean that incluir hands to the delegate and that gerarLinha
        // writes out, so import and export share one field set.
        return publicidadeRelatorioFiscal;
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getNomeArquivoIntermediario()
     */
    public String getNomeArquivoIntermediario() {
        // Names the intermediate file used for this record type in remittance processing.
        return PUBLICIDADERELATORIOFISCAL;
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.lang.Object,
     *      java.util.List)
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
            SfingeHibernateException {

        // Remittance rules for a single record are left to the delegate, which adds any findings
        // to the caller's list.
        publicidadeRelatorioFiscalBO.verificarRegraNegocioRem(bean, lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.util.List)
     */
    public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {

        // This overload takes only the error list, for remittance rules that are not tied to one
        // bean. What it checks is decided by the delegate.
        publicidadeRelatorioFiscalBO.verificarRegraNegocioRem(lstErro);

    }

    /**
     * Runs the same query as getListaRegistro(), but uses the competence passed in instead of the
     * liberated one.
     */
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        return publicidadeRelatorioFiscalBO.getLstPublicidadeRelatorioFiscalCompetencia(competencia);
    }
}
