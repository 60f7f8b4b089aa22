/*
 * Converts between the ACAOPPA.TXT record layout and AcaoPPA beans, building on the field-layout
 * and line-building support of ImpExpConfigBO. iniciar must run first: it loads the competencia
 * service and the unidade gestora, creates the AcaoPPABO that other methods delegate to, and
 * registers the fields in column order. On import, gerarBean reads each field from a parsed map,
 * resolves the referenced lookup beans and records a coded error for each, and the result then
 * goes through AcaoPPABO's rule check, unique-key check and insert. On export, getListaRegistro
 * supplies the records and gerarLinha writes their fields in the registered order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ppa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA.AcaoPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.programa.ProgramaBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.funcao.FuncaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.subFuncao.SubFuncaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao.TipoAtualizacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.List;
import java.util.Map;

public class AcaoPPAImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    /**
     * Intermediate file name, returned by getNomeArquivoIntermediario.
     */
    public static final String ACAOPPA = "ACAOPPA.TXT";
    
    /**
     * Field keys used both to register the layout in iniciar and to read values from the parsed
     * map in gerarBean, so each key must match in both places.
     */
    private static final String CAMPO_TIPO_ATUALIZACAO = "tipoAtualizacao";
    private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
    private static final String CAMPO_NUMERO_LEGISLACAO = "numeroTextoJuridico";
    private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPPA";
    private static final String CAMPO_CODIGO_PROGRAMA = "codigoPrograma";
    private static final String CAMPO_TIPO_ACAO = "tipoAcao";
    private static final String CAMPO_CODIGO_ACAO = "codigoAcao";
    private static final String CAMPO_DESCRICAO_ACAO = "descricaoAcao";
    private static final String CAMPO_VALOR_GLOBAL_ACAO = "valorGlobalAcao";
    private static final String CAMPO_CODIGO_FUNCAO = "funcao";
    private static final String CAMPO_CODIGO_SUBFUNCAO = "subFuncao";
    private static final String CAMPO_REGIAO = "regiao";
    
    /**
     * Kept as a field so gerarLinha can remove it from the layout for records before competencia
     * 200801 and put it back for later ones; iniciar only registers it from 2008 on.
     */
    private ImpExpConfig campoRegiao;
    /**
     * Read by gerarBean to decide whether the region is taken from the record; if the lookup in
     * iniciar throws, it stays null.
     */
    private IUnidadeGestora ug;
    private CompetenciaBO competenciaBO;
    private AcaoPPABO acaoPPABO;
    /**
     * Held so gerarLinha can resize the action-code column for each exported record.
     */
    private ImpExpConfig impExpCodigoAcao;
    
    /**
     * The field layout is not built here; iniciar has to be called before import or export.
     */
    public AcaoPPAImpExpBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
    
    @Override
    public void iniciar() {
        
        // A failure loading the competencia service or the unidade gestora is only printed, and
        // setup continues with the remaining steps.
        try {
            competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
            ug = competenciaBO.getUnidadeGesgtoraBO().get(this.getIdentificadorUnidadeGestora());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        acaoPPABO = new AcaoPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        
        // The action code is 6 wide from 2008 on and 4 wide before; it is the only field
        // registered with the fifth flag set to true.
        if (super.isMaiorIgual2008()) {
            impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
        }
        else {
            impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
        }
        
        // The order of these add calls fixes the column order, and gerarLinha must call addCampo
        // in the same order. Declared sizes sum to 316 with the 6-wide code and region
        // (2+2+16+4+4+2+6+255+16+2+3+4), or 306 before 2008.
        super.add(new ImpExpConfig(CAMPO_TIPO_ATUALIZACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(new ImpExpConfig(CAMPO_NUMERO_LEGISLACAO, ImpExpConfig.TIPO_CARACTER, 16, true, false));
        super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        super.add(new ImpExpConfig(CAMPO_CODIGO_PROGRAMA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        super.add(new ImpExpConfig(CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(impExpCodigoAcao);        
        super.add(new ImpExpConfig(CAMPO_DESCRICAO_ACAO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
        // The global value and the region are the only fields registered with the fourth flag
        // false.
        super.add(new ImpExpConfig(CAMPO_VALOR_GLOBAL_ACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));                
        super.add(new ImpExpConfig(CAMPO_CODIGO_FUNCAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(new ImpExpConfig(CAMPO_CODIGO_SUBFUNCAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 3, true, false));
        // Always created so gerarLinha can refer to it, but added to the layout only from 2008 on.
        campoRegiao = new ImpExpConfig(CAMPO_REGIAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, false, false);
        if (super.isMaiorIgual2008()) {
            super.add(campoRegiao);
        }
        
    }
   
    
    
    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
        acaoPPABO.verificarRegraImportacao(bean, lstErro);
    }

    @Override
    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {
        acaoPPABO.verificarChaveUnica(bean);        
    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {        
        acaoPPABO.insereImportacao(bean);
    }

    @Override
    public void finalizar() {        

    }

    @Override
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        TipoAtualizacaoBO tipoAtualizacaoBO = new TipoAtualizacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        ProgramaBO programaBO = new ProgramaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        FuncaoBO funcaoBO = new FuncaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        SubFuncaoBO subFuncaoBO = new SubFuncaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()); 
        IdPPABO idPPABO = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        AcaoPPA acaoPPA = new AcaoPPA();
        
        // Values are read by the same keys registered in iniciar; the PPA start year is used only
        // to find the plan and is not stored on the bean directly.
        long tipoAtualizacao = super.getValorLong(map, CAMPO_TIPO_ATUALIZACAO);
        long tipoTextoJuridico = super.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO);
        String numeroLegislacao = super.getValorString(map, CAMPO_NUMERO_LEGISLACAO);
        long codigoPrograma = super.getValorLong(map, CAMPO_CODIGO_PROGRAMA);
        long tipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
        long codigoAcao = super.getValorLong(map, CAMPO_CODIGO_ACAO);
        String descricaoAcao = super.getValorString(map, CAMPO_DESCRICAO_ACAO);
        double valorGlobalAcao = super.getValorDouble(map, CAMPO_VALOR_GLOBAL_ACAO);
        long codigoFuncao = super.getValorLong(map, CAMPO_CODIGO_FUNCAO);
        long codigoSubFuncao = super.getValorLong(map, CAMPO_CODIGO_SUBFUNCAO);
        long anoInicioPPA = super.getValorLong(map, CAMPO_ANO_INICIO_PPA);
        // The region stays 0 unless the year is 2008 or later and the unit's ente has esfera type
        // 1; for example a type 2 ente from 2008 gets region 0 even if the column holds a value.
        int regiao = 0;
        if (this.isMaiorIgual2008()) {
            // a região só é lida para o tipo de esfera 1
            if (ug.getEnte().getTipoEsfera().getTipoEsfera() == 1L) {
                regiao = super.getValorInt(map, CAMPO_REGIAO);
            }            
        }  
        
        // Only the number and version of the released competencia are copied into a new
        // Competencia for the bean.
        ICompetencia icompetencia = competenciaBO.getCompetenciaLiberado();        
        TipoAtualizacao tipoAtualizacaoBean = tipoAtualizacaoBO.getChaveUnica(tipoAtualizacao, false);
        TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica((int)tipoTextoJuridico);
        
        // The legal-text type is checked with code 23101 before its id is used to look up the
        // legal text itself.
        super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);
        
        TextoJuridico textoJuridicoBean = tipoTextoJuridicoBean == null ? null : textoJuridicoBO.getChaveUnica(numeroLegislacao, tipoTextoJuridicoBean.getId());  
        
        // The plan is found by its start year, with error code 1215 when absent.
        PlanoPluriAnual planoPluriAnualBean = idPPABO.getChaveUnica(anoInicioPPA);
        super.verificarBean(planoPluriAnualBean, 1215L, lstErro);
        
        Programa programaBean = null;
        List listPrograma = null;
        // For an original law the program is looked up by code, legal-text id and 1; otherwise by
        // code and the plan's identifier. Any exception leaves programaBean null, so error 1122 is
        // recorded below.
        try
        {
            if(textoJuridicoBean.isLeiOriginal())
                programaBean = programaBO.getChaveUnica(codigoPrograma, textoJuridicoBean.getId(), 1l);
            else
                programaBean = programaBO.getProgramaPorCodigoETipoAtualizacaoCriacaoEiDPPA((int)codigoPrograma, planoPluriAnualBean.getIdentificador());
        }
        catch(Exception e) {
            listPrograma = null;            
        }
                        
        
        // The remaining lookups use the raw codes read from the record.
        TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(tipoAcao, false);
        Funcao funcaoBean = funcaoBO.getChaveUnica(codigoFuncao);
        SubFuncao subFuncaoBean = subFuncaoBO.getChaveUnica(codigoSubFuncao);
        
        // Each lookup result is checked with its own error code, in this order, collecting into
        // lstErro.
        super.verificarBean(tipoAtualizacaoBean, 26001L, lstErro);
        super.verificarBean(textoJuridicoBean, 7010L, lstErro);
        super.verificarBean(programaBean, 1122L, lstErro);
        super.verificarBean(tipoAcaoBean, 25701L, lstErro);
        super.verificarBean(funcaoBean, 22201L, lstErro);
        super.verificarBean(subFuncaoBean, 25001L, lstErro);
        
        Competencia competencia = new Competencia();
        competencia.setNumeroCompetencia(icompetencia.getNumeroCompetencia());
        competencia.setVersao(icompetencia.getVersao());
        
        // Links the legal text to the plan's id; any exception here, such as from a missing legal
        // text or plan, is ignored.
        try{         
            textoJuridicoBean.setIdentificadorPlanoPluriAnual(new Long(planoPluriAnualBean.getId()));
        }
        catch (Exception e){}
        
        // The bean receives the resolved lookup beans rather than the raw codes, plus the code,
        // description, value, competencia and region.
        acaoPPA.setTipoAtualizacao(tipoAtualizacaoBean);
        acaoPPA.setTextojuridico(textoJuridicoBean);
        acaoPPA.setPrograma(programaBean);
        acaoPPA.setTipoAcao(tipoAcaoBean);
        acaoPPA.setCodigoAcao(codigoAcao);
        acaoPPA.setDescricaoAcao(descricaoAcao);
        acaoPPA.setValorGlobalAcao(valorGlobalAcao);
        acaoPPA.setFuncao(funcaoBean);
        acaoPPA.setSubFuncao(subFuncaoBean);
        acaoPPA.setCompetencia(competencia);
        acaoPPA.setRegiao(regiao);
        
        return acaoPPA;
    }

    @Override
    public String getNomeArquivoIntermediario() {
        return ACAOPPA;
    }

    @Override
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
              
        return acaoPPABO.getAcaoPPACompetencia(super.getCompetenciaLiberada());
    }

    @Override
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        AcaoPPA acaoPPA = (AcaoPPA) bean;
        
        IdPPABO ppa = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        // The PPA start year is derived through the program's legal text, then its plan
        // identifier, then that plan's start year.
        long anoInicioPPA = ppa.getPlanoPluriAnual(acaoPPA.getPrograma().getTextoJuridico().getIdentificadorPlanoPluriAnual().intValue()).getAnoInicioPPA();
                
        // Starts a new line that the addCampo calls below fill.
        super.criarLinha();
        
        // Width is set on every call because the config object is shared across records: 200801
        // and later give 6, so 200712 gives 4.
        if (acaoPPA.getCompetencia().getNumeroCompetencia() >= 200801l){
            impExpCodigoAcao.setTamanho(6);
        } else {
            impExpCodigoAcao.setTamanho(4);
        }
        
        // Fields are added in the same order iniciar registered them.
        super.addCampo(acaoPPA.getTipoAtualizacao().getTipoAtualizacao());
        super.addCampo(acaoPPA.getTextojuridico().getTipoTextoJuridico().getTipoTextoJuridico());
        super.addCampo(acaoPPA.getTextojuridico().getNumeroLegislacao());
        super.addCampo(anoInicioPPA);
        super.addCampo(acaoPPA.getPrograma().getCodigoPrograma());
        super.addCampo(acaoPPA.getTipoAcao().getTipoAcao());
        super.addCampo(acaoPPA.getCodigoAcao());
        super.addCampo(acaoPPA.getDescricaoAcao());
        super.addCampo(acaoPPA.getValorGlobalAcao());
        super.addCampo(acaoPPA.getFuncao().getCodigoFuncao());
        super.addCampo(acaoPPA.getSubFuncao().getCodigoSubFuncao());
        
        // Records from 200801 on write the region and put its column back at the end of the
        // layout; older ones remove the region column from the layout.
        if (acaoPPA.getCompetencia().getNumeroCompetencia() >= 200801l){
            super.remove(campoRegiao);
            super.add(campoRegiao);
            super.addCampo(acaoPPA.getRegiao());
        } else {
            super.remove(campoRegiao);
        }  

        // Returns the line assembled since criarLinha.
        return super.getLinha();
    }
    
    @Override
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        acaoPPABO.verificarRegraNegocioRem(bean, lstErro);   
    }
    
    @Override
    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        acaoPPABO.verificarRegraNegocioRem(lstErro);   
    }

    @Override
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        return acaoPPABO.getAcaoPPACompetencia(competencia);
    }
}
