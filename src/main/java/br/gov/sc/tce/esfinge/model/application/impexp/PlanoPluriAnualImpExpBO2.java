/*
 * Describes the fixed-width layout of PLANOPLURIANUAL.TXT and converts between its lines and
 * PlanoPluriAnual beans. iniciar creates the IdPPABO helper and declares seven fields in file
 * order. gerarLinha writes a bean's values in that same order, and gerarBean rebuilds a bean from
 * the parsed field map, resolving the legal text and the ente through other BOs. Import-rule
 * checks, unique-key checks and insertion are all passed to IdPPABO, while the removal checks and
 * finalizar do nothing. iniciar must run before any method that touches idPPABO, since that field
 * is set nowhere else.
 */
package br.gov.sc.tce.esfinge.model.application.impexp;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PlanoPluriAnualImpExpBO2 extends ImpExpConfigBO {

    /**
     * Public because other code can refer to the file name, which getNomeArquivoIntermediario also
     * returns. The CAMPO_ constants below are the map keys shared by iniciar and gerarBean.
     */
    public static final String PLANO_PLURI_ANUAL = "PLANOPLURIANUAL.TXT";
    private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
    private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
    private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPPA";
    private static final String CAMPO_ANO_FIM_PPA = "anoFimPPA";
    private static final String CAMPO_DATA_ENVIO_LEGISLATIVO = "dataEnvioLegislativo";
    /**
     * The key string is used as it stands. Because iniciar and gerarBean both go through this
     * constant, they always agree on it.
     */
    private static final String CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO = "numeroProtocoloLegilativo";
    private static final String CAMPO_DATA_DEVOLUCAO_EXECUTIVO = "dataDevolucaoExecutivo";
    /**
     * Null until iniciar runs. The import check, key check, insert and both listing methods all
     * dereference it.
     */
    private IdPPABO idPPABO;

    public PlanoPluriAnualImpExpBO2(final String sessionID, final int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    @Override
    public void iniciar() {

        this.idPPABO = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        // Field order and widths here define each line: 2 + 16 + 4 + 4 + 8 + 16 + 8 = 58
        // positions, and every field is flagged true. gerarLinha must add its values in exactly
        // this order or the columns shift.
        super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true));
        super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true));
        super.add(new ImpExpConfig(CAMPO_ANO_FIM_PPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true));
        super.add(new ImpExpConfig(CAMPO_DATA_ENVIO_LEGISLATIVO, ImpExpConfig.TIPO_VALOR_DATA, 8, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO, ImpExpConfig.TIPO_CARACTER, 16, true));
        super.add(new ImpExpConfig(CAMPO_DATA_DEVOLUCAO_EXECUTIVO, ImpExpConfig.TIPO_VALOR_DATA, 8, true));
    }

    @Override
    public void verificarRegraNegocioImp(final Object bean, final List lstErro) {

        // Import rules are delegated entirely to IdPPABO, which adds its findings to the given
        // error list.
        this.idPPABO.verificarRegraImportacao(bean, lstErro);
    }

    @Override
    public void verificarRegraNegocioRem(final Object bean, final List lstErro) throws SfingeApplicationException, SfingeHibernateException {

        // Não tem verificações
    }

    @Override
    public void verificarRegraNegocioRem(final List lstErro) throws SfingeApplicationException, SfingeHibernateException {

        // Não tem verificações
    }

    @Override
    public void verificarChaveUnica(final Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {

        // Uniqueness is judged by IdPPABO, which signals a clash with SfingeUniqueKeyException.
        this.idPPABO.verificarChaveUnica(bean);
    }

    @Override
    public void incluir(final Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        // Persistence is also left to IdPPABO. This class only builds the bean it receives.
        this.idPPABO.insereImportacao(bean);
    }

    @Override
    public void finalizar() {

        // Não possui finalização
    }

    @Override
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException {

        // Both getListaRegistro overloads run the same DAO query with the constants 1L and 1, so
        // the export list does not depend on the unit or on any competencia argument.
        return idPPABO.getInstanceDAO().getListPpaPorEnte(1L, 1);
    }

    @Override
    public String gerarLinha(final Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        PlanoPluriAnual ppa = (PlanoPluriAnual) bean;

        super.criarLinha();
        // Only the legal text's type code and its number are written, not the whole TextoJuridico.
        // gerarBean looks the text up again from these two values. A bean with no TextoJuridico or
        // no type fails here with a NullPointerException.
        super.addCampo(ppa.getTextoJuridico().getTipoTextoJuridico().getCodigo());
        super.addCampo(ppa.getTextoJuridico().getNumeroLegislacao());
        super.addCampo(ppa.getAnoInicioPPA());
        super.addCampo(ppa.getAnoFimPPA());
        super.addCampo(ppa.getDataEnvioLegislativo());
        super.addCampo(ppa.getNumeroProtocoloLegislativo());
        super.addCampo(ppa.getDataDevolucaoExecutivo());

        return super.getLinha();
    }

    @Override
    public Object gerarBean(final Map map, final List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        // New BOs are created on every call and are not kept between calls.
        TextoJuridicoBO textoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        UnidadeGestoraBO unidade = new UnidadeGestoraBO(super.getSessionID());
        PlanoPluriAnual planoPluriAnual = new PlanoPluriAnual();

        long anoInicioPPA = super.getValorLong(map, CAMPO_ANO_INICIO_PPA);
        long anoFimPPA = super.getValorLong(map, CAMPO_ANO_FIM_PPA);
        Date dataLegislativo = super.getValorDate(map, CAMPO_DATA_ENVIO_LEGISLATIVO);
        Date dataDevolucao = super.getValorDate(map, CAMPO_DATA_DEVOLUCAO_EXECUTIVO);
        String numeroProtocolo = super.getValorString(map, CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO);
        String textoJuridico = super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
        int tipoTextoJuridico = super.getValorInt(map, CAMPO_TIPO_TEXTO_JURIDICO);
        // competencia is taken from the BO's released competencia, not from the file, which has no
        // such field.
        long competencia = super.getCompetenciaLiberada();

        // verifica as datas
        super.verificarData(dataDevolucao, "Devolucao ao Executivo", lstErro);
        // Date problems only go into lstErro. Nothing in this method reads lstErro afterwards, so
        // the bean is built and returned either way.
        super.verificarData(dataLegislativo, "Envio ao Legislativo", lstErro);

        // The legal text is found by its number and type code, the same pair gerarLinha writes.
        // The type and number themselves are not copied onto the bean.
        TextoJuridico textoJuridicoBean = textoBO.getChaveUnica(textoJuridico, tipoTextoJuridico);
        // The ente comes from the current management unit, not from the imported line.
        IEnte ente = unidade.get(super.getIdentificadorUnidadeGestora()).getEnte();

        planoPluriAnual.setAnoInicioPPA(anoInicioPPA);
        planoPluriAnual.setAnoFimPPA(anoFimPPA);
        planoPluriAnual.setDataEnvioLegislativo(dataLegislativo);
        planoPluriAnual.setDataDevolucaoExecutivo(dataDevolucao);
        planoPluriAnual.setNumeroProtocoloLegislativo(numeroProtocolo);
        planoPluriAnual.setCompetencia(competencia);
        planoPluriAnual.setTextoJuridico(textoJuridicoBean);
        planoPluriAnual.setEnte(ente);

        return planoPluriAnual;
    }

    @Override
    public String getNomeArquivoIntermediario() {

        return PLANO_PLURI_ANUAL;
    }

    @Override
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        // Same query as the no-argument overload. competencia is not passed on.
        return idPPABO.getInstanceDAO().getListPpaPorEnte(1L, 1);
    }
}
