/*
 * Converts lines of the RENUNCIARECEITAAUMENTODESPESA.TXT intermediate file into
 * RenunciaReceitaAumentoDespesa beans and back, and delegates validation, duplicate checks,
 * inserts and queries to RenunciaReceitaAumentoDespesaBO. iniciar must run first, because it
 * creates the delegate and registers four field layouts. One of these, the description, is held in
 * a field because its size varies. For import, iniciar sets that size once from isMaiorIgual2008.
 * On export, gerarLinha resizes the held config for each record from that record's competência
 * before writing it.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.renunciaReceitaAumentoDespesa.RenunciaReceitaAumentoDespesaBO;

import java.util.List;
import java.util.Map;

public class RenunciaReceitaAumentoDespesaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    public static final String RENUNCIARECEITAAUMENTODESPESA = "RENUNCIARECEITAAUMENTODESPESA.TXT";

    private static final String CAMPO_ANO_LDO = "anoLdo";
    private static final String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";
    private static final String CAMPO_DESCRICAO_RENUNCIA_AUMENTO_DESPESA = "descricao";
    private static final String CAMPO_VALOR_RENUNCIA_AUMENTO_DESPESA = "valor";

    private RenunciaReceitaAumentoDespesaBO renunciaReceitaAumentoDespesaBO;

    /**
     * Holds the description config so that gerarLinha can change its size for each record; iniciar
     * must assign it before gerarLinha runs, or setTamanho throws NullPointerException.
     */
    private ImpExpConfig impExpDescRenAumentoDespesa;

    public RenunciaReceitaAumentoDespesaImpExpBO(String sessionID, int identificadorUnidadeGestora) {

        super(sessionID, identificadorUnidadeGestora);
    }

    public void iniciar() {

        renunciaReceitaAumentoDespesaBO = new RenunciaReceitaAumentoDespesaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        // isMaiorIgual2008 picks the description size once for the whole import: 400 when true and
        // 255 otherwise.
        if (super.isMaiorIgual2008()) {

            impExpDescRenAumentoDespesa = new ImpExpConfig(CAMPO_DESCRICAO_RENUNCIA_AUMENTO_DESPESA, ImpExpConfig.TIPO_CARACTER, 400, true, false);

        } else {

            impExpDescRenAumentoDespesa = new ImpExpConfig(CAMPO_DESCRICAO_RENUNCIA_AUMENTO_DESPESA, ImpExpConfig.TIPO_CARACTER, 255, true, false);
        }

        // The order here matches the addCampo order in gerarLinha (anoLdo, numeroSequencial,
        // description, value), with the description config added third, between the sequence
        // number and the value.
        add(new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
        add(impExpDescRenAumentoDespesa);

        add(new ImpExpConfig(CAMPO_VALOR_RENUNCIA_AUMENTO_DESPESA, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {

        renunciaReceitaAumentoDespesaBO.verificarRegraImportacao(bean, lstErro);

    }

    @Override
    public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {

        renunciaReceitaAumentoDespesaBO.verificarChaveUnica(bean);

    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        renunciaReceitaAumentoDespesaBO.insereImportacao(bean);

    }

    @Override
    public void finalizar() {

    }

    @Override
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

    	// A new LDO lookup object is made on each call, bound to this object's session and unidade
    	// gestora; this record has no other related bean to resolve.
    	LeiDiretrizesOrcamentariaBO leiDiretrizesOrcamentariaBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	
    	RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa = new RenunciaReceitaAumentoDespesa();

        int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
        int numeroSequencial = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL);
        String descricao = super.getValorString(map, CAMPO_DESCRICAO_RENUNCIA_AUMENTO_DESPESA);
        double valor = super.getValorDouble(map,CAMPO_VALOR_RENUNCIA_AUMENTO_DESPESA);
        
        long competencia = super.getCompetenciaLiberada();

        // Only the LDO is looked up, while numeroSequencial, the description and the value are
        // copied straight from the map; the bean is returned even when verificarBean records a
        // missing LDO.
        LeiDiretrizesOrcamentaria leiDiretrizesOrcamentariaBean = leiDiretrizesOrcamentariaBO.getChaveUnica(anoLdo);
        
        // code of the error message for a missing LDO
        super.verificarBean(leiDiretrizesOrcamentariaBean, 1618L, lstErro);
        
        renunciaReceitaAumentoDespesa.setNumerosequencial(numeroSequencial);
        renunciaReceitaAumentoDespesa.setDescricao(descricao);
        renunciaReceitaAumentoDespesa.setValor(valor);
        // The long competência is narrowed with a plain cast that keeps its low 32 bits; a value
        // such as 201201 passes through unchanged.
        renunciaReceitaAumentoDespesa.setCompetencia((int)competencia);
        renunciaReceitaAumentoDespesa.setLeiDiretrizesOrcamentaria(leiDiretrizesOrcamentariaBean);
       
        return renunciaReceitaAumentoDespesa;

    }

    public String getNomeArquivoIntermediario() {

        return RENUNCIARECEITAAUMENTODESPESA;
    }

    /**
     * Exports the records of getCompetenciaLiberada; the int overload at the end queries a
     * competência that the caller chooses.
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        return renunciaReceitaAumentoDespesaBO.getRenunciaReceitaDespesaValoresCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * Needs a RenunciaReceitaAumentoDespesa with its LDO set, and iniciar must already have run so
     * that the description config exists.
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        RenunciaReceitaAumentoDespesa renuncia = (RenunciaReceitaAumentoDespesa) bean;

        super.criarLinha();

        // description field width depends on the record's competencia
        if (renuncia.getCompetencia() >= 200801)
            
            impExpDescRenAumentoDespesa.setTamanho(400);
            
        else
            
            impExpDescRenAumentoDespesa.setTamanho(255);
        
        // Worked example of the size rule above: competência 200712 writes the description with
        // size 255, while 200801 or 201005 uses 400.
        super.addCampo(renuncia.getLeiDiretrizesOrcamentaria().getAnoLDO());
        super.addCampo(renuncia.getNumerosequencial());
        super.addCampo(renuncia.getDescricao());
        super.addCampo(renuncia.getValor());

        return super.getLinha();

    }

    @Override
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        
        renunciaReceitaAumentoDespesaBO.verificarRegraNegocioRem(bean, lstErro);
        
    }

    @Override
    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        
        renunciaReceitaAumentoDespesaBO.verificarRegraNegocioRem(lstErro);
        
    }

    /**
     * Runs the same query as getListaRegistro(), but with the competência given by the caller.
     */
    @Override
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        
        return renunciaReceitaAumentoDespesaBO.getRenunciaReceitaDespesaValoresCompetencia(competencia);
    }
}
