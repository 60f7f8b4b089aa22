/*
 * Adapts fund-source (FonteRecurso) budget records to the generic fixed-width import/export
 * framework, in both directions. iniciar builds the ordered column layout, and the field widths
 * depend on the released competence. gerarBean turns one parsed row map into a FonteRecurso: it
 * resolves every code to its stored bean, records an error code for each lookup that fails, and
 * creates the owning Dotacao when none exists yet. gerarLinha writes a stored record back out in
 * the same column order. Validation, unique-key checks, insertion and listing are all handed to a
 * FonteRecursoBO, which only exists after iniciar has run.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.loa;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDotacao;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso.FonteRecursoBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade.ProjetoAtividadeBO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.categoriaEconomicaDespesa.CategoriaEconomicaDespesaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso.DetalhamentoDestinacaoRecursoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.elementoDespesa.ElementoDespesaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.grupoFontesRecursos.GrupoFontesRecursosBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.grupoNaturezaDespesa.GrupoNaturezaDespesaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.indicadorUso.IndicadorUsoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAplicacao.ModalidadeAplicacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.origemDotacao.OrigemDotacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoDotacao.TipoDotacaoBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both the import/export cycle inherited from ImpExpConfigBO and the remessa checks of
 * IRemConfigBO, which makes iniciar a precondition for every delegating method below.
 */
