/*
 * Maps records of asset alienations between a fixed-layout text file and AlienacaoBem beans, for
 * both import and export. iniciar must run first. It creates the AlienacaoBemBO that every check,
 * insert and listing call goes through, and it registers the six field configs in line order. On
 * import, gerarBean turns a parsed field map into a bean linked to the LDO of the given year, and
 * the bean is then checked and stored through the delegating methods. On export, records of a
 * competencia are listed and gerarLinha renders each one.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.alienacaoBem.AlienacaoBemBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;

import java.util.List;
import java.util.Map;

public class AlienacaoBemImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {

	public static final String ALIENACAOBEM = "ALIENACAOBEM.TXT";

	private static final String CAMPO_ANO_LDO = "anoLdo";

	private static final String CAMPO_ANO_ALIENACAO = "anoAlienacao";

	private static final String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";

	private static final String CAMPO_DESCRICAO_BEM_ALIENADO = "descricaoBemAlienado";

	private static final String CAMPO_VALOR_ALIENACAO = "valorAlienacao";

	private static final String CAMPO_NUMERO_LAUDO_AVALIACAO = "numeroLaudoAvaliacao";

	/**
	 * Set only in iniciar, and every delegating method dereferences it, so calling any of them
	 * before iniciar throws NullPointerException.
	 */
	private AlienacaoBemBO alienacaoBemBO;

	public AlienacaoBemImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() {
		alienacaoBemBO = new AlienacaoBemBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());
		// gerarLinha adds its values in this same order. numeroLaudoAvaliacao is the only field
		// registered with a false fourth argument.
		super.add(new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_ANO_ALIENACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL,	ImpExpConfig.TIPO_VALOR_INTEIRO,4, true, true));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_BEM_ALIENADO,ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_ALIENACAO,ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_LAUDO_AVALIACAO,ImpExpConfig.TIPO_CARACTER, 16, false, false));
		
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		alienacaoBemBO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		alienacaoBemBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		alienacaoBemBO.insereImportacao(bean);
	}

	public void finalizar() {
	}

	/**
	 * Creates a new LeiDiretrizesOrcamentariaBO on every call, so each imported line does its own
	 * LDO lookup by year.
	 */
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(
				super.getSessionID(), super.getIdentificadorUnidadeGestora());

		AlienacaoBem alienacaoBem;
		LeiDiretrizesOrcamentaria ldo;

		alienacaoBem = new AlienacaoBem();

		int anoLDO = super.getValorInt(map, CAMPO_ANO_LDO);
		// Read with getValorLong, although the field is registered as an integer type.
		long anoAlienacao = super.getValorLong(map, CAMPO_ANO_ALIENACAO);
		int numeroSequencial = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL);
		String descricaoBemAlienado = super.getValorString(map, CAMPO_DESCRICAO_BEM_ALIENADO);
		double valorAlienacao = super.getValorDouble(map, CAMPO_VALOR_ALIENACAO);
		String numeroLaudoAvaliacao = super.getValorString(map, CAMPO_NUMERO_LAUDO_AVALIACAO);
		// Taken from the base class rather than from the line map, so it does not depend on the
		// file's content.
		long competencia = super.getCompetenciaLiberada();

		ldo = ldoBO.getChaveUnica(anoLDO);

		// Building continues after this check whatever ldo holds, so a missing LDO is set on the
		// bean as is. Any problem is reported only through what verificarBean records in lstErro.
		super.verificarBean(ldo, 1618L,lstErro);
		alienacaoBem.setAnoAlienacao(anoAlienacao);
		alienacaoBem.setNumeroSequencial(numeroSequencial);
		alienacaoBem.setDescricaoBemAlienado(descricaoBemAlienado);
		alienacaoBem.setValorAlienacao(valorAlienacao);
		alienacaoBem.setNumeroLaudoAvaliacao(numeroLaudoAvaliacao);
		alienacaoBem.setLeiDiretrizesOrcamentaria(ldo);
		// Turns the long into an int through its decimal text. For example, 200801 becomes
		// "200801" and then 200801. A value beyond int range throws NumberFormatException here.
		alienacaoBem.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
		// The auxiliary copy is the double's Java text form, so 1000 is stored as "1000.0" and
		// 1500.5 as "1500.5".
		alienacaoBem.setValorAlienacaoAux(String.valueOf(valorAlienacao));
		
		
		
		
		return alienacaoBem;
	}

	public String getNomeArquivoIntermediario() {
		return AlienacaoBemImpExpBO.ALIENACAOBEM;
	}

	/**
	 * Lists the records of the released competencia. The overload with an int argument lists those
	 * of a competencia given by the caller.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return alienacaoBemBO.getlistAlienacaoBemPorCompetencia(super
				.getCompetenciaLiberada());
	}

	/**
	 * criarLinha starts a fresh line, each addCampo appends one value in registration order, and
	 * getLinha returns the result. The bean must be an AlienacaoBem with an LDO attached, or the
	 * cast or getAnoLDO throws.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		AlienacaoBem alienacaoBem = (AlienacaoBem) bean;
		super.criarLinha();
		super.addCampo(alienacaoBem.getLeiDiretrizesOrcamentaria().getAnoLDO());
		super.addCampo(alienacaoBem.getAnoAlienacao());
		super.addCampo(alienacaoBem.getNumeroSequencial());
		super.addCampo(alienacaoBem.getDescricaoBemAlienado());
		super.addCampo(alienacaoBem.getValorAlienacao());
		super.addCampo(alienacaoBem.getNumeroLaudoAvaliacao());

		return super.getLinha();
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		alienacaoBemBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Runs the remittance check that takes no single record, only the error list.
	 */
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		alienacaoBemBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return alienacaoBemBO.getlistAlienacaoBemPorCompetencia(competencia);
	}

}
