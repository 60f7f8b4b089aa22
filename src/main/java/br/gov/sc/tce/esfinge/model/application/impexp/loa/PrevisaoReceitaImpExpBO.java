/*
 * Defines the fixed-width layout of the revenue forecast (PrevisaoReceita) file and converts its
 * lines to and from PrevisaoReceita beans, for both import and export. iniciar registers the
 * fields in order with the base class, and the field set and widths depend on the year checks
 * isMaiorIgual2007, isMaiorIgual2008 and isMaiorIgual2010 and on the municipal sphere. On import,
 * gerarBean resolves each code to its related table bean and records an error code for each bean
 * that is missing. The checks, the unique-key test and the insert are passed to PrevisaoReceitaBO.
 * On export, gerarLinha writes each value in the same order as the registered fields, resizing or
 * removing fields to suit the record's competencia.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.loa;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.loa.previsaoReceita.PrevisaoReceitaBO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso.DetalhamentoDestinacaoRecursoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoReceita.EspecificacaoReceitaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.grupoFontesRecursos.GrupoFontesRecursosBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.indicadorUso.IndicadorUsoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoDeducaoReceita.TipoDeducaoReceitaBO;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * Implementa a configuração para o meio de remessa de entrada e saída do objeto
 * Previsão de Receita
 */
