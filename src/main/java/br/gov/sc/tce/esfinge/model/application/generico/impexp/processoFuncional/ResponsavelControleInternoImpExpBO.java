/*
 * Converts control-internal responsible records between the RESPONSAVELCONTROLEINTERNO.TXT text
 * file and ResponsavelControleInterno beans within the ImpExpConfigBO framework. iniciar creates
 * the ResponsavelControleInternoBO delegate and registers seven field definitions. gerarBean then
 * reads those fields by name, resolves the CPF, the poder/orgao code and the unit's ente into
 * linked entities, and reports problems into the caller's error list. gerarLinha writes the same
 * fields back in the same order. Validation, unique-key checks, insertion and record listing all
 * pass straight through to the delegate, so iniciar must run before any of them.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel.ResponsavelBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelControleInterno.ResponsavelControleInternoBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ResponsavelControleInternoImpExpBO extends ImpExpConfigBO
		implements IRemConfigBO {

	public static final String RESPONSAVELCONTROLEINTERNO = "RESPONSAVELCONTROLEINTERNO.TXT";

	private static final String CAMPO_NUMERO_CPF_RESPONSAVEL = "numeroCpfResponsavel";

	private static final String CAMPO_CODIGO_PODER_ORGAO = "codigoPoderOrgao";

	private static final String CAMPO_DATA_INICIO_RESPONSABILIDADE = "dataInicioResponsabilidade";

	private static final String CAMPO_DATA_FIM_RESPONSABILIDADE = "dataFimResponsabilidade";

	private static final String CAMPO_DESCRICAO_CARGO = "descricaoCargo";

	private static final String CAMPO_NUMERO_ATO_DESIGNACAO = "numeroAtoDesignacao";

	private static final String CAMPO_DATA_ATO_DESIGNACAO = "dataAtoDesignacao";

	/**
	 * Assigned only in iniciar, so every delegating method below would throw NullPointerException
	 * if called before iniciar.
	 */
	private ResponsavelControleInternoBO responsavelControleInternoBO;

	public ResponsavelControleInternoImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * The order of the add calls is the field order of a line; gerarLinha appends values in the
	 * same sequence, so a field added, removed or moved here must change there too.
	 */
	public void iniciar() {
		responsavelControleInternoBO = new ResponsavelControleInternoBO(
				super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// Declared as an 11-digit integer, and gerarBean reads it with getValorLong, since 11
		// digits can exceed the int range.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_RESPONSAVEL,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));

		// The two-digit code is read as an int in gerarBean and later resolved through
		// PoderOrgaoBO.getPorCodigo.
		super.add(new ImpExpConfig(CAMPO_CODIGO_PODER_ORGAO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));

		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_RESPONSABILIDADE,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));

		super.add(new ImpExpConfig(CAMPO_DATA_FIM_RESPONSABILIDADE,
				ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));

		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGO,
				ImpExpConfig.TIPO_CARACTER, 100, false, false));

		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO_DESIGNACAO,
				ImpExpConfig.TIPO_CARACTER, 16, false, false));

		super.add(new ImpExpConfig(CAMPO_DATA_ATO_DESIGNACAO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));

	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		responsavelControleInternoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean)
			throws SfingeUniqueKeyException, SfingeApplicationException,
			SfingeHibernateException {
		responsavelControleInternoBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		responsavelControleInternoBO.insereImportacao(bean);
	}

	public void finalizar() {

	}

	/**
	 * Lists the records of the competency currently released for this unit; the overload at the
	 * end takes the competency explicitly instead.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return responsavelControleInternoBO
				.getLstResponsavelCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * The bean must be a ResponsavelControleInterno with non-null responsavel and poderOrgao,
	 * because the CPF and poder/orgao code are read through them without checks.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		ResponsavelControleInterno respCI = (ResponsavelControleInterno) bean;

		// Starts a new line before the fields are appended, so values from a previous call do not
		// carry over.
		super.criarLinha();

		super.addCampo(respCI.getResponsavel().getNumeroCpf());
		super.addCampo(respCI.getPoderOrgao().getCodigoPoderOrgao());
		super.addCampo(respCI.getDataInicioResponsabilidade());
		super.addCampo(respCI.getDataFimResponsabilidade());
		super.addCampo(respCI.getDescricaoCargo());
		super.addCampo(respCI.getNumeroAtoDesignacao());
		super.addCampo(respCI.getDataAtoDesignacao());

		return super.getLinha();
	}

	/**
	 * Errors go into lstErro rather than being thrown, so a bean is always returned, possibly with
	 * null links where a lookup found nothing; callers must inspect lstErro before using it.
	 */
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		ResponsavelBO responsavelBO = new ResponsavelBO(this.getSessionID(),
				this.getIdentificadorUnidadeGestora());
		PoderOrgaoBO poderOrgaoBO = new PoderOrgaoBO(this.getSessionID(),
				this.getIdentificadorUnidadeGestora());
		UnidadeGestoraBO unidade = new UnidadeGestoraBO(this.getSessionID());
		ResponsavelControleInterno responsavelControleInterno = new ResponsavelControleInterno();
		long numeroCpfResponsavel = super.getValorLong(map,
				CAMPO_NUMERO_CPF_RESPONSAVEL);
		int codigoPoderOrgao = super.getValorInt(map,
				CAMPO_CODIGO_PODER_ORGAO);
		Date dataInicioResponsabilidade = super.getValorDate(map,
				CAMPO_DATA_INICIO_RESPONSABILIDADE);
		Date dataFimResponsabilidade = super.getValorDate(map,
				CAMPO_DATA_FIM_RESPONSABILIDADE);
		String descricaoCargo = super.getValorString(map,
				CAMPO_DESCRICAO_CARGO);
		String numeroAtoDesignacao = super.getValorString(map,
				CAMPO_NUMERO_ATO_DESIGNACAO);
		Date dataAtoDesignacao = super.getValorDate(map,
				CAMPO_DATA_ATO_DESIGNACAO);
		// Every imported record is stamped with the released competency, not with any value from
		// the file.
		long competencia = super.getCompetenciaLiberada();

		// The three date checks run before the lookups, so date problems and missing-entity errors
		// for one line are all collected in a single pass.
		super.verificarData(dataInicioResponsabilidade, "Início Responsabilidade", lstErro);
		super.verificarData(dataFimResponsabilidade, "Fim Responsabilidade", lstErro);
		super.verificarData(dataAtoDesignacao, "Ato Designacao", lstErro);
		
		// The CPF is the lookup key for the Responsavel, and the two-digit code is the lookup key
		// for the PoderOrgao.
		Responsavel responsavelBean = responsavelBO
				.getChaveUnica(numeroCpfResponsavel);
		PoderOrgao poderOrgaoBean = (PoderOrgao) poderOrgaoBO
				.getPorCodigo(codigoPoderOrgao);
		// The ente comes from the current unidade gestora, not from the file, so every line in one
		// import shares the same ente.
		IEnte ente = unidade.get(super.getIdentificadorUnidadeGestora())
				.getEnte();

		// error codes for responsavel, poder/orgao and ente not found
		super.verificarBean(responsavelBean, 6012L, lstErro);
		super.verificarBean(poderOrgaoBean, 24101L, lstErro);
		super.verificarBean(ente, 30001L, lstErro);

		responsavelControleInterno
				.setDataInicioResponsabilidade(dataInicioResponsabilidade);
		responsavelControleInterno
				.setDataFimResponsabilidade(dataFimResponsabilidade);
		responsavelControleInterno.setDescricaoCargo(descricaoCargo);
		responsavelControleInterno.setNumeroAtoDesignacao(numeroAtoDesignacao);
		responsavelControleInterno.setDataAtoDesignacao(dataAtoDesignacao);
		
		// The long competency is narrowed to int; a yyyymm value such as 200901 fits without loss.
		responsavelControleInterno.setCompetencia((int) competencia);
		responsavelControleInterno.setResponsavel(responsavelBean);
		responsavelControleInterno.setPoderOrgao(poderOrgaoBean);
		// The cast requires the unit's ente to be an Ente instance; any other IEnte implementation
		// would raise ClassCastException here.
		responsavelControleInterno.setEnte((Ente) ente);

		return responsavelControleInterno;

	}

	/**
	 * Returns the file-name constant, which is how the framework ties this handler to the
	 * RESPONSAVELCONTROLEINTERNO.TXT file.
	 */
	public String getNomeArquivoIntermediario() {
		return RESPONSAVELCONTROLEINTERNO;
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		responsavelControleInternoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * This overload takes no bean and passes only the error list to the delegate, for checks that
	 * do not work on a single record.
	 */
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		responsavelControleInternoBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return responsavelControleInternoBO.getLstResponsavelCompetencia(competencia);
	}

}
