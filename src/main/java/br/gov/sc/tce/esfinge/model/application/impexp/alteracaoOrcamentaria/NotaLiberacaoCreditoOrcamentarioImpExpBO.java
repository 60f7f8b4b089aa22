/*
 * Converts budget credit release notes between a fixed-width text file and stored records,
 * building on the generic ImpExpConfigBO import/export machinery. iniciar must run first, because
 * it creates the NotaLiberacaoCreditoOrcamentarioBO that every delegating method uses and
 * registers the columns, some of whose widths depend on the year. On import, gerarBean turns one
 * parsed record map into a note by resolving each code to its stored bean and collecting lookup
 * failures in lstErro. The rule-check, unique-key and insert methods then pass that note on to
 * notaBO. On export, getListaRegistro supplies the notes for a competence and gerarLinha writes
 * each one field by field, in the order iniciar registered them.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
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
import br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario.NotaLiberacaoCreditoOrcamentarioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso.FonteRecursoBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade.ProjetoAtividadeBO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.categoriaEconomicaDespesa.CategoriaEconomicaDespesaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso.DetalhamentoDestinacaoRecursoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.elementoDespesa.ElementoDespesaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoFonteRecurso.EspecificacaoFonteRecursoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.grupoFontesRecursos.GrupoFontesRecursosBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.grupoNaturezaDespesa.GrupoNaturezaDespesaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.indicadorUso.IndicadorUsoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAplicacao.ModalidadeAplicacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.origemDotacao.OrigemDotacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implementing IRemConfigBO lets the same object also serve the remittance checks and the
 * competence-based listing at the end of the class.
 */
public class NotaLiberacaoCreditoOrcamentarioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * getNomeArquivoIntermediario returns this name, so import and export both use the same
	 * intermediate file.
	 */
	public final static String NOTALIBERACAOCREDITOORCAMENTARIO = "NOTALIBERACAOCREDITOORCAMENTARIO.TXT";

	/**
	 * Each CAMPO_ constant names one column when iniciar registers it, and gerarBean uses the same
	 * constant as the key when it reads the record map.
	 */
	private static final String CAMPO_NUMERO_NOTA_LIBERACAO = "numeroNotaLiberacao";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_DESC = "codigoUnidadeOrcamentariaDescentralizadora";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_EXEC = "codigoUnidadeOrcamentariaExecutora";

	private static final String CAMPO_TIPO_ACAO = "tipoAcao";

	private static final String CAMPO_NUMERO_PROJETO_ATIVIDADE = "numeroProjetoAtividade";

	private static final String CAMPO_CATEGORIA_ECONOMICA = "categoriaEconomica";

	private static final String CAMPO_GRUPO_NATUREZA_DESPESA = "grupoNaturezaDespesa";

	private static final String CAMPO_MODALIDADE_APLICACAO = "modalidadeAplicacao";

	private static final String CAMPO_ELEMENTO = "elemento";

	private static final String CAMPO_INDICADOR_USO = "idUso";

	private static final String CAMPO_GRUPO_FONTES_RECURSOS = "grupoFontesRecursos";

	private static final String CAMPO_ESPECIFICACAO_FONTES_RECURSOS = "espeficicacaoFontesRecursos";

	private static final String CAMPO_NUMERO_PROTOCOLO_PADRAO = "numeroProtocoloPadrao";

	private static final String CAMPO_DATA_LIBERACAO_CREDITO = "dataLiberacaoCredito";

	private static final String CAMPO_DATA_TERMINO_PRAZO = "dataTerminoPrazo";

	private static final String CAMPO_VALOR_CREDITO_LIBERADO = "valorCreditoLiberado";

	private static final String CAMPO_DISCRIMINACAO_DESPESA = "discriminacaoDespesa";

	private static final String CAMPO_NOME_ORDENADOR_DESC_CREDITO = "nomeOrdenadorDescentralizadorCredito";

	private static final String CAMPO_NOME_ORDENADOR_EXEC_CREDITO = "nomeOrdenadorexecutorCredito";

	private static final String CAMPO_DETALHAMENTO_DESTINACAO_RECURSO = "detalhamentoDestinacaoRecurso";

	/**
	 * Operações de negócio
	 */
	private NotaLiberacaoCreditoOrcamentarioBO notaBO;

	/**
	 * The column is a six-digit integer held in a field so that the very instance iniciar adds is
	 * the one gerarLinha later passes to remove.
	 */
	private ImpExpConfig campoDetalhamento = new ImpExpConfig(CAMPO_DETALHAMENTO_DESTINACAO_RECURSO,
					ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false);

	// Whether gerarLinha has taken campoDetalhamento out of the configuration
	private boolean detalhamentoRemovido = false;

	// Dimensão dos campos alterável conforme o ano de exercício
	private ImpExpConfig impExpUnidOrcamentariaDesc;

	private ImpExpConfig impExpUnidOrcamentariaExec;

	private ImpExpConfig impExpNumProjetoAtividade;

	/**
	 * Construtor Padrão
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public NotaLiberacaoCreditoOrcamentarioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		// Every lookup BO created later reuses this session id and unit identifier through the
		// inherited getters.
		super(sessionID, identificadorUnidadeGestora);
	}

	/* *
	 * Iniciar o Processo de Importação
	 */
	@Override
	public void iniciar() {
		// notaBO is created here rather than in the constructor, so it shares the same session and
		// unit as every other BO this class builds.
		notaBO = new NotaLiberacaoCreditoOrcamentarioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// From 2008 the two unit codes take 5 digits and the project/activity number 6; earlier
		// years use 4 for each. gerarLinha resets these same three objects for each note.
		if (super.isMaiorIgual2008()) {
			impExpUnidOrcamentariaDesc = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_DESC,
							ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, false);
			impExpUnidOrcamentariaExec = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_EXEC,
							ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true);
			impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE,
							ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false);
		} else {
			impExpUnidOrcamentariaDesc = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_DESC,
							ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false);
			impExpUnidOrcamentariaExec = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_EXEC,
							ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
			impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE,
							ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false);
		}

		// The order of these add calls is the column order of the line, and gerarLinha must call
		// addCampo in exactly this sequence for its values to land in the right columns.
		super.add(new ImpExpConfig(CAMPO_NUMERO_NOTA_LIBERACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
		super.add(impExpUnidOrcamentariaDesc);
		super.add(impExpUnidOrcamentariaExec);
		super.add(new ImpExpConfig(CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(impExpNumProjetoAtividade);
		super.add(new ImpExpConfig(CAMPO_CATEGORIA_ECONOMICA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_GRUPO_NATUREZA_DESPESA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_MODALIDADE_APLICACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_ELEMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_INDICADOR_USO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_GRUPO_FONTES_RECURSOS, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_ESPECIFICACAO_FONTES_RECURSOS, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROTOCOLO_PADRAO, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_LIBERACAO_CREDITO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_TERMINO_PRAZO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_CREDITO_LIBERADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DISCRIMINACAO_DESPESA, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_ORDENADOR_DESC_CREDITO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_ORDENADOR_EXEC_CREDITO, ImpExpConfig.TIPO_CARACTER, 100, true, false));

		// The release-destination detail column is only registered from 2007 on, and it is placed
		// last, after the executing payer's name.
		if (super.isMaiorIgual2007()) {
			super.add(campoDetalhamento);
		}
	}

	/* *
	 * Verificar as regras de Negócio para cada registro antes de importá-lo
	 * @param bean
	 * @param lstErro
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
					SfingeApplicationException {
		// lstErro is passed straight through, so notaBO's findings join any lookup errors
		// collected for the same record in gerarBean.
		notaBO.verificarRegraImportacao(bean, lstErro);
	}

	/* *
	 * Verificar se registro já existe a fim de evitar duplicidade de registros
	 */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
					SfingeUniqueKeyException {
		// The duplicate check is left wholly to notaBO and reports through
		// SfingeUniqueKeyException instead of lstErro.
		notaBO.verificarChaveUnica(bean);
	}

	/* *
	 * Incluir registro no banco de dados
	 */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
					SfingeBusinessException {
		// Receives the note built by gerarBean, which may still carry null references if lookups
		// failed.
		notaBO.insereImportacao(bean);
	}

	/* *
	 * Finalizar o processo de importação
	 */
	@Override
	public void finalizar() {
	}

	/* *
	 * Extrair registros do arquivo intermediário para o banco de dados
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
					SfingeBusinessException {

		// A fresh set of lookup BOs is built on every call, all tied to this object's session and
		// unit.
		FonteRecursoBO fonteRecursoBO = new FonteRecursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		DotacaoBO dotacaoBO = new DotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		UnidadeOrcamentariaBO unidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		ElementoDespesaBO elementoDespesaBO = new ElementoDespesaBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		GrupoNaturezaDespesaBO grupoNaturezaDespesaBO = new GrupoNaturezaDespesaBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		CategoriaEconomicaDespesaBO categoriaEconomicaDespesaBO = new CategoriaEconomicaDespesaBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		ModalidadeAplicacaoBO modalidadeAplicacaoBO = new ModalidadeAplicacaoBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		ProjetoAtividadeBO projetoAtividadeBO = new ProjetoAtividadeBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		EspecificacaoFonteRecursoBO especificacaoFonteRecursoBO = new EspecificacaoFonteRecursoBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		GrupoFontesRecursosBO grupoFontesRecursosBO = new GrupoFontesRecursosBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());
		IndicadorUsoBO indicadorUsoBO = new IndicadorUsoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		OrigemDotacaoBO origemDotacaoBO = new OrigemDotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		DetalhamentoDestinacaoRecursoBO detalhamentoBO = new DetalhamentoDestinacaoRecursoBO(super.getSessionID(),
						super.getIdentificadorUnidadeGestora());

		NotaLiberacaoCreditoOrcamentario nota = new NotaLiberacaoCreditoOrcamentario();
		// All raw values are read from the map before any lookup, so later branches work only with
		// these locals.
		long grupoNaturezaDespesa = super.getValorLong(map, CAMPO_GRUPO_NATUREZA_DESPESA);
		long categoriaEconomica = super.getValorLong(map, CAMPO_CATEGORIA_ECONOMICA);
		long modalidadeAplicacao = super.getValorLong(map, CAMPO_MODALIDADE_APLICACAO);
		long elemento = super.getValorLong(map, CAMPO_ELEMENTO);
		long numeroProjetoAtividade = super.getValorLong(map, CAMPO_NUMERO_PROJETO_ATIVIDADE);
		long codigoUnidadeOrcamentariaDesc = super.getValorLong(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_DESC);
		long codigoUnidadeOrcamentariaExec = super.getValorLong(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA_EXEC);
		long especificacaoFontesRecurso = super.getValorLong(map, CAMPO_ESPECIFICACAO_FONTES_RECURSOS);
		long grupoFontesRecursos = super.getValorLong(map, CAMPO_GRUPO_FONTES_RECURSOS);
		long indicadorUso = super.getValorLong(map, CAMPO_INDICADOR_USO);
		int numeroNotaLiberacao = super.getValorInt(map, CAMPO_NUMERO_NOTA_LIBERACAO);
		String numeroProtocoloPadrao = super.getValorString(map, CAMPO_NUMERO_PROTOCOLO_PADRAO);
		Date dataLiberacaoCredito = super.getValorDate(map, CAMPO_DATA_LIBERACAO_CREDITO);
		Date dataTerminoPrazo = super.getValorDate(map, CAMPO_DATA_TERMINO_PRAZO);
		double valorCreditoLiberado = super.getValorDouble(map, CAMPO_VALOR_CREDITO_LIBERADO);
		String discriminacaoDespesa = super.getValorString(map, CAMPO_DISCRIMINACAO_DESPESA);
		String nomeOrdenadorDescCredito = super.getValorString(map, CAMPO_NOME_ORDENADOR_DESC_CREDITO);
		String nomeOrdenadorExecCredito = super.getValorString(map, CAMPO_NOME_ORDENADOR_EXEC_CREDITO);
		long codigoTipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
		// The dotation origin is not read from the file; the lookup always uses code 1.
		long origemDotacao = 1;
		long competencia = super.getCompetenciaLiberada();
		// -1 is only a placeholder; every use of this value is inside a branch that also requires
		// isMaiorIgual2007, where it is overwritten from the file.
		int codigoDetalhamentoDestinacao = -1;

		if (super.isMaiorIgual2007()) {
			codigoDetalhamentoDestinacao = super.getValorInt(map, CAMPO_DETALHAMENTO_DESTINACAO_RECURSO);
		}

		// The budget is found by the four-digit year of the release date. For example, a release
		// dated in March 2009 formats to "2009" and looks up the budget keyed 2009.
		Orcamento orcamento = orcamentoBO.getChaveUnica(Integer.parseInt(new SimpleDateFormat("yyyy").format(
						dataLiberacaoCredito)));
		// Lookups hand their result, a numeric code and the shared lstErro to verificarBean, and
		// execution continues, so one record can collect several errors.
		super.verificarBean(orcamento, 1918L, lstErro);

		ElementoDespesa elementoDespesaBean = elementoDespesaBO.getChaveUnica((int) elemento);
		GrupoNaturezaDespesa grupoNaturezaDespesaBean = grupoNaturezaDespesaBO.getChaveUnica((int) grupoNaturezaDespesa);
		CategoriaEconomicaDespesa categoriaEconomicaDespesaBean = categoriaEconomicaDespesaBO.getChaveUnica((int) categoriaEconomica);
		ModalidadeAplicacao modalidadeAplicacaoBean = modalidadeAplicacaoBO.getChaveUnica((int) modalidadeAplicacao);
		// When no budget was found, 0 is passed as the budget identifier, so the unit lookup still
		// runs instead of dereferencing null.
		UnidadeOrcamentaria unidadeOrcamentariaBean = unidadeOrcamentariaBO.getChaveUnica(
						(int) codigoUnidadeOrcamentariaDesc, orcamento != null ? orcamento.getIdentificador() : 0);
		super.verificarBean(unidadeOrcamentariaBean, 28408L, lstErro);

		// The action type is resolved by its code alone, not scoped to the budget.
		TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(codigoTipoAcao, false);

		super.verificarBean(tipoAcaoBean, 25701L, lstErro);

		ProjetoAtividade projetoAtividadeBean = null;

		// The project/activity lookup needs both the action type's id and the unit's budget id, so
		// it is skipped, leaving null, when either of those beans is missing.
		if (tipoAcaoBean != null && unidadeOrcamentariaBean != null) {
			// The budget id comes from the unit's own budget rather than from the budget found by
			// date.
			projetoAtividadeBean = projetoAtividadeBO.getChaveUnica((int) numeroProjetoAtividade,
							tipoAcaoBean.getId(),
							unidadeOrcamentariaBean.getOrcamento().getId());
		}

		// These lookups use only classifier codes from the file and do not depend on the budget or
		// unit.
		EspecificacaoFonteRecurso especificacaoFonteRecursoBean = especificacaoFonteRecursoBO.getChaveUnica((int) especificacaoFontesRecurso);
		GrupoFontesRecursos grupoFontesRecursosBean = grupoFontesRecursosBO.getChaveUnica((int) grupoFontesRecursos);
		IndicadorUso indicadorUsoBean = indicadorUsoBO.getChaveUnica((int) indicadorUso);
		OrigemDotacao origemDotacaoBean = origemDotacaoBO.getChaveUnica((int) origemDotacao);

		DetalhamentoDestinacaoRecurso detalhamentoDestinacaoBean = null;

		// The detail bean is looked up only from 2007 on; before that it stays null and is not
		// checked below.
		if (super.isMaiorIgual2007()) {
			detalhamentoDestinacaoBean = detalhamentoBO.getChaveUnica(codigoDetalhamentoDestinacao);
		}

		// All classifier checks run after all lookups, so every missing classifier is reported,
		// not just the first.
		super.verificarBean(elementoDespesaBean, 21601L, lstErro);
		super.verificarBean(grupoNaturezaDespesaBean, 22401L, lstErro);
		super.verificarBean(categoriaEconomicaDespesaBean, 21201L, lstErro);
		super.verificarBean(modalidadeAplicacaoBean, 22601L, lstErro);
		super.verificarBean(projetoAtividadeBean, 1899L, lstErro);
		super.verificarBean(indicadorUsoBean, 22501L, lstErro);
		super.verificarBean(especificacaoFonteRecursoBean, 21801L, lstErro);
		super.verificarBean(grupoFontesRecursosBean, 22301L, lstErro);
		super.verificarBean(origemDotacaoBean, 23501L, lstErro);

		if (super.isMaiorIgual2007()) {
			super.verificarBean(detalhamentoDestinacaoBean, 51302L, lstErro);
		}

		Dotacao dotacao = null;

		// The dotation key needs the ids of all seven parts, so any single missing part leaves
		// dotacao null and it is reported under its own code below.
		if (origemDotacaoBean != null && grupoNaturezaDespesaBean != null && categoriaEconomicaDespesaBean != null
						&& modalidadeAplicacaoBean != null && elementoDespesaBean != null
						&& projetoAtividadeBean != null && unidadeOrcamentariaBean != null) {

			dotacao = dotacaoBO.getChaveUnica(origemDotacaoBean.getId(), grupoNaturezaDespesaBean.getId(),
							categoriaEconomicaDespesaBean.getId(), modalidadeAplicacaoBean.getId(),
							elementoDespesaBean.getId(),
							projetoAtividadeBean.getId(), unidadeOrcamentariaBean.getId());
		}

		super.verificarBean(dotacao, 7011L, lstErro);

		FonteRecurso fonteRecurso = null;

		// Any failure in this block leaves fonteRecurso null. That includes a dereference of a
		// null classifier or dotation bean left from the lookups above.
		try {
			if (super.isMaiorIgual2007()) {
				// From 2007 the funding source key includes the detail code read from the file;
				// for earlier years the four-part key is used.
				fonteRecurso = fonteRecursoBO.getChaveUnica(especificacaoFonteRecursoBean.getId(),
								grupoFontesRecursosBean.getId(), indicadorUsoBean.getId(),
								dotacao.getId(), codigoDetalhamentoDestinacao);
			} else {
				fonteRecurso = fonteRecursoBO.getChaveUnica(especificacaoFonteRecursoBean.getId(),
								grupoFontesRecursosBean.getId(), indicadorUsoBean.getId(), dotacao.getId());
			}

		} catch (Exception e) {
			// Fonte de recurso não localizada é registrada como erro logo abaixo
		}
		super.verificarBean(fonteRecurso, 2034L, lstErro);

		// The executing unit is resolved against the same budget as the descentralizing unit, and
		// a miss is reported under the same code.
		UnidadeOrcamentaria unidadeExec = unidadeOrcamentariaBO.getChaveUnica((int) codigoUnidadeOrcamentariaExec,
						orcamento != null ? orcamento.getIdentificador() : 0);
		super.verificarBean(unidadeExec, 28408L, lstErro);

		// The note is filled and returned even when errors were collected, so the caller must
		// consult lstErro before relying on its references.
		nota.setNumeroNotaLiberacao(numeroNotaLiberacao);
		nota.setNumeroProtocoloPadrao(numeroProtocoloPadrao);
		nota.setDataLiberacaoCredito(dataLiberacaoCredito);
		nota.setDataTerminoPrazo(dataTerminoPrazo);
		nota.setValorCreditoLiberado(valorCreditoLiberado);
		nota.setDiscriminacaoDespesa(discriminacaoDespesa);
		nota.setNomeOrdenadorDescentralizadorCredito(nomeOrdenadorDescCredito);
		nota.setNomeOrdenadorexecutorCredito(nomeOrdenadorExecCredito);
		// Only the funding source is stored directly; action type, project, dotation and
		// classifiers are reached through it, which is how gerarLinha reads them back.
		nota.setFonteRecurso(fonteRecurso);
		nota.setUnidadeOrcamentariaDescentralizadora(unidadeOrcamentariaBean);
		nota.setUnidadeOrcamentariaExecutora(unidadeExec);
		// The long competence is narrowed to int by going through its decimal string.
		nota.setCompetencia(Integer.parseInt(String.valueOf(competencia)));

		return nota;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return NOTALIBERACAOCREDITOORCAMENTARIO;
	}

	/* *
	 * Pegar lista de objetos a serem gravados em um arquivo texto
	 */
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
					SfingeBusinessException {
		// The no-argument form lists the notes of the competence currently released in the
		// superclass. The overload at the end of the class takes the competence explicitly.
		return notaBO.getListNotaLiberacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	/* *
	 * Gerar a linha do arquivo texto a partir da nota
	 */
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
					SfingeHibernateException {

		// The cast assumes the list from getListaRegistro holds only
		// NotaLiberacaoCreditoOrcamentario objects.
		NotaLiberacaoCreditoOrcamentario nota = (NotaLiberacaoCreditoOrcamentario) bean;
		// criarLinha must come before the first addCampo, and getLinha returns what the calls in
		// between appended.
		super.criarLinha();

		// Competence is compared as a yyyymm number, and the widths are set per note so that one
		// export can mix years. For example, 200712 gets widths 4/4/4 and 200803 gets 5/5/6.
		if (nota.getCompetencia() >= 200801) {
			impExpUnidOrcamentariaDesc.setTamanho(5);
			impExpUnidOrcamentariaExec.setTamanho(5);
			impExpNumProjetoAtividade.setTamanho(6);
		} else {
			impExpUnidOrcamentariaDesc.setTamanho(4);
			impExpUnidOrcamentariaExec.setTamanho(4);
			impExpNumProjetoAtividade.setTamanho(4);
		}

		// Each addCampo matches, in position, one column added in iniciar: note number, the two
		// units, then the action and project taken from the funding source's dotation.
		super.addCampo(nota.getNumeroNotaLiberacao());
		// These chains assume every note has its units and a funding source with a full dotation;
		// only the expense element is checked for null.
		super.addCampo(nota.getUnidadeOrcamentariaDescentralizadora().getCodigoUnidadeOrcamentaria());
		super.addCampo(nota.getUnidadeOrcamentariaExecutora().getCodigoUnidadeOrcamentaria());
		super.addCampo(nota.getFonteRecurso().getDotacao().getProjetoAtividade().getTipoAcao().getTipoAcao());
		super.addCampo(nota.getFonteRecurso().getDotacao().getProjetoAtividade().getNumeroProjetoAtividade());
		super.addCampo(nota.getFonteRecurso().getDotacao().getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica());
		super.addCampo(nota.getFonteRecurso().getDotacao().getGrupoNaturezaDespesa().getCodigoGrupoNatureza());
		super.addCampo(nota.getFonteRecurso().getDotacao().getModalidadeAplicacao().getCodigoModalidadeAplicacao());

		// A dotation without an expense element still writes an empty value, so the following
		// columns keep their positions.
		if (nota.getFonteRecurso().getDotacao().getElementoDespesa() != null) {
			super.addCampo(nota.getFonteRecurso().getDotacao().getElementoDespesa().getCodigoElemento());
		} else {
			super.addCampo("");
		}

		// The use indicator, source group and source specification are written in that order,
		// matching the idUso, grupoFontesRecursos and espeficicacaoFontesRecursos registration
		// order.
		super.addCampo(nota.getFonteRecurso().getIndicadorUso().getCodigoIndicadorUso());
		super.addCampo(nota.getFonteRecurso().getGrupoFontesRecursos().getCodigoGrupoFontesRecursos());
		super.addCampo(nota.getFonteRecurso().getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso());
		super.addCampo(nota.getNumeroProtocoloPadrao());
		super.addCampo(nota.getDataLiberacaoCredito());
		super.addCampo(nota.getDataTerminoPrazo());
		super.addCampo(nota.getValorCreditoLiberado());
		super.addCampo(nota.getDiscriminacaoDespesa());
		super.addCampo(nota.getNomeOrdenadorDescentralizadorCredito());
		super.addCampo(nota.getNomeOrdenadorexecutorCredito());

		// Notes from 200701 on write the detail code as the last column, putting the column back
		// if an older note dropped it; older notes drop the shared detail column instead.
		if (nota.getCompetencia() >= 200701) {
			if (detalhamentoRemovido) {
				super.add(campoDetalhamento);
				detalhamentoRemovido = false;
			}
			super.addCampo(nota.getFonteRecurso().getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso());
		} else {
			super.remove(campoDetalhamento);
			detalhamentoRemovido = true;
		}

		// The line holds exactly the fields appended since criarLinha, laid out by the
		// configuration as it stands at this moment.
		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
					SfingeHibernateException {
		// Remittance checks for a single note are delegated to notaBO, with findings going into
		// lstErro.
		notaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// This overload checks the remittance as a whole rather than one note, again through
		// notaBO.
		notaBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
					SfingeBusinessException {
		// Unlike the no-argument form, this lists notes for the competence given by the caller
		// rather than the one released in the superclass.
		return notaBO.getListNotaLiberacaoPorCompetencia(competencia);
	}
}
