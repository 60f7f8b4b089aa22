/*
 * Converts fiscal responsibility records between six-field lines of an intermediate text file and
 * ResponsabilidadeFiscal beans, and leaves validation, duplicate checks and inserts to
 * ResponsabilidadeFiscalBO. iniciar creates that delegate and registers the field layouts in line
 * order, so it must run before the other methods. On import, gerarBean reads the parsed map, finds
 * the poder/orgao, period type, responsibility type and the responsible person by CPF, and then
 * attaches a report type taken from a fixed key and the liberated competence. On export,
 * gerarLinha writes the same six fields. The report type is never written to the line, because
 * import always sets it again from that fixed key.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoResponsabilidade;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.responsabilidadeFiscal.ResponsabilidadeFiscalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel.ResponsavelBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPeriodo.TipoPeriodoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoRelatorioFiscal.TipoRelatorioFiscalBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoResponsabilidade.TipoResponsabilidadeBO;

import java.util.List;
import java.util.Map;

/**
 * Componente Importacao/Exportacao do recurso Responsabilidade Fiscal.
 * 
 */
public class ResponsabilidadeFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    /** Nome do arquivo intermediario de Responsabilidades Fiscais. */
    public static final String RESPONSABILIDADEFISCAL = "RESPONSABILIDADEFISCAL.TXT";

    // Construtor com parametros. Parametros passados para super
    public ResponsabilidadeFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) {

        // The session ID and management unit identifier are stored by the base class and reused by
        // every BO created here.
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
    // Elemento CODIGO_TIPO_RESPONSABILIDADE
    private static final String CAMPO_TIPO_RESPONSABILIDADE = "tipoResponsabilidade";
    // Elemento NUMERO_CPF_RESPONSAVEL
    private static final String CAMPO_NUMERO_CPF_RESPONSAVEL = "numeroCpfResponsavel";

    // BO de Responsabilidades Fiscais: incluir e verificar regra de negocio.
    private ResponsabilidadeFiscalBO responsabilidadeFiscalBO;

    //
    // Inicio
    //

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#iniciar()
     */
    public void iniciar() {

        // Cria Bo utilizado para consultar, inserir e remover Responsabilidades Fiscais.
        this.responsabilidadeFiscalBO = new ResponsabilidadeFiscalBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());

        // Item de Controle CODIGO_PODER_ORGAO
        super.add(new ImpExpConfig(CAMPO_CODIGO_PODER_ORGAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        // Item de Controle ANO_PERIODO
        super.add(new ImpExpConfig(CAMPO_ANO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        // Item de Controle CODIGO_TIPO_PERIODO
        super.add(new ImpExpConfig(CAMPO_TIPO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        // Item de Controle NUMERO_PERIODO
        super.add(new ImpExpConfig(CAMPO_NUMERO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        // Item de Controle CODIGO_TIPO_RESPONSABILIDADE
        super.add(new ImpExpConfig(CAMPO_TIPO_RESPONSABILIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        // Item de Controle NUMERO_CPF_RESPONSAVEL
        super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_RESPONSAVEL, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
    }

    //
    // Metodos
    //

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarRegraNegocioImp(java.lang.Object,
     *      java.util.List)
     */
    public void verificarRegraNegocioImp(Object bean, List lstErro) {

        // The delegate receives lstErro, so its import rule findings are added to the same list as
        // the lookup checks from gerarBean.
        responsabilidadeFiscalBO.verificarRegraImportacao(bean, lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarChaveUnica(java.lang.Object)
     */
    public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException,
            SfingeHibernateException {

        // With no error list available, a duplicate can only be signalled by throwing, for example
        // the declared SfingeUniqueKeyException.
        responsabilidadeFiscalBO.verificarChaveUnica(bean);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#incluir(java.lang.Object)
     */
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        // The bean is forwarded as an Object and must be a ResponsabilidadeFiscal like the one
        // gerarBean builds.
        responsabilidadeFiscalBO.insereImportacao(bean);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#finalizar()
     */
    public void finalizar() {}

    /**
     * Obtem Responsabilidades Fiscais.
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     * @return List
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#getListaRegistro()
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        // Export lists records of the competence currently liberated in the base class.
        return responsabilidadeFiscalBO.getListResponsabilidadeFiscalPorCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * Constroi Lina de Controle Responsabilidades Fiscais.
     * 
     * @param bean
     * @see String
     * @return String
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarLinha(java.lang.Object)
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // The bean must have poderOrgao, tipoPeriodo, tipoResponsabilidade and responsavel set,
        // because each one is dereferenced below.
        ResponsabilidadeFiscal resp = (ResponsabilidadeFiscal) bean;

        // construir linha
        super.criarLinha();
        // Fields follow the registration order in iniciar. Reordering only one side would misalign
        // every column when an exported line is imported again.
        super.addCampo(resp.getPoderOrgao().getCodigoPoderOrgao());
        super.addCampo(resp.getAnoPeriodo());
        super.addCampo(resp.getTipoPeriodo().getCodigoTipoPeriodo());
        super.addCampo(resp.getNumeroPeriodo());
        // The responsibility type is written as its code. On import, that code is turned back into
        // the entity by its unique key.
        super.addCampo(resp.getTipoResponsabilidade().getCodigoTipoResponsabilidade());
        // The person is written as their CPF number. On import, the person is found again by CPF,
        // so the CPF is what links a line to a Responsavel.
        super.addCampo(resp.getResponsavel().getNumeroCpf());
        // The line ends after the CPF. The bean's report type is not written, so the exported line
        // has six fields.
        return super.getLinha();
    }

    /**
     * Constroi Bean do recurso Responsabilidades Fiscais.
     * 
     * @param map
     * @param lstErro
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     * 
     * @see java.util.Map
     * @see java.util.List
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarBean(java.util.Map,
     *      java.util.List)
     */
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // Referencia os navegadores utilizados para recuperar os beans
        // existentes na base.
        PoderOrgaoBO poderOrgaoBO = new PoderOrgaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        // Each call creates new lookup BOs for the reference tables, all sharing this object's
        // session and unit.
        TipoPeriodoBO tipoPeriodoBO = new TipoPeriodoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        TipoResponsabilidadeBO tipoResponsabilidadeBO = new TipoResponsabilidadeBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());

        // ResponsavelBO is used to find the responsible person by CPF, not by a table code.
        ResponsavelBO responsavelBO = new ResponsavelBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        // The report type lookup BO is only used for the fixed key below, never for a value taken
        // from the line.
        TipoRelatorioFiscalBO tipoRelatorioFiscalBO = new TipoRelatorioFiscalBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());

        // The bean is filled only after every lookup and check below has run.
        ResponsabilidadeFiscal responsabilidadeFiscal = new ResponsabilidadeFiscal();

        // Values are read from the parsed map using the same keys registered as layout names in
        // iniciar.
        int codigoPoderOrgao = super.getValorInt(map, CAMPO_CODIGO_PODER_ORGAO);
        int anoPeriodo = super.getValorInt(map, CAMPO_ANO_PERIODO);
        int codigoTipoPeriodo = super.getValorInt(map, CAMPO_TIPO_PERIODO);
        int numeroPeriodo = super.getValorInt(map, CAMPO_NUMERO_PERIODO);
        int codigoTipoResponsabilidade = super.getValorInt(map, CAMPO_TIPO_RESPONSABILIDADE);
        // The CPF is read as a long because its field holds 11 digits, and a value such as
        // 99999999999 is larger than the int maximum of 2147483647.
        long numeroCpfResponsavel = super.getValorLong(map, CAMPO_NUMERO_CPF_RESPONSAVEL);

        // Competence does not come from the line. Every record imported in this run gets the
        // liberated competence.
        long competencia = super.getCompetenciaLiberada();

        // Pesquisa
        IPoderOrgao ipoderOrgao = poderOrgaoBO.getPorCodigo(codigoPoderOrgao);
        // The period type and responsibility type are looked up by their unique key using the
        // codes from the file.
        TipoPeriodo tipoPeriodo = tipoPeriodoBO.getChaveUnica(codigoTipoPeriodo);
        TipoResponsabilidade tipoResponsabilidade = tipoResponsabilidadeBO
                .getChaveUnica(codigoTipoResponsabilidade);
        // The person is found by CPF. Whatever this returns is checked below and then stored as
        // the bean's responsavel.
        Responsavel responsavel = responsavelBO.getResponsavelByCPF(numeroCpfResponsavel);
        // The report type is not read from the line. It is always looked up with the fixed key 2,
        // so every imported record gets the same report type.
        TipoRelatorioFiscal tipoRelatorioFiscal = tipoRelatorioFiscalBO.getChaveUnica(2L);

        // Verificacoes: bean
        super.verificarBean(ipoderOrgao, 24101, lstErro);
        // Each check receives the looked-up entity, a number specific to that lookup, and lstErro,
        // so each failed lookup is recorded under its own number.
        super.verificarBean(tipoPeriodo, 24701, lstErro);
        super.verificarBean(tipoResponsabilidade, 23401, lstErro);
        // The responsible person is checked under a number different from the table lookups,
        // because this lookup is by CPF.
        super.verificarBean(responsavel, 6012, lstErro);
        super.verificarBean(tipoRelatorioFiscal, 23601, lstErro);

        // Preenche o objeto no com os dados validados que searao utilizados
        // futuramente para inclusao
        responsabilidadeFiscal.setPoderOrgao((PoderOrgao) ipoderOrgao);
        // Nothing here reads lstErro after the checks, so the bean is filled and returned even if
        // a lookup failed. The caller has to inspect the list.
        responsabilidadeFiscal.setAnoPeriodo(anoPeriodo);
        responsabilidadeFiscal.setTipoPeriodo(tipoPeriodo);
        responsabilidadeFiscal.setNumeroPeriodo(numeroPeriodo);
        responsabilidadeFiscal.setTipoResponsabilidade(tipoResponsabilidade);
        responsabilidadeFiscal.setResponsavel(responsavel);
        // Filling in the fixed report type keeps imported records complete, even though gerarLinha
        // never writes this field.
        responsabilidadeFiscal.setTipoRelatorioFiscal(tipoRelatorioFiscal);
        // The liberated competence, read as a long, is narrowed to int for the bean's setter.
        responsabilidadeFiscal.setCompetencia((int) competencia);

        // This is the same kind of bean that incluir forwards to the delegate and that gerarLinha
        // writes out.
        return responsabilidadeFiscal;
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getNomeArquivoIntermediario()
     */
    public String getNomeArquivoIntermediario() {
        // Names the intermediate file used for this record type in remittance processing.
        return RESPONSABILIDADEFISCAL;
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.lang.Object,
     *      java.util.List)
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
            SfingeHibernateException {

        // Remittance rules for a single record are left to the delegate, which adds any findings
        // to the caller's list.
        responsabilidadeFiscalBO.verificarRegraNegocioRem(bean, lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.util.List)
     */
    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {

        // This overload takes only the error list, for remittance rules not tied to one bean. Its
        // checks are decided by the delegate.
        responsabilidadeFiscalBO.verificarRegraNegocioRem(lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getListaRegistro(int)
     */
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        // Runs the same delegate query as getListaRegistro(), but for the competence the caller
        // passes in.
        return responsabilidadeFiscalBO.getListResponsabilidadeFiscalPorCompetencia(competencia);
    }
}
