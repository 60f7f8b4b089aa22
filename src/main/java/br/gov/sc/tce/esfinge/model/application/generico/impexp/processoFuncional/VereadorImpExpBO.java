package br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.vereador.VereadorBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Maps rows of VEREADOR.TXT to Vereador beans and back, with CPF, name and address fields. iniciar
 * must run first: it creates the shared VereadorBO and registers the seven-field layout. The
 * import checks, the unique-key check, insertion, remittance rules and record listing all delegate
 * to that BO. gerarBean and gerarLinha only convert values, with no database lookups. Unlike the
 * responsible-person mapping, this class also passes verificarRegraIndividual through to the BO.
 */
public class VereadorImpExpBO extends ImpExpConfigBO implements IRemConfigBO{

	public static final String NOME_ARQUIVO_INTERMEDIARIO = "VEREADOR.TXT";
	
	private static final String CAMPO_NUMERO_CPF_RESPONSAVEL = "numeroCpf";
	private static final String CAMPO_NOME = "nomeResponsavel";
	private static final String CAMPO_NOME_LOGRADOURO = "descricaoLogradouro";
	private static final String CAMPO_COMPLEMENTO_ENDERECO = "descricaoComplementoEndereco";
	private static final String CAMPO_BAIRRO = "descricaoBairro";	
	private static final String CAMPO_NUMERO_EDIFICACAO = "numeroEdificacao";
	private static final String CAMPO_CEP = "numeroCep";

	/**
	 * Null until iniciar runs. Every delegating method, apart from gerarBean and gerarLinha,
	 * dereferences it.
	 */
	private VereadorBO vereadorBO;
	
	public VereadorImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
		this.vereadorBO = new VereadorBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Field order here matches the order of the addCampo calls in gerarLinha: CPF, name,
		// street, complement, neighbourhood, building number, CEP. Keep the two lists aligned when
		// adding a field.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_RESPONSAVEL, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME, ImpExpConfig.TIPO_CARACTER, 100, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_LOGRADOURO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_COMPLEMENTO_ENDERECO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
		super.add(new ImpExpConfig(CAMPO_BAIRRO, ImpExpConfig.TIPO_CARACTER, 50, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EDIFICACAO, ImpExpConfig.TIPO_CARACTER, 6, true, false));
		super.add(new ImpExpConfig(CAMPO_CEP, ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, false));
	}

	@Override	
	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		vereadorBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {
		vereadorBO.verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		vereadorBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() {}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists only the councillors of the liberated competence. The getListaRegistro(int)
		// overload picks the competence from its argument.
		return vereadorBO.getListVereadorPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// The cast accepts only Vereador beans and throws ClassCastException for anything else.
		Vereador vereador = (Vereador)bean;
		
		super.criarLinha();
		super.addCampo(vereador.getNumeroCpf());
		super.addCampo(vereador.getNome());
		super.addCampo(vereador.getDescricaoLogradouro());
		super.addCampo(vereador.getDescricaoComplementoEndereco());
		super.addCampo(vereador.getDescricaoBairro());
		super.addCampo(vereador.getNumeroEdificacao());
		super.addCampo(vereador.getNumeroCep());
		
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Vereador vereador = new Vereador();
		
		// Both CPF and CEP are declared as integer fields but read as long. An 11-digit CPF can
		// exceed the int range, so the long read keeps its full value.
		final long numeroCpf = super.getValorLong(map, CAMPO_NUMERO_CPF_RESPONSAVEL);
		final String nome = super.getValorString(map, CAMPO_NOME);
		final String descricaoLogradouro = super.getValorString(map, CAMPO_NOME_LOGRADOURO);
		final String descricaoComplementoEndereco = super.getValorString(map, CAMPO_COMPLEMENTO_ENDERECO);
		final String descricaoBairro = super.getValorString(map, CAMPO_BAIRRO);
		final String numeroEdificacao = super.getValorString(map, CAMPO_NUMERO_EDIFICACAO);
		final long numeroCep = super.getValorLong(map, CAMPO_CEP);
		// The competence comes from the liberated one rather than from the row, and is narrowed to
		// int when set below.
		long competencia = super.getCompetenciaLiberada();

		// Every value is copied onto the bean without validation. Checks on content happen later,
		// in verificarRegraNegocioImp and verificarChaveUnica through the BO.
		vereador.setNumeroCpf(numeroCpf);
		vereador.setNome(nome);
		vereador.setDescricaoLogradouro(descricaoLogradouro);
		vereador.setDescricaoComplementoEndereco(descricaoComplementoEndereco);
		vereador.setCompetencia((int)competencia);
		vereador.setDescricaoBairro(descricaoBairro);
		vereador.setNumeroEdificacao(numeroEdificacao);
		vereador.setNumeroCep(numeroCep);

		return vereador;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return NOME_ARQUIVO_INTERMEDIARIO;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		vereadorBO.verificarRegraNegocioRem(bean, lstErro);
	}
	
	@Override
	public boolean verificarRegraIndividual() {
		// The answer comes entirely from VereadorBO. This class only passes it on for the
		// remittance framework to consult.
		return vereadorBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// This list-only overload takes no bean, leaving the BO to apply whatever checks cover the
		// whole set of records.
		vereadorBO.verificarRegraNegocioRem(lstErro);
	}
	
	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return vereadorBO.getListVereadorPorCompetencia(competencia);
	}
}
