/*
 * Maps social-inclusion records between a two-field text file and InclusaoSocial beans for one
 * management unit, in both directions. iniciar creates the InclusaoSocialBO and declares the field
 * layout. On import, gerarBean turns a parsed field map into a bean, and the rule check,
 * unique-key check and insert are then handed to InclusaoSocialBO. On export, getListaRegistro
 * loads the beans of a competence and gerarLinha writes each one as a line. iniciar must run
 * first, because every delegating method reads the BO field it sets.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.inclusaoSocial.InclusaoSocialBO;

import java.util.List;
import java.util.Map;

public class InclusaoSocialImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String INCLUSAOSOCIAL = "INCLUSAOSOCIAL.TXT";
	
	private static final String CAMPO_ANO_LDO					= "anoLdo";
	private static final String CAMPO_NOME_ENTE_BENEFICIADO		= "nomeEnteBeneficiado";
	
	/**
	 * Null until iniciar runs; every import check, insert and list query goes through it.
	 */
	private InclusaoSocialBO	inclusaoSocialBO;

	public InclusaoSocialImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
		this.inclusaoSocialBO = new InclusaoSocialBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		// Declared in the same order that gerarLinha writes the values: the LDO year, then the
		// beneficiary name.
		add(new ImpExpConfig(CAMPO_ANO_LDO,ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		add(new ImpExpConfig(CAMPO_NOME_ENTE_BENEFICIADO,ImpExpConfig.TIPO_CARACTER, 30, true, true));
		

	}

	@SuppressWarnings("unchecked")
	@Override
	public void verificarRegraNegocioImp(Object bean,List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		
		// The rule check is left entirely to InclusaoSocialBO; this class only forwards the bean
		// and the error list.
		inclusaoSocialBO.verificarRegraImportacao(bean, lstErro);
		
	}

	@Override
	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		
		inclusaoSocialBO.verificarChaveUnica(bean);
		
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		
		inclusaoSocialBO.insereImportacao(bean);
		
	}

	@Override
	public void finalizar() {
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
	
		// A fresh LDO BO is built on every call, so this method does not depend on iniciar having
		// set inclusaoSocialBO.
		LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		InclusaoSocial inclusaoSocial = new InclusaoSocial();
		
		int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
		String nomeEnteBeneficiado = super.getValorString(map, CAMPO_NOME_ENTE_BENEFICIADO);
		long competencia = super.getCompetenciaLiberada();

		// The record links to the LDO of the given year. Unless verificarBean throws, the bean is
		// built and returned with whatever this lookup gave, and any finding goes to lstErro under
		// code 1618.
		LeiDiretrizesOrcamentaria ldo = ldoBO.getChaveUnica(anoLdo);
		
		super.verificarBean(ldo, 1618, lstErro);
		
		inclusaoSocial.setLeiDiretrizesOrcamentaria(ldo);
		inclusaoSocial.setNomeEnteBeneficiado(nomeEnteBeneficiado);
		// The long competence passes through its decimal text into an int: 5 becomes "5" and then
		// 5, while a value above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
		inclusaoSocial.setCompetencia(Integer.parseInt(String.valueOf(competencia)));

		return inclusaoSocial;
	}

	
	@Override
	public String getNomeArquivoIntermediario() {
		return INCLUSAOSOCIAL;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Uses the competence that the base class reports as released; the overload at the end
		// takes the competence as an argument.
		return inclusaoSocialBO.getInclusaoSocialPorCompetencia(super.getCompetenciaLiberada());
	}
	

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		InclusaoSocial inclusaoSocial = (InclusaoSocial)bean;
		
		// criarLinha starts a new line before the fields are appended, and getLinha returns that
		// line afterwards.
		super.criarLinha();

		// Reads the year through the linked LDO, so a bean without one throws NullPointerException
		// here.
		super.addCampo(inclusaoSocial.getLeiDiretrizesOrcamentaria().getAnoLDO());
		super.addCampo(inclusaoSocial.getNomeEnteBeneficiado());
		
		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-bean remessa check, forwarded unchanged.
		inclusaoSocialBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Check over the whole set rather than one bean, also forwarded.
		inclusaoSocialBO.verificarRegraNegocioRem(lstErro);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Same query as getListaRegistro(), but for a competence chosen by the caller.
		return inclusaoSocialBO.getInclusaoSocialPorCompetencia(competencia);
	}
}