public class FonteRecursoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Intermediate file name that getNomeArquivoIntermediario reports for this record type.
	 */
	public static final String FONTERECURSO = "FONTERECURSO.TXT";

	/**
	 * Field keys name both the layout columns added in iniciar and the entries read from the row
	 * map in gerarBean, so each key must be the same constant in both places.
	 */
	private static final String CAMPO_DATA_ANO = "dataAno";

	private static final String CAMPO_TIPO_DOTACAO = "tipoDotacao";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";

	private static final String CAMPO_TIPO_ACAO = "tipoAcao";

	private static final String CAMPO_NUMERO_PROJETO_ATIVIDADE = "numeroProjetoAtividade";

	private static final String CAMPO_CATEGORIA_ECONOMICA = "categoriaEconomica";

	private static final String CAMPO_GRUPO_NATUREZA = "grupoNaturezaDespesa";

	private static final String CAMPO_MODALIDADE_APLICACAO = "modalidadeAplicacao";

	private static final String CAMPO_ELEMENTO = "elemento";

	private static final String CAMPO_INDICADOR_USO = "idUso";

	private static final String CAMPO_GRUPO_FONTES_RECURSOS = "grupoFontesRecursos";

	private static final String CAMPO_ESPECIFICACAO_FONTE_RECURSO = "especificacaoFontesRecursos";

	private static final String CAMPO_VALOR_ORCADO = "valorOrcado";

	private static final String CAMPO_DETALHAMENTO_DESTINACAO_RECURSO = "detalhamentoDestinacaoRecurso";
	
    /**
     * Set only in iniciar; the delegating import, remessa and listing methods need it to be
     * non-null.
     */
    private FonteRecursoBO fonteRecursoBO;

    /**
     * Kept as a field, unlike the other columns, so that gerarLinha can change its width for each
     * record after iniciar has added it to the layout.
     */
    private ImpExpConfig impExpUnidOrcamentaria;

    /**
     * Kept for the same reason as impExpUnidOrcamentaria: it is 6 digits wide from 2008 on and 4
     * digits wide before that.
     */
    private ImpExpConfig impExpNumProjetoAtividade;

    /**
     * Created lazily by getEspecificacaoFonteRecursoBO and then reused for every row in the run.
     */
    private TabelaBasicaCacheBO especificacaoFonteRecursoBO;

    /**
     * Created lazily by getElementoDespesaBO, like the specification cache.
     */
    private TabelaBasicaCacheBO elementoDespesaBO;

	/**
	 * Integer form of the 6-wide detalhamento column, used unless the run is municipal and at or
	 * after 2010.
	 */
	private ImpExpConfig campoDetalhamento = new ImpExpConfig(
			CAMPO_DETALHAMENTO_DESTINACAO_RECURSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6,
			true, true);

	/**
	 * Character form of the same 6-wide column, used for municipal runs from 2010 on, where
	 * gerarLinha writes the literal "000000" into it.
	 */
	private ImpExpConfig campoDetalhamentoString = new ImpExpConfig(
			CAMPO_DETALHAMENTO_DESTINACAO_RECURSO, ImpExpConfig.TIPO_CARACTER, 6,
			true, true);
	
	/**
	 * Detalhamento lookup map keyed by Integer code. It is loaded once, on first use, by
	 * getDetalhamentoDestinacaoRecursoBO.
	 */
	private HashMap detalhamentoDestinacaoRecurso;
	
	public FonteRecursoImpExpBO(String sessionID, int identificadorUnidadeGestora){
        // Session and managing-unit identifier are passed up unchanged; every BO that this class
        // creates is built from these same two values.
        super(sessionID, identificadorUnidadeGestora);
    }    
    
    /*(non-Javadoc) 
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#iniciar()
     */
    public void iniciar() {
        // The widths of the two code columns follow the released competence, so a 2008 run lays
        // out a 5-digit unit and a 6-digit project while earlier runs use 4 and 4.
        fonteRecursoBO = new FonteRecursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        if(super.isMaiorIgual2008()){
        	impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA,
    				ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true);
        	impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE,
    				ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
        }else{
        	impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA,
    				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
        	impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE,
    				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
        }
        // Columns are added in file order, and gerarLinha must call addCampo in exactly this
        // order. Full width from 2008 is 4+2+5+2+6+1+1+2+2+1+1+2+16 = 45 characters, plus 6 for
        // detalhamento, which gives 51.
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_DATA_ANO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_TIPO_DOTACAO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(impExpUnidOrcamentaria);
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_TIPO_ACAO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(impExpNumProjetoAtividade);
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_CATEGORIA_ECONOMICA,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_GRUPO_NATUREZA,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_MODALIDADE_APLICACAO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        // Elemento is the only column whose fourth constructor flag is false; on export a missing
        // element is written as an empty field.
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_ELEMENTO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, false, true));
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_INDICADOR_USO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_GRUPO_FONTES_RECURSOS,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_ESPECIFICACAO_FONTE_RECURSO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        // The budgeted value is the widest column at 16 positions and is read back with
        // getValorDouble.
        super.add(new ImpExpConfig(FonteRecursoImpExpBO.CAMPO_VALOR_ORCADO,
                ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
        
    	// Detalhamento exists only from 2007 on, and exactly one of the two variants is added, so
    	// pre-2007 layouts end after the value column.
    	if(super.isMaiorIgual2007()){
    		if(super.isMaiorIgual2010() && isEsferaMunicipal()){
    			super.add(campoDetalhamentoString);
    		}else{
    			super.add(campoDetalhamento);
    		}
    	}        
        
    }
    
    /*(non-Javadoc) 
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarRegraNegocioImp(java.lang.Object, java.util.List)
     */
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
        // Import business rules are entirely those of FonteRecursoBO; errors are appended to
        // lstErro rather than thrown.
        fonteRecursoBO.verificarRegraImportacao(bean, lstErro);
    }
    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarChaveUnica(java.lang.Object)
     */
    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
        // Duplicate detection is delegated; a clash is reported as SfingeUniqueKeyException.
        fonteRecursoBO.verificarChaveUnica(bean);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#incluir(java.lang.Object)
     */
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Persists the bean that gerarBean built, through FonteRecursoBO's import insert.
        fonteRecursoBO.insereImportacao(bean); 
    }
    
    /*(non-Javadoc) 
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#finalizar()
     */
    public void finalizar() {
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarBean(java.util.Map, java.util.List)
     */
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Lookup BOs are rebuilt for every row, while the elemento, specification and detalhamento
        // tables come from the lazily cached instances and are shared across rows.
        GrupoFontesRecursosBO grupoBO = new GrupoFontesRecursosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        IndicadorUsoBO indicadorUsoBO = new IndicadorUsoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        DotacaoBO dotacaoBO = new DotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        new ElementoDespesaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        GrupoNaturezaDespesaBO grupoNaturezaDespesaBO = new GrupoNaturezaDespesaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        CategoriaEconomicaDespesaBO categoriaEconomicaDespesaBO = new CategoriaEconomicaDespesaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        ModalidadeAplicacaoBO modalidadeAplicacaoBO = new ModalidadeAplicacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        ProjetoAtividadeBO projetoAtividadeBO = new ProjetoAtividadeBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        UnidadeOrcamentariaBO unidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoDotacaoBO tipoDotacaoBO = new TipoDotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        OrigemDotacaoBO origemDotacaoBO = new OrigemDotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        FonteRecurso fonteRecurso = new FonteRecurso();

        // All codes are read from the parsed map up front, before any lookup, and the column keys
        // must match those registered in iniciar.
        int indicadorUso = super.getValorInt(map, CAMPO_INDICADOR_USO);
        
        int especificacaoFonteRecurso = super.getValorInt(map, CAMPO_ESPECIFICACAO_FONTE_RECURSO);
        int grupoFontesRecursos = super.getValorInt(map, CAMPO_GRUPO_FONTES_RECURSOS);
        double valorOrcado = super.getValorDouble(map, CAMPO_VALOR_ORCADO);
        long codigoTipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
        long anoOrcamento = super.getValorLong(map, CAMPO_DATA_ANO);
        long codigoGrupoNatureza = super.getValorLong(map, CAMPO_GRUPO_NATUREZA);
        long codigoCategoriaEconomica = super.getValorLong(map, CAMPO_CATEGORIA_ECONOMICA);
        long codigoModalidadeAplicacao = super.getValorLong(map, CAMPO_MODALIDADE_APLICACAO);
        long codigoElemento = super.getValorLong(map, CAMPO_ELEMENTO);
        long numeroProjetoAtividade = super.getValorLong(map, CAMPO_NUMERO_PROJETO_ATIVIDADE);
        long codigoUnidadeOrcamentaria = super.getValorLong(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA);
        long tipoDotacao = super.getValorLong(map, CAMPO_TIPO_DOTACAO);
        // Origin is not read from the file: every imported row looks up the same fixed origin
        // code.
        long origemDotacao = 1;
        // The released competence, not the year column, stamps both the new Dotacao and the
        // FonteRecurso.
        long competencia = super.getCompetenciaLiberada();
        // Stays 0 when the column is absent (pre-2007) or is the character variant (municipal from
        // 2010); in that case the detalhamento lookup below is made with key 0.
        int codigoDetalhamentoDestinacao = 0;
        if(super.isMaiorIgual2007()){
        	if(!super.isMaiorIgual2010() || !isEsferaMunicipal()){
        		codigoDetalhamentoDestinacao = super.getValorInt(map, CAMPO_DETALHAMENTO_DESTINACAO_RECURSO);
        	}
        }
        
        // Action type and budget are checked first because the project lookup needs both of their
        // ids.
        TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(codigoTipoAcao, false);
        super.verificarBean(tipoAcaoBean, 25701L, lstErro);
        
        Orcamento orcamentoBean = orcamentoBO.getChaveUnica((int)anoOrcamento);
        super.verificarBean(orcamentoBean, 1918L, lstErro);
        
	    // Element and specification resolve through the in-memory caches instead of querying per
	    // row.
	    ElementoDespesa elementoDespesaBean = (ElementoDespesa) this.getElementoDespesaBO().get(codigoElemento);
        GrupoNaturezaDespesa grupoNaturezaDespesaBean =  grupoNaturezaDespesaBO.getChaveUnica((int)codigoGrupoNatureza);
        CategoriaEconomicaDespesa categoriaEconomicaDespesaBean = categoriaEconomicaDespesaBO.getChaveUnica((int)codigoCategoriaEconomica);
        ModalidadeAplicacao modalidadeAplicacaoBean = modalidadeAplicacaoBO.getChaveUnica((int)codigoModalidadeAplicacao);
        ProjetoAtividade projetoAtividadeBean = null;
        // If the action type or budget was not found, getId throws; the exception is printed, the
        // project stays null, and it is reported under its own code further down.
        try{
        	projetoAtividadeBean = projetoAtividadeBO.
        			getChaveUnica((int)numeroProjetoAtividade, tipoAcaoBean.getId(), orcamentoBean.getId());
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        // A missing budget falls back to identifier 0 instead of throwing, so the unit lookup
        // still runs and is reported separately if it finds nothing.
        UnidadeOrcamentaria unidadeOrcamentariaBean = unidadeOrcamentariaBO.getChaveUnica((int)codigoUnidadeOrcamentaria,
                (orcamentoBean != null ? orcamentoBean.getIdentificador() : 0));  
        IndicadorUso indicadorUsoBean = indicadorUsoBO.getChaveUnica(indicadorUso);
        EspecificacaoFonteRecurso espec = (EspecificacaoFonteRecurso)this.getEspecificacaoFonteRecursoBO().get(especificacaoFonteRecurso);
        GrupoFontesRecursos grupo = grupoBO.getChaveUnica(grupoFontesRecursos);
        TipoDotacao tipoDotacaoBean = tipoDotacaoBO.getChaveUnica((int) tipoDotacao);
        OrigemDotacao origemDotacaoBean = origemDotacaoBO.getChaveUnica((int) origemDotacao);
        DetalhamentoDestinacaoRecurso detalhamentoDestinacaoBean = null;

        // Detalhamento is only resolved and checked when the run is 2007 or later, which matches
        // the layout built in iniciar.
        if(super.isMaiorIgual2007()){
        	detalhamentoDestinacaoBean = (DetalhamentoDestinacaoRecurso) this.getDetalhamentoDestinacaoRecursoBO().get(new Integer(codigoDetalhamentoDestinacao));
        	super.verificarBean(detalhamentoDestinacaoBean, 51302L, lstErro);
        }
        
        // Each failed lookup adds its own error code to lstErro, so a single row can yield several
        // errors at once without stopping the build.
        super.verificarBean(elementoDespesaBean, 21601L, lstErro);
        super.verificarBean(grupoNaturezaDespesaBean, 22401L, lstErro);
        super.verificarBean(categoriaEconomicaDespesaBean, 21201L, lstErro);
        super.verificarBean(modalidadeAplicacaoBean, 22601L, lstErro);
        super.verificarBean(projetoAtividadeBean, 1899L, lstErro);
        super.verificarBean(unidadeOrcamentariaBean, 28408L, lstErro);
        super.verificarBean(indicadorUsoBean, 22501L, lstErro);
        super.verificarBean(espec, 21801L, lstErro);
        super.verificarBean(grupo, 22301L, lstErro);
        super.verificarBean(tipoDotacaoBean, 27401L, lstErro);
        super.verificarBean(origemDotacaoBean, 23501L, lstErro);

        Dotacao dotacao =null;
        // Any null component makes a getId call throw, and the empty catch then leaves dotacao
        // null so the creation path below is tried.
        try{
        	dotacao = dotacaoBO.getChaveUnica(origemDotacaoBean.getId(),
            		grupoNaturezaDespesaBean.getId(),
            		categoriaEconomicaDespesaBean.getId(),
            		modalidadeAplicacaoBean.getId(),
            		elementoDespesaBean.getId(), 
            		projetoAtividadeBean.getId(), 
            		unidadeOrcamentariaBean.getId());
        }catch(Exception e){}
        if(dotacao == null){            	
        	// A new Dotacao is only attempted when the project and unit, which anchor it, were
        	// both found; otherwise dotacao stays null and gets reported.
        	if(projetoAtividadeBean != null && unidadeOrcamentariaBean != null){
        		try{
	            	dotacao = new Dotacao();
	            	dotacao.setCompetencia((int)competencia);
	            	dotacao.setOrigemDotacao(origemDotacaoBean);
	            	dotacao.setGrupoNaturezaDespesa(grupoNaturezaDespesaBean);
	            	dotacao.setCategoriaEconomicaDespesa(categoriaEconomicaDespesaBean);
	            	dotacao.setModalidadeAplicacao(modalidadeAplicacaoBean);
	            	dotacao.setElementoDespesa(elementoDespesaBean);
	            	dotacao.setTipoDotacao(tipoDotacaoBean);
	            	dotacao.setProjetoAtividade(projetoAtividadeBean);
	            	dotacao.setUnidadeOrcamentaria(unidadeOrcamentariaBean);
	            	// Counting errors before validation shows whether the Dotacao rules added any:
	            	// for example, 3 errors before and 3 after means the Dotacao is valid and gets
	            	// inserted.
	            	int errosAtual = lstErro.size();
	            	dotacaoBO.verificarRegraImportacao(dotacao, lstErro);
	            	if(errosAtual == lstErro.size()){
	            		dotacaoBO.insereImportacao(dotacao);
	            		// The Dotacao is looked up again after the insert so that the FonteRecurso
	            		// points to the persisted instance returned by getChaveUnica.
	            		dotacao = dotacaoBO.getChaveUnica(origemDotacaoBean.getId(),
	                    		grupoNaturezaDespesaBean.getId(),
	                    		categoriaEconomicaDespesaBean.getId(),
	                    		modalidadeAplicacaoBean.getId(),
	                    		elementoDespesaBean.getId(), 
	                    		projetoAtividadeBean.getId(), 
	                    		unidadeOrcamentariaBean.getId());
	            	}
	            }catch(Exception e){
	            	// A failure anywhere while creating or reloading is printed and swallowed, and
	            	// dotacao is cleared so that the next check reports it.
	            	e.printStackTrace();
	            	dotacao = null;
	            } 
        	}    
        }
        // This is the final gate: a row with no Dotacao gets an error here even though the bean is
        // still returned.
        super.verificarBean(dotacao, 7011L, lstErro);
        
        fonteRecurso.setIndicadorUso(indicadorUsoBean);
        fonteRecurso.setEspecificacaoFonteRecurso(espec);
        fonteRecurso.setGrupoFontesRecursos(grupo);
        fonteRecurso.setDotacao(dotacao);
        fonteRecurso.setValorOrcado(valorOrcado);
        // Detalhamento is set only in runs where the column exists; in earlier runs the field is
        // left unset.
        if(super.isMaiorIgual2007())
        	fonteRecurso.setDetalhamentoDestinacaoRecurso(detalhamentoDestinacaoBean);
        // Converts the long competence to an int by way of its decimal text, which fails with
        // NumberFormatException if the value does not fit in an int.
        fonteRecurso.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
        return fonteRecurso;
    }
    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#getNomeArquivoIntermediario()
     */
    public String getNomeArquivoIntermediario() {
        // The framework uses this name to pair the intermediate file with this handler.
        return FonteRecursoImpExpBO.FONTERECURSO;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#getListaRegistro()
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Export lists records of the released competence; the int overload further down takes the
        // competence from its caller.
        return fonteRecursoBO.getListFonteRecursoPorCompetencia(super.getCompetenciaLiberada());
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarLinha(java.lang.Object)
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        FonteRecurso fonteRecurso = (FonteRecurso) bean;
        // Starts a new output line; the following addCampo calls fill it in the column order fixed
        // by iniciar.
        super.criarLinha();
        
        // Widths follow the record's own competence, not the run's, so a record at 200712 is
        // written 4/4 and one at 200803 is written 5/6. Because the config objects are shared,
        // each call resets them.
        if(fonteRecurso.getCompetencia() >= 200801){
        	impExpUnidOrcamentaria.setTamanho(5);
        	impExpNumProjetoAtividade.setTamanho(6);
        }else{
        	impExpUnidOrcamentaria.setTamanho(4);
        	impExpNumProjetoAtividade.setTamanho(4);
        }
        
        // Deep getter chains assume the Dotacao, project, budget and every code bean are present;
        // only the element is allowed to be null.
        super.addCampo(fonteRecurso.getDotacao().getProjetoAtividade().getOrcamento().getDataAno());
        super.addCampo(fonteRecurso.getDotacao().getTipoDotacao().getCodigoTipoDotacao());
        super.addCampo(fonteRecurso.getDotacao().getUnidadeOrcamentaria().getCodigoUnidadeOrcamentaria());
        super.addCampo(fonteRecurso.getDotacao().getProjetoAtividade().getTipoAcao().getTipoAcao());
        super.addCampo(fonteRecurso.getDotacao().getProjetoAtividade().getNumeroProjetoAtividade());
        super.addCampo(fonteRecurso.getDotacao().getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica());
        super.addCampo(fonteRecurso.getDotacao().getGrupoNaturezaDespesa().getCodigoGrupoNatureza());
        super.addCampo(fonteRecurso.getDotacao().getModalidadeAplicacao().getCodigoModalidadeAplicacao());
        // An empty field keeps the column positions aligned when the Dotacao has no element.
        if(fonteRecurso.getDotacao().getElementoDespesa() != null){
        	super.addCampo(fonteRecurso.getDotacao().getElementoDespesa().getCodigoElemento());
        } else{
        	super.addCampo("");
        }
        // The source fields come from the FonteRecurso itself, not from its Dotacao.
        super.addCampo(fonteRecurso.getIndicadorUso().getCodigoIndicadorUso());
        super.addCampo(fonteRecurso.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos());
        super.addCampo(fonteRecurso.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso());
        super.addCampo(fonteRecurso.getValorOrcado());
        
	    // The detalhamento column is written from 200701 on. Municipal records from 201001 on get
	    // "000000"; any other record must have a detalhamento set.
	    if(fonteRecurso.getCompetencia() >= 200701){
	    	if(fonteRecurso.getCompetencia() >= 201001 && isEsferaMunicipal()){
	    		super.addCampo("000000");
	    	}else{
	    		super.addCampo(fonteRecurso.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso());
	    	}
	    }else{
	    	// For a record before 200701 no value is written, and the detalhamento column chosen
	    	// by the run's own year and sphere is taken out of the layout instead.
	    	if(super.isMaiorIgual2010() && isEsferaMunicipal()){
	    		super.remove(campoDetalhamentoString);
	    	}else{
	    		super.remove(campoDetalhamento);
	    	}
	    }
		      
        // Returns the line built from the fields added since criarLinha.
        return super.getLinha();
    }
    
    /* (non-Javadoc) 
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.lang.Object, java.util.List)
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        // Per-record remessa checks are delegated; problems go into lstErro.
        fonteRecursoBO.verificarRegraNegocioRem(bean, lstErro); 
    }
    
    /*(non-Javadoc) 
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.util.List)
     */
    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
        // Checks that need no single record are delegated in the same way.
        fonteRecursoBO.verificarRegraNegocioRem(lstErro); 
    }

    /*(non-Javadoc) 
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getListaRegistro(int)
     */
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Unlike the no-argument getListaRegistro, the competence here is chosen by the caller.
        return fonteRecursoBO.getListFonteRecursoPorCompetencia(competencia);
    }

    
    public TabelaBasicaCacheBO getEspecificacaoFonteRecursoBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        // The cache is built for the competence released when first called, and later calls in the
        // same run reuse it.
        if(especificacaoFonteRecursoBO == null){
        	especificacaoFonteRecursoBO = new TabelaBasicaCacheBO(super.getSessionID(), EspecificacaoFonteRecurso.class, 
        			super.getCompetenciaLiberada());
        }    
        return especificacaoFonteRecursoBO;
    }

    public TabelaBasicaCacheBO getElementoDespesaBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        // The first call builds the ElementoDespesa cache for the released competence; later calls
        // reuse it.
        if(elementoDespesaBO == null){
        	elementoDespesaBO = new TabelaBasicaCacheBO(super.getSessionID(), ElementoDespesa.class, 
        			super.getCompetenciaLiberada());
        }    
        return elementoDespesaBO;
    }
    
	public HashMap getDetalhamentoDestinacaoRecursoBO() throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		// The map is loaded once per instance and is then shared by every row that gerarBean
		// processes.
		if(detalhamentoDestinacaoRecurso == null){
    		DetalhamentoDestinacaoRecursoBO detalhamentoDestinacaoRecursoBO = 
    			new DetalhamentoDestinacaoRecursoBO(super.getSessionID(), this.getIdentificadorUnidadeGestora());
    			// The cache is keyed by the managing unit's sphere and by the released competence,
    			// so the same codes can resolve differently between spheres.
    			detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecursoBO.getCache(				
			    				this.getUnidadeGestora().getEnte().getTipoEsfera().getIdentificador(),
			    				super.getCompetenciaLiberada());
    	}
		return detalhamentoDestinacaoRecurso;
	}
}
