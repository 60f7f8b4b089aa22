/*
 * Converts lines of the PATRIMONIOLIQUIDO.TXT intermediate file into PatrimonioLiquido beans and
 * back, and hands validation, duplicate checks, inserts and queries to PatrimonioLiquidoBO.
 * iniciar must run before anything else, because it creates that delegate and registers the four
 * field layouts used to read and build lines. On import, gerarBean turns a map of parsed fields
 * into a bean and resolves the LDO year and the tipoPatrimonio code into their stored beans. The
 * check and insert methods then pass that bean on to the delegate. On export, getListaRegistro
 * yields the beans of one competência and gerarLinha writes each bean as one line.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPatrimonio;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.patrimonioLiquido.PatrimonioLiquidoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPatrimonio.TipoPatrimonioBO;

import java.util.List;
import java.util.Map;

public class PatrimonioLiquidoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    public static final String PATRIMONIO_LIQUIDO = "PATRIMONIOLIQUIDO.TXT";

    private static final String CAMPO_ANO_LDO = "anoLdo";
    private static final String CAMPO_TIPO_PATRIMONIO = "tipoPatrimonio";
    private static final String CAMPO_ANO_PATRIMONIO = "anoPatrimonio";
    private static final String CAMPO_VALOR_PATRIMONIO_FINAL = "valorPatrimonioFinal";
    
    /**
     * Created in iniciar, and every delegating method below dereferences it, so calling one of
     * them before iniciar throws NullPointerException.
     */
    private PatrimonioLiquidoBO patrimonioLiquidoBO;

    public PatrimonioLiquidoImpExpBO(String sessionID, int identificadorUnidadeGestora) {

        super(sessionID, identificadorUnidadeGestora);
    }

    public void iniciar() {

        patrimonioLiquidoBO = new PatrimonioLiquidoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        // The registration order matches the order in which gerarLinha writes the fields (anoLdo,
        // tipoPatrimonio, anoPatrimonio, valorPatrimonioFinal), so change both together when
        // adding or reordering a field.
        add(new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        add(new ImpExpConfig(CAMPO_TIPO_PATRIMONIO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        add(new ImpExpConfig(CAMPO_ANO_PATRIMONIO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
        add(new ImpExpConfig(CAMPO_VALOR_PATRIMONIO_FINAL, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {

        patrimonioLiquidoBO.verificarRegraImportacao(bean, lstErro);

    }

    @Override
    public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {

        patrimonioLiquidoBO.verificarChaveUnica(bean);

    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        patrimonioLiquidoBO.insereImportacao(bean);

    }

    @Override
    public void finalizar() {

    }

    @Override
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

    	// New lookup objects are built on every call, bound to the same session and unidade
    	// gestora as this object.
    	LeiDiretrizesOrcamentariaBO leiDiretrizesOrcamentariaBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoPatrimonioBO tipoPatrimonioBO = new TipoPatrimonioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	
    	PatrimonioLiquido patrimonioLiquido = new PatrimonioLiquido();

        int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
        long tipoPatrimonio = super.getValorLong(map, CAMPO_TIPO_PATRIMONIO);
        long anoPatrimonio = super.getValorLong(map, CAMPO_ANO_PATRIMONIO);
        double valorPatrimonioFinal = super.getValorDouble(map, CAMPO_VALOR_PATRIMONIO_FINAL);
        
        // Every imported bean gets getCompetenciaLiberada as its competência, never a value read
        // from the file.
        long competencia = super.getCompetenciaLiberada();

        // Both lookups run before any check, and the bean is filled and returned whatever
        // verificarBean records, so a failed lookup still yields a bean holding whatever
        // getChaveUnica returned; problems reach the caller through lstErro, not through an early
        // return.
        LeiDiretrizesOrcamentaria leiDiretrizesOrcamentariaBean = leiDiretrizesOrcamentariaBO.getChaveUnica(anoLdo);
        TipoPatrimonio tipoPatrimonioBean = tipoPatrimonioBO.getChaveUnica(tipoPatrimonio);
        
        // codes of the error messages for a missing LDO / tipo de patrimonio
        super.verificarBean(leiDiretrizesOrcamentariaBean, 1618L, lstErro);
        super.verificarBean(tipoPatrimonioBean, 24901L, lstErro);
        
        // anoLdo and tipoPatrimonio are kept only through the looked-up beans, while anoPatrimonio
        // and the final value are copied as read.
        patrimonioLiquido.setAnoPatrimonio(anoPatrimonio);
        patrimonioLiquido.setValorPatrimonioFinal(valorPatrimonioFinal);
        // Going through a string instead of a cast makes a competência outside the int range throw
        // NumberFormatException rather than wrap; for example, 201201 becomes "201201" and parses
        // back to 201201.
        patrimonioLiquido.setCompetencia(Integer.parseInt(Long.toString(competencia)));
        patrimonioLiquido.setLeiDiretrizesOrcamentaria(leiDiretrizesOrcamentariaBean);
        patrimonioLiquido.setTipoPatrimonio(tipoPatrimonioBean);
       
        return patrimonioLiquido;

    }

    public String getNomeArquivoIntermediario() {

        return PATRIMONIO_LIQUIDO;
    }

    /**
     * Exports the records of getCompetenciaLiberada, the same value gerarBean assigns on import;
     * the int overload at the end lets the caller choose the competência.
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        return patrimonioLiquidoBO.getListPatrimonioLiquidoPorCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * Expects a PatrimonioLiquido whose LDO and tipoPatrimonio are set; any other type fails the
     * cast, and a null related bean throws NullPointerException in the addCampo calls.
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        PatrimonioLiquido patrimonioLiquido = (PatrimonioLiquido) bean;

        super.criarLinha();

        // The LDO year and getTipoTipoPatrimonio come from the related beans, not from fields of
        // this bean.
        super.addCampo(patrimonioLiquido.getLeiDiretrizesOrcamentaria().getAnoLDO());
        super.addCampo(patrimonioLiquido.getTipoPatrimonio().getTipoTipoPatrimonio());
        super.addCampo(patrimonioLiquido.getAnoPatrimonio());
        super.addCampo(patrimonioLiquido.getValorPatrimonioFinal());

        return super.getLinha();

    }

    @Override
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        
        patrimonioLiquidoBO.verificarRegraNegocioRem(bean, lstErro);
        
    }

    @Override
    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        
        patrimonioLiquidoBO.verificarRegraNegocioRem(lstErro);
        
    }

    @Override
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        
        return patrimonioLiquidoBO.getListPatrimonioLiquidoPorCompetencia(competencia);
    }

}
