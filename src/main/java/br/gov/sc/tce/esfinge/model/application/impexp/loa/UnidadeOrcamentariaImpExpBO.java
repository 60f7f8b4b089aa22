/*
 * Maps budget-unit records to and from fixed-layout lines of UNIDADEORCAMENTARIA.TXT. iniciar
 * registers four field layouts and creates the UnidadeOrcamentariaBO used for validation,
 * insertion and listing, so it must be called first. gerarBean resolves the budget year and the
 * executing management unit from codes in the line, and gerarLinha writes the same four fields
 * back in order. The budget-unit code layout is kept in a field so export can size it per record.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.loa;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.List;
import java.util.Map;

public class UnidadeOrcamentariaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String UNIDADEORCAMENTARIA = "UNIDADEORCAMENTARIA.TXT";
	private static final String CAMPO_ANO_ORCAMENTO = "anoOrcamento";
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_DESCRICAO_UNIDADE_ORCAMENTARIA = "descricaoUnidadeOrcamentaria";
	private static final String CAMPO_CODIGO_UNIDADE_GESTORA = "codigoUnidadeGestora";
	private UnidadeOrcamentariaBO unidadeOrcamentariaBO;
	/**
	 * Shared by reference with the layout list that iniciar builds; gerarLinha changes its width
	 * in place for each exported record.
	 */
	private ImpExpConfig impExpUnidOrcamentaria;

	public UnidadeOrcamentariaImpExpBO(String pSessionID, int pIdentificadorUnidadeGestora) {
		super(pSessionID, pIdentificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
		unidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// A partir de 2008 o codigo da unidade orcamentaria tem 5 posicoes; antes, 4
		if (super.isMaiorIgual2008()) {
			impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true);
		} else {
			impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
		}

		// The order here matches the addCampo order in gerarLinha (year, budget-unit code,
		// description, management-unit code), so change both together.
		super.add(new ImpExpConfig(CAMPO_ANO_ORCAMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_UNIDADE_GESTORA, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, false, false));
	}

	/**
	 * Validation, the duplicate-key check and insertion all delegate to unidadeOrcamentariaBO and
	 * fail with a NullPointerException if iniciar was skipped.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		unidadeOrcamentariaBO.verificarRegraImportacao(bean, lstErro);

	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {
		unidadeOrcamentariaBO.verificarChaveUnica(bean);

	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		unidadeOrcamentariaBO.insereImportacao(bean);

	}

	@Override
	public void finalizar() {
	}

	/**
	 * Builds one UnidadeOrcamentaria from parsed fields. The budget and the management unit are
	 * looked up by code and passed to verificarBean with their own message codes. The bean is then
	 * filled with whatever those lookups returned, and competence is taken from the released
	 * competence rather than from the line.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object gerarBean(Map mapCampos, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Takes only the session id, unlike OrcamentoBO here, which also receives the
		// management-unit identifier.
		UnidadeGestoraBO unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());

		UnidadeOrcamentaria unidadeOrcamentaria = new UnidadeOrcamentaria();

		int codigoUnidadeOrcamentaria = super.getValorInt(mapCampos, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA);
		String descricaoUnidadeOrcamentaria = super.getValorString(mapCampos, CAMPO_DESCRICAO_UNIDADE_ORCAMENTARIA);
		int anoOrcamento = super.getValorInt(mapCampos, CAMPO_ANO_ORCAMENTO);
		int codigoUnidadeGestora = super.getValorInt(mapCampos, CAMPO_CODIGO_UNIDADE_GESTORA);
		// Held as a long and narrowed to int when set on the bean; values such as 200801 fit.
		long competencia = super.getCompetenciaLiberada();

		Orcamento orcamentoBean = orcamentoBO.getChaveUnica(anoOrcamento);
		IUnidadeGestora unidadeGestoraBean = unidadeGestoraBO.getByCodigo(codigoUnidadeGestora);

		super.verificarBean(orcamentoBean, 1918L, lstErro);
		super.verificarBean(unidadeGestoraBean, 2076L, lstErro);

		unidadeOrcamentaria.setCodigoUnidadeOrcamentaria(codigoUnidadeOrcamentaria);
		unidadeOrcamentaria.setDescricaoUnidadeOrcamentaria(descricaoUnidadeOrcamentaria);
		unidadeOrcamentaria.setCompetencia((int) competencia);
		unidadeOrcamentaria.setOrcamento(orcamentoBean);
		// The cast needs the lookup result to be a UnidadeGestora or null; any other
		// IUnidadeGestora implementation would throw ClassCastException here.
		unidadeOrcamentaria.setUnidadeGestoraExecutora((UnidadeGestora) unidadeGestoraBean);

		return unidadeOrcamentaria;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return UNIDADEORCAMENTARIA;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return unidadeOrcamentariaBO.getListUnidadeOrcamentariaPorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Needs iniciar to have run first, and each record must have its orcamento and executing
	 * management unit set, because both are dereferenced below.
	 */
	@Override
	public String gerarLinha(Object registro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		UnidadeOrcamentaria unidadeOrcamentaria = (UnidadeOrcamentaria) registro;

		super.criarLinha();

		// The width is reset for each record. Competence 200712 writes the unit code in 4
		// positions; 200801 and later write it in 5.
		if (unidadeOrcamentaria.getCompetencia() >= 200801) {
			impExpUnidOrcamentaria.setTamanho(5);
		} else {
			impExpUnidOrcamentaria.setTamanho(4);
		}

		super.addCampo(unidadeOrcamentaria.getOrcamento().getDataAno());
		super.addCampo(unidadeOrcamentaria.getCodigoUnidadeOrcamentaria());
		super.addCampo(unidadeOrcamentaria.getDescricaoUnidadeOrcamentaria());
		super.addCampo(unidadeOrcamentaria.getUnidadeGestoraExecutora().getCodigoUnidade());

		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object objeto, List lstErroValidacao) throws SfingeApplicationException, SfingeHibernateException {
		unidadeOrcamentariaBO.verificarRegraNegocioRem(objeto, lstErroValidacao);

	}

	@Override
	public void verificarRegraNegocioRem(List lstErroValidacao) throws SfingeApplicationException, SfingeHibernateException {
		unidadeOrcamentariaBO.verificarRegraNegocioRem(lstErroValidacao);

	}

	/**
	 * Runs the same query as getListaRegistro(), but for a competence chosen by the caller instead
	 * of the released one.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return unidadeOrcamentariaBO.getListUnidadeOrcamentariaPorCompetencia(competencia);
	}

}
