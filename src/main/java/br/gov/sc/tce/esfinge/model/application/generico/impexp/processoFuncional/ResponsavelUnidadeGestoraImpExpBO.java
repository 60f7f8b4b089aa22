/*
 * Maps rows of the RESPONSAVELUNIDADEGESTORA.TXT intermediate file to ResponsavelUnidadeGestora
 * beans and back, one fixed set of six fields per row. iniciar must run first: it builds the
 * shared ResponsavelUnidadeGestoraBO and registers the field layout, and every other method except
 * gerarBean delegates to that BO. On import, gerarBean turns a parsed field map into a bean by
 * resolving the unit code and CPF to stored entities. The import checks, the unique-key check and
 * insertion all go to the BO. On export, getListaRegistro supplies the records and gerarLinha
 * writes each one back in the registered field order.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel.ResponsavelBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelUnidadeGestora.ResponsavelUnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ResponsavelUnidadeGestoraImpExpBO extends ImpExpConfigBO implements IRemConfigBO{
	
	public static final String RESPONSAVELUNIDADEGESTORA = "RESPONSAVELUNIDADEGESTORA.TXT";
	
	private static final String CAMPO_CODIGO_UNIDADE = "codigoUnidade";
	private static final String CAMPO_NUMERO_CPF_RESPONSAVEL = "numeroCpfResponsavel";
	private static final String CAMPO_DATA_INICIO_RESPONSABILIDADE = "dataInicioResponsabilidade";
	private static final String CAMPO_DATA_FIM_RESPONSABILIDADE = "dataFimResponsabilidade";
	private static final String CAMPO_INDICATIVO_TITULARIDADE = "indicativoTitularidade";
	private static final String CAMPO_DESCRICAO_CARGO = "descricaoCargo";



	/**
	 * Set only in iniciar, so any delegating method called before it throws a
	 * NullPointerException.
	 */
	private ResponsavelUnidadeGestoraBO responsavelUnidadeGestoraBO;
	
	public ResponsavelUnidadeGestoraImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
		// The BO is built from the same session and unit identifier that were given to this
		// object's constructor.
		this.responsavelUnidadeGestoraBO = new ResponsavelUnidadeGestoraBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Configs are registered in the same order in which gerarLinha emits the values: unit
		// code, CPF, start date, end date, ownership flag, then job description. A new field must
		// be added both here and in gerarLinha, in the same position.
		super.add(new ImpExpConfig(CAMPO_CODIGO_UNIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_RESPONSAVEL, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_RESPONSABILIDADE, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_FIM_RESPONSABILIDADE, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_TITULARIDADE, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		responsavelUnidadeGestoraBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException { 
		responsavelUnidadeGestoraBO.verificarChaveUnica(bean);	
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		responsavelUnidadeGestoraBO.insereImportacao(bean);
		
	}

	@Override
	public void finalizar() {}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
	SfingeBusinessException {
		// Exports only the records of the competence currently returned by getCompetenciaLiberada.
		// The overload at the end of the file takes the competence as an argument.
		return this.responsavelUnidadeGestoraBO.getResponsavelUnidadeGestora(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast accepts only ResponsavelUnidadeGestora beans and throws ClassCastException for
		// any other type. The unit and responsible person must be set, because their codes are
		// read through them.
		ResponsavelUnidadeGestora respUG = (ResponsavelUnidadeGestora)bean;
		
		// criarLinha starts a fresh line before the fields are appended. Without it, values would
		// be added to whatever line the base class is holding.
		super.criarLinha();
		super.addCampo(respUG.getUnidadeGestoraExecutora().getCodigoUnidade());
		super.addCampo(respUG.getResponsavel().getNumeroCpf());
		super.addCampo(respUG.getDataInicioResponsabilidade());
		super.addCampo(respUG.getDataFimResponsabilidade());
		super.addCampo(respUG.getIndicativoTitularidade());
		super.addCampo(respUG.getDescricaoCargo());
		
		return super.getLinha();		
	}
	
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// gerarBean builds its own lookup BOs on each call instead of using the field, so it does
		// not depend on iniciar having created responsavelUnidadeGestoraBO.
		UnidadeGestoraBO unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());
		ResponsavelBO responsavelBO = new ResponsavelBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		ResponsavelUnidadeGestora responsavelUnidadeGestora = new ResponsavelUnidadeGestora();
		Date dataInicioResponsavel = super.getValorDate(map, CAMPO_DATA_INICIO_RESPONSABILIDADE);
		Date dataFimResponsabilidade = super.getValorDate(map, CAMPO_DATA_FIM_RESPONSABILIDADE);
		boolean indicativoTitularidade = super.getValorBoolean(map, CAMPO_INDICATIVO_TITULARIDADE);
		String descricaoCargo = super.getValorString(map, CAMPO_DESCRICAO_CARGO);
		int codigoUnidade = super.getValorInt(map, CAMPO_CODIGO_UNIDADE);
		long numeroCpfResponsavel = super.getValorLong(map, CAMPO_NUMERO_CPF_RESPONSAVEL);
		// The competence is not read from the row; it comes from the liberated competence, so
		// every imported row gets the same value.
		final long competencia = super.getCompetenciaLiberada();

		// Date problems are recorded in lstErro under readable labels rather than ending the
		// import of the row here.
		super.verificarData(dataInicioResponsavel, "Início Responsabilidade", lstErro);
		super.verificarData(dataFimResponsabilidade, "Fim Responsabilidade", lstErro);
		
		// The unit is resolved by its five-digit code and the responsible person by the CPF, which
		// is the person's unique key. Either lookup may find nothing.
		UnidadeGestora unidadeGestoraBean = (UnidadeGestora)unidadeGestoraBO.getByCodigo(codigoUnidade);
		Responsavel responsavelBean = responsavelBO.getChaveUnica(numeroCpfResponsavel);
		
		// Each failed lookup is reported to lstErro under its own message code. No return follows
		// these checks, so the bean is still assembled with whatever the lookups returned.
		super.verificarBean(unidadeGestoraBean, 2076L, lstErro);
		super.verificarBean(responsavelBean, 6012L, lstErro);
		
		responsavelUnidadeGestora.setDataInicioResponsabilidade(dataInicioResponsavel);
		responsavelUnidadeGestora.setDataFimResponsabilidade(dataFimResponsabilidade);
		responsavelUnidadeGestora.setIndicativoTitularidade(indicativoTitularidade);
		responsavelUnidadeGestora.setDescricaoCargo(descricaoCargo);
		// The long competence is narrowed to int to fit the bean's setter.
		responsavelUnidadeGestora.setCompetencia((int)competencia);
		responsavelUnidadeGestora.setUnidadeGestoraExecutora(unidadeGestoraBean);
		responsavelUnidadeGestora.setResponsavel(responsavelBean);
		
		return responsavelUnidadeGestora;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return RESPONSAVELUNIDADEGESTORA;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		responsavelUnidadeGestoraBO.verificarRegraNegocioRem(bean, lstErro);
		
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		responsavelUnidadeGestoraBO.verificarRegraNegocioRem(lstErro);
	}
	
	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return responsavelUnidadeGestoraBO.getResponsavelUnidadeGestora(competencia);
	}
}
