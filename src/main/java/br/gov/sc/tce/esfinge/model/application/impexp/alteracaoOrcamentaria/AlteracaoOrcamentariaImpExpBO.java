/*
 * Converts budget alteration records between fixed-width text lines and AlteracaoOrcamentaria
 * beans, in both directions. iniciar must run before anything else: it creates the delegate
 * AlteracaoOrcamentariaBO and registers the field layout in the base class. On import, gerarBean
 * receives a map keyed by the registered field names and resolves each code to its table bean,
 * collecting error codes in lstErro. The validation and insert calls then hand the bean to the
 * delegate. On export, getListaRegistro supplies the records and gerarLinha writes each one using
 * the same layout, resized per record.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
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
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.AlteracaoOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoBO;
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
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAlteracaoOrcamentaria.TipoAlteracaoOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoDotacao.TipoDotacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as an ImpExpConfigBO, which keeps the field layout, and as an IRemConfigBO, so one
 * instance can serve import and export of the same file.
 */
public class AlteracaoOrcamentariaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Name of the intermediate file, returned by getNomeArquivoIntermediario.
	 */
	public static final String ALTERACAOORCAMENTARIA = "ALTERACAOORCAMENTARIA.TXT";
	private static final String CAMPO_DATA_ANO = "dataAno";
	private static final String CAMPO_CODIGO_TIPO_ALTERACAO_ORCAMENTARIA = "tipoAlteracao";
	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
	private static final String CAMPO_NUMERO_LEGISLACAO = "numeroTextoJuridico";
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "unidadeOrcamentaria";
	private static final String CAMPO_TIPO_ACAO = "tipoAcao";
	private static final String CAMPO_NUMERO_PROJETO_ATIVIDADE = "numeroProjetoAtividade";
	private static final String CAMPO_CODIGO_CATEGORIA_ECONOMICA = "categoriaEconomica";
	private static final String CAMPO_CODIGO_GRUPO_NATUREZA = "grupoNaturezaDespesa";
	private static final String CAMPO_CODIGO_MODALIDADE_APLICACAO = "modalidadeAplicacao";
	private static final String CAMPO_CODIGO_ELEMENTO = "elemento";
	private static final String CAMPO_CODIGO_INDICADOR_USO = "idUso";
	private static final String CAMPO_CODIGO_GRUPO_FONTES_RECURSOS = "grupoFontesRecursos";
	private static final String CAMPO_CODIGO_ESPECIFICACAO_FONTE_RECURSO = "especificacaoFontesRecursos";
	private static final String CAMPO_VALOR_ALTERACAO = "valorAlteracao";
	private static final String CAMPO_DETALHAMENTO_DESTINACAO_RECURSO = "detalhamentoDestinacaoRecurso";
	/**
	 * Built lazily by getEspecificacaoFonteRecursoBO and reused for every record this instance
	 * processes.
	 */
	private TabelaBasicaCacheBO especificacaoFonteRecursoBO;
	/**
	 * Delegate that holds the business rules, the unique-key check, the persistence and the export
	 * query; it is null until iniciar runs.
	 */
	private AlteracaoOrcamentariaBO alteracaoOrcamentariaBO;

	/**
	 * This field and campoDetalhamentoString share the same field name and width and differ only
	 * in value type. iniciar registers at most one of them, chosen by year and sphere.
	 */
	private ImpExpConfig campoDetalhamento = new ImpExpConfig(CAMPO_DETALHAMENTO_DESTINACAO_RECURSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true,
			true);

	private ImpExpConfig campoDetalhamentoString = new ImpExpConfig(CAMPO_DETALHAMENTO_DESTINACAO_RECURSO, ImpExpConfig.TIPO_CARACTER, 6,
			true, true);

	/**
	 * Kept as fields because gerarLinha changes their widths for each exported record; the
	 * instances are the ones registered in the layout.
	 */
	private ImpExpConfig impExpUnidOrcamentaria;
	private ImpExpConfig impExpNumProjetoAtividade;

	/**
	 * Cache of DetalhamentoDestinacaoRecurso beans keyed by Integer code; it stays null until
	 * getDetalhamentoDestinacaoRecursoBO first runs.
	 */
	private HashMap detalhamentoDestinacaoRecurso;

	public AlteracaoOrcamentariaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * The order of the add calls is the column order of the line, and gerarLinha must call
	 * addCampo in that same order. Changing one without the other shifts every later column.
	 */
	@Override
	public void iniciar() {
		alteracaoOrcamentariaBO = new AlteracaoOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// From 2008 on, the unit code is 5 digits wide and the project/activity number 6; earlier
		// years use 4 and 4.
		if (super.isMaiorIgual2008()) {
			impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true);
			impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
		} else {
			impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
			impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
		}

		// The flags given here differ from field to field; the element and the value fields pass
		// different combinations from the rest.
		super.add(new ImpExpConfig(CAMPO_DATA_ANO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_ALTERACAO_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_LEGISLACAO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(impExpNumProjetoAtividade);
		super.add(new ImpExpConfig(CAMPO_CODIGO_CATEGORIA_ECONOMICA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO_NATUREZA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_MODALIDADE_APLICACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_ELEMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, false, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_INDICADOR_USO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO_FONTES_RECURSOS, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_ESPECIFICACAO_FONTE_RECURSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// The amount is the only financial field, 16 positions wide, and is read back with
		// getValorDouble.
		super.add(new ImpExpConfig(CAMPO_VALOR_ALTERACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));

		// The dangling else belongs to the inner if. Before 2007 no detail field is added at all;
		// from 2010 on, municipal units get the character version, and every other case from 2007
		// gets the integer version.
		if (super.isMaiorIgual2007())
			if (super.isMaiorIgual2010() && isEsferaMunicipal())
				super.add(campoDetalhamentoString);
			else
				super.add(campoDetalhamento);

	}

	/**
	 * The import-side business rules are checked entirely by the delegate on the bean built by
	 * gerarBean.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		alteracaoOrcamentariaBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * The uniqueness check is left to the delegate, which signals a duplicate through
	 * SfingeUniqueKeyException.
	 */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {

		alteracaoOrcamentariaBO.verificarChaveUnica(bean);
	}

	/**
	 * Persists an imported bean through the delegate's import insert.
	 */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		alteracaoOrcamentariaBO.insereImportacao(bean);
	}

	/**
	 * Nothing is released here; the two lazy caches stay alive as long as the instance does.
	 */
	@Override
	public void finalizar() {
	}

	/**
	 * Builds one AlteracaoOrcamentaria from a parsed record, or returns null when no stored
	 * dotação matches it. Every lookup failure is added to lstErro as an error code instead of
	 * stopping the method, so a single call can report several problems for the same line.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

		IndicadorUsoBO indicadorUsoBO = new IndicadorUsoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		GrupoFontesRecursosBO grupoBO = new GrupoFontesRecursosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoAlteracaoOrcamentariaBO tipoAlteracaoBO = new TipoAlteracaoOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		DotacaoBO dotacaoBO = new DotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		ElementoDespesaBO elementoDespesaBO = new ElementoDespesaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		GrupoNaturezaDespesaBO grupoNaturezaDespesaBO = new GrupoNaturezaDespesaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		CategoriaEconomicaDespesaBO categoriaEconomicaDespesaBO = new CategoriaEconomicaDespesaBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());
		ModalidadeAplicacaoBO modalidadeAplicacaoBO = new ModalidadeAplicacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		ProjetoAtividadeBO projetoAtividadeBO = new ProjetoAtividadeBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		UnidadeOrcamentariaBO unidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		OrigemDotacaoBO origemDotacaoBO = new OrigemDotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoDotacaoBO tipoDotacaoBO = new TipoDotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// dados da tabela
		AlteracaoOrcamentaria alteracaoOrcamentaria = new AlteracaoOrcamentaria();

		int codigoIndicadorUso;
		int codigoEspecificacaoFonteRecurso;
		int codigoGrupoFontesRecursos;
		int codigoTipoAlteracaoOrcamentaria;
		long tipoTextoJuridico;
		String numeroLegislacao;
		double valorAlteracao;
		long codigoGrupoNatureza;
		long codigoCategoriaEconomica;
		long codigoModalidadeAplicacao;
		long codigoElemento;

		long numeroProjetoAtividade;
		long anoOrcamento;
		long codigoTipoAcao;
		long codigoUnidadeOrcamentaria;

		// Values are read by the field names registered in iniciar; a name that does not match the
		// layout will not find its value.
		codigoIndicadorUso = super.getValorInt(map, CAMPO_CODIGO_INDICADOR_USO);
		codigoEspecificacaoFonteRecurso = super.getValorInt(map, CAMPO_CODIGO_ESPECIFICACAO_FONTE_RECURSO);
		codigoGrupoFontesRecursos = super.getValorInt(map, CAMPO_CODIGO_GRUPO_FONTES_RECURSOS);
		codigoTipoAlteracaoOrcamentaria = super.getValorInt(map, CAMPO_CODIGO_TIPO_ALTERACAO_ORCAMENTARIA);
		tipoTextoJuridico = super.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO);
		numeroLegislacao = super.getValorString(map, CAMPO_NUMERO_LEGISLACAO);
		valorAlteracao = super.getValorDouble(map, CAMPO_VALOR_ALTERACAO);
		codigoGrupoNatureza = super.getValorLong(map, CAMPO_CODIGO_GRUPO_NATUREZA);
		codigoCategoriaEconomica = super.getValorLong(map, CAMPO_CODIGO_CATEGORIA_ECONOMICA);
		codigoModalidadeAplicacao = super.getValorLong(map, CAMPO_CODIGO_MODALIDADE_APLICACAO);
		codigoElemento = super.getValorLong(map, CAMPO_CODIGO_ELEMENTO);
		numeroProjetoAtividade = super.getValorLong(map, CAMPO_NUMERO_PROJETO_ATIVIDADE);
		anoOrcamento = super.getValorLong(map, CAMPO_DATA_ANO);
		codigoTipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
		codigoUnidadeOrcamentaria = super.getValorLong(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA);

		// Derived from the alteration type in the switch below.
		long origemDotacao = 0;

		// The liberated competence stamps both the dotação and the alteration; it is a long and is
		// narrowed to int further down through String.valueOf and Integer.parseInt.
		long competencia = super.getCompetenciaLiberada();

		// For municipal units from 2010 on, the detail code is never read from the map and stays
		// 0, so the cache below is looked up with key 0.
		int codigoDetalhamentoDestinacao = 0;

		if (super.isMaiorIgual2007())
			if (!super.isMaiorIgual2010() || !isEsferaMunicipal())
				codigoDetalhamentoDestinacao = super.getValorInt(map, CAMPO_DETALHAMENTO_DESTINACAO_RECURSO);

		// Buscando os id
		TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(codigoTipoAcao, false);
		// verificarBean receives the error code that is reported for this lookup; the other
		// lookups pass their own codes further down.
		super.verificarBean(tipoAcaoBean, 25701L, lstErro);

		// The narrowing cast assumes the year fits in an int, which a four-digit field guarantees.
		Orcamento orcamentoBean = orcamentoBO.getChaveUnica((int) anoOrcamento);
		super.verificarBean(orcamentoBean, 1918L, lstErro);

		ElementoDespesa elementoDespesaBean = elementoDespesaBO.getChaveUnica((int) codigoElemento);
		GrupoNaturezaDespesa grupoNaturezaDespesaBean = grupoNaturezaDespesaBO.getChaveUnica((int) codigoGrupoNatureza);
		CategoriaEconomicaDespesa categoriaEconomicaDespesaBean = categoriaEconomicaDespesaBO.getChaveUnica((int) codigoCategoriaEconomica);
		ModalidadeAplicacao modalidadeAplicacaoBean = modalidadeAplicacaoBO.getChaveUnica((int) codigoModalidadeAplicacao);

		ProjetoAtividade projetoAtividadeBean = null;

		// getId is called on tipoAcaoBean and orcamentoBean, which may be null when their lookups
		// failed. The resulting exception is caught here, so projetoAtividadeBean stays null and
		// is reported as error 1899 below.
		try {
			projetoAtividadeBean = projetoAtividadeBO.getChaveUnica((int) numeroProjetoAtividade, tipoAcaoBean.getId(), orcamentoBean.getId());
		} catch (Exception e) {
			e.printStackTrace();

		}

		// When the budget was not found, 0 is passed as its identifier.
		UnidadeOrcamentaria unidadeOrcamentariaBean = unidadeOrcamentariaBO.getChaveUnica((int) codigoUnidadeOrcamentaria,
				orcamentoBean != null ? orcamentoBean.getIdentificador() : 0);

		IndicadorUso indicadorUso = indicadorUsoBO.getChaveUnica(codigoIndicadorUso);
		// Specification and detail beans come from caches filled once per instance, not from a
		// query per record.
		EspecificacaoFonteRecurso espec = (EspecificacaoFonteRecurso) getEspecificacaoFonteRecursoBO().get(codigoEspecificacaoFonteRecurso);
		GrupoFontesRecursos grupo = grupoBO.getChaveUnica(codigoGrupoFontesRecursos);
		TipoAlteracaoOrcamentaria tpAlt = tipoAlteracaoBO.getChaveUnica(codigoTipoAlteracaoOrcamentaria);

		DetalhamentoDestinacaoRecurso detalhamentoDestinacaoBean = null;

		// The cache is keyed by Integer, so the int code is boxed before the get.
		if (super.isMaiorIgual2007())
			detalhamentoDestinacaoBean = (DetalhamentoDestinacaoRecurso) getDetalhamentoDestinacaoRecursoBO().get(
					new Integer(codigoDetalhamentoDestinacao));

		// obter id_origem_dotacao pelo tipo_alteracao_orcamentaria.cod_tipo_alt_orc
		switch (tpAlt == null ? 0 : Integer.parseInt(String.valueOf(tpAlt.getCodigoTipoAlteracaoOrcamentaria()))) {
		// Alteration type 7 maps to origin 4. For example, a record with type 7 gets origin 4, one
		// with type 3 gets origin 3, and one with type 9 gets origin 0.
		case 7:
			origemDotacao = 4l;
			break;
		// Types 1 to 6 keep their own code as the origin; anything outside that range falls to 0.
		default:
			if (tpAlt != null && tpAlt.getCodigoTipoAlteracaoOrcamentaria() > 0 && tpAlt.getCodigoTipoAlteracaoOrcamentaria() <= 6) {
				origemDotacao = tpAlt.getCodigoTipoAlteracaoOrcamentaria();
			} else {
				origemDotacao = 0;
			}
			break;
		}

		// The origin is looked up by the code derived above, not by a value read from the file.
		OrigemDotacao origemDotacaoBean = origemDotacaoBO.getChaveUnica((int) origemDotacao);

		TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica((int) tipoTextoJuridico);

		// ////verificando se bean esta ligado a dados reais, no banco.
		super.verificarBean(elementoDespesaBean, 21601L, lstErro);
		// These checks run after all the lookups, so every missing reference for the record is
		// reported together.
		super.verificarBean(grupoNaturezaDespesaBean, 22401L, lstErro);
		super.verificarBean(categoriaEconomicaDespesaBean, 21201L, lstErro);
		super.verificarBean(modalidadeAplicacaoBean, 22601L, lstErro);
		super.verificarBean(projetoAtividadeBean, 1899L, lstErro);
		super.verificarBean(unidadeOrcamentariaBean, 28408L, lstErro);
		super.verificarBean(indicadorUso, 22501L, lstErro);
		super.verificarBean(espec, 21801L, lstErro);
		super.verificarBean(grupo, 22301L, lstErro);
		super.verificarBean(tpAlt, 25301L, lstErro);
		super.verificarBean(origemDotacaoBean, 23501L, lstErro);
		super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);

		if (super.isMaiorIgual2007())
			super.verificarBean(detalhamentoDestinacaoBean, 51302L, lstErro);

		// Montando a dotacao com os dados do registro.
		Dotacao dotacao = new Dotacao();;

		// The dotação built here only carries the record's keys. obtemDotacao further down uses it
		// to find the stored dotação, which then replaces it.
		dotacao = new Dotacao();
		dotacao.setOrigemDotacao(origemDotacaoBean);
		dotacao.setGrupoNaturezaDespesa(grupoNaturezaDespesaBean);
		dotacao.setCategoriaEconomicaDespesa(categoriaEconomicaDespesaBean);
		dotacao.setModalidadeAplicacao(modalidadeAplicacaoBean);
		dotacao.setElementoDespesa(elementoDespesaBean);
		dotacao.setProjetoAtividade(projetoAtividadeBean);
		dotacao.setUnidadeOrcamentaria(unidadeOrcamentariaBean);
		// Integer.parseInt on the decimal text of the long competence throws NumberFormatException
		// if the value does not fit in an int. A value such as 201003 passes through unchanged.
		dotacao.setCompetencia(Integer.parseInt(String.valueOf(competencia)));

		// Pesquisar TEXTO JURIDICO; na esfera de codigo 1 inclui um texto ficticio quando nao existir.
		TextoJuridico textoJuridico = tipoTextoJuridicoBean == null ? null : textoJuridicoBO.getChaveUnica(numeroLegislacao,
				tipoTextoJuridicoBean.getId());

		// Only when the sphere code is 1 and no legal text was found is a placeholder text created
		// with nature 3. Other spheres keep the null and get error 7010.
		if (getUnidadeGestora().getEnte().getTipoEsfera().getCodigo() == 1 && textoJuridico == null && tipoTextoJuridicoBean != null)
			textoJuridico = textoJuridicoBO.incluirTextoFicticio(3, (int) tipoTextoJuridico, numeroLegislacao, false);

		// The dotação is never null at this point, so this check does not add its error.
		super.verificarBean(dotacao, 7011L, lstErro);
		super.verificarBean(textoJuridico, 7010L, lstErro);

		// A legal text found in storage must have nature code 3; any other nature adds error 51295
		// while the record keeps the text.
		if (textoJuridico != null)
			if (textoJuridico.getTipoNatureza().getCodigoNatureza() != 3) {
				lstErro.add(new SfingeBusinessException(51295L));
			}

		// The bean is filled even when lstErro already holds errors, so the caller decides what to
		// do with a record that has errors.
		alteracaoOrcamentaria.setIndicadorUso(indicadorUso);
		alteracaoOrcamentaria.setEspecificacaoFonteRecurso(espec);
		alteracaoOrcamentaria.setGrupoFontesRecursos(grupo);
		alteracaoOrcamentaria.setTipoAlteracaoOrcamentaria(tpAlt);
		alteracaoOrcamentaria.setDotacao(dotacao);
		alteracaoOrcamentaria.setTextoJuridico(textoJuridico);
		alteracaoOrcamentaria.setValorAlteracao(valorAlteracao);
		alteracaoOrcamentaria.setCompetencia(Integer.parseInt(String.valueOf(competencia)));

		// Before 2007 the detail stays unset on the bean, which matches the layout, where no
		// detail field exists for those years.
		if (super.isMaiorIgual2007())
			alteracaoOrcamentaria.setDetalhamentoDestinacaoRecurso(detalhamentoDestinacaoBean);

		// Obter dotacao da alteracao orcamentaria.
		try {
			// A business exception from the lookup joins the other errors. Any other exception is
			// swallowed and leaves the provisional dotação in place, whose identifier is then
			// checked below.
			alteracaoOrcamentaria.setDotacao(alteracaoOrcamentariaBO.obtemDotacao(alteracaoOrcamentaria));
		} catch (SfingeBusinessException sfingeBusinessException) {
			lstErro.add(sfingeBusinessException);
		} catch (Exception e) {

		}

		// A dotação with no identifier means no stored dotação matched, and the whole record
		// becomes null.
		if (alteracaoOrcamentaria.getDotacao() == null || alteracaoOrcamentaria.getDotacao().getIdentificador() == 0)
			alteracaoOrcamentaria = null;

		return alteracaoOrcamentaria;
	}

	/**
	 * Name used for the intermediate text file of this record type.
	 */
	@Override
	public String getNomeArquivoIntermediario() {
		return ALTERACAOORCAMENTARIA;
	}

	/**
	 * Export without an argument uses the liberated competence; the overload further down takes an
	 * explicit one.
	 */
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return alteracaoOrcamentariaBO.getListAlteracaoOrcamentariaPorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Writes one record as a line. The column widths and the detail field follow the record's own
	 * competence, not the liberated one, so one export can mix layouts.
	 */
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		AlteracaoOrcamentaria alteracaoOrcamentaria = (AlteracaoOrcamentaria) bean;
		super.criarLinha();

		// The widths are changed on the shared ImpExpConfig instances, so each call resets them
		// for its own record. For example, competence 200712 writes 4/4 and 200801 writes 5/6.
		if (alteracaoOrcamentaria.getCompetencia() >= 200801) {
			impExpUnidOrcamentaria.setTamanho(5);
			impExpNumProjetoAtividade.setTamanho(6);
		} else {
			impExpUnidOrcamentaria.setTamanho(4);
			impExpNumProjetoAtividade.setTamanho(4);
		}

		// The order of the addCampo calls mirrors the add order in iniciar; every getter chain
		// assumes the record has all its related beans loaded.
		super.addCampo(alteracaoOrcamentaria.getDotacao().getProjetoAtividade().getOrcamento().getDataAno());
		super.addCampo(alteracaoOrcamentaria.getTipoAlteracaoOrcamentaria().getCodigoTipoAlteracaoOrcamentaria());
		super.addCampo(alteracaoOrcamentaria.getTextoJuridico().getTipoTextoJuridico().getTipoTextoJuridico());
		super.addCampo(alteracaoOrcamentaria.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getUnidadeOrcamentaria().getCodigoUnidadeOrcamentaria());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getProjetoAtividade().getTipoAcao().getTipoAcao());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getProjetoAtividade().getNumeroProjetoAtividade());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getGrupoNaturezaDespesa().getCodigoGrupoNatureza());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getModalidadeAplicacao().getCodigoModalidadeAplicacao());
		super.addCampo(alteracaoOrcamentaria.getDotacao().getElementoDespesa().getCodigoElemento());
		super.addCampo(alteracaoOrcamentaria.getIndicadorUso().getCodigoIndicadorUso());
		super.addCampo(alteracaoOrcamentaria.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos());
		super.addCampo(alteracaoOrcamentaria.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso());
		super.addCampo(alteracaoOrcamentaria.getValorAlteracao());

		// From 2007 on, municipal records from 201001 write the literal 000000 instead of the
		// stored detail code. Older records write no detail at all, and the matching field is
		// removed from the layout.
		if (alteracaoOrcamentaria.getCompetencia() >= 200701) {
			if (alteracaoOrcamentaria.getCompetencia() >= 201001 && isEsferaMunicipal())
				super.addCampo("000000");
			else
				super.addCampo(alteracaoOrcamentaria.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso());
		} else
		// registros anteriores a 2007 nao levam o detalhamento
		if (super.isMaiorIgual2010() && isEsferaMunicipal())
			super.remove(campoDetalhamentoString);
		else
			super.remove(campoDetalhamento);

		// Returns the text the base class assembled from the added fields since criarLinha.
		return super.getLinha();
	}

	/**
	 * The remittance rules for a single record are checked by the delegate.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		alteracaoOrcamentariaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * The variant without a bean hands only the error list to the delegate, for the checks that do
	 * not depend on a single record.
	 */
	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		alteracaoOrcamentariaBO.verificarRegraNegocioRem(lstErro);
	}

	/**
	 * Same query as getListaRegistro but for a competence chosen by the caller.
	 */
	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return alteracaoOrcamentariaBO.getListAlteracaoOrcamentariaPorCompetencia(competencia);
	}

	/**
	 * Built on first use and keyed by the liberated competence of that moment, so later changes to
	 * the competence do not rebuild it.
	 */
	public TabelaBasicaCacheBO getEspecificacaoFonteRecursoBO() throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		if (especificacaoFonteRecursoBO == null)
			especificacaoFonteRecursoBO = new TabelaBasicaCacheBO(super.getSessionID(), EspecificacaoFonteRecurso.class, super
					.getCompetenciaLiberada());
		return especificacaoFonteRecursoBO;
	}

	/**
	 * Loads the detail table once, for the sphere of the unit's ente and the liberated competence,
	 * and returns the same map on later calls.
	 */
	public HashMap getDetalhamentoDestinacaoRecursoBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		if (detalhamentoDestinacaoRecurso == null) {
			DetalhamentoDestinacaoRecursoBO detalhamentoDestinacaoRecursoBO = new DetalhamentoDestinacaoRecursoBO(super.getSessionID(),
					getIdentificadorUnidadeGestora());

			// Calls getUnidadeGestora().getEnte().getTipoEsfera() in one chain, so the unit, its
			// ente and its sphere must all be loaded by the time this runs.
			detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecursoBO.getCache(getUnidadeGestora().getEnte().getTipoEsfera()
					.getIdentificador(), super.getCompetenciaLiberada());
		}
		return detalhamentoDestinacaoRecurso;
	}
}
