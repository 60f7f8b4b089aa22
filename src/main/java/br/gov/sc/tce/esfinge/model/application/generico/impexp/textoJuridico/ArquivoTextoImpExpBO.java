/*
 * Maps legal-text file records (ArquivoTexto) to and from fixed-field lines of ARQUIVOTEXTO.TXT,
 * for both import and remessa. iniciar must run first, because it creates the ArquivoTextoBO that
 * every validation, insert and listing call delegates to, and it registers the field layout in the
 * superclass. gerarLinha writes the fields in that same order. gerarBean reads them back by name
 * and resolves their codes into TipoTextoJuridico, TextoJuridico and NaturezaArquivoTexto beans.
 * The natureza field exists only from 2009 on, so both the layout and the parsing branch on
 * isMaiorIgual2009 or on the record's competencia.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaArquivoTexto;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.arquivoTexto.ArquivoTextoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.naturezaArquivoTexto.NaturezaArquivoTextoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArquivoTextoImpExpBO extends ImpExpConfigBO implements
        IRemConfigBO {
    public final static String ARQUIVOTEXTO = "ARQUIVOTEXTO.TXT";

    private final static String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";

    private final static String CAMPO_NUMERO_INSTRUMENTO_LEGAL = "numeroInstrumentoLegal";

    private final static String CAMPO_NOME_ARQUIVO = "nomeArquivo";

    private static final String CAMPO_NATUREZA_ARQUIVO = "naturezaArquivo";

    private ArquivoTextoBO arquivoTextoBO;

    /**
     * This config is held in a field, unlike the other field configs, because iniciar adds it only
     * under a condition and gerarLinha may remove it again later.
     */
    private ImpExpConfig naturezaArquivoImpExp;

    /**
     * Natureza records keyed by code, loaded lazily by getNaturezaArquivoTextoBO and reused for
     * the life of this object; the field stays null until the first lookup.
     */
    private HashMap naturezaArquivoMAP;

    /**
     * Metodo construtor
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     */
    public ArquivoTextoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    @Override
    public void iniciar() {
        // The BO is created here and not in the constructor, so every delegating method below
        // needs iniciar to have run; before that the field is null.
        arquivoTextoBO = new ArquivoTextoBO(super.getSessionID(), super
                .getIdentificadorUnidadeGestora());

        // Registration order defines the field order of a line and must match the addCampo calls
        // in gerarLinha: type code (2), instrument number (16), file name (100), then natureza
        // (2).
        super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));

        super.add(new ImpExpConfig(CAMPO_NUMERO_INSTRUMENTO_LEGAL,
                ImpExpConfig.TIPO_CARACTER, 16, true, true));

        super.add(new ImpExpConfig(CAMPO_NOME_ARQUIVO,
                ImpExpConfig.TIPO_CARACTER, 100, true, false));

        naturezaArquivoImpExp = new ImpExpConfig(CAMPO_NATUREZA_ARQUIVO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false);

        // Before 2009 the natureza column is not part of the layout, so a line has only three
        // fields.
        if (isMaiorIgual2009())
            super.add(naturezaArquivoImpExp);

    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro)
            throws SfingeHibernateException, SfingeApplicationException {
        arquivoTextoBO.verificarRegraImportacao(bean, lstErro);

    }

    @Override
    public void verificarChaveUnica(Object bean)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {
        arquivoTextoBO.verificarChaveUnica(bean);

    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {
        arquivoTextoBO.insereImportacao(bean);

    }

    @Override
    public void finalizar() {
    }

    @Override
    public List getListaRegistro() throws NumberFormatException,
            SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        // Exports the records of the released competencia; the overload further down takes an
        // explicit competencia instead.
        return arquivoTextoBO.getArquivoTextoCompetencia(super
                .getCompetenciaLiberada());
    }

    @Override
    public String gerarLinha(Object bean) throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        ArquivoTexto arqTexto = (ArquivoTexto) bean;

        // Fields are appended in the order iniciar registered them. A record with competencia
        // 200812 writes only the first three fields and removes the natureza config from the
        // layout held by the superclass. A record at 200901 or later appends the natureza code as
        // a fourth field.
        super.criarLinha();
        super.addCampo(arqTexto.getTextoJuridico().getTipoTextoJuridico().getCodigo());
        super.addCampo(arqTexto.getTextoJuridico().getNumeroLegislacao());
        super.addCampo(arqTexto.getNomeArquivo());
        // a natureza do arquivo so existe a partir da competencia 200901
        if(arqTexto.getCompetencia() >= 200901)
        	super.addCampo(arqTexto.getNaturezaArquivoTexto().getCodigo());
        else
        	super.remove(naturezaArquivoImpExp);

        return super.getLinha();
    }

    @Override
    public Object gerarBean(Map map, List lstErro)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {


        // The lookup BOs are built anew on every call, so each parsed line creates its own.
        TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        ArquivoTexto arquivoTexto = new ArquivoTexto();

        long tipoTextoJuridico = super.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO);
        String numeroLegislacaoLegal = super.getValorString(map, CAMPO_NUMERO_INSTRUMENTO_LEGAL);
        String nomeArquivo = super.getValorString(map, CAMPO_NOME_ARQUIVO);
        long competencia = super.getCompetenciaLiberada();
        // The code stays 0 when the competencia is before 2009; the natureza lookup below is then
        // skipped too, and the bean keeps a null natureza.
        int codigoNaturezaArquivo = 0;

        if (isMaiorIgual2009())
            codigoNaturezaArquivo = super.getValorInt(map, CAMPO_NATUREZA_ARQUIVO);

        TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO
                .getChaveUnica((int) tipoTextoJuridico);
        // Each lookup result is passed with lstErro and an error code to verificarBean. This
        // method does not branch on those checks itself.
        super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);

        // The legal text is looked up by the pair of instrument number and type id, not by the
        // number alone.
        TextoJuridico textoJuridico = null;
        if (tipoTextoJuridicoBean != null) {
            textoJuridico = textoJuridicoBO.getChaveUnica(
				numeroLegislacaoLegal, tipoTextoJuridicoBean.getId());
            super.verificarBean(textoJuridico, 7010L, lstErro);
        }

        NaturezaArquivoTexto naturezaArquivoBean = null;

        if (super.isMaiorIgual2009()) {
            // The cached map is keyed by Integer code, and a code absent from it yields null,
            // which verificarBean then receives.
            naturezaArquivoBean = (NaturezaArquivoTexto) getNaturezaArquivoTextoBO().get(new Integer(codigoNaturezaArquivo));
    	    super.verificarBean(naturezaArquivoBean, NaturezaArquivoTexto.MSG_ERRO_NATUREZA_INVALIDA, lstErro);
        }

        arquivoTexto.setNomeArquivo(nomeArquivo);
        arquivoTexto.setTextoJuridico(textoJuridico);
        // The long competencia is narrowed through its decimal string, e.g. 200901L becomes
        // "200901" and then 200901. A value outside int range would make parseInt throw
        // NumberFormatException.
        arquivoTexto.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
        arquivoTexto.setNaturezaArquivoTexto(naturezaArquivoBean);

        return arquivoTexto;
    }

    @Override
    public String getNomeArquivoIntermediario() {
        return ARQUIVOTEXTO;
    }

    @Override
    public void verificarRegraNegocioRem(Object bean, List lstErro)
            throws SfingeApplicationException, SfingeHibernateException {
        arquivoTextoBO.verificarRegraNegocioRem(bean, lstErro);

    }

    @Override
    public void verificarRegraNegocioRem(List lstErro)
            throws SfingeApplicationException, SfingeHibernateException {
        arquivoTextoBO.verificarRegraNegocioRem(lstErro);

    }

    @Override
    public boolean verificarRegraIndividual() {
        return arquivoTextoBO.verificarRegraIndividual();
    }

    @Override
    public List getListaRegistro(int competencia)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        return arquivoTextoBO.getArquivoTextoCompetencia(competencia);
    }

    public HashMap getNaturezaArquivoTextoBO() throws SfingeHibernateException,
    SfingeApplicationException, SfingeBusinessException {

		// The map is built once, with the competencia released at the moment of the first call,
		// and later calls return that same map.
		if (naturezaArquivoMAP == null) {
			NaturezaArquivoTextoBO bo = new NaturezaArquivoTextoBO(
					super.getSessionID(), getIdentificadorUnidadeGestora());
			naturezaArquivoMAP = bo
					.getCache(super.getCompetenciaLiberada());
		}

		return naturezaArquivoMAP;
	}
}
