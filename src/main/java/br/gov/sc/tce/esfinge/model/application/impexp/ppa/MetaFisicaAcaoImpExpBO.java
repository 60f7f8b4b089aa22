/*
 * Converts physical-goal records for PPA actions between fixed-width lines of an intermediate text
 * file and MetaFisicaAcao beans, in both directions. iniciar must run first: it creates the
 * MetaFisicaAcaoBO that the validation, insert and listing methods delegate to, and it registers
 * the column layout. On import, gerarBean turns one parsed row map into a bean by resolving its
 * lookups. On export, getListaRegistro supplies the beans and gerarLinha writes each one in the
 * same column order. The code-action column object is shared state, because gerarLinha resizes it
 * for every record.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ppa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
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
import br.gov.sc.tce.esfinge.model.application.ppa.metaFisica.MetaFisicaAcaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao.TipoAtualizacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.List;
import java.util.Map;

public class MetaFisicaAcaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * File name returned by getNomeArquivoIntermediario.
	 */
	public static final String METAFISICAACAO = "METAFISICAACAO.TXT";

	/**
	 * These keys both name the registered columns and read values out of the row map in gerarBean,
	 * so a key must be identical in both places.
	 */
	private static final String CAMPO_TIPO_ATUALIZACAO = "tipoAtualizacao";

	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";

	private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";

	private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPpa";

	private static final String CAMPO_CODIGO_PROGRAMA = "codigoPrograma";

	private static final String CAMPO_TIPO_ACAO = "tipoAcao";

	private static final String CAMPO_CODIGO_ACAO = "codigoAcao";

	private static final String CAMPO_DESCRICAO_UNIDADE_MEDIDA = "descricaounidademedida";

	private static final String CAMPO_QTDE_UNIDADE_MEDIDA = "qtdeunidademedida";

	/**
	 * Set only in iniciar, so every delegating method below throws NullPointerException if iniciar
	 * has not run.
	 */
	private MetaFisicaAcaoBO metaFisicaAcaoBO;

	/**
	 * Kept as a field, not only added to the layout, so that gerarLinha can change its width for
	 * each exported record.
	 */
	private ImpExpConfig impExpCodigoAcao;

	public MetaFisicaAcaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * The order of the add calls fixes the column order of a line, and gerarLinha must call
	 * addCampo in this same order.
	 */
	public void iniciar() {
		metaFisicaAcaoBO = new MetaFisicaAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The action code column is 6 wide when isMaiorIgual2008 holds and 4 wide otherwise;
		// gerarLinha repeats this choice per record from its competence.
		if (super.isMaiorIgual2008()) {
			impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
		} else {
			impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
		}
		super.add(new ImpExpConfig(CAMPO_TIPO_ATUALIZACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_PROGRAMA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(impExpCodigoAcao);
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_UNIDADE_MEDIDA, ImpExpConfig.TIPO_CARACTER, 100, true, true));
		super.add(new ImpExpConfig(CAMPO_QTDE_UNIDADE_MEDIDA, ImpExpConfig.TIPO_VALOR_QUANTIDADE, 16, true, false));
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		metaFisicaAcaoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		metaFisicaAcaoBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		metaFisicaAcaoBO.insereImportacao(bean);
	}

	public void finalizar() {}

	/**
	 * Builds a bean from one row by looking up each referenced entity. Lookup failures are
	 * appended to lstErro rather than thrown, so the bean is returned even when some of its
	 * references are null, and the caller can report all problems for the row together.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

		AcaoPPABO acaoPPABO = new AcaoPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoAtualizacaoBO tipoAtualizacaoBO = new TipoAtualizacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		IdPPABO idPPABO = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		MetaFisicaAcao metaFisicaAcao = new MetaFisicaAcao();

		long tipoAtualizacao = super.getValorLong(map, CAMPO_TIPO_ATUALIZACAO);
		long tipoTextoJuridico = super.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO);
		String numeroTextoJuridico = super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
		long tipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
		long codigoAcao = super.getValorLong(map, CAMPO_CODIGO_ACAO);
		String descricaoUnidadeMedida = super.getValorString(map, CAMPO_DESCRICAO_UNIDADE_MEDIDA);
		double qtdeUnidadeMedida = super.getValorDouble(map, CAMPO_QTDE_UNIDADE_MEDIDA);
		long anoInicioPPA = super.getValorLong(map, CAMPO_ANO_INICIO_PPA);
		// The competence comes from the session's released competence, not from the file.
		long competencia = super.getCompetenciaLiberada();

		TipoAtualizacao tipoAtualizacaoBean = tipoAtualizacaoBO.getChaveUnica(tipoAtualizacao, false);
		TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica((int) tipoTextoJuridico);
		super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);

		TextoJuridico textoJuridicoBean = tipoTextoJuridicoBean == null ? null : textoJuridicoBO.getChaveUnica(numeroTextoJuridico, tipoTextoJuridicoBean.getId());
		// A legal text that is found but whose type code is not 5 adds error 51319. The bean is
		// still used for the lookups below.
		if (textoJuridicoBean != null && textoJuridicoBean.getTipoTextoJuridico().getCodigo() != 5)
			lstErro.add(new SfingeBusinessException(51319L));

		TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(tipoAcao, false);
		super.verificarBean(tipoAcaoBean, 25701L, lstErro);

		PlanoPluriAnual planoPluriAnualBean = idPPABO.getChaveUnica(anoInicioPPA);
		super.verificarBean(planoPluriAnualBean, 1215L, lstErro);

		AcaoPPA acaoPPABean = null;

		// When the text is an original law, the action is looked up directly by code, text, action
		// type and 1L. Otherwise the most recent action with this code and type in the PPA is
		// found first, and its program and type select the action. Any exception on either path,
		// such as a null PPA or a missing most-recent action, leaves acaoPPABean null, which is
		// then reported as 1624 below.
		try {
			if (textoJuridicoBean != null && tipoAcaoBean != null && textoJuridicoBean.isLeiOriginal()) {
				acaoPPABean = acaoPPABO.getChaveUnica(codigoAcao, textoJuridicoBean.getId(), tipoAcaoBean.getId(), 1L);
			} else {
				AcaoPPA acaoAux = acaoPPABO.getAcaoPPAMaisAtual(codigoAcao, tipoAcaoBean.getId(), planoPluriAnualBean.getIdentificador());
				acaoPPABean = acaoPPABO.getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(codigoAcao, acaoAux.getPrograma().getId(), acaoAux.getTipoAcao().getId());
			}
		} catch (Exception e) {
			acaoPPABean = null;
		}

		// These checks run after the action lookup, so a missing update type, legal text or action
		// is reported in the same pass as the earlier errors.
		super.verificarBean(tipoAtualizacaoBean, 26001L, lstErro);
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);
		super.verificarBean(acaoPPABean, 1624L, lstErro);

		// Records the PPA id on the legal text so that gerarLinha can later find the PPA start
		// year. Failures are ignored because a missing text or PPA has already been reported.
		try {
			textoJuridicoBean.setIdentificadorPlanoPluriAnual(new Long(planoPluriAnualBean.getId()));
		} catch (Exception e) {}

		metaFisicaAcao.setTipoatualizacao(tipoAtualizacaoBean);
		metaFisicaAcao.setTextojuridico(textoJuridicoBean);
		metaFisicaAcao.setAcaoPPA(acaoPPABean);
		metaFisicaAcao.setDescricaounidademedida(descricaoUnidadeMedida);
		metaFisicaAcao.setQtdeunidademedida(qtdeUnidadeMedida);
		// Turns the long competence into an int through its decimal text; for example 200801L
		// becomes 200801. A value outside the int range would throw NumberFormatException.
		metaFisicaAcao.setCompetencia(Integer.parseInt(String.valueOf(competencia)));

		return metaFisicaAcao;
	}

	public String getNomeArquivoIntermediario() {
		return METAFISICAACAO;
	}

	/**
	 * Records to export for the session's released competence.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return metaFisicaAcaoBO.getMetaFisicaAcaoPorCompetencia(super.getCompetenciaLiberada());
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		MetaFisicaAcao metaFisicaAcao = (MetaFisicaAcao) bean;
		IdPPABO ppa = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The PPA start year is not stored on the bean. It is reached through the PPA id held by
		// the legal text, which gerarBean sets on import.
		long anoInicioPPA = ppa.getPlanoPluriAnual(metaFisicaAcao.getTextojuridico().getIdentificadorPlanoPluriAnual().intValue()).getAnoInicioPPA();

		super.criarLinha();

		// For example, competence 200712 writes the action code 4 wide and 200801 writes it 6
		// wide. The width is reset on every call because the config object is shared across lines.
		if (metaFisicaAcao.getCompetencia() >= 200801)
			impExpCodigoAcao.setTamanho(6);
		else
			impExpCodigoAcao.setTamanho(4);

		// The values follow the column order registered in iniciar: update type, text type, text
		// number, PPA start year, program, action type, action code, unit description and
		// quantity.
		super.addCampo(metaFisicaAcao.getTipoatualizacao().getTipoAtualizacao());
		super.addCampo(metaFisicaAcao.getTextojuridico().getTipoTextoJuridico().getTipoTextoJuridico());
		super.addCampo(metaFisicaAcao.getTextojuridico().getNumeroLegislacao());
		super.addCampo(anoInicioPPA);
		super.addCampo(metaFisicaAcao.getAcaoPPA().getPrograma().getCodigoPrograma());
		super.addCampo(metaFisicaAcao.getAcaoPPA().getTipoAcao().getTipoAcao());
		super.addCampo(metaFisicaAcao.getAcaoPPA().getCodigoAcao());
		super.addCampo(metaFisicaAcao.getDescricaounidademedida());
		super.addCampo(metaFisicaAcao.getQtdeunidademedida());

		return super.getLinha();
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		metaFisicaAcaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Overload without a bean, for checks that apply to the whole set of records rather than to a
	 * single one.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		metaFisicaAcaoBO.verificarRegraNegocioRem(lstErro);
	}

	/**
	 * Same listing as getListaRegistro(), but for a competence given by the caller instead of the
	 * released one.
	 */
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return metaFisicaAcaoBO.getMetaFisicaAcaoPorCompetencia(competencia);
	}
}
