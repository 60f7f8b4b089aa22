/*
 * Converts responsible-person records between the RESPONSAVEL.TXT text file and Responsavel beans.
 * iniciar creates the ResponsavelBO delegate and registers the CPF, name, address, CEP and
 * registration fields. It also registers the servidorEfetivo flag, but only when isMaiorIgual2009
 * is true. gerarBean reads those fields into a bean stamped with the released competency.
 * gerarLinha writes them back and chooses per record whether the flag is written. Validation,
 * unique-key checks, insertion and listing all pass through to ResponsavelBO, so iniciar must run
 * first.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel.ResponsavelBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

public class ResponsavelImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String RESPONSAVEL = "RESPONSAVEL.TXT";

	private static final String CAMPO_NUMERO_CPF_RESPONSAVEL = "numeroCpf";

	private static final String CAMPO_NOME_RESPONSAVEL = "nomeResponsavel";

	private static final String CAMPO_NOME_LOGRADOURO = "descricaoLogradouro";

	private static final String CAMPO_COMPLEMENTO_ENDERECO = "descricaoComplementoEndereco";

	private static final String CAMPO_BAIRRO = "descricaoBairro";

	private static final String CAMPO_NUMERO_EDIFICACAO = "numeroEdificacao";

	private static final String CAMPO_CEP = "numeroCep";

	private static final String CAMPO_MATRICULA = "numeroMatricula";

	private static final String CAMPO_INDICATIVO_SERV_EFETIVO = "servidorEfetivo";

	/**
	 * Always created in iniciar but registered conditionally; it is kept in a field so gerarLinha
	 * can take it out of the field list again by reference.
	 */
	private ImpExpConfig impExpConfigServEfetivo;

	private ResponsavelBO responsavelBO;

	public ResponsavelImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() {
		responsavelBO = new ResponsavelBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());

		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_RESPONSAVEL,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));

		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL,
				ImpExpConfig.TIPO_CARACTER, 100, true, false));

		super.add(new ImpExpConfig(CAMPO_NOME_LOGRADOURO,
				ImpExpConfig.TIPO_CARACTER, 100, false, false));

		super.add(new ImpExpConfig(CAMPO_COMPLEMENTO_ENDERECO,
				ImpExpConfig.TIPO_CARACTER, 100, false, false));

		super.add(new ImpExpConfig(CAMPO_BAIRRO, ImpExpConfig.TIPO_CARACTER, 50,
				false, false));

		super.add(new ImpExpConfig(CAMPO_NUMERO_EDIFICACAO,
				ImpExpConfig.TIPO_CARACTER, 6, false, false));

		super.add(new ImpExpConfig(CAMPO_CEP, ImpExpConfig.TIPO_VALOR_INTEIRO,
				8, false, false));

		super.add(new ImpExpConfig(CAMPO_MATRICULA,
				ImpExpConfig.TIPO_CARACTER, 10, false, false));

		// Built even when it will not be registered, so the reference passed to remove in
		// gerarLinha is never null after iniciar.
		impExpConfigServEfetivo = new ImpExpConfig(CAMPO_INDICATIVO_SERV_EFETIVO,
				ImpExpConfig.TIPO_LOGICO, 1, true, true);

		// The flag becomes the last field of a line only when isMaiorIgual2009 is true; otherwise
		// lines have eight fields.
		if (isMaiorIgual2009()) {
			super.add(impExpConfigServEfetivo);
		}
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		responsavelBO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean)
			throws SfingeUniqueKeyException, SfingeApplicationException,
			SfingeHibernateException {
		responsavelBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		responsavelBO.insereImportacao(bean);
	}

	public void finalizar() {

	}

	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		// The records listed are those of the competency currently released for this unit.
		return responsavelBO.getListResponsavelPorCompetencia(super.getCompetenciaLiberada());
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {

		// The eight fields below are appended in the same order they were registered in iniciar;
		// keep the two sequences aligned.
		Responsavel resp = (Responsavel) bean;

		super.criarLinha();

		super.addCampo(resp.getNumeroCpf());
		super.addCampo(resp.getNomeResponsavel());
		super.addCampo(resp.getDescricaoLogradouro());
		super.addCampo(resp.getDescricaoComplementoEndereco());
		super.addCampo(resp.getDescricaoBairro());
		super.addCampo(resp.getNumeroEdificacao());
		super.addCampo(resp.getNumeroCep());
		super.addCampo(resp.getNumeroMatricula());

		// Decided by the record's own competency, not the released one. For example, 200901
		// appends the flag, while 200812 removes impExpConfigServEfetivo from this instance's field
		// list. That removal persists for every later call on the same instance.
		if (resp.getCompetencia()  >= 200901) {
			// This calls the inherited addCampo, the same method the super-qualified calls use.
			addCampo(resp.isIndicativoServidorEfetivo());
		} else {
			super.remove(impExpConfigServEfetivo);
		}

		return super.getLinha();
	}

	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		Responsavel responsavel = new Responsavel();

		// The CPF and CEP are read as long, matching their 11- and 8-digit integer definitions in
		// iniciar.
		long numeroCpf = super.getValorLong(map, CAMPO_NUMERO_CPF_RESPONSAVEL);
		String nomeResponsavel = super.getValorString(map,
				CAMPO_NOME_RESPONSAVEL);
		String descricaoLogradouro = super.getValorString(map,
				CAMPO_NOME_LOGRADOURO);
		String descricaoComplementoEndereco = super.getValorString(map,
				CAMPO_COMPLEMENTO_ENDERECO);
		String descricaoBairro = super.getValorString(map, CAMPO_BAIRRO);
		String numeroEdificacao = super.getValorString(map,
				CAMPO_NUMERO_EDIFICACAO);
		long numeroCep = super.getValorLong(map, CAMPO_CEP);
		String numeroMatricula = super.getValorString(map, CAMPO_MATRICULA);
		// Every imported record takes the released competency, not any value from the file.
		long competencia = super.getCompetenciaLiberada();
		// Defaults to false, so a bean built when the flag field was never registered always
		// carries false.
		boolean servidorEfetivo = false;
        
		// This is the same condition used in iniciar, so the flag is read only when its field
		// exists in the configuration.
		if (isMaiorIgual2009()){
			servidorEfetivo = super.getValorBoolean(map, CAMPO_INDICATIVO_SERV_EFETIVO);
		}
		
		responsavel.setNumeroCpf(numeroCpf);
		responsavel.setNomeResponsavel(nomeResponsavel);
		responsavel.setDescricaoLogradouro(descricaoLogradouro);
		responsavel.setDescricaoComplementoEndereco(descricaoComplementoEndereco);
		// The long competency is narrowed to int; a yyyymm value such as 200901 fits without loss.
		responsavel.setCompetencia((int) competencia);
		responsavel.setDescricaoBairro(descricaoBairro);
		responsavel.setNumeroEdificacao(numeroEdificacao);
		responsavel.setNumeroCep(numeroCep);
		responsavel.setNumeroMatricula(numeroMatricula);
		responsavel.setIndicativoServidorEfetivo(servidorEfetivo);

		return responsavel;
	}

	public String getNomeArquivoIntermediario() {
		return RESPONSAVEL;
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		
		responsavelBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passes straight through to ResponsavelBO; this class adds nothing to the result.
	 */
	public boolean verificarRegraIndividual() {
		return responsavelBO.verificarRegraIndividual();
	}

	/**
	 * This overload passes only the error list to the delegate, with no record, for checks that
	 * span the whole data set.
	 */
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		responsavelBO.verificarRegraNegocioRem(lstErro);
	}

	/**
	 * Same listing as getListaRegistro(), but for a caller-supplied competency instead of the
	 * released one.
	 */
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return responsavelBO.getListResponsavelPorCompetencia(competencia);
	}

}
