/*
 * Maps rows of the FONTERECURSOCREDITOADICIONAL.TXT layout to and from
 * FonteRecursoCreditoAdicional beans, for both import and remessa export. iniciar creates the
 * delegate BO and declares the four fields in layout order, and it must run before any other
 * method because the delegate field is only assigned there. On import, gerarBean resolves the
 * legal text type, the legal text and the credit resource from their codes and records lookup
 * errors in lstErro, while validation, uniqueness and insertion go straight to the delegate. On
 * export, the delegate lists the records of a competence and gerarLinha turns each one into a
 * line.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional.FonteRecursoCreditoAdicionalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.recursoCreditoAdicional.RecursoCreditoAdicionalBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.List;
import java.util.Map;

public class FonteRecursoCreditoAdicionalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    public static final String FONTE_RECURSO_CREDITO_ADICIONAL = "FONTERECURSOCREDITOADICIONAL.TXT";
    /**
     * These names serve both as the ImpExpConfig field names and as the keys gerarBean reads from
     * the parsed row map, so a rename must keep both uses consistent.
     */
    private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
    private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
    private static final String CAMPO_CODIGO_FONTES_RECURSOS = "codigoFontesRecursos";
    private static final String CAMPO_VALOR_FONTE_RECURSO = "valorRecurso";
    /**
     * Delegate for business rules, uniqueness, insertion and listing; it stays null until iniciar
     * runs.
     */
    private FonteRecursoCreditoAdicionalBO fonteRecursoCreditoAdicionalBO;

    public FonteRecursoCreditoAdicionalImpExpBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    public void iniciar() {

    	fonteRecursoCreditoAdicionalBO = new FonteRecursoCreditoAdicionalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	
        // The fields are declared in line order, and gerarLinha appends its values in this same
        // order, so reordering here needs the same change there.
        super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
        super.add(new ImpExpConfig(CAMPO_CODIGO_FONTES_RECURSOS, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true,
                true));
        super.add(new ImpExpConfig(CAMPO_VALOR_FONTE_RECURSO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
            SfingeApplicationException {

    	fonteRecursoCreditoAdicionalBO.verificarRegraImportacao(bean, lstErro);

    }

    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {

    	fonteRecursoCreditoAdicionalBO.verificarChaveUnica(bean);

    }

    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

    	fonteRecursoCreditoAdicionalBO.insereImportacao(bean);
    }

    /**
     * Nothing to release here: the lookup BOs used by gerarBean are created locally on each call.
     */
    public void finalizar() {
    }

    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // Fresh lookup BOs are built on every call, bound to this object's session and managing
        // unit.
        TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());
        TextoJuridicoBO textoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        RecursoCreditoAdicionalBO recursoCreditoAdicionalBO = new RecursoCreditoAdicionalBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());
        FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional = new FonteRecursoCreditoAdicional();

        // The type code is read as a long and narrowed to int for the lookup below.
        long tipoTextoJuridico = super.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO);
        double valorRecurso = super.getValorDouble(map, CAMPO_VALOR_FONTE_RECURSO);
        String textoJuridico = super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
        int codigoFonteRecursos = super.getValorInt(map, CAMPO_CODIGO_FONTES_RECURSOS);

        // The competence stamped on the bean is the released one, not a value from the row, and it
        // is narrowed to int with a plain cast.
        long competencia = super.getCompetenciaLiberada();

        TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica((int) tipoTextoJuridico);

        // Code 23101 goes with a missing legal text type; the legal text is then looked up by its
        // number together with that type's id.
        super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);

        TextoJuridico textoJuridicoBean = tipoTextoJuridicoBean == null ? null
                : textoBO.getChaveUnica(textoJuridico, tipoTextoJuridicoBean.getId());

        RecursoCreditoAdicional recursoCreditoAdicionalBean = recursoCreditoAdicionalBO
                .getChaveUnica(codigoFonteRecursos);

        // Errors are appended in the order type, credit resource, legal text, so a row missing
        // both of the last two gets 28409 before 7010.
        super.verificarBean(recursoCreditoAdicionalBean, 28409L, lstErro);

        super.verificarBean(textoJuridicoBean, 7010L, lstErro);

        // The bean stores the resolved entities rather than raw codes; the legal text type is
        // reached later through the legal text.
        fonteRecursoCreditoAdicional.setValorRecurso(valorRecurso);
        fonteRecursoCreditoAdicional.setCompetencia((int) competencia);
        fonteRecursoCreditoAdicional.setTextoJuridico(textoJuridicoBean);
        fonteRecursoCreditoAdicional.setRecursoCreditoAdicional(recursoCreditoAdicionalBean);

        return fonteRecursoCreditoAdicional;

    }

    public String getNomeArquivoIntermediario() {

        return FONTE_RECURSO_CREDITO_ADICIONAL;
    }

    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {

        // Export source for the competence currently released for this unit; the int overload
        // below lets the caller choose the competence.
        return fonteRecursoCreditoAdicionalBO.getListFonteRecursoCreditoAdicionalPorCompetencia(super.getCompetenciaLiberada());

    }

    public String gerarLinha(Object bean) throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {

        FonteRecursoCreditoAdicional fonte = (FonteRecursoCreditoAdicional) bean;

        // Values follow the order declared in iniciar: type code read through the legal text,
        // legal text number, credit resource code, then the value. Each getter chain needs the
        // legal text, its type and the credit resource to be set on the bean.
        super.criarLinha();

        super.addCampo(fonte.getTextoJuridico().getTipoTextoJuridico().getCodigo());

        super.addCampo(fonte.getTextoJuridico().getNumeroLegislacao());

        super.addCampo(fonte.getRecursoCreditoAdicional().getCodigoRecursoCreditoAdicional());

        super.addCampo(fonte.getValorRecurso());

        return super.getLinha();

    }

    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
            SfingeHibernateException {

    	// Per-record remessa check; the overload below runs the delegate's checks that take only
    	// the error list.
    	fonteRecursoCreditoAdicionalBO.verificarRegraNegocioRem(bean, lstErro);

    }

    public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {

    	fonteRecursoCreditoAdicionalBO.verificarRegraNegocioRem(lstErro);
        
    }

    public List getListaRegistro(int competencia) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {

        // Same listing as getListaRegistro(), but for the competence passed in.
        return fonteRecursoCreditoAdicionalBO.getListFonteRecursoCreditoAdicionalPorCompetencia(competencia);

    }
}
