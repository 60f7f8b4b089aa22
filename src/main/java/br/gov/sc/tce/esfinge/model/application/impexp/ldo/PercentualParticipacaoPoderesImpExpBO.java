/*
 * Converts lines of the PERCENTUALPARTICIPACAOPODERES.TXT intermediate file into
 * PercentualParticipacaoPoderes beans and back, with PercentualParticipacaoPoderesBO doing the
 * validation, duplicate checks, inserts and queries. iniciar must run first, because it creates
 * that delegate and registers the three field layouts. gerarBean resolves the LDO year and the
 * PoderOrgao code into stored beans and sets the competência from getCompetenciaLiberada.
 * gerarLinha writes a stored bean back out with the same three fields in the same order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.percentualParticipacaoPoderes.PercentualParticipacaoPoderesBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoBO;

import java.util.List;
import java.util.Map;

public class PercentualParticipacaoPoderesImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    public static final String PERCENTUAL_PARTICIPACAO_PODERES = "PERCENTUALPARTICIPACAOPODERES.TXT";

    private static final String CAMPO_ANO_LDO = "anoLdo";
    private static final String CAMPO_CODIGO_PODER_ORGAO = "codigoPoderOrgao";
    private static final String CAMPO_VALOR_PERCENTUAL_RLD = "valorPercentualRLD";
    

    /**
     * Null until iniciar runs, and every delegating method below dereferences it.
     */
    private PercentualParticipacaoPoderesBO percentualParticipacaoPoderesBO;

    public PercentualParticipacaoPoderesImpExpBO(String sessionID, int identificadorUnidadeGestora) {

        super(sessionID, identificadorUnidadeGestora);
    }

    public void iniciar() {

        percentualParticipacaoPoderesBO = new PercentualParticipacaoPoderesBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        // The order here matches the addCampo order in gerarLinha (anoLdo, codigoPoderOrgao,
        // valorPercentualRLD), so change both together.
        add(new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        add(new ImpExpConfig(CAMPO_CODIGO_PODER_ORGAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        add(new ImpExpConfig(CAMPO_VALOR_PERCENTUAL_RLD, ImpExpConfig.TIPO_VALOR_PERCENTUAL, 6, true, false));
    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {

        percentualParticipacaoPoderesBO.verificarRegraImportacao(bean, lstErro);

    }

    @Override
    public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {

        percentualParticipacaoPoderesBO.verificarChaveUnica(bean);

    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        percentualParticipacaoPoderesBO.insereImportacao(bean);

    }

    @Override
    public void finalizar() {

    }

    @Override
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

    	// Lookup objects are created on each call with this object's session and unidade gestora.
    	LeiDiretrizesOrcamentariaBO leiDiretrizesOrcamentariaBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        PoderOrgaoBO poderOrgaoBO = new PoderOrgaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	
    	PercentualParticipacaoPoderes percentualParticipacaoPoderes = new PercentualParticipacaoPoderes();

        int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
        int codigoPoderOrgao = super.getValorInt(map, CAMPO_CODIGO_PODER_ORGAO);
        double valorPercentualRLD = super.getValorDouble(map, CAMPO_VALOR_PERCENTUAL_RLD);
        
        long competencia = super.getCompetenciaLiberada();

        LeiDiretrizesOrcamentaria leiDiretrizesOrcamentariaBean = leiDiretrizesOrcamentariaBO.getChaveUnica(anoLdo);
        // The result of getPorCodigo is cast to PoderOrgao, so a lookup that returns another type
        // fails here with ClassCastException, while a null passes the cast unchanged.
        PoderOrgao poderOrgaoBean = (PoderOrgao) poderOrgaoBO.getPorCodigo(codigoPoderOrgao);
        
        // codes of the error messages for a missing LDO / poder ou orgao
        super.verificarBean(leiDiretrizesOrcamentariaBean, 1618L, lstErro);
        // The bean is built and returned whatever these two checks find, and it holds the lookup
        // results as they came back; problems reach the caller through lstErro.
        super.verificarBean(poderOrgaoBean, 24101L, lstErro);
        
        // codigoPoderOrgao is not stored on the bean itself and is kept only through the
        // PoderOrgao reference.
        percentualParticipacaoPoderes.setValorPercentualRLD(valorPercentualRLD);
        // A plain cast keeps only the low 32 bits of the long, so an out-of-range competência
        // would wrap silently, unlike the string round trip in the patrimônio import; 201201 stays
        // 201201.
        percentualParticipacaoPoderes.setCompetencia((int)competencia);
        percentualParticipacaoPoderes.setLeiDiretrizesOrcamentaria(leiDiretrizesOrcamentariaBean);
        percentualParticipacaoPoderes.setPoderOrgao(poderOrgaoBean);
       
        return percentualParticipacaoPoderes;

    }

    public String getNomeArquivoIntermediario() {

        return PERCENTUAL_PARTICIPACAO_PODERES;
    }

    /**
     * Uses getCompetenciaLiberada, the same competência that gerarBean assigns; the int overload
     * below lets the caller choose it.
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        return percentualParticipacaoPoderesBO.getListPercentualParticipacaoPoderesPorCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * The bean must be a PercentualParticipacaoPoderes with its LDO and PoderOrgao set, or else
     * the cast or the getters in the addCampo calls throw.
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        PercentualParticipacaoPoderes percentual = (PercentualParticipacaoPoderes) bean;

        super.criarLinha();

        super.addCampo(percentual.getLeiDiretrizesOrcamentaria().getAnoLDO());
        // Written from the related PoderOrgao through getCodigoPoderOrgao, mirroring the code
        // field that gerarBean reads.
        super.addCampo(percentual.getPoderOrgao().getCodigoPoderOrgao());
        super.addCampo(percentual.getValorPercentualRLD());

        return super.getLinha();

    }

    @Override
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        
        percentualParticipacaoPoderesBO.verificarRegraNegocioRem(bean, lstErro);
        
    }

    @Override
    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        
        percentualParticipacaoPoderesBO.verificarRegraNegocioRem(lstErro);
        
    }

    /**
     * Runs the same query as the no-argument form, but with the competência given by the caller
     * instead of getCompetenciaLiberada.
     */
    @Override
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        
        return percentualParticipacaoPoderesBO.getListPercentualParticipacaoPoderesPorCompetencia(competencia);
    }
}