public class PrevisaoReceitaImpExpBO extends ImpExpConfigBO implements
	IRemConfigBO {

    /**
     * Name of the intermediate file. getNomeArquivoIntermediario returns it.
     */
    public static final String PREVISAO_RECEITA = "PREVISAORECEITA.TXT";
    private static final String CAMPO_ANO_ORCAMENTO = "anoOrcamento";
    private static final String CAMPO_UNIDADE_ORCAMENTARIA = "unidadeOrcamentaria";
    private static final String CAMPO_CODIGO_ESPECIFICACAO_RECEITA = "codigoEspecificacaoReceita";
    private static final String CAMPO_IDUSO = "iduso";
    private static final String CAMPO_GRUPO_FONTES_RECURSOS = "grupoFontesRecursos";
    private static final String CAMPO_ESPECIFICACAO_FONTES_RECURSOS = "especificacaoFontes";
    private static final String CAMPO_VALOR_RECEITA_ORCADA = "valorReceitaOrcada";
    private static final String CAMPO_DETALHAMENTO_DESTINACAO_RECURSO = "detalhamentoDestinacaoRecurso";

    private static final String CAMPO_TIPO_DEDUCAO_RECEITA = "tipoDeducaoReceita";

    /**
     * Created on first use by getEspecificacaoFonteRecursoBO and reused for every line, so the
     * lookups hit its cache.
     */
    private TabelaBasicaCacheBO especificacaoFonteRecursoBO;
    
    /**
     * Created only in iniciar. Every import and export method calls it without a null check, so
     * iniciar must run first.
     */
    private PrevisaoReceitaBO previsaoReceitaBO;

    /**
     * Mandatory six-digit integer form of the destination detail field. It is used from the 2007
     * check on, except for municipal units from the 2010 check on.
     */
    private ImpExpConfig campoDetalhamento = new ImpExpConfig(
	    CAMPO_DETALHAMENTO_DESTINACAO_RECURSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6,
	    true, true);

    /**
     * Optional six-character form of the same field. It is used for municipal units from the 2010
     * check on, and gerarBean never reads its value from it.
     */
    private ImpExpConfig campoDetalhamentoString = new ImpExpConfig(
	    CAMPO_DETALHAMENTO_DESTINACAO_RECURSO, ImpExpConfig.TIPO_CARACTER, 6,
	    false, false);

    /**
     * Optional two-digit deduction type field. It is registered only when isMaiorIgual2008 holds,
     * and gerarLinha removes it for older records.
     */
    private ImpExpConfig campoTipoDeducao = new ImpExpConfig(
	    CAMPO_TIPO_DEDUCAO_RECEITA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, false,
	    true);

    /**
     * Kept as a field so gerarLinha can switch its width between 5 and 4 for each exported record.
     */
    private ImpExpConfig campoUnidOrcamentaria;

    /**
     * Map from an Integer detail code to its DetalhamentoDestinacaoRecurso. It is filled once by
     * getDetalhamentoDestinacaoRecursoBO.
     */
    private HashMap detalhamentoDestinacaoRecurso;

    /**
     * Construtor que contem o id de sessao do usuario e o identificador de uma
     * unidade gestora.
     * 
     * @param sessionID
     *                Id de sessao do usuario.
     * @param identificadorUnidadeGestora
     *                Identificador de uma unidade gestora.
     */
    public PrevisaoReceitaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
	// The session and management unit are passed on to every helper BO created later.
	super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Define os campos do arquivo: nome, tipo, tamanho e obrigatoriedade.
     */
    public void iniciar() {

	// Must be created before the import and export methods run, because they call it without a
	// null check.
	previsaoReceitaBO = new PrevisaoReceitaBO(super.getSessionID(), super
		.getIdentificadorUnidadeGestora());

	super.add(new ImpExpConfig(CAMPO_ANO_ORCAMENTO,
		ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));


	// Budget unit codes grow from four to five digits under the 2008 check.
	if (isMaiorIgual2008()) {
	    campoUnidOrcamentaria = new ImpExpConfig(CAMPO_UNIDADE_ORCAMENTARIA,
		    ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true);
	}else{
	    campoUnidOrcamentaria = new ImpExpConfig(CAMPO_UNIDADE_ORCAMENTARIA,
		    ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);	    
	}
	super.add(campoUnidOrcamentaria);
	
	// The deduction type sits right after the unit, so it has to be added at this point to keep
	// the column order.
	if (isMaiorIgual2008()) {
	    super.add(campoTipoDeducao);
	}

	super.add(new ImpExpConfig(CAMPO_CODIGO_ESPECIFICACAO_RECEITA,
		ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, true));

	super.add(new ImpExpConfig(CAMPO_IDUSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1,
		true, true));

	super.add(new ImpExpConfig(CAMPO_GRUPO_FONTES_RECURSOS,
		ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));

	super.add(new ImpExpConfig(CAMPO_ESPECIFICACAO_FONTES_RECURSOS,
		ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));

	super.add(new ImpExpConfig(CAMPO_VALOR_RECEITA_ORCADA,
		ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));

	// Before the 2007 check there is no destination detail column. After it, municipal units from
	// the 2010 check on get the optional character form.
	if (super.isMaiorIgual2007()) {
	    if (super.isMaiorIgual2010() && isEsferaMunicipal()) {
		super.add(campoDetalhamentoString);
	    } else {
		super.add(campoDetalhamento);
	    }
	}
    }

    /**
     * Only delegates to PrevisaoReceitaBO, which iniciar must already have created.
     */
    public void verificarRegraNegocioImp(Object bean, List lstErro)
    	throws SfingeHibernateException, SfingeApplicationException {

	previsaoReceitaBO.verificarRegraImportacao(bean, lstErro);
    }

    /**
     * The unique key is checked by PrevisaoReceitaBO. Any failure comes back as
     * SfingeUniqueKeyException.
     */
    public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException,
	    SfingeApplicationException, SfingeHibernateException {
	previsaoReceitaBO.verificarChaveUnica(bean);
    }

    /**
     * Inserts the bean built by gerarBean.
     */
    public void incluir(Object bean) throws SfingeApplicationException,
	    SfingeHibernateException, SfingeBusinessException {
	previsaoReceitaBO.insereImportacao(bean);
    }

    /**
     * Does nothing. This BO keeps no open resources or state that would need closing after a run.
     */
    public void finalizar() {

    }

    /**
     * Recebe os valores lidos da linha e monta a PrevisaoReceita, consultando
     * os objetos relacionados.
     */
    public Object gerarBean(Map map, List lstErro)
	    throws SfingeApplicationException, SfingeBusinessException,
	    SfingeHibernateException {

	// Cria os BOs auxiliares
	UnidadeOrcamentariaBO unidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super
		.getSessionID(), super.getIdentificadorUnidadeGestora());
	// New helper BOs are built for every line. Only the fonte and detail lookups use caches kept
	// on the instance.
	EspecificacaoReceitaBO especificacaoReceitaBO = new EspecificacaoReceitaBO(
		super.getSessionID(), super.getIdentificadorUnidadeGestora());
	IndicadorUsoBO indicadorUsoBO = new IndicadorUsoBO(super.getSessionID(),
		super.getIdentificadorUnidadeGestora());
	GrupoFontesRecursosBO grupoFontesRecursosBO = new GrupoFontesRecursosBO(super
		.getSessionID(), super.getIdentificadorUnidadeGestora());
	OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super
		.getIdentificadorUnidadeGestora());
	TipoDeducaoReceitaBO tipoDeducaoReceitaBO = new TipoDeducaoReceitaBO(super
		.getSessionID(), super.getIdentificadorUnidadeGestora());

	// Cria objeto que sera persistido
	PrevisaoReceita previsaoReceita = new PrevisaoReceita();

	// Pega os valores digitados no preechimentoCampos
	int anoOrcamento = super
		.getValorInt(map, PrevisaoReceitaImpExpBO.CAMPO_ANO_ORCAMENTO);
	// The unit code is read the same way for both of its widths; only the number of digits read
	// differs.
	int unidadeOrcamentaria = super.getValorInt(map,
		PrevisaoReceitaImpExpBO.CAMPO_UNIDADE_ORCAMENTARIA);
	int codigoEspecificacaoReceita = super.getValorInt(map,
		PrevisaoReceitaImpExpBO.CAMPO_CODIGO_ESPECIFICACAO_RECEITA);
	int iduso = super.getValorInt(map, PrevisaoReceitaImpExpBO.CAMPO_IDUSO);
	int grupoFontesRecursos = super.getValorInt(map,
		PrevisaoReceitaImpExpBO.CAMPO_GRUPO_FONTES_RECURSOS);
	int especificacaoFontes = super.getValorInt(map,
		PrevisaoReceitaImpExpBO.CAMPO_ESPECIFICACAO_FONTES_RECURSOS);
	double valorReceitaOrcada = super.getValorDouble(map,
		PrevisaoReceitaImpExpBO.CAMPO_VALOR_RECEITA_ORCADA);
	
	// Competence currently released. It is stored on the bean and also passed to the cached
	// lookups.
	long competencia = super.getCompetenciaLiberada();
	// Stays 0 when the detail column is missing or is the character form. The lookup at the 2007
	// check then searches for key 0.
	int codigoDetalhamentoDestinacao= 0;
	if (super.isMaiorIgual2007()) {
	    if ( !(super.isMaiorIgual2010() && isEsferaMunicipal()) ) {
	    	    // Read only when the integer form of the field was registered, matching the branch
	    	    // in iniciar.
	    	    codigoDetalhamentoDestinacao = super.getValorInt(map,
	    		PrevisaoReceitaImpExpBO.CAMPO_DETALHAMENTO_DESTINACAO_RECURSO);
	    }
	}
	
	// -1 means the field is absent before the 2008 check. From that check on, a value of 0 means
	// there is no deduction type, and the lookup below is skipped.
	int codigoTipoDeducao = -1;
	if (isMaiorIgual2008()) {
	    codigoTipoDeducao = super.getValorInt(map,
		    PrevisaoReceitaImpExpBO.CAMPO_TIPO_DEDUCAO_RECEITA);
	}

	// Faz query
	Orcamento orcamentoBean = orcamentoBO
		.getChaveUnica(anoOrcamento);
	// If the budget year is not found, 0 is passed as its identifier instead of reading from a
	// null bean. A missing unit is then reported through the check below.
	UnidadeOrcamentaria unidadeOrcamentariaBean = unidadeOrcamentariaBO
		.getChaveUnica(unidadeOrcamentaria,
			(orcamentoBean != null) ? orcamentoBean.getIdentificador() : 0);
	
	// A missing revenue code may be created on the spot below, before the missing-bean check runs.
	EspecificacaoReceita especificacaoReceitaBean = especificacaoReceitaBO
		.getChaveUnica(codigoEspecificacaoReceita);
	// se a receita de 8 digitos nao e encontrada na competencia corrente
	// para a esfera de identificador 1, cadastra-a como desdobramento
	if (especificacaoReceitaBean == null && this.getUnidadeGestora().getEnte().getTipoEsfera().getIdentificador() == 1
		&& String.valueOf(codigoEspecificacaoReceita).length()==8) {
	    Calendar c = new GregorianCalendar();
	    especificacaoReceitaBean = especificacaoReceitaBO.getInstanceDAO().getChaveUnica(codigoEspecificacaoReceita);
	    if (especificacaoReceitaBean == null) try {
			// Saves a new specification with the code read from the line, fixed activation and
			// deactivation bounds and a generic description.
			especificacaoReceitaBean = new EspecificacaoReceita();
			especificacaoReceitaBean.setCodigo(codigoEspecificacaoReceita);
			c.set(2008, 0, 1);
			especificacaoReceitaBean.setDataAtivacao(c.getTime());
			c.set(2050, 11, 31);
			especificacaoReceitaBean.setDataDesativacao(c.getTime());
			especificacaoReceitaBean.setDescricao("Desdobramento de Receita");
			especificacaoReceitaBO.getInstanceDAO().salvar(especificacaoReceitaBean);
	    } catch (HibernateException e) {
	    	// If saving fails, the bean is set back to null so the check for code 21901 records
	    	// the missing revenue instead of the import failing.
	    	especificacaoReceitaBean = null;
			e.printStackTrace();
	    }
	}
	IndicadorUso indicadorUsoBean = indicadorUsoBO
		.getChaveUnica(iduso);
	GrupoFontesRecursos grupoFontesRecursosBean = grupoFontesRecursosBO
		.getChaveUnica(grupoFontesRecursos);
	// Looked up by the fonte code read from the line, in the cache built for the released
	// competence.
	EspecificacaoFonteRecurso especificacaoFonteRecursoBean = (EspecificacaoFonteRecurso) this
		.getEspecificacaoFonteRecursoBO().get(especificacaoFontes);
	    
	DetalhamentoDestinacaoRecurso detalhamentoDestinacaoBean = null; 
	if (super.isMaiorIgual2007()) { 
	    // The map is keyed by Integer, so the int code is boxed to match its keys.
	    detalhamentoDestinacaoBean = (DetalhamentoDestinacaoRecurso)this
		.getDetalhamentoDestinacaoRecursoBO().get( new Integer(codigoDetalhamentoDestinacao));
	    super.verificarBean(detalhamentoDestinacaoBean,
		    51302L, lstErro);
	}
	
	TipoDeducaoReceita tipoDeducaoReceita = null;

	// Runs only when a deduction code is present and not zero, so a line with 0 leaves the bean
	// null and records no error.
	if (isMaiorIgual2008() && codigoTipoDeducao != 0) {
	    tipoDeducaoReceita = tipoDeducaoReceitaBO
		    .getChaveUnica(codigoTipoDeducao);

	    super.verificarBean(tipoDeducaoReceita, 
		    51313L
		    , lstErro);
	}

	// Verifica dados
	super.verificarBean(unidadeOrcamentariaBean,
		28408L, lstErro);
	super.verificarBean(especificacaoReceitaBean,
		21901L, lstErro);
	super.verificarBean(indicadorUsoBean, 22501L,
		lstErro);
	super.verificarBean(grupoFontesRecursosBean,
		22301L, lstErro);
	super.verificarBean(especificacaoFonteRecursoBean,
		21801L, lstErro);

	// Seta valor orcado e competencia
	previsaoReceita.setValorReceitaOrcada(valorReceitaOrcada);
	// Converted through its decimal text, so a competence outside the int range throws
	// NumberFormatException.
	previsaoReceita.setCompetencia(Integer.parseInt(Long.toString(competencia)));

	// Seta o objeto com atributos ja populados
	previsaoReceita.setUnidadeOrcamentaria(unidadeOrcamentariaBean);
	previsaoReceita.setEspecificacaoReceita(especificacaoReceitaBean);
	previsaoReceita.setIndicadorUso(indicadorUsoBean);
	previsaoReceita.setGrupoFontesRecursos(grupoFontesRecursosBean);
	previsaoReceita.setEspecificacaoFonteRecurso(especificacaoFonteRecursoBean);
	// The detail and deduction links are set only under the same year checks that read their
	// fields.
	if (isMaiorIgual2007()) {
	    previsaoReceita.setDetalhamentoDestinacaoRecurso(detalhamentoDestinacaoBean);
	}
	
	if (isMaiorIgual2008()) {
	    previsaoReceita.setTipoDeducaoReceita(tipoDeducaoReceita);
	}
	
	return previsaoReceita;
    }

    /**
     * Name of the file that holds this object's records.
     */
    public String getNomeArquivoIntermediario() {
	return PrevisaoReceitaImpExpBO.PREVISAO_RECEITA;
    }

    /**
     * Returns the forecasts of the released competence. The overload below takes any competence.
     */
    public List getListaRegistro() throws NumberFormatException,
	    SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
	return previsaoReceitaBO
		.getListPrevisaoReceitaPorCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * Recebe uma previsao de receita e retorna uma string correspondente a linha com
     * dados a serem exportados.
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException,
	    SfingeBusinessException, SfingeHibernateException {

	PrevisaoReceita previsaoReceita = (PrevisaoReceita) bean;

	// Values are added in the order the fields were registered in iniciar, so this sequence must
	// stay in step with it.
	super.criarLinha();
	// The width follows the record's own competence, not the released one, so older records still
	// export four-digit units.
	if (previsaoReceita.getCompetencia() >= 200801) {
	    campoUnidOrcamentaria.setTamanho(5);
	} else {
	    campoUnidOrcamentaria.setTamanho(4);
	}

	super.addCampo(previsaoReceita.getUnidadeOrcamentaria().getOrcamento()
		.getDataAno());
	super.addCampo(previsaoReceita.getUnidadeOrcamentaria().getCodigoUnidadeOrcamentaria());

	// From this competence on, the deduction column is always written, as 0 when the record has
	// none. For older records the field is removed so the columns shift left.
	if (previsaoReceita.getCompetencia() >= 200801) {
	    if (previsaoReceita.getTipoDeducaoReceita() != null)
	    {
			super.addCampo(previsaoReceita.getTipoDeducaoReceita()
				.getCodigo());
	    } else {
			super.addCampo(0);
	    }
	}
	else
	{
	    super.remove(campoTipoDeducao);
	}
	
	
	super
		.addCampo(previsaoReceita.getEspecificacaoReceita()
			.getCodigoEspecificacaoReceita());
	super
		.addCampo(previsaoReceita.getIndicadorUso()
			.getCodigoIndicadorUso());
	super.addCampo(previsaoReceita.getGrupoFontesRecursos()
		.getCodigoGrupoFontesRecursos());
	super.addCampo(previsaoReceita.getEspecificacaoFonteRecurso()
		.getCodigoEspecificacaoFonteRecurso());
	super.addCampo(previsaoReceita.getValorReceitaOrcada());

	// For municipal units from the 2010 threshold on, six zeros fill the six-character detail
	// field, whatever is stored on the record.
	if (previsaoReceita.getCompetencia() >= 200701) {
	    if (previsaoReceita.getCompetencia() >= 201001 && isEsferaMunicipal()) {
		super.addCampo("000000");
	    } else {
		super.addCampo(previsaoReceita.getDetalhamentoDestinacaoRecurso()
			.getCodigoDetalhamentoDestinacaoRecursoFormatado());
	    }
	}else {
	    // Older records have no detail column, so the registered form of the field is removed.
	    // That form is picked by the same test iniciar used.
	    if (super.isMaiorIgual2010() && isEsferaMunicipal()) {
	    	super.remove(campoDetalhamentoString);
	    } else {
	    	super.remove(campoDetalhamento);
	    }
	}

	return super.getLinha();
    }

    /**
     * Record-level checks for sending, done by PrevisaoReceitaBO.
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro)
	    throws SfingeApplicationException, SfingeHibernateException {
	previsaoReceitaBO.verificarRegraNegocioRem(bean, lstErro);
    }

    /**
     * The same checks run on the whole set of records rather than one bean.
     */
    public void verificarRegraNegocioRem(List lstErro)
	    throws SfingeApplicationException, SfingeHibernateException {
	previsaoReceitaBO.verificarRegraNegocioRem(lstErro);
    }

    /**
     * Same as getListaRegistro() but for any given competence instead of the released one.
     */
    public List getListaRegistro(int competencia) throws SfingeApplicationException,
	    SfingeHibernateException, SfingeBusinessException {
	return previsaoReceitaBO.getListPrevisaoReceitaPorCompetencia(competencia);
    }

    public TabelaBasicaCacheBO getEspecificacaoFonteRecursoBO()
	    throws SfingeHibernateException, SfingeApplicationException,
	    SfingeBusinessException {
	// Built once, for the competence released when it is first called. Later calls reuse it, even
	// if that competence changes.
	if (especificacaoFonteRecursoBO == null) {
	    especificacaoFonteRecursoBO = new TabelaBasicaCacheBO(super.getSessionID(),
		    EspecificacaoFonteRecurso.class, super.getCompetenciaLiberada());
	}

	return especificacaoFonteRecursoBO;
    }

    public HashMap getDetalhamentoDestinacaoRecursoBO() throws SfingeHibernateException,
	    SfingeApplicationException, SfingeBusinessException {
	// Loaded once for the sphere of the unit's ente and the released competence, then reused for
	// every line.
	if (detalhamentoDestinacaoRecurso == null) {
	    DetalhamentoDestinacaoRecursoBO detalhamentoDestinacaoRecursoBO = new DetalhamentoDestinacaoRecursoBO(
		    super.getSessionID(), this.getIdentificadorUnidadeGestora());
	    detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecursoBO.getCache(this
		    .getUnidadeGestora().getEnte().getTipoEsfera().getIdentificador(), super
		    .getCompetenciaLiberada());
	}
	return detalhamentoDestinacaoRecurso;
    }
}
